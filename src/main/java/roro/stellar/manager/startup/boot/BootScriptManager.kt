package roro.stellar.manager.startup.boot

import com.topjohnwu.superuser.Shell
import roro.stellar.AppHolder
import roro.stellar.manager.R
import roro.stellar.manager.startup.command.Starter

/** The root boot script that starts the service at boot (script mode), kept through the root shell. */
object BootScriptManager {
    class Result(val success: Boolean, val message: String?)

    /** Where Magisk-style roots run boot scripts; the property points it elsewhere. */
    private val scriptPath: String
        get() = System.getProperty("stellar.boot_script", "/data/adb/service.d/stellar.sh")!!

    fun isScriptInstalled(): Boolean =
        Shell.getShell().isRoot && Shell.cmd("[ -x \"$scriptPath\" ]").exec().code == 0

    fun installScript(): Result {
        val path = scriptPath
        return run(
            "mkdir -p \"${path.substringBeforeLast('/')}\"",
            "printf '%s\\n' '#!/system/bin/sh' '${Starter.internalCommand}' > \"$path\"",
            "chmod 755 \"$path\"",
        )
    }

    fun removeScript(): Result = run("rm -f \"$scriptPath\"")

    private fun run(vararg commands: String): Result {
        if (!Shell.getShell().isRoot) {
            return Result(false, AppHolder.application.getString(R.string.boot_script_no_root))
        }
        val result = Shell.cmd(*commands).exec()
        return Result(result.code == 0, result.err.joinToString("\n").ifEmpty { null })
    }
}
