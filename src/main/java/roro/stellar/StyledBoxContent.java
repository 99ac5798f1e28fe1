/*
 * Emits a Surface built from a SurfaceSpec's shape, colors and elevation, inside a restartable
 * composer group.
 */
package roro.stellar;

public final class StyledBoxContent {
    public static final StyledBoxContent INSTANCE = new StyledBoxContent();

    public final void drawContent(SurfaceSpec spec, ComposeRuntime composer, int changed) {
        composer.startGroup(882141204);
        // Adds 4 when spec changed and 2 when it did not, then merges the caller's bits before
        // shouldRun decides.
        int flags = (composer.changed(spec) ? 4 : 2) | changed;
        if (composer.shouldRun(flags & 1, (flags & 3) != 2)) {
            SurfaceComposables.render(spec.shape, null, spec.containerColor, spec.contentColor, spec.elevation, 0.0f, Coroutines.composableLambda(1991263321, new SurfaceLambdas(2, spec), composer), composer, 12582912, 98);
        } else {
            composer.skipGroup();
        }
        RestartScope restartScope = composer.endGroup();
        if (restartScope != null) {
            // The restart block re-runs with the original changed bits.
            restartScope.block = new RestartLambda(changed, 7, this, spec);
        }
    }
}
