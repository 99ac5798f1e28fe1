package roro.stellar.manager.db

/**
 * A row of the config table; SwitchFunction builds it from `SELECT * FROM config`.
 */
data class ConfigEntity(val key: String, val value: String)
