package roro.stellar.manager.ui.features.apps

import android.content.pm.ApplicationInfo
import android.content.pm.PackageInfo
import android.content.pm.PackageManager
import androidx.compose.ui.test.assertIsOff
import androidx.compose.ui.test.assertIsOn
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextInput
import java.io.File
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import roro.stellar.Destination
import roro.stellar.PackageUtils
import roro.stellar.ServiceManager
import roro.stellar.device.AppProcess
import roro.stellar.manager.MainActivity
import roro.stellar.manager.R

@RunWith(RobolectricTestRunner::class)
class AppsScreenTest {
    @get:Rule
    val compose = createAndroidComposeRule<MainActivity>()

    private fun install(packageName: String, label: String, uid: Int, permission: String = PackageUtils.API_PERMISSION) {
        val info = PackageInfo()
        info.packageName = packageName
        info.requestedPermissions = arrayOf(permission)
        info.requestedPermissionsFlags = intArrayOf(0)
        info.applicationInfo = ApplicationInfo().also {
            it.packageName = packageName
            it.uid = uid
            it.nonLocalizedLabel = label
        }
        shadowOf(compose.activity.packageManager).installPackage(info)
    }

    @Test
    fun listsTheAppsTogglesOneAndSearches() {
        install("com.example.demo", "Demo Client", 10301)
        install("com.example.cn", "测试应用", 10302)
        startServer()
        ServiceManager.setPermissionFlags(10301, "stellar", 1)
        openApps("测试应用")
        compose.onNodeWithText("Demo Client").assertExists()
        compose.onNodeWithContentDescription("com.example.demo").assertIsOn()
        compose.onNodeWithContentDescription("com.example.cn").assertIsOff().performClick()
        compose.onNodeWithContentDescription("com.example.cn").assertIsOn()
        compose.waitUntil(10_000) { ServiceManager.checkRemotePermission(10302, "stellar") == 1 }

        compose.onNodeWithContentDescription(compose.activity.getString(R.string.apps_search)).performClick()
        compose.onNode(hasSetTextAction()).performTextInput("csyy")
        compose.waitUntil(10_000) { compose.onAllNodesWithText("Demo Client").fetchSemanticsNodes().isEmpty() }
        compose.onNodeWithText("测试应用").assertExists()
    }

    @Test
    fun selectAllThenAllowGrantsEveryApp() {
        install("com.example.demo", "Demo Client", 10301)
        install("com.example.compat", "Compat Client", 10303, PackageUtils.COMPAT_API_PERMISSION)
        startServer()
        openApps("Compat Client")
        compose.onNodeWithContentDescription(compose.activity.getString(R.string.apps_select)).performClick()
        compose.onNodeWithText(compose.activity.getString(R.string.apps_select_all)).performClick()
        compose.onNodeWithText(compose.activity.getString(R.string.apps_selected, 2)).assertExists()
        compose.onNodeWithText(compose.activity.getString(R.string.apps_allow)).performClick()
        compose.onNodeWithContentDescription("com.example.compat").assertIsOn()
        compose.waitUntil(10_000) {
            ServiceManager.checkRemotePermission(10301, "stellar") == 1 && ServiceManager.checkRemotePermission(10303, "shizuku") == 1
        }
        // The compat API's runtime permission was granted through the server.
        compose.waitUntil(10_000) {
            compose.activity.packageManager.checkPermission(PackageUtils.COMPAT_API_PERMISSION, "com.example.compat") == PackageManager.PERMISSION_GRANTED
        }
    }

    private fun startServer() {
        System.setProperty("stellar.config", File.createTempFile("stellar", ".conf").path)
        ServiceManager.binder = null
        AppProcess.start("stellar_server", "roro.stellar.server.bootstrap.ServerBootstrap")
        compose.waitUntil(10_000) { ServiceManager.pingBinder() }
    }

    private fun openApps(label: String) {
        compose.onNodeWithText(Destination.Apps.label, useUnmergedTree = true).performClick()
        compose.waitUntil(10_000) { compose.onAllNodesWithText(label).fetchSemanticsNodes().isNotEmpty() }
    }

    @Test
    fun showsTheNoticeWithoutServer() {
        compose.runOnUiThread { ServiceManager.onBinderReceived(null) }
        compose.onNodeWithText(Destination.Apps.label, useUnmergedTree = true).performClick()
        compose.onNodeWithText(compose.activity.getString(R.string.apps_not_running_summary)).assertExists()
    }
}
