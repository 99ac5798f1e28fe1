/*
 * Supplies one of MainActivity's view-model parts chosen by kind, so a single class serves as the
 * store, extras and factory producers. Kind 2 and any value outside 0 to 4 fall through to the
 * default factory.
 */
package roro.stellar;

import kotlin.jvm.functions.Function0;
import roro.stellar.manager.MainActivity;

/** The viewModels() producers of MainActivity: 0, 3 the store; 1, 4 the creation extras; 2 the factory. */
public final class ViewModelOwnerProvider implements Function0<Object> {
    public final MainActivity activity;
    public final int kind;

    public ViewModelOwnerProvider(MainActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public Object invoke() {
        switch (kind) {
            case 0:
            case 3:
                return activity.getViewModelStore();
            case 1:
            case 4:
                return activity.getDefaultViewModelCreationExtras();
            default:
                return activity.getDefaultViewModelProviderFactory();
        }
    }
}
