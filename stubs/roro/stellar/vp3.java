// R8 name for foundation's UpdatableAnimationState (e: the value to animate).
package roro.stellar;

public final class vp3 {
    public float e;
}
