// Invented name for a Compose runtime registry (library internal).
package roro.stellar;

public final class Registry {
    public final java.util.Map<Object, Object[]> entries = new java.util.HashMap<>();

    public void register(Object key, Object owner, Object onApply, Object token) {
        entries.put(key, new Object[]{owner, onApply, token});
    }
}
