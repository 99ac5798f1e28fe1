// R8 name for the target a launched s0 (kind 7) works on.
package roro.stellar;

public final class ik3 {
}
