// Invented name for kotlin.jvm.internal.Ref.BooleanRef.
package roro.stellar;

public final class BooleanBox {
    public boolean value;
}
