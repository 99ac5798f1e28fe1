package roro.stellar;

import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;

/** Suspend block launched by MainActivity.refreshViewModel: refreshes the home model. */
public final class HomeRefreshTask implements Function2<Object, Continuation<? super kotlin.Unit>, Object> {
    public final HomeViewModel viewModel;
    public final int kind;

    public HomeRefreshTask(HomeViewModel viewModel, Continuation continuation, int kind) {
        this.viewModel = viewModel;
        this.kind = kind;
    }

    @Override
    public Object invoke(Object scope, Continuation<? super kotlin.Unit> continuation) {
        return viewModel.refresh(continuation);
    }
}
