// R8 name for the composer's provider-update map (MutableIntIntMap).
package roro.stellar;

public final class hv1 {
}
