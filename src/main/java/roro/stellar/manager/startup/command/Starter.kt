package roro.stellar.manager.startup.command

import roro.stellar.AppHolder

/** Command lines that run the starter shipped in the APK's native library folder. */
object Starter {
    val starterPath: String
        get() = AppHolder.application.applicationInfo.nativeLibraryDir + "/libstellar_starter.so"

    /** Run by the app itself through the root shell. */
    val internalCommand: String
        get() = "$starterPath --apk=${AppHolder.application.applicationInfo.sourceDir}"

    /** Run from a computer, after "adb shell ". */
    val userCommand: String
        get() = internalCommand
}
