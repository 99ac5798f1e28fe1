// Stands for the hidden-API compat library's lazy system-service holders (USER_MANAGER: IUserManager).
package roro.stellar;

import android.os.IUserManager;
import android.os.ServiceManager;
import java.util.function.Supplier;

public final class SystemServices {
    public static final Supplier<IUserManager> USER_MANAGER =
            () -> IUserManager.Stub.asInterface(ServiceManager.getService("user"));
}
