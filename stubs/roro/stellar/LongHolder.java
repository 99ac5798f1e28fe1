// Invented name for kotlin.jvm.internal.Ref.LongRef.
package roro.stellar;

public final class LongHolder {
    public long value;
}
