/*
 * Bundles many unrelated suspend bodies into one function type, so a single class can be handed to
 * coroutine builders, flow collectors and scroll or animation calls wherever a suspend (Any?) ->
 * Any? is expected. The constructor fixes a variant number, up to two captured values and a port,
 * and every call to invoke runs the body for that number. Some bodies treat the call's receiver as
 * the CoroutineScope they run in, one forwards it as a value, and the rest use only the captured
 * values.
 */
package roro.stellar

import android.view.View
import android.view.textclassifier.TextClassifier
import android.widget.Toast
import java.net.ConnectException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import roro.stellar.manager.startup.service.SelfStarterService

/**
 * Several suspend blocks sharing one class; [variant] selects the block that runs.
 * [argument] and [target] hold the values the block works on, [port] the port where one is needed.
 */
class StartupCoroutine private constructor(
    private val variant: Int,
    private val argument: Any?,
    private val target: Any?,
    private val port: Int
) : suspend (Any?) -> Any? {

    /**
     * Fixes variant 13, which checks whether the setup's host answers on port and hands the result
     * back on the main thread.
     */
    constructor(port: Int, setup: SetupViewModel) : this(13, null, setup, port)

    /**
     * Fixes variant 3; a null classifier makes invoke return null without calling block.
     */
    constructor(classifier: TextClassifier?, block: suspend (TextClassifier) -> Any?) : this(3, classifier, block, 0)

    /**
     * The variant is not checked here, so any number outside 0 to 19 falls to the last branch,
     * which requires a SharedFlow argument.
     */
    constructor(argument: Any?, target: Any?, variant: Int) : this(variant, argument, target, 0)

    /**
     * Leaves argument null, so it suits only variants that read target and the receiver, such as
     * 0, 5, 6 and 18.
     */
    constructor(target: Any?, variant: Int) : this(variant, null, target, 0)

    /**
     * Fixes variant 9, which shows a toast chosen by the error's type and then stops the service.
     */
    constructor(error: Throwable, service: SelfStarterService, port: Int) : this(9, error, service, port)

    @Suppress("UNCHECKED_CAST")
    override suspend fun invoke(receiver: Any?): Any? {
        // Each branch casts its captured values to the types it expects, so pairing a variant with
        // the wrong values throws ClassCastException when the branch runs.
        return when (variant) {
            0 -> {
                val queue = target as ScrollRequestQueue
                val scope = receiver as CoroutineScope
                try {
                    // Handles queued requests for as long as the scope stays active.
                    while (scope.coroutineContext.isActive) {
                        // Suspends until a request arrives; cancellation surfaces here as an
                        // exception and leaves through the finally block.
                        val request = queue.requests.receive()
                        // Both insets are converted with the queue's current density for every
                        // request, not once before the loop.
                        val start = queue.density.toPx(ScrollInsets.start)
                        val end = queue.density.toPx(ScrollInsets.end)
                        ScrollRequestQueue.process(queue, queue.scrollable, request, start, end)
                    }
                } finally {
                    // Runs on every exit, whether normal, cancelled or failed, so the queue never
                    // keeps a reference to a finished job.
                    queue.runningJob = null
                }
                Unit
            }
            1 -> {
                val controller = argument as ScrollController
                // The target block runs inside the controller's scroll at UserInput priority.
                controller.scroll(ScrollPriority.UserInput, target as suspend (Any?) -> Unit)
                Unit
            }
            2 -> {
                val action = argument as DelayedAction
                // Cancellation during this wait ends the branch before the command is dispatched.
                delay(action.delayMillis)
                AppRuntime.get()
                RuntimeFlags.level
                (target as ActionTargetImpl).dispatch(TargetCommand(7))
                Unit
            }
            3 -> {
                val classifier = argument as TextClassifier?
                if (classifier != null) {
                    (target as suspend (TextClassifier) -> Any?)(classifier)
                } else {
                    null
                }
            }
            // Returns whatever RequestRunner.run produces, while most other branches return Unit.
            4 -> RequestRunner.run(argument as RequestRunner, target as RunRequest)
            5 -> {
                (target as suspend (CoroutineScope) -> Any?)(receiver as CoroutineScope)
                Unit
            }
            6 -> {
                val holder = target as StateHolder
                // Suspends for as long as the flow keeps emitting, and each change goes to a
                // collector that holds both the holder and the calling scope.
                holder.changes.asFlow().collect(ScopedCollector(6, holder, receiver as CoroutineScope))
                Unit
            }
            7 -> {
                val event = argument as FlingEvent
                // A reversed event passes -1 with its velocity to VelocityMath.scale, any other
                // event passes 1.
                val direction = if (event.reversed) -1.0f else 1.0f
                val controller = (target as ScrollNode).controller
                controller.fling(VelocityMath.scale(direction, event.velocity), false)
                Unit
            }
            8 -> {
                (argument as RequestSink).submit(RequestFactory.create(target as RequestSpec))
                Unit
            }
            9 -> {
                val service = target as SelfStarterService
                val e = argument as Throwable
                // The checks run in order: a ServiceStartException or ConnectException gets its
                // own message, and any other error shows its own message, or an empty string when
                // that is null; a duration of 1 is Toast.LENGTH_LONG.
                if (e is ServiceStartException) {
                    Toast.makeText(service.applicationContext, service.getString(2131689506), 1).show()
                } else if (e is ConnectException) {
                    Toast.makeText(
                        service.applicationContext,
                        service.getString(2131689505, "127.0.0.1", port),
                        1
                    ).show()
                } else {
                    val message = e.message
                    Toast.makeText(
                        service.applicationContext,
                        service.getString(2131689677, message ?: ""),
                        1
                    ).show()
                }
                // Reached on all three paths, so the service always stops after the toast.
                service.stopSelf()
                Unit
            }
            10 -> {
                (argument as Flow<*>).collect(ValueCollector(target as ValueStore, 1))
                Unit
            }
            11 -> {
                val scroll = argument as ScrollPosition
                val count = target as CountState
                // Zero or negative counts skip the scroll; otherwise the target is count times
                // 140, capped at the maximum, so a count of 3 with a maximum of 300 animates to
                // 300 over 500 ms.
                if ((count.value as Number).toInt() > 0) {
                    val offset = (count.value as Number).toInt() * 140
                    val max = scroll.maxState.intValue
                    scroll.animateTo(
                        if (offset > max) max else offset,
                        AnimationSpecs.tween(durationMillis = 500, easing = ScrollEasing.curve)
                    )
                }
                Unit
            }
            12 -> {
                val setup = argument as SetupViewModel
                // Marks steps 0 and 1 of 3 and pauses 300 ms before moving on.
                setup.updateStep(0, 3, setup.context.getString(2131689969, target as Int), false)
                setup.updateStep(1, 3, setup.context.getString(2131689521), false)
                delay(300L)
                SetupViewModel.proceed(setup)
                Unit
            }
            13 -> {
                val scope = receiver as CoroutineScope
                val setup = target as SetupViewModel
                // A null host falls back to the loopback address.
                val host = setup.host ?: "127.0.0.1"
                val reachable = StellarLauncher.isPortReachable(port, host)
                // The check runs in the calling scope's context, and its outcome is delivered on
                // Dispatchers.Main.
                scope.launch(Dispatchers.Main, block = PortCheckResult(setup, port, reachable))
                Unit
            }
            14 -> {
                val animatable = (argument as OffsetHolder).animatable as FloatAnimator
                // Animates the offset back to zero using the captured spec.
                animatable.animateTo(0.0f, target as AnimSpec)
                Unit
            }
            // If this coroutine is cancelled while waiting for the task, the signal is never
            // completed.
            15 -> {
                (argument as TaskHandle).awaitDone()
                (target as CompletionSignal).complete()
                Unit
            }
            16 -> {
                // Scrolls to the end with a spring only while the flag is enabled.
                if ((argument as ScrollFlag).enabled) {
                    val scroll = target as ScrollPosition
                    scroll.animateTo(scroll.maxState.intValue, SpringMotion())
                }
                Unit
            }
            17 -> {
                val releasable = target as Releasable
                // The finally block releases the target even when reading the snapshot throws.
                try {
                    KeySnapshot.read(argument as KeySnapshot)
                } finally {
                    releasable.release()
                }
                Unit
            }
            // Sends the invoke receiver itself, not a captured value.
            18 -> {
                (target as ValueSink).send(receiver)
                Unit
            }
            19 -> {
                val attachment = argument as ViewAttachment
                val view = target as View
                try {
                    CoroutineRunner.run(attachment.source, ViewTask(2, null, 0))
                } finally {
                    // Clears the tag only while it still points at this attachment.
                    if (ViewTags.owner(view) == attachment) {
                        view.setTag(2131230800, null)
                    }
                }
                Unit
            }
            else -> {
                (argument as SharedFlow<*>).collect(ForwardingCollector(3, target as StateSink))
            }
        }
    }
}
