// Invented name for androidx.compose.animation.core.TwoWayConverter.
package roro.stellar;

public final class VectorConverter {
    public final UnaryFunction toVector;
    public final UnaryFunction fromVector;

    public VectorConverter(UnaryFunction toVector, UnaryFunction fromVector) {
        this.toVector = toVector;
        this.fromVector = fromVector;
    }
}
