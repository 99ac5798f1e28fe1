/*
 * Composable content callback that receives a scope, a composer and a change-flag int. It either
 * skips its group or draws an ItemSurface. The surface uses the theme color plus shape and text
 * specs, and its content is built from the item's index, label and selected state.
 */
package roro.stellar;

import kotlin.Unit;

public final class ScopedContentItem implements SuspendTransform {
    public final boolean enabled;
    public final int index;
    public final String label;
    public final boolean selected;

    public ScopedContentItem(int index, String str, boolean z, boolean z2) {
        this.enabled = z;
        this.index = index;
        this.label = str;
        this.selected = z2;
    }

    @Override
    public final Object invoke(Object obj, Object obj2, Object obj3) {
        RecomposeScope scope = (RecomposeScope) obj;
        Composer composer = (Composer) obj2;
        int intValue = ((Integer) obj3).intValue();
        // When bits 2 and 4 (mask 6) are both clear, the composer is asked whether the scope
        // changed, adding 4 if it did and 2 if not.
        if ((intValue & 6) == 0) {
            intValue |= composer.changed(scope) ? 4 : 2;
        }
        // The second argument is false only when the masked flags equal 18; for example, flags 18
        // give 18 & 19 = 18, while flags 20 give 16.
        if (composer.shouldSkip(intValue & 1, (intValue & 19) != 18)) {
            long value = ((ThemeColors) composer.consume(LocalThemeColors.current)).color;
            ShapeSpec shapeSpec = Formatter.shapeFor(15).plus(Formatter.defaultShape(null, 3));
            TextSpec textSpec = Formatter.textFor(15).plus(Formatter.defaultText(null, 3));
            ComposableLambda composableLambda = Coroutines.composableLambda(1501051041, new ContentLambda(value, this.index, this.label, this.selected), composer);
            // Keeps the scope's change bits (mask 14) and ORs in the fixed flags passed to
            // ItemSurface.show.
            int i = (intValue & 14) | 1600512;
            ItemSurface.show(scope, this.enabled, null, shapeSpec, textSpec, null,
                    composableLambda, composer, i, 18);
        } else {
            composer.skipCurrentGroup();
        }
        return Unit.INSTANCE;
    }
}
