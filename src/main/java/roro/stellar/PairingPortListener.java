/*
 * Reacts to port values observed from an AdbPairingService, with kind picking between a
 * pairing-port handler and a connect-port handler. For a positive pairing port, it stores the port
 * and refreshes the foreground notification with a pairing-code action; if that fails, it falls
 * back to plain notifications. For a positive connect port, it stops and clears the service's
 * connect discovery and posts a ConnectTask to the service handler.
 */
package roro.stellar;

import android.app.Notification;
import android.app.NotificationManager;
import android.os.Build;
import android.util.Log;

import androidx.lifecycle.Observer;

import roro.stellar.manager.adb.AdbMdns;
import roro.stellar.manager.adb.AdbPairingService;

public final class PairingPortListener implements Observer<Integer> {

    /**
     * 0 handles pairing ports; every other value handles connect ports.
     */
    public final int kind;
    public final AdbPairingService service;

    public PairingPortListener(AdbPairingService service, int kind) {
        this.kind = kind;
        this.service = service;
    }

    @Override
    public final void onChanged(Integer port) {
        switch (kind) {
          case 0: {
              // Because of unboxing, a null port throws a NullPointerException before any logging.
              final int pairingPort = port;
              Log.i("AdbPairingService", "配对服务端口: " + pairingPort);
              // Zero or negative ports are only logged.
              if (pairingPort > 0) {
                  // 更新保存的配对端口
                  service.port = pairingPort;
                  // 更新通知
                  Notification.Builder builder = NotificationHelper.serviceBuilder(service);
                  String confirmed = service.getString(2131689948);
                  Notification notification = builder
                          .setContentTitle(confirmed)
                          .setSmallIcon(2131165347)
                          .addAction(service.pairingCodeAction(pairingPort))
                          .build();
                  try {
                      // From API 34 the foreground start goes through ForegroundServiceHelper;
                      // older versions call startForeground directly with id 1.
                      if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
                          ForegroundServiceHelper.startForeground(service, notification);
                      } else {
                          service.startForeground(1, notification);
                      }
                      Log.i("AdbPairingService", "已更新通知为输入配对码");
                  } catch (Exception e) {
                      Log.e("AdbPairingService", "更新通知失败", e);
                      // 如果startForeground失败，直接获取NotificationManager
                      NotificationManager manager = service.getSystemService(NotificationManager.class);
                      manager.notify(1, notification);
                      
                      // 同时发送一个新通知作为备份
                      Notification backupNotification = NotificationHelper.alertBuilder(service)
                              .setSmallIcon(2131165347)
                              .setContentTitle(service.getString(2131689948))
                              .setContentText(service.getString(2131689666))
                              .addAction(service.pairingCodeAction(pairingPort))
                              .setAutoCancel(true)
                              .build();
                      // Id 2 keeps this alert separate from notification 1, and setAutoCancel
                      // removes it once tapped.
                      manager.notify(2, backupNotification);
                  }
              }
              break;
          }
          default: {
              final int connectPort = port;
              Log.i("AdbPairingService", "连接服务端口: " + connectPort);
              if (connectPort > 0) {
                  // The running discovery is stopped before ConnectTask
                  // is posted. A non-positive port leaves the discovery running.
                  AdbMdns discovery = service.connectDiscovery;
                  if (discovery != null) {
                      discovery.stop();
                  }
                  service.connectDiscovery = null;
                  Runnable task = new ConnectTask(connectPort, service);
                  // Posting to handler runs the connection on that handler's thread rather than
                  // inside this observer callback.
                  service.handler.post(task);
              }
              break;
          }
        }
    }

}
