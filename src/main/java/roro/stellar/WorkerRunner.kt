package roro.stellar

val TAG = Logs.tag("ConstraintTrkngWrkr")

// Waits for the first state in which the constraints are not met and returns its reason.
suspend fun awaitConstraintsUnmet(tracker: ConstraintTracker, spec: WorkSpec): Int {
    val states = tracker.track(spec)
    val observed = EachFlow(states, SpecLogAction(spec, null, 1))
    val unmet = Mapper(0, observed)
    // The cast assumes the first mapped value is a Result. Its reason is returned unchanged.
    return (Await.first(unmet) as Result).reason
}
