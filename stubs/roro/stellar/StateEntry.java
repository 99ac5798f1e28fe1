// Invented name for an unidentified library modifier-chain entry that StateHolder keeps (initial and current); no member is called.
package roro.stellar;

public interface StateEntry {
}
