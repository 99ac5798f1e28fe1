// Invented name for androidx.lifecycle.ViewModelLazy (the viewModels() delegate).
package roro.stellar;

import androidx.lifecycle.ViewModelLazy;

import kotlin.jvm.functions.Function0;
import kotlin.reflect.KClass;

public final class Request {
    public final ViewModelLazy lazy;

    public Request(KClass modelClass, Function0 store, Function0 factory, Function0 extras) {
        this.lazy = new ViewModelLazy(modelClass, store, factory, extras);
    }

    public Object getValue() {
        return lazy.getValue();
    }
}
