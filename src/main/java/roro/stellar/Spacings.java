package roro.stellar;

/** Spacing tokens in dp: AppSpacing's. */
public final class Spacings {
    /** AppSpacing.cardSpacing. */
    public static final float MEDIUM = roro.stellar.manager.ui.theme.AppSpacing.cardSpacing;
}
