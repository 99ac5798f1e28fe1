package roro.stellar;

public final class WrappedException extends RuntimeException {
    public final Exception exception;

    public WrappedException(String str, Exception exc) {
        super(str);
        this.exception = exc;
    }

    /**
     * The superclass got only the message, so the cause comes from the wrapped exception.
     */
    @Override
    public final Throwable getCause() {
        return this.exception;
    }
}
