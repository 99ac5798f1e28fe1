/*
 * Adds each service of the roro.stellar.manager package that answers the AccessibilityService
 * action to the system's enabled accessibility services, then switches accessibility on. It reads
 * the colon-separated list from secure settings, appends the components not yet in it, and writes
 * the result back through ServerBootstrap.context, which needs permission to write secure
 * settings.
 */
package roro.stellar;

import android.content.ContentResolver;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.provider.Settings;
import roro.stellar.server.bootstrap.ServerBootstrap;

/** Turns on the manager's accessibility services (the server may write secure settings). */
public final class AccessibilityGranter {
    public static void grant() {
        ContentResolver resolver = ServerBootstrap.context.getContentResolver();
        String enabled = Settings.Secure.getString(resolver, Settings.Secure.ENABLED_ACCESSIBILITY_SERVICES);
        // A null setting, meaning nothing is enabled yet, starts the list empty.
        StringBuilder services = new StringBuilder(enabled == null ? "" : enabled);
        Intent intent = new Intent("android.accessibilityservice.AccessibilityService").setPackage("roro.stellar.manager");
        for (ResolveInfo info : ServerBootstrap.context.getPackageManager().queryIntentServices(intent, 0)) {
            String name = info.serviceInfo.packageName + "/" + info.serviceInfo.name;
            // Names already in the list are skipped, so calling grant again adds no duplicates.
            if (services.indexOf(name) >= 0) continue;
            // The separator goes only between entries: an empty list plus "p/A" gives "p/A", and
            // adding "p/B" then gives "p/A:p/B".
            if (services.length() > 0) services.append(':');
            services.append(name);
        }
        Settings.Secure.putString(resolver, Settings.Secure.ENABLED_ACCESSIBILITY_SERVICES, services.toString());
        Settings.Secure.putInt(resolver, Settings.Secure.ACCESSIBILITY_ENABLED, 1);
    }
}
