// Stands for the hidden-API compat library's lazy system-service holders (USER_MANAGER: IUserManager), handing on to the app's UserManager.
package roro.stellar;

import android.app.ActivityThread;
import android.os.IUserManager;
import android.os.UserManager;
import java.lang.reflect.Proxy;
import java.util.function.Supplier;

public final class SystemServices {
    public static final Supplier<IUserManager> USER_MANAGER = () -> (IUserManager) Proxy.newProxyInstance(
            IUserManager.class.getClassLoader(), new Class<?>[] {IUserManager.class}, (proxy, method, args) -> {
                if (!method.getName().equals("getUserInfo")) throw new UnsupportedOperationException(method.getName());
                return ActivityThread.currentApplication().getSystemService(UserManager.class).getUserInfo((Integer) args[0]);
            });
}
