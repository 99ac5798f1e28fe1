// R8 name for androidx.compose.runtime.MutableLongState (g() = getLongValue, h() = setLongValue).
package roro.stellar;

import androidx.compose.runtime.MutableLongState;

public final class u72 {
    public final MutableLongState state;

    public u72(MutableLongState state) {
        this.state = state;
    }

    public long g() {
        return state.getLongValue();
    }

    public void h(long value) {
        state.setLongValue(value);
    }
}
