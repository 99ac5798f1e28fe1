package roro.stellar.manager.util.update

import android.content.Context
import android.content.Intent
import androidx.core.content.FileProvider
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import okhttp3.OkHttpClient
import roro.stellar.fileDownload

object ApkDownloader {
    val client: OkHttpClient = UpdateUtils.client

    /** Downloads [url] to files/download/[fileName]: progress events, then the file or an error. */
    fun download(context: Context, url: String, fileName: String): Flow<DownloadState> =
        flow(fileDownload(context, url, fileName)).flowOn(Dispatchers.IO)

    /** Hands the downloaded apk to the system installer through the app's file provider. */
    fun installApk(context: Context, file: File) {
        val uri = FileProvider.getUriForFile(context, "${context.packageName}.files", file)
        val intent = Intent(Intent.ACTION_VIEW)
            .setDataAndType(uri, "application/vnd.android.package-archive")
            .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_GRANT_READ_URI_PERMISSION)
        context.startActivity(intent)
    }
}
