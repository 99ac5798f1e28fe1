// Invented name for kotlin.Result (exceptionOrNull).
package roro.stellar;

public final class Results {
    public static Throwable exceptionOrNull(Object result) {
        return result instanceof FailureResult ? ((FailureResult) result).exception : null;
    }
}
