// Invented name for the hidden-API bypass's reflective call on dalvik.system.VMRuntime
// (a null target means the VMRuntime class itself).
package roro.stellar;

import java.lang.reflect.Method;

public final class HiddenApis {
    public static Object invoke(Object target, String name, Object... args) throws ReflectiveOperationException {
        Class<?> cls = target != null ? target.getClass() : Class.forName("dalvik.system.VMRuntime");
        for (Method method : cls.getDeclaredMethods()) {
            if (method.getName().equals(name) && method.getParameterCount() == args.length) {
                method.setAccessible(true);
                return method.invoke(target, args);
            }
        }
        throw new NoSuchMethodException(cls.getName() + "." + name);
    }
}
