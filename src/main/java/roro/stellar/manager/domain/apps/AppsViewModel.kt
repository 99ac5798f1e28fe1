package roro.stellar.manager.domain.apps

import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import roro.stellar.AppEntry
import roro.stellar.AppHolder
import roro.stellar.LoadResult
import roro.stellar.PackageUtils
import roro.stellar.ServiceManager

/** The apps that ask for the service, each with its state on the server. */
class AppsViewModel : ViewModel() {
    /** Apps of the service's own API; null before the first load. */
    val packages = mutableStateOf<LoadResult<List<AppEntry>>?>(null)

    /** Apps of the compat API. */
    val compatPackages = mutableStateOf<LoadResult<List<AppEntry>>?>(null)

    /** Reads the installed apps and their permission flags (1 allowed, 2 denied); force reloads a loaded list. */
    fun load(force: Boolean) {
        if (!force && packages.value?.status == LoadResult.Status.SUCCESS) return
        viewModelScope.launch(Dispatchers.IO) {
            try {
                val pm = AppHolder.application.packageManager
                val apps = PackageUtils.getInstalledPackages()
                    .filter { it.applicationInfo != null && it.packageName != AppHolder.application.packageName && PackageUtils.isClientApp(it) }
                    .sortedBy { it.applicationInfo!!.loadLabel(pm).toString() }
                    .map { info ->
                        val permission = if (PackageUtils.getPermissionMode(info) == 2) "shizuku" else "stellar"
                        val flags = ServiceManager.checkRemotePermission(info.applicationInfo!!.uid, permission)
                        AppEntry(info, info.packageName, flags == 1, flags, 0, 0, 0)
                    }
                val (compat, own) = apps.partition { PackageUtils.getPermissionMode(it.app) == 2 }
                packages.value = LoadResult(LoadResult.Status.SUCCESS, own, null)
                compatPackages.value = LoadResult(LoadResult.Status.SUCCESS, compat, null)
            } catch (e: Throwable) {
                packages.value = LoadResult(LoadResult.Status.ERROR, null, e)
                compatPackages.value = null
            }
        }
    }
}
