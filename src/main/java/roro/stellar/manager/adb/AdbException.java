package roro.stellar.manager.adb;

/** An ADB connection that adbd refused or ended. */
public class AdbException extends Exception {
    public AdbException() {
    }

    public AdbException(String message) {
        super(message);
    }
}
