// Invented name for an unidentified library type that IndexedRef pairs with an index; no member is called.
package roro.stellar;

public interface IndexOwner {
}
