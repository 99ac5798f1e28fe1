package roro.stellar;

import android.app.Service;

import roro.stellar.manager.adb.AdbException;
import roro.stellar.manager.adb.AdbPairingService;
import roro.stellar.manager.adb.AdbWirelessHelper;

/** After pairing: checks that adbd's connect port lets the key in, then lets the start go on. */
public final class ConnectTask implements Runnable {
    private final int port;
    private final AdbPairingService service;

    public ConnectTask(int port, AdbPairingService service) {
        this.port = port;
        this.service = service;
    }

    @Override
    public void run() {
        if (new AdbWirelessHelper().hasAdbPermission("127.0.0.1", port)) {
            AdbPairingService.result.setValue(port);
            service.stopForeground(Service.STOP_FOREGROUND_REMOVE);
            service.stopSelf();
        } else {
            AdbPairingService.result.setValue(new AdbException("adb 127.0.0.1:" + port));
        }
    }
}
