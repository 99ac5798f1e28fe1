// Invented name for libsu's Shell.Builder (flags); the root-shell library is not served.
package roro.stellar;

public final class ShellBuilder {
    public int flags;
}
