// Invented name for Compose statics called from Java: rememberComposableLambda (the block gets the composer as UiComposer), rememberScrollState and Button.
package roro.stellar;

import androidx.compose.foundation.ScrollKt;
import androidx.compose.foundation.ScrollState;
import androidx.compose.material3.ButtonColors;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.graphics.Shape;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;

public final class ComposeUtils {
    public static ComposableLambda composableLambda(int key, Object block, UiComposer composer) {
        return ComposableLambdaKt.rememberComposableLambda(key, true, wrap(block), composer.composer, 54);
    }

    /** A decompiled composable block as the runtime calls it: the composer is handed in as UiComposer. */
    public static Object wrap(Object block) {
        return block instanceof Function3 ? new Content3((Function3) block) : new Content2((Function2) block);
    }

    public static ScrollState rememberScroll(UiComposer composer) {
        return ScrollKt.rememberScrollState(0, composer.composer, 0, 1);
    }

    /** Button; the mask's bit 2 marks enabled as defaulted (true). */
    public static void button(Function0 onClick, Modifier modifier, boolean enabled, Shape shape, ButtonColors colors, Object elevation, ComposableLambda content, UiComposer composer, int changed, int mask) {
        // The elevation argument is dropped, and the button always gets
        // ButtonDefaults.buttonElevation().
        ComposeBridges.buttonBridge(new Click(onClick), modifier, enabled, shape, colors, (Function3) content, mask, composer.composer, 0);
    }

    static final class Content2 implements Function2<Composer, Integer, Object> {
        final Function2 block;

        Content2(Function2 block) {
            this.block = block;
        }

        @Override
        public Object invoke(Composer composer, Integer changed) {
            return block.invoke(new UiComposer(composer), changed);
        }

        @Override
        public boolean equals(Object other) {
            return other instanceof Content2 && block.equals(((Content2) other).block);
        }

        @Override
        public int hashCode() {
            return block.hashCode();
        }
    }

    static final class Content3 implements Function3<Object, Composer, Integer, Object> {
        final Function3 block;

        Content3(Function3 block) {
            this.block = block;
        }

        @Override
        public Object invoke(Object scope, Composer composer, Integer changed) {
            return block.invoke(scope, new UiComposer(composer), changed);
        }

        @Override
        public boolean equals(Object other) {
            return other instanceof Content3 && block.equals(((Content3) other).block);
        }

        @Override
        public int hashCode() {
            return block.hashCode();
        }
    }

    static final class Click implements Function0<kotlin.Unit> {
        final Function0 action;

        Click(Function0 action) {
            this.action = action;
        }

        @Override
        public kotlin.Unit invoke() {
            action.invoke();
            return kotlin.Unit.INSTANCE;
        }

        @Override
        public boolean equals(Object other) {
            return other instanceof Click && action.equals(((Click) other).action);
        }

        @Override
        public int hashCode() {
            return action.hashCode();
        }
    }
}
