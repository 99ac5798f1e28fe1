package roro.stellar;

/**
 * Value type whose equals, hashCode and toString cover all three fields.
 */
public final class Progress extends ji0 {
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
        Progress progress = (Progress) obj;
        return this.progress == progress.progress && this.downloadedBytes == progress.downloadedBytes && this.totalBytes == progress.totalBytes;
    }

    public final int hashCode() {
        // Mixes all three fields, matching the fields compared in equals.
        return Long.hashCode(this.totalBytes) + kq0.c(Integer.hashCode(this.progress) * 31, 31, this.downloadedBytes);
    }

    public final String toString() {
        return "Progress(progress=" + this.progress + ", downloadedBytes=" + this.downloadedBytes + ", totalBytes=" + this.totalBytes + ")";
    }
}
