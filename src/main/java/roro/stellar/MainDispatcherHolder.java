/*
 * Resolves the DelayProvider exposed as mainDispatcher once, when the class loads. A
 * SecurityException while reading the property counts as an unset property. If the property
 * enables the loaded dispatcher but MainDispatcherLoader has none, FallbackDelay is used anyway.
 */
package roro.stellar;

public abstract class MainDispatcherHolder {
   public static final DelayProvider mainDispatcher;

   static {
      int v = CoroutineConfig.value;

      String f = null;
      try {
         f = System.getProperty("kotlinx.coroutines.main.delay");
      } catch (SecurityException e) {}

      // Falls back to the default delay unless kotlinx.coroutines.main.delay is true.
      boolean useDefaultDelay;
      if (f != null) useDefaultDelay = !Boolean.parseBoolean(f);
      else useDefaultDelay = true;

      DelayProvider main;
      if (useDefaultDelay) {
         main = FallbackDelay.instance;
      } else {
         MainDispatcher loaded = MainDispatcherLoader.dispatcher;
         main = loaded;

         MainDispatcher immediateDispatcher = loaded != null ? loaded.immediate : null;

         if (main == null) {
            main = FallbackDelay.instance;
         }
      }
      mainDispatcher = main;
   }
}
