// Invented name for kotlin.Result.Failure.
package roro.stellar;

/**
 * Lacks Result.Failure's exception-based equals.
 */
public final class FailureResult {
    public final Throwable exception;

    public FailureResult(Throwable exception) {
        this.exception = exception;
    }
}
