// Invented name for R8 outlines: a replace group around stringResource; the StringBuilder tail of a data-class toString.
package roro.stellar;

public final class StringUtils {
    public static String groupString(UiComposer composer, int key, int id, UiComposer composer2, boolean unused) {
        composer.startGroup(key);
        String value = ComposeHelpers.stringResource(id, composer2);
        composer.endGroup(false);
        return value;
    }

    public static String appendClosing(StringBuilder sb, Object value, char closing) {
        sb.append(value);
        sb.append(closing);
        return sb.toString();
    }
}
