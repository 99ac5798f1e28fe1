package roro.stellar

/** A loaded list, or the error that ended its load. */
data class LoadResult<T>(@JvmField val status: Status, @JvmField val data: T?, @JvmField val error: Throwable?) {
    enum class Status { SUCCESS, ERROR }
}
