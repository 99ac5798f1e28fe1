/*
 * Drives the on-screen step list for starting the Stellar service, either through a root shell or
 * over wireless ADB, and publishes the steps, the active step index, an output log, the error text
 * and a completion flag as StateFlows. The init block builds the step list for the chosen mode and
 * starts the matching path at once. Root mode runs Starter.internalCommand through libsu and then
 * polls ServiceManager. ADB mode uses a valid custom port directly, or else falls back to
 * detection, mDNS discovery and inserted pairing steps, and then advances steps by matching
 * progress markers in the output of AdbWirelessHelper.startStellarViaAdb. Steps are found by index
 * or by comparing titles with localized strings, so inserted steps move every later index.
 */
package roro.stellar.manager.ui.features.manager

import android.Manifest
import android.app.NotificationManager
import android.content.Context
import android.content.pm.PackageManager
import android.os.Build
import android.util.Log
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Cable
import androidx.compose.material.icons.filled.CheckCircle
import androidx.compose.material.icons.filled.Notifications
import androidx.compose.material.icons.filled.QrCode
import androidx.compose.material.icons.filled.RocketLaunch
import androidx.compose.material.icons.filled.Search
import androidx.compose.material.icons.filled.Security
import androidx.compose.material.icons.filled.Sync
import androidx.compose.material.icons.filled.VerifiedUser
import androidx.compose.material.icons.filled.VpnKey
import androidx.compose.material.icons.filled.Wifi
import androidx.compose.material.icons.filled.WifiOff
import androidx.core.content.ContextCompat
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.topjohnwu.superuser.Shell
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import roro.stellar.ServiceManager
import roro.stellar.manager.R
import roro.stellar.manager.adb.AdbMdns
import roro.stellar.manager.adb.AdbPairingService
import roro.stellar.manager.adb.AdbWirelessHelper
import roro.stellar.manager.startup.command.Starter
import roro.stellar.manager.util.Logger
import java.net.SocketTimeoutException
import javax.net.ssl.SSLProtocolException

class StarterViewModel(
    internal val context: Context,
    internal val isRoot: Boolean,
    internal val host: String?,
    private val port: Int,
    private val hasSecureSettings: Boolean
) : ViewModel() {

    /**
     * The list is always replaced with a new list rather than mutated, so collectors see each
     * change; the ADB path's progress handling relies on the fixed positions set by
     * initializeSteps.
     */
    internal val _steps = MutableStateFlow<List<StepData>>(emptyList())
    val steps = _steps.asStateFlow()

    /**
     * Set explicitly by each path rather than derived from step statuses; onComplete and
     * waitForService mark whichever step it points at when they fail or finish.
     */
    private val _currentStepIndex = MutableStateFlow(0)
    val currentStepIndex = _currentStepIndex.asStateFlow()

    internal val _isCompleted = MutableStateFlow(false)
    val isCompleted = _isCompleted.asStateFlow()

    /**
     * Null means no error; setError, the ADB callbacks and waitForService set it, and retry clears
     * it.
     */
    internal val _errorMessage = MutableStateFlow<String?>(null)
    val errorMessage = _errorMessage.asStateFlow()

    /**
     * In root mode this is the command the root shell runs; otherwise the same start command is
     * shown with an adb shell prefix, as it would be typed on a computer.
     */
    private val _command = MutableStateFlow(if (isRoot) Starter.internalCommand else "adb shell ${Starter.userCommand}")
    val command = _command.asStateFlow()

    /**
     * From Android 13 (TIRAMISU) posting notifications is a runtime permission; on older versions
     * the app-level notification switch from NotificationManager stands in for it, and the !!
     * throws if that service is missing.
     */
    private val _hasNotificationPermission = MutableStateFlow(
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            ContextCompat.checkSelfPermission(context, Manifest.permission.POST_NOTIFICATIONS) == PackageManager.PERMISSION_GRANTED
        } else {
            context.getSystemService(NotificationManager::class.java)!!.areNotificationsEnabled()
        }
    )
    val hasNotificationPermission = _hasNotificationPermission.asStateFlow()

    /**
     * Each line from the root shell or ADB helper is appended here; hasErrorInOutput and
     * getLastErrorMessage scan it after a run ends.
     */
    internal val _outputLines = MutableStateFlow<List<String>>(emptyList())
    val outputLines = _outputLines.asStateFlow()

    internal val adbWirelessHelper = AdbWirelessHelper()
    /**
     * Kept so that discovery can be stopped on the first usable port or when the ViewModel is
     * cleared.
     */
    private var adbMdns: AdbMdns? = null
    /**
     * Set by showEnableWirelessAdbStep and showPairingSteps to record which user-action stage was
     * inserted.
     */
    internal var pairingPhase: PairingPhase = PairingPhase.NONE
    /**
     * Stays 0 until detection code elsewhere sets it; startAdbSteps connects to it and onComplete
     * of a port switch overwrites it.
     */
    internal var detectedPort: Int = 0

    /**
     * The step list must exist before startProcess, because its first updateStep indexes into the
     * list.
     */
    init {
        initializeSteps()
        startProcess()
    }

    /**
     * Called with the result of the permission request. The notification step is found by its
     * title, and the step after it, which showPairingSteps inserts as the pairing step, becomes
     * the running user-action step. currentSteps is read before the launched updates apply, so
     * nextStep.description is the description from before this call.
     */
    fun setNotificationPermission(granted: Boolean) {
        _hasNotificationPermission.value = granted
        if (granted) {
            val currentSteps = _steps.value
            val notificationStepIndex = currentSteps.indexOfFirst {
                it.title == context.getString(R.string.grant_notification_permission)
            }
            if (notificationStepIndex >= 0) {
                updateStep(notificationStepIndex, StepStatus.COMPLETED, context.getString(R.string.notification_permission_granted))

                val nextIndex = notificationStepIndex + 1
                if (nextIndex < currentSteps.size) {
                    val nextStep = currentSteps[nextIndex]
                    updateStep(nextIndex, StepStatus.RUNNING, nextStep.description, needsUserAction = true)
                }
            }

            // Wireless debugging pairing exists only from Android 11 (R), so the pairing
            // foreground service is started only there.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                startPairingService()
            }
        }
    }

    /**
     * Marks the connect step running, then connects to detectedPort, or in non-root mode first
     * moves adbd to another TCP port when the helper asks for it. Both branches end in
     * startAdbConnection.
     */
    fun startAdbSteps() {
        val connectStepIndex = _steps.value.indexOfFirst {
            it.title == context.getString(R.string.connect_adb_service)
        }
        if (connectStepIndex >= 0) {
            updateStep(connectStepIndex, StepStatus.RUNNING, context.getString(R.string.connecting_ellipsis))
        }

        val targetHost = host ?: "127.0.0.1"
        // shouldChangePort returns a flag and a target port; a switch happens only when not in
        // root mode and the target is positive.
        val (shouldChange, newPort) = adbWirelessHelper.shouldChangePort(detectedPort)

        if (!isRoot && shouldChange && newPort > 0) {
            addOutputLine(context.getString(R.string.switching_port, newPort))

            adbWirelessHelper.changeTcpipPortAfterStart(
                host = targetHost,
                defaultPort = detectedPort,
                targetPort = newPort,
                scope = viewModelScope,
                onOutput = { output ->
                    addOutputLine(output)
                },
                onError = { e ->
                    Logger.LOGGER.w("端口切换失败，使用原端口启动", e)
                    startAdbConnection(targetHost, detectedPort)
                },
                onComplete = {
                    addOutputLine(context.getString(R.string.port_switched_to, newPort))
                    Log.i("StellarManager", "端口已切换到 $newPort")
                    detectedPort = newPort
                    startAdbConnection(targetHost, newPort)
                }
            )
        } else {
            startAdbConnection(targetHost, detectedPort)
        }
    }

    /**
     * Takes the last line that carries either error marker and keeps the text after it.
     * substringAfter returns the whole string when the delimiter is absent, so the chain works for
     * either marker: "x 错误：bad port" gives "bad port", and "Error: refused" gives "refused".
     */
    fun getLastErrorMessage(): String {
        val errorLines = _outputLines.value.filter {
            it.contains("错误：") || it.contains("Error:")
        }
        return if (errorLines.isNotEmpty()) {
            errorLines.last().substringAfter("错误：").substringAfter("Error:").trim()
        } else {
            context.getString(R.string.error_start_failed_check_logs)
        }
    }

    /**
     * Root mode gets five steps and ADB mode eight. startRoot uses indices 0 to 3, and
     * startAdbConnection expects the connect step at index 2 before any insertions.
     */
    fun initializeSteps() {
        _steps.value = if (isRoot) {
            listOf(
                StepData(context.getString(R.string.check_root_permission), Icons.Filled.Security, StepStatus.PENDING, context.getString(R.string.waiting_check)),
                StepData(context.getString(R.string.check_existing_service), Icons.Filled.Search, StepStatus.PENDING, context.getString(R.string.waiting_execute)),
                StepData(context.getString(R.string.start_service_process), Icons.Filled.RocketLaunch, StepStatus.PENDING, context.getString(R.string.waiting_execute)),
                StepData(context.getString(R.string.wait_binder_response), Icons.Filled.Sync, StepStatus.PENDING, context.getString(R.string.waiting_execute)),
                StepData(context.getString(R.string.start_complete), Icons.Filled.CheckCircle, StepStatus.PENDING, context.getString(R.string.waiting_complete))
            )
        } else {
            listOf(
                StepData(context.getString(R.string.detect_adb_port), Icons.Filled.Wifi, StepStatus.PENDING, context.getString(R.string.waiting_detect)),
                StepData(context.getString(R.string.detect_pairing_status), Icons.Filled.VpnKey, StepStatus.PENDING, context.getString(R.string.waiting_detect)),
                StepData(context.getString(R.string.connect_adb_service), Icons.Filled.Cable, StepStatus.PENDING, context.getString(R.string.waiting_connect)),
                StepData(context.getString(R.string.verify_connection), Icons.Filled.VerifiedUser, StepStatus.PENDING, context.getString(R.string.waiting_verify)),
                StepData(context.getString(R.string.check_existing_service), Icons.Filled.Search, StepStatus.PENDING, context.getString(R.string.waiting_execute)),
                StepData(context.getString(R.string.start_service_process), Icons.Filled.RocketLaunch, StepStatus.PENDING, context.getString(R.string.waiting_execute)),
                StepData(context.getString(R.string.wait_binder_response), Icons.Filled.Sync, StepStatus.PENDING, context.getString(R.string.waiting_execute)),
                StepData(context.getString(R.string.start_complete), Icons.Filled.CheckCircle, StepStatus.PENDING, context.getString(R.string.waiting_complete))
            )
        }
    }

    /**
     * The change is launched on viewModelScope, so it takes effect after the caller returns; each
     * launch reads the list when it runs, so several updates in a row all apply. An index outside
     * the list throws inside that coroutine.
     */
    fun updateStep(index: Int, status: StepStatus, description: String, needsUserAction: Boolean = false) {
        viewModelScope.launch {
            val newSteps = _steps.value.toMutableList()
            newSteps[index] = newSteps[index].copy(status = status, description = description, needsUserAction = needsUserAction)
            _steps.value = newSteps
        }
    }

    /**
     * Unlike updateStep this applies at once. afterIndex -1 inserts at the front and size-1
     * appends; any other index leaves the list unchanged without an error. For example, afterIndex
     * 0 places the step at position 1.
     */
    fun insertStep(afterIndex: Int, step: StepData) {
        val newSteps = _steps.value.toMutableList()
        if (afterIndex in -1..<newSteps.size) {
            newSteps.add(afterIndex + 1, step)
            _steps.value = newSteps
        }
    }

    /**
     * Launched on viewModelScope like updateStep, so callers on background threads do not write
     * the flow directly.
     */
    fun addOutputLine(line: String) {
        viewModelScope.launch {
            _outputLines.value = _outputLines.value + line
        }
    }

    /**
     * Wider than getLastErrorMessage: lines with Exception or FATAL also count, so this can return
     * true while getLastErrorMessage falls back to the generic message.
     */
    fun hasErrorInOutput(): Boolean {
        return _outputLines.value.any {
            it.contains("错误：") || it.contains("Error:") || it.contains("Exception") || it.contains("FATAL")
        }
    }

    /**
     * Any Throwable from startForegroundService is logged and dropped, so the flow keeps going
     * without the pairing service.
     */
    fun startPairingService() {
        val intent = AdbPairingService.startIntent(context)
        try {
            context.startForegroundService(intent)
        } catch (e: Throwable) {
            Logger.LOGGER.e("启动前台服务失败", e)
        }
    }

    /**
     * Runs after the user finishes pairing: marks the pairing step done, pauses 500 ms, then
     * begins connecting through startAdbSteps.
     */
    fun continueAfterSetup() {
        viewModelScope.launch {
            val waitPairingIndex = _steps.value.indexOfFirst {
                it.title == context.getString(R.string.wireless_debugging_pairing)
            }
            if (waitPairingIndex >= 0) {
                updateStep(waitPairingIndex, StepStatus.COMPLETED, context.getString(R.string.device_paired))
            }

            // 开始连接和启动
            delay(500)
            startAdbSteps()
        }
    }

    /**
     * Clears the error and completion flags, resets the active index and rebuilds the base step
     * list, which drops inserted steps, then pauses 500 ms before starting again; _outputLines is
     * left as it is.
     */
    fun retry() {
        viewModelScope.launch {
            _errorMessage.value = null
            _isCompleted.value = false
            _currentStepIndex.value = 0
            initializeSteps()
            delay(500)
            startProcess()
        }
    }

    fun startProcess() {
        if (isRoot) {
            startRoot()
        } else {
            startDetection()
        }
    }

    fun setSuccess() {
        viewModelScope.launch {
            markSetupSuccess()
            delay(1500)
        }
    }

    /**
     * The step shows a fallback text when the Throwable has no message, while _errorMessage takes
     * the raw message, which can be null.
     */
    fun setError(error: Throwable, stepIndex: Int) {
        viewModelScope.launch {
            updateStep(stepIndex, StepStatus.ERROR, error.message ?: context.getString(R.string.unknown_error))
            _errorMessage.value = error.message
        }
    }

    fun showDetectionStatus() {
        updateStep(0, StepStatus.RUNNING, context.getString(R.string.detecting_port_ellipsis))
    }

    /**
     * Runs on the IO dispatcher. A custom port in 1..65535 skips detection, marks step 0 done and
     * connects on the main thread; any other value, such as 0, goes to runStartDetection.
     */
    fun startDetection() {
        viewModelScope.launch(Dispatchers.IO) {
            updateStep(0, StepStatus.RUNNING, context.getString(R.string.detecting_port_ellipsis))

            val customPort = port
            val hasValidCustomPort = customPort in 1..<65536

            if (hasValidCustomPort) {
                updateStep(0, StepStatus.COMPLETED, context.getString(R.string.port_detected, customPort))
                withContext(Dispatchers.Main) {
                    startAdbConnection(host ?: "127.0.0.1", customPort)
                }
                return@launch
            }

            runStartDetection(viewModelScope)
        }
    }

    /**
     * Browses the _adb-tls-connect._tcp mDNS service that wireless debugging advertises. The
     * portFound flag makes sure that only the first event acts, whether it is a port in 1..65535
     * or the second callback, which marks detection as a warning and asks the user to turn on
     * wireless debugging.
     */
    fun startMdnsDetection(hasValidCustomPort: Boolean, customPort: Int) {
        var portFound = false

        val observer = Observer<Int> { discoveredPort ->
            if (discoveredPort in 1..<65536 && !portFound) {
                portFound = true
                // Discovery is stopped and dropped before the port is handled, so later events
                // from it are not acted on.
                adbMdns?.stop()
                adbMdns = null
                viewModelScope.launch(Dispatchers.IO) {
                    observeDiscoveredPort(viewModelScope, discoveredPort)
                }
            }
        }

        val mdns = AdbMdns(context, "_adb-tls-connect._tcp", observer, {
            if (!portFound) {
                portFound = true
                updateStep(0, StepStatus.WARNING, context.getString(R.string.no_port_detected))
                showEnableWirelessAdbStep()
            }
        }, maxRetries = 3)
        mdns.start()
        adbMdns = mdns
    }

    override fun onCleared() {
        adbMdns?.stop()
    }

    /**
     * insertStep(0, ...) places the step at position 1, after the port detection step, and the
     * active index is moved onto it.
     */
    fun showEnableWirelessAdbStep() {
        pairingPhase = PairingPhase.ENABLE_WIRELESS
        insertStep(0, StepData(
            title = context.getString(R.string.enable_wireless_debugging),
            icon = Icons.Filled.WifiOff,
            status = StepStatus.RUNNING,
            description = context.getString(R.string.enable_wireless_debugging_hint),
            needsUserAction = true
        ))
        _currentStepIndex.value = 1
    }

    /**
     * Inserts the notification step at position 2 and the pairing step at position 3, after the
     * detection and pairing-status steps. With permission already granted the pairing step is
     * active (index 3) and the pairing service starts on Android 11+; without it the notification
     * step is active (index 2), and setNotificationPermission later moves on.
     */
    fun showPairingSteps() {
        pairingPhase = PairingPhase.PAIRING
        val hasNotificationPermission = _hasNotificationPermission.value

        val notificationStep = StepData(
            title = context.getString(R.string.grant_notification_permission),
            icon = Icons.Filled.Notifications,
            status = if (hasNotificationPermission) StepStatus.COMPLETED else StepStatus.RUNNING,
            description = context.getString(
                if (hasNotificationPermission) R.string.notification_permission_granted
                else R.string.notification_permission_required
            ),
            needsUserAction = !hasNotificationPermission
        )
        insertStep(1, notificationStep)

        val pairStep = StepData(
            title = context.getString(R.string.wireless_debugging_pairing),
            icon = Icons.Filled.QrCode,
            status = if (hasNotificationPermission) StepStatus.RUNNING else StepStatus.PENDING,
            description = context.getString(R.string.pairing_instruction),
            needsUserAction = hasNotificationPermission
        )
        insertStep(2, pairStep)

        _currentStepIndex.value = if (hasNotificationPermission) 3 else 2

        if (hasNotificationPermission && Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            startPairingService()
        }
    }

    /**
     * Maps the helper's progress markers 1/7 to 7/7 onto the step list, treating the connect step
     * as step 2 and shifting every index by the number of steps inserted before it.
     */
    fun startAdbConnection(host: String, port: Int) {
        addOutputLine("Connecting to $host:$port...")
        // Steps inserted before the connect step (pairing) move the ADB steps along by as many.
        val shift = _steps.value.indexOfFirst { it.title == context.getString(R.string.connect_adb_service) }.coerceAtLeast(2) - 2

        adbWirelessHelper.startStellarViaAdb(
            host = host,
            port = port,
            scope = viewModelScope,
            onOutput = { output ->
                addOutputLine(output)
                viewModelScope.launch(Dispatchers.Main) {
                    // Read before the branches run; the bytes= branch changes only the reading
                    // step's description, and only while that step is the active one.
                    val currentStepIndex = _currentStepIndex.value

                    when {
                        output.contains("进度：1/7 - 读取 starter") -> {
                            updateStep(2 + shift, StepStatus.COMPLETED, context.getString(R.string.adb_connected_port, port))
                            updateStep(3 + shift, StepStatus.RUNNING, context.getString(R.string.reading_starter_file))
                            _currentStepIndex.value = 3 + shift
                        }
                        output.contains("进度：2/7 - 写入 starter") -> {
                            updateStep(3 + shift, StepStatus.COMPLETED, context.getString(R.string.starter_file_read_complete))
                            updateStep(4 + shift, StepStatus.RUNNING, context.getString(R.string.creating_files))
                            _currentStepIndex.value = 4 + shift
                        }
                        output.contains("进度：3/7 - 设置") -> {
                            updateStep(4 + shift, StepStatus.COMPLETED, context.getString(R.string.files_created))
                            updateStep(5 + shift, StepStatus.RUNNING, context.getString(R.string.setting_permissions))
                            _currentStepIndex.value = 5 + shift
                        }
                        // Marker 4/7 only completes the permissions step; the next step starts
                        // running at 5/7.
                        output.contains("进度：4/7 - 杀死") -> {
                            updateStep(5 + shift, StepStatus.COMPLETED, context.getString(R.string.permissions_configured))
                        }
                        output.contains("进度：5/7 - 启动") -> {
                            updateStep(5 + shift, StepStatus.COMPLETED, context.getString(R.string.permissions_configured))
                            updateStep(6 + shift, StepStatus.RUNNING, context.getString(R.string.starting_service_process))
                            _currentStepIndex.value = 6 + shift
                        }
                        output.contains("进度：6/7 - 等待") -> {
                            updateStep(6 + shift, StepStatus.COMPLETED, context.getString(R.string.service_process_started))
                            updateStep(7 + shift, StepStatus.RUNNING, context.getString(R.string.waiting_response_ellipsis))
                            _currentStepIndex.value = 7 + shift
                        }
                        // Only this marker ends in success; if the helper completes without it,
                        // onComplete reports a failure.
                        output.contains("进度：7/7 - 完成") -> {
                            updateStep(7 + shift, StepStatus.COMPLETED, context.getString(R.string.start_complete_emoji))
                            setSuccess()
                        }
                        currentStepIndex == 3 + shift && output.contains("bytes=") -> {
                            updateStep(3 + shift, StepStatus.RUNNING, output)
                        }
                    }
                }
            },
            onError = { error ->
                if (!_isCompleted.value) {
                    addOutputLine("错误：${error.message}")
                    viewModelScope.launch(Dispatchers.Main) {
                        val errorMsg = when (error) {
                            is java.net.ConnectException -> context.getString(R.string.error_cannot_connect_port_incorrect)
                            is SocketTimeoutException -> context.getString(R.string.error_connection_timeout_check_wireless)
                            is SSLProtocolException -> context.getString(R.string.error_ssl_handshake_failed_retry)
                            else -> context.getString(R.string.error_connection_failed, error.message ?: "")
                        }
                        updateStep(2 + shift, StepStatus.ERROR, errorMsg)
                        _errorMessage.value = error.message
                    }
                }
            },
            onComplete = {
                viewModelScope.launch(Dispatchers.Main) {
                    if (!_isCompleted.value) {
                        if (hasErrorInOutput()) {
                            updateStep(_currentStepIndex.value, StepStatus.ERROR, getLastErrorMessage())
                        } else {
                            updateStep(_currentStepIndex.value, StepStatus.ERROR, context.getString(R.string.error_start_failed_check_logs))
                        }
                        _errorMessage.value = getLastErrorMessage()
                    }
                }
            }
        )
    }

    /**
     * Runs on IO because Shell.getShell and exec block. Step changes are sent through the main
     * thread, and the 500 ms pauses make each stage visible before the next one.
     */
    fun startRoot() {
        viewModelScope.launch(Dispatchers.IO) {
            withContext(Dispatchers.Main) {
                updateStep(0, StepStatus.RUNNING, context.getString(R.string.checking_root_permission))
            }
            delay(500)

            val rootAvailable = Shell.getShell().isRoot

            // Without a root shell, step 0 fails and the start command is never run.
            if (!rootAvailable) {
                withContext(Dispatchers.Main) {
                    setError(Exception(context.getString(R.string.root_permission_failed_check_authorization)), 0)
                }
                return@launch
            }

            withContext(Dispatchers.Main) {
                updateStep(0, StepStatus.COMPLETED, context.getString(R.string.root_permission_authorized))
                updateStep(1, StepStatus.RUNNING, context.getString(R.string.checking_existing_service))
            }
            delay(500)

            withContext(Dispatchers.Main) {
                updateStep(1, StepStatus.COMPLETED, context.getString(R.string.no_existing_service))
                updateStep(2, StepStatus.RUNNING, context.getString(R.string.starting_service_process))
            }

            // stdout lines are logged before stderr lines, so the two streams are not interleaved
            // in the log.
            val result = Shell.cmd(Starter.internalCommand).exec()
            result.out.forEach { addOutputLine(it) }
            result.err.forEach { addOutputLine(it) }

            // A non-zero exit code becomes a step 2 error whose message comes from
            // getErrorMessage.
            if (result.code != 0) {
                withContext(Dispatchers.Main) {
                    setError(Exception(getErrorMessage(result.code)), 2)
                }
                return@launch
            }

            withContext(Dispatchers.Main) {
                updateStep(2, StepStatus.COMPLETED, context.getString(R.string.service_process_started))
                updateStep(3, StepStatus.RUNNING, context.getString(R.string.waiting_binder_response_ellipsis))
                _currentStepIndex.value = 3
            }

            waitForService()
        }
    }

    /**
     * Maps the listed exit codes of the start command to message resources; any other code is
     * shown with its number in a generic message.
     */
    fun getErrorMessage(code: Int): String {
        return when (code) {
            3 -> context.getString(R.string.error_cannot_set_classpath)
            4 -> context.getString(R.string.error_cannot_create_process)
            5 -> context.getString(R.string.error_app_process_failed)
            6 -> context.getString(R.string.error_permission_insufficient)
            7 -> context.getString(R.string.error_cannot_get_app_path)
            9 -> context.getString(R.string.error_cannot_kill_process)
            10 -> context.getString(R.string.error_selinux_blocked)
            else -> context.getString(R.string.error_start_failed_exit_code, code)
        }
    }

    /**
     * Polls pingBinder every 500 ms and gives up at 20000 ms, that is after 40 polls. It then
     * polls the permission every 300 ms for up to 120000 ms (400 polls), using the step after the
     * active one for that wait.
     */
    fun waitForService() {
        viewModelScope.launch {
            var waitTime = 0

            while (ServiceManager.pingBinder().not()) {
                delay(500)
                waitTime += 500
                if (waitTime >= 20000) {
                    updateStep(_currentStepIndex.value, StepStatus.ERROR, context.getString(R.string.error_binder_response_timeout))
                    _errorMessage.value = context.getString(R.string.error_service_start_timeout_check_adb)
                    return@launch
                }
            }

            // When the permission is already granted, one step covers both the binder and the
            // permission and no wait follows.
            if (ServiceManager.checkSelfPermission() != PackageManager.PERMISSION_GRANTED) {
                updateStep(_currentStepIndex.value, StepStatus.COMPLETED, context.getString(R.string.binder_response_received_congrats))
                updateStep(_currentStepIndex.value + 1, StepStatus.RUNNING, context.getString(R.string.waiting_permission_authorization))
                var permissionWaitTime = 0
                while (ServiceManager.checkSelfPermission() != PackageManager.PERMISSION_GRANTED) {
                    delay(300)
                    permissionWaitTime += 300
                    if (permissionWaitTime >= 120000) {
                        updateStep(_currentStepIndex.value + 1, StepStatus.ERROR, context.getString(R.string.error_permission_timeout))
                        _errorMessage.value = context.getString(R.string.error_permission_timeout_retry)
                        return@launch
                    }
                }
                updateStep(_currentStepIndex.value + 1, StepStatus.COMPLETED, context.getString(R.string.permission_authorized_congrats))
            } else {
                updateStep(_currentStepIndex.value, StepStatus.COMPLETED, context.getString(R.string.binder_response_and_permission_received))
            }

            setSuccess()
        }
    }

    /**
     * NONE until detection finds no port (ENABLE_WIRELESS) or pairing steps are shown (PAIRING).
     */
    enum class PairingPhase {
        NONE,
        ENABLE_WIRELESS,
        PAIRING
    }
}
