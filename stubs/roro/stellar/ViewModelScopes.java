// Invented name for androidx.lifecycle.ViewModelKt (viewModelScope).
package roro.stellar;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelKt;

public final class ViewModelScopes {
    public static TaskScope scopeOf(ViewModel viewModel) {
        return ViewModelKt.getViewModelScope(viewModel)::getCoroutineContext;
    }
}
