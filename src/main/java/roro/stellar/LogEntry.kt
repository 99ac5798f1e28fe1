package roro.stellar

/** One line of the log viewer; the id keys its list item ("database:N" or "service:k:name"). */
data class LogEntry(@JvmField val id: String, @JvmField val text: String)

/** A log line split into its time, tag and message (LogUi.LogLine). */
data class ParsedLogLine(@JvmField val time: String, @JvmField val tag: String, @JvmField val message: String)

/** A read-only list handed on as is (match groups, tagged service entries). */
class ListWrapper(@JvmField val kind: Int, private val list: List<Any?>) : AbstractList<Any?>() {
    override val size: Int get() = list.size

    override fun get(index: Int): Any? = list[index]
}
