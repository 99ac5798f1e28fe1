// Invented name for androidx.compose.runtime.MutableState (a snapshot state).
package roro.stellar;

public final class SnapshotMutableValue implements MutableValue {
    public final androidx.compose.runtime.MutableState<Object> state;

    public SnapshotMutableValue() {
        this(androidx.compose.runtime.SnapshotStateKt.mutableStateOf(null, androidx.compose.runtime.SnapshotStateKt.structuralEqualityPolicy()));
    }

    /** The given state under this name. */
    @SuppressWarnings("unchecked")
    public SnapshotMutableValue(androidx.compose.runtime.MutableState<?> state) {
        this.state = (androidx.compose.runtime.MutableState<Object>) state;
    }

    @Override
    public Object getValue() {
        return state.getValue();
    }

    @Override
    public void setValue(Object value) {
        state.setValue(value);
    }
}
