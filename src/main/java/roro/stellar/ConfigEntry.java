package roro.stellar;

import java.util.HashMap;
import java.util.Map;

/** Stored flags of one uid: permission name to 1 (allowed) or 2 (denied). */
public final class ConfigEntry {
    public final int uid;
    private final Map<String, Integer> permissions = new HashMap<>();

    public ConfigEntry(int uid) {
        this.uid = uid;
    }

    public Map<String, Integer> getPermissions() {
        return permissions;
    }
}
