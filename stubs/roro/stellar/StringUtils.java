// Invented name for an R8 outline: a replace group around stringResource.
package roro.stellar;

public final class StringUtils {
    public static String groupString(UiComposer composer, int key, int id, UiComposer composer2, boolean unused) {
        composer.startGroup(key);
        String value = ComposeHelpers.stringResource(id, composer2);
        composer.endGroup(false);
        return value;
    }
}
