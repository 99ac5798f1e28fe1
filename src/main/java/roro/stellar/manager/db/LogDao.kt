package roro.stellar.manager.db

/**
 * Pages of the logs table, newest first, as text lines.
 */
class LogDao internal constructor(private val db: AppDatabase) {
    fun getPage(limit: Int, offset: Int): List<String> = db.withConnection { connection ->
        connection.prepare("SELECT text FROM logs ORDER BY id DESC LIMIT ? OFFSET ?").use { statement ->
            statement.bindInt(1, limit)
            statement.bindInt(2, offset)
            val lines = ArrayList<String>()
            while (statement.step()) lines.add(statement.getText(0))
            lines
        }
    }
}
