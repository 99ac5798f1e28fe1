// Invented name for androidx.compose.runtime.DisposableEffectResult (merged, by kind).
package roro.stellar;

public final class SimpleDisposable {
    public final int kind;

    public SimpleDisposable(int kind) {
        this.kind = kind;
    }
}
