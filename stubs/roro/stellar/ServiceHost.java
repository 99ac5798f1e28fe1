// Invented name for an unidentified library interface that DelegatingHost implements; it has no member called.
package roro.stellar;

public interface ServiceHost {
}
