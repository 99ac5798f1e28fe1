package roro.stellar;

import android.util.Log;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.HashMap;
import java.util.Map;
import java.util.Properties;

/** The server's stored settings: per-uid permission flags, daemon and compat switches. */
public final class ConfigManager {
    public static final AppLogger LOGGER = new AppLogger("ConfigManager");
    private static ConfigManager instance;

    public static final class Config {
        public boolean daemonEnabled;
        public boolean compatEnabled;
        public boolean grantAccessibility;
        public final Map<Integer, ConfigEntry> entries = new HashMap<>();

        public boolean isDaemonEnabled() {
            return daemonEnabled;
        }
    }

    public final Config config = new Config();
    private final File file;

    public ConfigManager(File file) {
        this.file = file;
        load();
        instance = this;
    }

    public static boolean shouldGrantAccessibility() {
        ConfigManager manager = instance;
        return manager != null && manager.config.grantAccessibility;
    }

    public synchronized ConfigEntry findEntry(int uid) {
        return config.entries.get(uid);
    }

    public synchronized int getFlag(int uid, String permission) {
        ConfigEntry entry = findEntry(uid);
        Integer flag = entry == null ? null : entry.getPermissions().get(permission);
        return flag == null ? 0 : flag;
    }

    /** Flag 0 removes the stored value. */
    public synchronized void setFlag(int uid, String permission, int flag) {
        ConfigEntry entry = config.entries.get(uid);
        if (entry == null) {
            if (flag == 0) return;
            entry = new ConfigEntry(uid);
            config.entries.put(uid, entry);
        }
        if (flag == 0) {
            entry.getPermissions().remove(permission);
            if (entry.getPermissions().isEmpty()) config.entries.remove(uid);
        } else {
            entry.getPermissions().put(permission, flag);
        }
        save();
    }

    public synchronized void setDaemonEnabled(boolean enabled) {
        config.daemonEnabled = enabled;
        save();
    }

    public synchronized void setCompatEnabled(boolean enabled) {
        config.compatEnabled = enabled;
        save();
    }

    private void load() {
        if (file == null || !file.isFile()) return;
        Properties props = new Properties();
        try (InputStream in = new FileInputStream(file)) {
            props.load(in);
        } catch (Exception e) {
            LOGGER.error(e, "load " + file);
            return;
        }
        config.daemonEnabled = Boolean.parseBoolean(props.getProperty("daemon"));
        config.compatEnabled = Boolean.parseBoolean(props.getProperty("compat"));
        config.grantAccessibility = Boolean.parseBoolean(props.getProperty("grant_accessibility"));
        for (String key : props.stringPropertyNames()) {
            // uid.<uid>.<permission> = flag
            if (!key.startsWith("uid.")) continue;
            int dot = key.indexOf('.', 4);
            if (dot < 0) continue;
            try {
                int uid = Integer.parseInt(key.substring(4, dot));
                ConfigEntry entry = config.entries.get(uid);
                if (entry == null) config.entries.put(uid, entry = new ConfigEntry(uid));
                entry.getPermissions().put(key.substring(dot + 1), Integer.parseInt(props.getProperty(key)));
            } catch (NumberFormatException e) {
                LOGGER.log(Log.WARN, "bad entry " + key);
            }
        }
    }

    private void save() {
        if (file == null) return;
        Properties props = new Properties();
        props.setProperty("daemon", String.valueOf(config.daemonEnabled));
        props.setProperty("compat", String.valueOf(config.compatEnabled));
        props.setProperty("grant_accessibility", String.valueOf(config.grantAccessibility));
        for (ConfigEntry entry : config.entries.values()) {
            for (Map.Entry<String, Integer> e : entry.getPermissions().entrySet()) {
                props.setProperty("uid." + entry.uid + "." + e.getKey(), String.valueOf(e.getValue()));
            }
        }
        File dir = file.getParentFile();
        if (dir != null) dir.mkdirs();
        try (OutputStream out = new FileOutputStream(file)) {
            props.store(out, null);
        } catch (Exception e) {
            LOGGER.error(e, "save " + file);
        }
    }
}
