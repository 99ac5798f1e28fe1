/*
 * Runs one of three startup steps as a Kotlin no-argument function, always returning Unit. Kind 0
 * wraps the target binder in a Stellar BinderContainer and passes it to BinderDispatch.sendBinder.
 * Kind 1 does the same with the Shizuku service binder. Kind 2 reports a port switch to the
 * starter view model and starts an ADB connection. Each send passes, as its last argument, a new
 * StartTask of the same kind with the same target, name and id.
 */
package roro.stellar;

import android.os.Binder;
import android.util.Log;

import com.stellar.api.BinderContainer;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import moe.shizuku.server.IShizukuService;

import roro.stellar.manager.ui.features.manager.StarterViewModel;
import roro.stellar.server.shizuku.ShizukuServiceIntercept;

public final class StartTask implements Function0<Object> {
    public final int kind;
    public final Object target;
    public final String name;
    public final int id;

    /**
     * Used for kinds 0 and 1: target is the binder, and name and id go to sendBinder.
     */
    public StartTask(Binder binder, String name, int id, int kind) {
        this.kind = kind;
        this.target = binder;
        this.name = name;
        this.id = id;
    }

    @Override
    public final Object invoke() {
        final Object kotlinUnit = Unit.INSTANCE;
        switch (this.kind) {
            case 0:
                final BinderContainer binderContainer = new BinderContainer((Binder) this.target);
                // After name and id come a suffix, the intent extra key, the container, an empty
                // prefix and false. The last argument is a new kind 0 task that would perform this
                // same send if invoked.
                BinderDispatch.sendBinder(this.name, this.id, ".stellar", "roro.stellar.manager.intent.extra.BINDER", binderContainer, "",  false, new StartTask((Binder)this.target, this.name, this.id, 0));
                return kotlinUnit;
            case 1:
                final IShizukuService.Stub stub = (ShizukuServiceIntercept)this.target;
                // A null service or a null name turns this kind into a no-op that still returns
                // Unit.
                if (stub != null) {
                    final String name = this.name;
                    if (name != null) {
                        final moe.shizuku.api.BinderContainer binderContainer2 = new moe.shizuku.api.BinderContainer(stub.asBinder());
                        BinderDispatch.sendBinder(name, this.id, ".shizuku", "moe.shizuku.privileged.api.intent.extra.BINDER", binderContainer2, "Shizuku ", false, new StartTask(stub, this.name, this.id, 1));
                    }
                }
                return kotlinUnit;
            default:
                final StarterViewModel viewModel = (StarterViewModel)this.target;
                // In order: a formatted line with the port is added to the output, the switch is
                // logged, the detected port is stored, then the ADB connection starts with host
                // and port.
                viewModel.addOutputLine(viewModel.getContext$stellar_manager().getString(2131689976, this.id));

                Log.i("StellarManager", "\u7aef\u53e3\u5df2\u5207\u6362\u5230 " + this.id);
                viewModel.setDetectedPort$stellar_manager(this.id);
                viewModel.startAdbConnection(this.name, this.id);
                return kotlinUnit;
        }
    }

    /**
     * Always kind 2. target is the view model, id carries the port and name the host.
     */
    public StartTask(StarterViewModel viewModel, int port, String host) {
        this.kind = 2;
        this.target = viewModel;
        this.id = port;
        this.name = host;
    }
}
