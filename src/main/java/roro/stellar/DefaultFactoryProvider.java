package roro.stellar;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import kotlin.jvm.functions.Function0;

/** Kind 6: the factory producer of ServiceStatusViewModel. */
public final class DefaultFactoryProvider implements Function0<Object> {
    public final int kind;

    public DefaultFactoryProvider(int kind) {
        this.kind = kind;
    }

    @Override
    public Object invoke() {
        return new ViewModelProvider.Factory() {
            @Override
            @SuppressWarnings("unchecked")
            public <T extends ViewModel> T create(Class<T> modelClass) {
                return (T) new ServiceStatusViewModel();
            }
        };
    }
}
