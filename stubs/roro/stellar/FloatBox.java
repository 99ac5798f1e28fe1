// Invented name for kotlin.jvm.internal.Ref.FloatRef.
package roro.stellar;

public final class FloatBox {
    public float value;
}
