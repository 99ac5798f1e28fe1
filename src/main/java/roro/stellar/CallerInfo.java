/*
 * An immutable pair of a caller's uid and pid, fixed at construction.
 */
package roro.stellar;

public final class CallerInfo {
    public final int uid;
    public final int pid;

    public CallerInfo(int uid, int pid) {
        this.uid = uid;
        this.pid = pid;
    }
}
