// Stand-in for the device's app_process: runs a class's main in a thread of this process instead of a new JVM.
package roro.stellar.device;

public final class AppProcess {
    public static Thread start(String niceName, String className, String... args) {
        Thread thread = new Thread(() -> {
            try {
                Class.forName(className).getMethod("main", String[].class).invoke(null, (Object) args);
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException(e);
            }
        }, niceName);
        thread.setDaemon(true);
        thread.start();
        return thread;
    }
}
