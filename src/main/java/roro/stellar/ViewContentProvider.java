/*
 * Builds view content on demand: each invoke constructs a new ViewContentHost from the stored
 * context, dispatcher, controller, state registry, index and anchor view, and returns that host's
 * content.
 */
package roro.stellar;

import android.content.Context;
import android.view.View;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class ViewContentProvider extends LambdaBase implements Function0 {
    public final Context context;
    public final Function1 dispatcher;
    public final ControllerBase owner;
    public final StateRegistry screenState;
    public final int index;
    public final View anchorView;

    public ViewContentProvider(Context context, Function1 dispatcher, TaskController controller, StateRegistry screenState, int index, View anchorView) {
        super(0);
        this.context = context;
        this.dispatcher = dispatcher;
        this.owner = controller;
        this.screenState = screenState;
        this.index = index;
        this.anchorView = anchorView;
    }

    @Override
    public final Object invoke() {
        // anchorView must be an OwnerView, or the cast throws ClassCastException; no host is
        // cached between calls.
        return new ViewContentHost(this.context, this.dispatcher, this.owner, this.screenState, this.index, (OwnerView) this.anchorView).content;
    }
}
