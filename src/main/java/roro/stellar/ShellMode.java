/*
 * Lists the three shell modes, UNKNOWN, ROOT and ADB, as enum constants.
 */
package roro.stellar;

public enum ShellMode {
    UNKNOWN,
    ROOT,
    ADB
}
