/*
 * Builds the manager's context-bound helpers from one context and config: three ContextStore
 * instances created with kinds 0, 1 and 2, plus a ContextProvider. Each helper receives the
 * application context, while the context field keeps the one passed in.
 */
package roro.stellar;

import android.content.Context;

public final class ManagerComponents {
    public final Context context;
    public final ContextStore firstStore;
    public final ContextStore secondStore;
    public final ContextProvider provider;
    public final ContextStore thirdStore;

    public ManagerComponents(Context context, ManagerConfig config) {
        ContextStore store1 = new ContextStore(context.getApplicationContext(), config, 0);
        ContextStore store2 = new ContextStore(context.getApplicationContext(), config, 1);

        Context appCtx = context.getApplicationContext();
        String name = ProviderDefaults.NAME;
        ContextProvider contextProvider = new ContextProvider(appCtx, config);

        ContextStore store3 = new ContextStore(context.getApplicationContext(), config, 2);

        this.context = context;
        this.firstStore = store1;
        this.secondStore = store2;
        this.provider = contextProvider;
        this.thirdStore = store3;
    }
}
