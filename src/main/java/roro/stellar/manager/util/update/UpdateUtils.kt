package roro.stellar.manager.util.update

import java.io.IOException
import java.util.Locale
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import okhttp3.OkHttpClient
import okhttp3.Request
import org.json.JSONObject
import roro.stellar.AppHolder
import roro.stellar.manager.StellarSettings

/** The update check. */
object UpdateUtils {
    /** The HTTP client of the check and the download. */
    val client = OkHttpClient()

    /** The address of [source]'s release description (see [UpdateSource]). */
    fun address(source: UpdateSource): String =
        System.getProperty(source.key)
            ?: StellarSettings.preferences?.getString(source.key, null)
            ?: AppHolder.application.getString(source.defaultAddress)

    /**
     * Reads the newest release from [source]: a JSON object with versionName, versionCode, body
     * and downloadUrl; null for an empty answer. Throws when the source can't be read.
     */
    suspend fun checkUpdate(source: UpdateSource): AppUpdate? = withContext(Dispatchers.IO) {
        val request = Request.Builder().url(address(source)).build()
        client.newCall(request).execute().use { response ->
            if (!response.isSuccessful) throw IOException("HTTP ${response.code}")
            val text = response.body?.string()
            if (text.isNullOrBlank()) {
                null
            } else {
                val json = JSONObject(text)
                AppUpdate(
                    json.getString("versionName"),
                    json.getInt("versionCode"),
                    json.optString("body"),
                    json.getString("downloadUrl"),
                )
            }
        }
    }

    /** The mirror when the default locale's country is CN, else the main source. */
    fun getPreferredSource(): UpdateSource =
        if (Locale.getDefault().country == "CN") UpdateSource.GITEE else UpdateSource.GITHUB
}
