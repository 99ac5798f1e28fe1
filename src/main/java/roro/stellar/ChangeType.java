/*
 * Lists the three kinds of change: none, an addition and a removal.
 */
package roro.stellar;

public enum ChangeType {
    NO_OP,
    ADD,
    REMOVE,
}
