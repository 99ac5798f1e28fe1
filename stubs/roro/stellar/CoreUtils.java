// Invented name for the libsu Shell's static main-shell state (the root-shell library is not served;
// see Shell in this folder).
package roro.stellar;

public final class CoreUtils {
    public static boolean mainShellCreated;
    public static ShellBuilder defaultBuilder;
    public static Object cachedShell;

    public static Object getCachedShell() {
        return cachedShell;
    }
}
