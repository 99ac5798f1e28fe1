// Invented name for kotlinx.coroutines.internal's NULL symbol (what a StateFlow stores for null).
package roro.stellar;

public final class FlowSymbols {
    public static final Object NULL_VALUE = kotlinx.coroutines.flow.internal.NullSurrogateKt.NULL;
}
