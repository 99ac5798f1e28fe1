package roro.stellar;

import android.app.Notification;
import android.app.Service;
import android.content.pm.ServiceInfo;

/** From API 34 a foreground service names its type. */
public final class ForegroundServiceHelper {
    public static void startForeground(Service service, Notification notification) {
        service.startForeground(1, notification, ServiceInfo.FOREGROUND_SERVICE_TYPE_DATA_SYNC);
    }
}
