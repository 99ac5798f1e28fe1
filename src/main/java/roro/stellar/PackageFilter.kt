package roro.stellar

import android.content.pm.PackageManager
import androidx.compose.runtime.MutableState
import roro.stellar.manager.util.PinyinUtils

object PackageFilter {
    /** The app's label (also by the pinyin initials of a Chinese one) or its package name holds the query. */
    @JvmStatic
    fun matches(packageManager: PackageManager, query: MutableState<String>, entry: AppEntry): Boolean {
        val label = entry.app.applicationInfo?.loadLabel(packageManager)?.toString() ?: entry.packageName
        return PinyinUtils.matches(label, query.value) || PinyinUtils.matches(entry.packageName, query.value)
    }
}
