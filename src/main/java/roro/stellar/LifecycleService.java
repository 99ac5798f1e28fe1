/*
 * Turns Android service callbacks into lifecycle events on lifecycleRegistry, which getLifecycle
 * exposes. onCreate dispatches ON_CREATE, onStart and onBind both dispatch ON_START, and onDestroy
 * dispatches ON_STOP and then ON_DESTROY.
 */
package roro.stellar;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public abstract class LifecycleService extends Service implements LifecycleHolder {
   public final DrawContextHolder lifecycleRegistry = new DrawContextHolder(this);

   @Override
   public final LifecycleBase getLifecycle() {
      return (LifecycleTracker) this.lifecycleRegistry.lifecycle;
   }

   @Override
   public final IBinder onBind(Intent intent) {
      this.lifecycleRegistry.dispatch(LifecycleEvent.ON_START);
      // Returns no binder, so binding clients get null even though the lifecycle has moved to
      // started.
      return null;
   }

   @Override
   public void onCreate() {
      this.lifecycleRegistry.dispatch(LifecycleEvent.ON_CREATE);
      super.onCreate();
   }

   @Override
   public void onDestroy() {
      DrawContextHolder registry = this.lifecycleRegistry;
      LifecycleEvent event = LifecycleEvent.ON_STOP;
      registry.dispatch(event);
      registry = this.lifecycleRegistry;
      event = LifecycleEvent.ON_DESTROY;
      registry.dispatch(event);
      super.onDestroy();
   }

   @Override
   public final void onStart(Intent intent, int startId) {
      this.lifecycleRegistry.dispatch(LifecycleEvent.ON_START);
      super.onStart(intent, startId);
   }
}
