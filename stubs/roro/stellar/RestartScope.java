// Invented name for androidx.compose.runtime.ScopeUpdateScope: the code writes the field updateBlock, which
// the real scope reads only when it recomposes (invoked with the real composer and the changed flags).
package roro.stellar;

import androidx.compose.runtime.ScopeUpdateScope;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class RestartScope {
    public Function2 updateBlock;

    RestartScope(ScopeUpdateScope scope) {
        scope.updateScope((composer, changed) -> {
            updateBlock.invoke(composer, changed);
            return Unit.INSTANCE;
        });
    }
}
