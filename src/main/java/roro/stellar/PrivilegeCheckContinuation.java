/*
 * Implements nine suspend lambda bodies in one class, selected by the arity field, which holds an
 * id rather than an arity. invoke builds a fresh instance with the same id through newContinuation
 * and runs runBody on it, so each call gets its own continuation. The bodies query the platform,
 * the service reached through ServiceManager, a root shell, or the default locale, and return the
 * result boxed as an object. Any id outside 0 to 7 takes the default branch.
 */
package roro.stellar;

import android.os.Build;
import android.os.RemoteException;
import android.os.SystemProperties;
import android.view.Choreographer;

import java.util.ArrayList;
import java.util.Locale;
import java.util.concurrent.ExecutorService;
import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;

public final class PrivilegeCheckContinuation extends SuspendContinuation implements LambdaInvoker {
   public final int arity;

   /**
    * The first argument goes to the superclass and the third becomes the branch id;
    * newContinuation always passes 2 as the first argument and keeps the id.
    */
   public PrivilegeCheckContinuation(int arity, Emitter completion, int id) {
      super(arity, completion);
      this.arity = id;
   }

   @Override
   public final Object invoke(Object arg1, Object arg2) {
      switch(this.arity) {
         case 0:
            PrivilegeCheckContinuation gatekeeper0 = (PrivilegeCheckContinuation) newContinuation((CoroutineScope) arg1, (Emitter) arg2);
            return gatekeeper0.runBody(Unit.INSTANCE);

         // Id 1 takes a ValueCollector and returns Unit whatever runBody yields.
         case 1:
            PrivilegeCheckContinuation gatekeeper1 = (PrivilegeCheckContinuation) newContinuation((ValueCollector) arg1, (Emitter) arg2);
            Unit blueprint1 = Unit.INSTANCE;
            gatekeeper1.runBody(blueprint1);

            return blueprint1;

         case 2:
            PrivilegeCheckContinuation gatekeeper2 = (PrivilegeCheckContinuation) newContinuation((CoroutineScope) arg1, (Emitter) arg2);
            return gatekeeper2.runBody(Unit.INSTANCE);

         case 3:
            PrivilegeCheckContinuation gatekeeper3 = (PrivilegeCheckContinuation) newContinuation((CoroutineScope) arg1, (Emitter) arg2);
            return gatekeeper3.runBody(Unit.INSTANCE);

         case 4:
            PrivilegeCheckContinuation gatekeeper4 = (PrivilegeCheckContinuation) newContinuation((CoroutineScope) arg1, (Emitter) arg2);
            return gatekeeper4.runBody(Unit.INSTANCE);

         case 5:
            PrivilegeCheckContinuation gatekeeper5 = (PrivilegeCheckContinuation) newContinuation((CoroutineScope) arg1, (Emitter) arg2);
            return gatekeeper5.runBody(Unit.INSTANCE);

         case 6:
            PrivilegeCheckContinuation gatekeeper6 = (PrivilegeCheckContinuation) newContinuation((CoroutineScope) arg1, (Emitter) arg2);
            return gatekeeper6.runBody(Unit.INSTANCE);

         case 7:
            PrivilegeCheckContinuation gatekeeper7 = (PrivilegeCheckContinuation) newContinuation((CoroutineScope) arg1, (Emitter) arg2);
            return gatekeeper7.runBody(Unit.INSTANCE);

         default:
            PrivilegeCheckContinuation gatekeeper8 = (PrivilegeCheckContinuation) newContinuation((CoroutineScope) arg1, (Emitter) arg2);
            return gatekeeper8.runBody(Unit.INSTANCE);
      }
   }

   @Override
   public final Emitter newContinuation(Object arg1, Emitter completion) {
      switch(this.arity) {
         case 0:
            return new PrivilegeCheckContinuation(2, completion, 0);

         case 1:
            return new PrivilegeCheckContinuation(2, completion, 1);

         case 2:
            return new PrivilegeCheckContinuation(2, completion, 2);

         case 3:
            return new PrivilegeCheckContinuation(2, completion, 3);

         case 4:
            return new PrivilegeCheckContinuation(2, completion, 4);

         case 5:
            return new PrivilegeCheckContinuation(2, completion, 5);

         case 6:
            return new PrivilegeCheckContinuation(2, completion, 6);

         case 7:
            return new PrivilegeCheckContinuation(2, completion, 7);

         default:
            return new PrivilegeCheckContinuation(2, completion, 8);
      }
   }

   /**
    * Each branch first passes the incoming result to Preconditions.checkResult, then computes its
    * value directly without suspending.
    */
   @Override
   public final Object runBody(Object out) {
      switch(this.arity) {
         case 0: {
            Preconditions.checkResult(out);
            // Id 0 returns the Choreographer of the calling thread, which requires that thread to
            // have a Looper.
            return Choreographer.getInstance();
         }

         case 1: {
            Preconditions.checkResult(out);
            return Unit.INSTANCE;
         }

         case 2: {
            Preconditions.checkResult(out);

            ArrayList ops;
            try {
               // A RemoteException from the binder call is rethrown unchecked, so a failing
               // service makes the call throw rather than return a list.
               ops = ServiceManager.getService().listEntries();
            } catch (RemoteException ex) {
               throw new RuntimeException(ex);
            }
            return ListUtils.toList(ops);
         }

         case 3: {
            Preconditions.checkResult(out);

            boolean flag = ServiceManager.isAvailable();
            return flag;
         }

         case 4: {
            Preconditions.checkResult(out);
            boolean flag2 = true;

            // Without a reachable service the check is reported as passed.
            if (ServiceManager.isAvailable()) {
               int writeResult;
               // A server running as uid 0 is treated as holding both permissions without being
               // asked. Otherwise a checkPermission result of 0 counts as granted.
               if (ServiceManager.serverUid == 0) writeResult = 0;
               else try {
                  writeResult = ServiceManager.getService().checkPermission("android.permission.WRITE_SECURE_SETTINGS");
               } catch (RemoteException ex) {
                  throw new RuntimeException(ex);
               }
               boolean writeGranted = (writeResult == 0);

               int grantResult;
               if (ServiceManager.serverUid == 0) grantResult = 0;
               else try {
                  grantResult = ServiceManager.getService().checkPermission("android.permission.GRANT_RUNTIME_PERMISSIONS");
               } catch (RemoteException ex) {
                  throw new RuntimeException(ex);
               }
               boolean grantGranted = (grantResult == 0);

               boolean adbTcpEnabled;
               // Before Android 11, adb over TCP needs a positive port. service.adb.tcp.port is
               // used unless it is -1, in which case persist.adb.tcp.port is read. For example, -1
               // and 5555 give 5555, which counts as enabled; -1 and -1 count as disabled, and so
               // does a port of 0. From Android 11 on, this check always passes.
               if (Build.VERSION.SDK_INT < Build.VERSION_CODES.R) {
                  Integer port = SystemProperties.getInt("service.adb.tcp.port", -1);
                  if (port == -1) port = null;
                  int resolvedPort = (port != null)? port: SystemProperties.getInt("persist.adb.tcp.port", -1);
                  adbTcpEnabled = resolvedPort > 0;
               } else {
                  adbTcpEnabled = true;
               }

               // Both shell commands must run, and the second is tried only if the first succeeds.
               boolean shellWorks = ShellRunner.canRun("id") && ShellRunner.canRun("getprop ro.build.version.sdk");

               // Any denied permission, disabled TCP port, failed shell command, or StartState
               // code other than 0 makes the result false.
               if (!writeGranted || !grantGranted || StartState.code != 0 || !adbTcpEnabled || !shellWorks) {
                  flag2 = false;
               }
            }

            return flag2;
         }

         case 5: {
            Preconditions.checkResult(out);
            ExecutorService executor1 = ShellApi.executor;
            boolean rooter = false;
            // Any exception while obtaining the shell or asking it for root yields false instead
            // of failing the coroutine.
            try {
               rooter = Coroutines.getShell().isRoot();
            } catch (Exception e) {
               rooter = false;
            }

            return rooter;
         }

         case 6: {
            Preconditions.checkResult(out);
            ExecutorService executor = ShellApi.executor;
            boolean rooter = false;
            try {
               rooter = Coroutines.getShell().isRoot();
            } catch (Exception e) {
               rooter = false;
            }

            // Id 6 returns true only with a root shell and only when the executable test on
            // /data/adb/service.d/stellar.sh exits with code 0. Exceptions count as false.
            boolean scriptReady = true;
            if (rooter) {
               try {
                  if (ShellApi.cmd("[ -x \"/data/adb/service.d/stellar.sh\" ]").exec().code != 0) {
                     scriptReady = false;
                  }
               } catch (Exception e) {
                  scriptReady = false;
               }
            } else {
               scriptReady = false;
            }
            return scriptReady;
         }

         case 7: {
            Preconditions.checkResult(out);
            boolean flag1;
            try {
               // Rethrows a RemoteException the same way id 2 does; otherwise the result is the
               // service's isActive answer.
               flag1 = ServiceManager.getService().isActive();
            } catch (RemoteException exception1) {
               throw new RuntimeException(exception1);
            }

            boolean uid = flag1;
            return uid;
         }

         default: {
            Preconditions.checkResult(out);
            {
               HttpClient client = UpdateChecker.client;
               // The mirror depends only on the default locale's country: CN gives
               // UpdateMirror.GITEE, and every other country gives UpdateMirror.GITHUB.
               Locale region = Locale.getDefault();
               String countryCode = region.getCountry();
               if (Intrinsics.areEqual(countryCode,  "CN")) {
                  UpdateMirror memberReturn1 = UpdateMirror.GITEE;
                  return memberReturn1;
               } else {
                  UpdateMirror memberReturn2 = UpdateMirror.GITHUB;
                  return memberReturn2;
               }
            }
         }
      }
   }
}
