/*
 * An unchecked exception carrying a message and a wrapped exception; getCause returns that stored
 * exception as the cause.
 */
package roro.stellar;

public final class WrappedException extends RuntimeException {
    public final Exception exception;

    public WrappedException(String message, Exception exception) {
        super(message);
        this.exception = exception;
    }

    @Override
    public final Throwable getCause() {
        return this.exception;
    }
}
