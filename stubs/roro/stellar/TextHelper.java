// Invented name for the Kotlin runtime's rethrow of a stored throwable (TextHelper.wrap).
package roro.stellar;

public final class TextHelper {
    public static RuntimeException wrap(Object throwable) {
        if (throwable instanceof RuntimeException) return (RuntimeException) throwable;
        return new RuntimeException((Throwable) throwable);
    }
}
