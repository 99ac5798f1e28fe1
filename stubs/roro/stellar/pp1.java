// R8 name for Compose's ComposableLambdaKt (p0 = rememberComposableLambda).
package roro.stellar;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class pp1 {
    public static ComposableLambda p0(int key, Function2 block, j30 composer) {
        return ComposableLambdaKt.rememberComposableLambda(key, true, new ComposerBlock(block), composer.c, 0);
    }

    /** Runs a block that takes a j30 from the real runtime; equal when the blocks are. */
    static final class ComposerBlock implements Function2<Composer, Integer, Unit> {
        final Function2 block;

        ComposerBlock(Function2 block) {
            this.block = block;
        }

        @Override
        public Unit invoke(Composer composer, Integer changed) {
            block.invoke(new j30(composer), changed);
            return Unit.INSTANCE;
        }

        @Override
        public boolean equals(Object other) {
            return other instanceof ComposerBlock && ((ComposerBlock) other).block.equals(block);
        }

        @Override
        public int hashCode() {
            return block.hashCode();
        }
    }
}
