package roro.stellar.manager.db

import android.content.Context
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.driver.AndroidSQLiteDriver
import androidx.sqlite.execSQL
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import roro.stellar.CommandRecord
import roro.stellar.SwitchFunction

/**
 * The app's database: saved commands, config and logs, on the platform SQLite. The DAO bodies are
 * SwitchFunction 20-23; one connection, used by one caller at a time.
 */
class AppDatabase private constructor(private val app: Context) {
    private val connection: SQLiteConnection =
        AndroidSQLiteDriver().open(app.getDatabasePath(NAME).apply { parentFile?.mkdirs() }.path)

    private val commandDao = CommandDaoImpl()
    private val configDao = ConfigDaoImpl()
    private val logDao = LogDao(this)

    init {
        connection.execSQL(
            "CREATE TABLE IF NOT EXISTS commands (id TEXT NOT NULL PRIMARY KEY, title TEXT NOT NULL, " +
                "command TEXT NOT NULL, mode TEXT NOT NULL, enabled INTEGER NOT NULL, maxExecutions INTEGER NOT NULL, " +
                "executionCount INTEGER NOT NULL, successCount INTEGER NOT NULL, failureCount INTEGER NOT NULL)"
        )
        connection.execSQL("CREATE TABLE IF NOT EXISTS config (`key` TEXT NOT NULL PRIMARY KEY, value TEXT NOT NULL)")
        connection.execSQL("CREATE TABLE IF NOT EXISTS logs (id INTEGER PRIMARY KEY AUTOINCREMENT, text TEXT NOT NULL)")
    }

    fun commandDao(): CommandDao = commandDao

    fun configDao(): ConfigDao = configDao

    fun logDao(): LogDao = logDao

    internal fun <T> withConnection(block: (SQLiteConnection) -> T): T = synchronized(connection) { block(connection) }

    private suspend fun <T> io(block: (SQLiteConnection) -> T): T = withContext(Dispatchers.IO) { withConnection(block) }

    private fun insert(connection: SQLiteConnection, record: CommandRecord) {
        connection.prepare(
            "INSERT OR REPLACE INTO commands (id, title, command, mode, enabled, maxExecutions, executionCount, " +
                "successCount, failureCount) VALUES (?, ?, ?, ?, ?, ?, ?, ?, ?)"
        ).use { statement ->
            statement.bindText(1, record.id)
            statement.bindText(2, record.title)
            statement.bindText(3, record.command)
            statement.bindText(4, record.mode)
            statement.bindBoolean(5, record.enabled)
            statement.bindInt(6, record.maxExecutions)
            statement.bindInt(7, record.executionCount)
            statement.bindInt(8, record.successCount)
            statement.bindInt(9, record.failureCount)
            statement.step()
        }
    }

    private inner class CommandDaoImpl : CommandDao {
        override suspend fun insertAll(commands: MutableList<Any?>): Any =
            io { connection -> commands.forEach { insert(connection, it as CommandRecord) } }

        override suspend fun getAll(): Any? = io(SwitchFunction(21)::invoke)

        override suspend fun deleteAll(): Any? = io(SwitchFunction(20)::invoke)
    }

    private inner class ConfigDaoImpl : ConfigDao {
        override fun set(config: ConfigEntity) = withConnection { connection ->
            connection.prepare("INSERT OR REPLACE INTO config (`key`, value) VALUES (?, ?)").use { statement ->
                statement.bindText(1, config.key)
                statement.bindText(2, config.value)
                statement.step()
            }
            Unit
        }

        override fun get(key: String): String? = withConnection(SwitchFunction(23).also { it.key = key }::invoke) as String?

        override fun getAll(): MutableList<Any?> = withConnection(SwitchFunction(22)::invoke) as MutableList<Any?>

        override fun setAll(configs: MutableList<Any?>) = configs.forEach { set(it as ConfigEntity) }
    }

    companion object {
        private const val NAME = "stellar.db"
        private var instance: AppDatabase? = null

        /** One database per application (a process has one). */
        @JvmStatic
        fun get(context: Context): AppDatabase = synchronized(this) {
            val app = context.applicationContext
            instance?.takeIf { it.app === app } ?: AppDatabase(app).also { instance = it }
        }
    }
}
