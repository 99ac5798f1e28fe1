/*
 * Models the events of a download as three final subclasses that callers switch over.
 */
package roro.stellar.manager.util.update;

import java.io.File;

/** The events of a download (ApkDownloader.download): progress, then the stored file or an error. */
public abstract sealed class DownloadState permits DownloadState.Progress, DownloadState.Success, DownloadState.Error {
    /**
     * The private constructor, together with permits, limits subclasses to the three nested ones.
     */
    private DownloadState() {
    }

public static final class Progress extends DownloadState {
    /**
     * Stored as given, with no range check here.
     */
    public final int progress;
    public final long downloadedBytes;
    public final long totalBytes;

    public Progress(int progress, long downloadedBytes, long totalBytes) {
        this.progress = progress;
        this.downloadedBytes = downloadedBytes;
        this.totalBytes = totalBytes;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) return true;
        if (!(obj instanceof Progress)) return false;
        Progress other = (Progress) obj;
        // All three numbers must match for two Progress events to be equal.
        return this.progress == other.progress && this.downloadedBytes == other.downloadedBytes && this.totalBytes == other.totalBytes;
    }

    public final int hashCode() {
        // Equals ((progress * 31 + hash(downloadedBytes)) * 31 + hash(totalBytes)), so the same
        // three fields always give the same hash.
        return Long.hashCode(this.totalBytes) + (Integer.hashCode(this.progress) * 31 + Long.hashCode(this.downloadedBytes)) * 31;
    }

    public final String toString() {
        return "Progress(progress=" + this.progress + ", downloadedBytes=" + this.downloadedBytes + ", totalBytes=" + this.totalBytes + ")";
    }
}

    /** The whole file, stored. */
    public static final class Success extends DownloadState {
        /**
         * The file is kept as given and is not checked here.
         */
        public final File file;

        public Success(File file) {
            this.file = file;
        }
    }

    /** The download failed; message says why (FileDownloadCoroutine's Failure). */
    public static final class Error extends DownloadState {
        /**
         * The text comes from the creator of the event and may be shown to the user as it is.
         */
        public final String message;

        public Error(String message) {
            this.message = message;
        }
    }
}
