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

    /** Appends one line (Logger's writer). */
    fun insert(text: String) = db.withConnection { connection ->
        connection.prepare("INSERT INTO logs (text) VALUES (?)").use { statement ->
            statement.bindText(1, text)
            statement.step()
        }
        Unit
    }

    /** Deletes every row (the log screen's clear action). */
    fun clear() = db.withConnection { connection -> connection.prepare("DELETE FROM logs").use { it.step() }; Unit }
}
