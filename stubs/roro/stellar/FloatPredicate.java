// Invented name for kotlin.jvm.functions.Function1<Float, Boolean>.
package roro.stellar;

public interface FloatPredicate {
    Object invoke(float value);
}
