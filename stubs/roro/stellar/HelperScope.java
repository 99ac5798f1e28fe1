// Invented name for a library scope (library internal; SwitchFunction 13).
package roro.stellar;

public interface HelperScope {
}
