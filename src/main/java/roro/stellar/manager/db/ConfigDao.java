/*
 * Blocking key-value config storage: set or get one entry, read all entries, or write all entries.
 */
package roro.stellar.manager.db;

import java.util.List;

public interface ConfigDao {
    void set(ConfigEntity config);

    String get(String key);

    List getAll();

    void setAll(List configs);
}
