// Stand-in for a device's pipe (Robolectric is the Android host): Robolectric's ParcelFileDescriptor.createPipe
// is a plain file, whose read end ends at what has been written so far; here it is a pipe of this machine (a
// FIFO, unlinked once both ends are open), whose read end ends only when its write end is closed.
package roro.stellar.device;

import android.os.ParcelFileDescriptor;
import java.io.File;
import java.io.IOException;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowParcelFileDescriptor;

@Implements(ParcelFileDescriptor.class)
public class DevicePipe extends ShadowParcelFileDescriptor {
    @Implementation
    protected static ParcelFileDescriptor[] createPipe() throws IOException {
        File fifo = File.createTempFile("pipe", null);
        try {
            fifo.delete();
            if (new ProcessBuilder("mkfifo", fifo.getPath()).start().waitFor() != 0) throw new IOException("mkfifo failed");
            // The write end opens read-write, so neither open waits for the other
            ParcelFileDescriptor write = ParcelFileDescriptor.open(fifo, ParcelFileDescriptor.MODE_WRITE_ONLY);
            return new ParcelFileDescriptor[] {ParcelFileDescriptor.open(fifo, ParcelFileDescriptor.MODE_READ_ONLY), write};
        } catch (InterruptedException e) {
            throw new IOException(e);
        } finally {
            fifo.delete();
        }
    }
}
