// Stand-in for the device's parts that start the server: the starter the APK ships and app_process.
// install() puts a starter script where the APK's native libraries go, and an app_process script
// beside it. The starter prints the device starter's progress lines and calls app_process; this
// app_process only appends its arguments to a request file. A watcher thread here reads each
// request and hands it to the app_process stand-in (AppProcess), which runs the named class's main
// in a thread of this JVM.
package roro.stellar.device;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.util.Log;
import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.List;

public final class StandInDevice {
    private static final String STARTER = "#!/bin/sh\n"
            + "echo \"检查现有服务\"\n"
            + "echo \"启动服务进程\"\n"
            + "\"%s\" -Djava.class.path=\"${1#--apk=}\" /system/bin --nice-name=stellar_server"
            + " roro.stellar.server.bootstrap.ServerBootstrap || exit 5\n"
            + "echo \"stellar_starter 正常退出\"\n";
    private static final String APP_PROCESS = "#!/bin/sh\n"
            + "echo \"$*\" >> \"$(dirname \"$0\")/app_process.requests\"\n";
    private static volatile File requests;
    private static Thread watcher;

    public static synchronized void install(Context context) throws IOException {
        ApplicationInfo info = context.getApplicationInfo();
        if (info.nativeLibraryDir == null) {
            info.nativeLibraryDir = new File(context.getFilesDir().getParentFile(), "lib").getPath();
        }
        File dir = new File(info.nativeLibraryDir);
        dir.mkdirs();
        write(new File(dir, "libstellar_starter.so"), String.format(STARTER, new File(dir, "app_process")));
        write(new File(dir, "app_process"), APP_PROCESS);
        requests = new File(dir, "app_process.requests");
        // Where the server finds app_process for a user service's process
        System.setProperty("stellar.app_process", new File(dir, "app_process").getPath());
        if (watcher == null) {
            watcher = new Thread(StandInDevice::watch, "app_process watcher");
            watcher.setDaemon(true);
            watcher.start();
        }
    }

    private static void write(File file, String text) throws IOException {
        Files.write(file.toPath(), text.getBytes(StandardCharsets.UTF_8));
        file.setExecutable(true);
    }

    private static void watch() {
        while (true) {
            try {
                Thread.sleep(100);
                File taken = new File(requests.getParentFile(), "app_process.taken");
                if (!requests.renameTo(taken)) continue;
                List<String> lines = Files.readAllLines(taken.toPath(), StandardCharsets.UTF_8);
                taken.delete();
                for (String line : lines) {
                    start(line.split(" "));
                }
            } catch (InterruptedException e) {
                return;
            } catch (IOException e) {
                Log.w("StandInDevice", "app_process requests", e);
            }
        }
    }

    /** app_process [vm options] parent-dir [--nice-name=name] class [args]. */
    private static void start(String[] args) {
        int i = 0;
        while (i < args.length && args[i].startsWith("-")) i++;
        String niceName = "app_process";
        for (i++; i < args.length && args[i].startsWith("--"); i++) {
            if (args[i].startsWith("--nice-name=")) niceName = args[i].substring(12);
        }
        if (i < args.length) AppProcess.start(niceName, args[i], Arrays.copyOfRange(args, i + 1, args.length));
    }
}
