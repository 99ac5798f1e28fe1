package roro.stellar;

/** Spacing tokens in dp, as AppSpacing gives them (out of the build: Java cannot build its Dp values). */
public final class Spacings {
    /** AppSpacing.cardSpacing. */
    public static final float MEDIUM = 12f;
}
