/*
 * Downloads a URL into a "download" folder under the app's files directory, as a flow block that
 * reports each step as a DownloadState. It removes any earlier file of the same name, fetches with
 * ApkDownloader's shared client, and streams the body to disk. After each chunk it emits Progress,
 * then emits Success with the file. A non-2xx status, a null body or a thrown exception ends in
 * one Error instead.
 */
package roro.stellar

import android.content.Context
import java.io.File
import java.io.FileOutputStream
import kotlin.coroutines.cancellation.CancellationException
import kotlinx.coroutines.flow.FlowCollector
import okhttp3.Request
import roro.stellar.manager.util.update.ApkDownloader
import roro.stellar.manager.util.update.DownloadState
import roro.stellar.manager.util.update.DownloadState.Progress
import roro.stellar.manager.util.update.DownloadState.Success

// In the order ApkDownloader.download(context, url, fileName) passes them.
internal fun fileDownload(
    context: Context,
    url: String,
    fileName: String
): suspend FlowCollector<DownloadState>.() -> Unit = {
    val dir = File(context.filesDir, "download")
    if (!dir.exists()) dir.mkdirs()
    val outputFile = File(dir, fileName)

    if (outputFile.exists()) outputFile.delete()

    try {
        val builder = Request.Builder()
        builder.url(url)
        val request = builder.build()
        // execute() is synchronous, so the collecting coroutine's thread waits for the response.
        val response = ApkDownloader.client.newCall(request).execute()
        val code = response.code

        // For example, 404 emits Error("HTTP 404"), and no file is written.
        if (code !in 200..299) {
            emit(DownloadState.Error("HTTP $code"))
        } else {
            val body = response.body
            if (body == null) {
                emit(DownloadState.Error("Empty response"))
            } else {
                // OkHttp reports -1 when the length is unknown, so progress then stays 0.
                val contentLength = body.contentLength()
                var totalBytesRead = 0L

                body.source().inputStream().use { input ->
                    FileOutputStream(outputFile).use { output ->
                        val buffer = ByteArray(8192)
                        while (true) {
                            val bytesRead = input.read(buffer)
                            if (bytesRead == -1) {
                                break
                            }
                            output.write(buffer, 0, bytesRead)
                            totalBytesRead += bytesRead

                            // The code multiplies before dividing so integer division does not
                            // round early. For example, 4096 of 8192 bytes gives 409600 / 8192 =
                            // 50.
                            val progress = if (contentLength > 0L) {
                                (100 * totalBytesRead / contentLength).toInt()
                            } else {
                                0
                            }
                            // One Progress follows each read, so a large body produces many
                            // events.
                            emit(Progress(progress, totalBytesRead, contentLength))
                        }
                    }
                }

                emit(Success(outputFile))
            }
        }
    } catch (e: Exception) {
        // A collector that stops the flow (first(), cancellation) gets no more values; the file
        // stays.
        if (e is CancellationException) throw e
        // Any other exception removes the partly written file before reporting. A null message
        // falls back to fixed text.
        outputFile.delete()
        emit(DownloadState.Error(e.message ?: "Unknown error"))
    }
}
