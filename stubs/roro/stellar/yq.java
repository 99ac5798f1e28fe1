// R8 name for foundation's BringIntoViewRequestPriorityQueue (a: its requests).
package roro.stellar;

public final class yq {
    public final lw1 a = new lw1();
}
