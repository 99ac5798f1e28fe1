// Invented name for kotlin.jvm.internal.Ref.IntRef.
package roro.stellar;

public final class IntBox {
    public int value;
}
