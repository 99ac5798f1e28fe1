// Invented name for an unidentified library type that DelegatingHost keeps; no member is called.
package roro.stellar;

public interface ServiceDelegate {
}
