package roro.stellar

import java.util.concurrent.CancellationException

// Runs the block gesture after gesture while the scope is active, waiting for all pointers to lift in between.
internal fun gestureLoop(scope: WorkScope, block: suspend Runner.() -> Unit): suspend Runner.() -> Unit = {
    while (scope.isActive) {
        try {
            block()
            awaitAllPointersUp(PointerPass.Final)
        } catch (e: CancellationException) {
            // A cancellation while the scope is still active ends only this gesture; the loop
            // waits for all pointers to lift and starts again. Otherwise the exception is rethrown
            // and the loop stops.
            if (scope.isActive) {
                awaitAllPointersUp(PointerPass.Final)
            } else {
                throw e
            }
        }
    }
}

// Reports a press on the first down and a release once that pointer is no longer pressed.
internal fun pressTracking(tracker: Tracker): suspend Runner.() -> Unit = {
    val down = awaitFirstDown()
    tracker.onPress()
    do {
        // The loop also ends when the event holds no change for the first pointer's id.
        val event = awaitPointerEvent(PointerPass.Main)
    } while (event.changes.any { it.id == down.id && it.pressed })
    tracker.onRelease()
}

// Sends values from the supplier until it runs out.
internal fun sendAll(supplier: Supplier): suspend Sender.() -> Unit = {
    while (true) {
        // A null from the supplier stops sending. Every earlier value is sent in order.
        val value = supplier.next() ?: break
        send(value)
    }
}

/**
 * The listener is canceled only when awaitUpOrCancel returns false and the target reports no
 * active press.
 */
internal fun cancelOnRelease(target: PressTarget, listener: CancelListener): suspend Runner.() -> Unit = {
    val down = awaitFirstDown(PointerPass.Main)
    val completed = awaitUpOrCancel(down, PointerPass.Initial)
    if (!completed && target.activePress() == null) {
        listener.cancel()
    }
}

// Waits until the press is released, succeeds or is canceled and stores the outcome.
internal fun longPressWait(pass: PointerPass, result: PressResultRef): suspend Runner.() -> Unit = {
    while (true) {
        val event = awaitPointerEvent(pass)
        // When every pointer lifts, the first change is reported as the release.
        if (event.changes.all { it.changedToUp() }) {
            result.value = PressReleased(event.changes[0])
            break
        }
        // Classification 2 ends the wait as a successful press.
        if (event.classification == 2) {
            result.value = PressSucceeded
            break
        }
        if (event.changes.any { it.isConsumed() || it.isOutOfBounds(config.touchPadding, size()) }) {
            result.value = PressCanceled
            break
        }
        // After the main checks pass, a change consumed on the Final pass also cancels the press.
        val check = awaitPointerEvent(PointerPass.Final)
        if (check.changes.any { it.isConsumed() }) {
            result.value = PressCanceled
            break
        }
    }
}
