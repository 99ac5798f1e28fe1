/*
 * Exception type for an ADB pairing attempt whose pairing code is rejected.
 */
package roro.stellar.manager.adb;

public final class AdbInvalidPairingCodeException extends AdbException {
}
