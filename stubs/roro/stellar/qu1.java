// R8 name for the extra argument of the composer's change-list swap.
package roro.stellar;

public final class qu1 {
}
