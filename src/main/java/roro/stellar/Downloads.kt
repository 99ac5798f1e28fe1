package roro.stellar

import okhttp3.OkHttpClient

/** The HTTP client that the update check and the download share. */
object Downloads {
    val client = OkHttpClient()
}
