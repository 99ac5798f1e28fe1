// Invented name for a Compose runtime token holder (library internal).
package roro.stellar;

public final class TokenHolder {
    public Object token;
}
