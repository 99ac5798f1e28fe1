/*
 * Storage contract for the raw ADB key bytes: one getter and one setter.
 */
package roro.stellar.manager.adb;

public interface AdbKeyStore {
    byte[] get();

    void put(byte[] key);
}
