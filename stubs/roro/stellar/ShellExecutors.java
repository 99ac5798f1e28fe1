// Invented name for libsu's Shell.EXECUTOR; the root-shell library is not served.
package roro.stellar;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class ShellExecutors {
    public static final ExecutorService EXECUTOR = Executors.newCachedThreadPool();
}
