// Invented name for androidx.compose.runtime.DisposableEffectResult holding an owner (merged, by kind).
package roro.stellar;

public final class ActionDisposable {
    public final int kind;
    public final Object owner;

    public ActionDisposable(int kind, Object owner) {
        this.kind = kind;
        this.owner = owner;
    }
}
