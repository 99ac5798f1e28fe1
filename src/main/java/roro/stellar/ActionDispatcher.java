/*
 * Bundles many small callbacks into one Function1 class. The `kind` value picks a behavior, and up
 * to four captured objects supply its inputs. Some branches drive swipe or scroll animation frames
 * (0, 2, 7) or step a repeating transition (3). Others register handles or restore saved state
 * from disposable effects (1, 5, 8), sum packed placement sizes (4), or add navigation
 * destinations (6). The rest persist a TCP port toggle (9) or flip the enabled flag of one app in
 * a package list (any other kind). Callers must pair each kind with captured objects and an
 * argument of the types its branch casts to.
 */
package roro.stellar;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.widget.Toast;

import androidx.compose.foundation.gestures.ScrollScope;
import androidx.compose.material3.DrawerState;
import androidx.compose.runtime.DisposableEffectScope;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.State;
import androidx.compose.ui.focus.FocusManager;
import androidx.navigation.NavGraphBuilder;
import androidx.navigation.NavHostController;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Ref;
import kotlinx.coroutines.CoroutineScope;

public final class ActionDispatcher implements Function1<Object, Object> {

    /**
     * Selects the branch in invoke; any value other than 0 to 9 runs the default branch.
     */
    public final int kind;
    /**
     * The four captured slots are untyped, and each branch casts them to its own types, so a slot
     * filled for the wrong kind throws ClassCastException on the first invoke.
     */
    public final Object first;
    public final Object second;
    public final Object third;
    public final Object fourth;

    /**
     * Stores the arguments unchanged, so the caller fixes both the kind and what each slot holds.
     */
    public ActionDispatcher(Object first, Object second, Object third, Object fourth, int kind) {
        this.kind = kind;
        this.first = first;
        this.second = second;
        this.third = third;
        this.fourth = fourth;
    }

    @Override
    public final Object invoke(Object value) {
        switch (this.kind) {
            case 0: {
                AnchoredState anchor = (AnchoredState) this.first;
                AnchorTarget halfExpandedAnchor = (AnchorTarget) this.second;
                Function1 onAfterSettle = (Function1) this.third;
                Ref.BooleanRef runSync = (Ref.BooleanRef) this.fourth;
                AnimationScope swipeScope = (AnimationScope) value;
                // Syncs the anchored state's holder from the animation before the current value is
                // read, so resolveTarget sees this frame's value.
                AnimationUtils.updateState(swipeScope, anchor.holder);
                MutableState swipeValue = swipeScope.valueState;
                Object nextTag = AnchoredState.resolveTarget(anchor, swipeValue.getValue());
                // When the resolved tag differs from the animated value, the tag is written to
                // both the holder and the half-expanded target, the animation is cancelled, and
                // runSync is set in the BooleanRef the caller shares. Either way onAfterSettle, if
                // present, runs once with the anchored state.
                if (!Intrinsics.areEqual(nextTag, swipeValue.getValue())) {
                    anchor.holder.current.setValue(nextTag);
                    halfExpandedAnchor.target.setValue(nextTag);
                    if (onAfterSettle != null) {
                        onAfterSettle.invoke(anchor);
                    }
                    swipeScope.cancelAnimation();
                    runSync.element = true;
                } else if (onAfterSettle != null) {
                    onAfterSettle.invoke(anchor);
                }
                return Unit.INSTANCE;
            }
            case 1: {
                SessionController currentRef = (SessionController) this.first;
                HandleFactory factories = (HandleFactory) this.second;
                HandleKey key = (HandleKey) this.third;
                OwnerInfo currentOwner = (OwnerInfo) this.fourth;
                DisposableEffectScope effect = (DisposableEffectScope) value;
                // When the controller is not ready, nothing is registered, but a disposable is
                // still returned.
                if (currentRef.isReady()) {
                    ParentInfo parentRecomposerInfo = currentRef.parentInfo;
                    TokenHolder frameTokenHolder = currentRef.frameToken;
                    TokenHolder outsideSnapshotInfo = currentRef.snapshotToken;
                    ValueHolder resultHolder = new ValueHolder();
                    // resultHolder is captured by the lambda while still empty, and is filled with
                    // the token further down, after registration, so the lambda reaches the token
                    // through the holder.
                    CompositeLambda applyChanges = new CompositeLambda(parentRecomposerInfo, frameTokenHolder, resultHolder, 14);
                    Registry recomposerInfo = factories.registry;
                    recomposerInfo.register(key, currentOwner, applyChanges, outsideSnapshotInfo);
                    RegisteredHandle token = new RegisteredHandle(factories, recomposerInfo);
                    // The same token is published in three places: the factory's current slot, the
                    // result holder and the controller's activeHandle.
                    factories.current.set(token);
                    resultHolder.value = token;
                    currentRef.activeHandle = token;
                }
                return new SimpleDisposable(1);
            }
            case 2: {
                Ref.FloatRef frameSkipHasBeenOn = (Ref.FloatRef) this.first;
                ScrollScope initTracker = (ScrollScope) this.second;
                Ref.FloatRef previousHandled = (Ref.FloatRef) this.third;
                FrameCallback onFrame = (FrameCallback) this.fourth;
                AnimationScope swipeScope = (AnimationScope) value;
                MutableState anchoredDragState = swipeScope.valueState;
                Object framePosition = anchoredDragState.getValue();
                float value1 = ((Number) framePosition).floatValue();
                // The step is the distance the animation moved since the last frame, kept in the
                // first FloatRef. For example, a last value of 10 and a current value of 25 give a
                // delta of 15.
                float delta = value1 - frameSkipHasBeenOn.element;
                float consumed = initTracker.scrollBy(delta);
                MutableState anchoredDragState1 = swipeScope.valueState;
                Object framePosition1 = anchoredDragState1.getValue();
                float value2 = ((Number) framePosition1).floatValue();
                // Re-reads the animated value after scrollBy instead of reusing value1, so the
                // next frame measures from the value current at this point.
                frameSkipHasBeenOn.element = value2;
                // Converts the animation's velocity vector back to a float and leaves it in the
                // second FloatRef for whoever reads it after the animation.
                Object dismissDirection = swipeScope.converter.getConvertFromVector().invoke(swipeScope.velocityVector);
                float value3 = ((Number) dismissDirection).floatValue();
                previousHandled.element = value3;
                float remaining = delta - consumed;
                float absDelta = Math.abs(remaining);
                // Continuing the example, if scrollBy consumes only 12 of the 15, then 3 is left
                // over. That is more than 0.5, so the scroll could not take the whole step and the
                // animation is stopped.
                if (absDelta > 0.5f) {
                    swipeScope.cancelAnimation();
                }
                onFrame.getClass();
                return Unit.INSTANCE;
            }
            case 3: {
                MutableState frameMillis = (MutableState) this.first;
                RepeatingTransition animation = (RepeatingTransition) this.second;
                Ref.FloatRef context = (Ref.FloatRef) this.third;
                CoroutineScope onAnimationComplete = (CoroutineScope) this.fourth;
                long currentTime = (Long) value;
                State state = (State) frameMillis.getValue();
                // Uses the play time from the optional State when one is set, and otherwise the
                // frame time passed in.
                long playtimeMillis = state != null ? ((Number) state.getValue()).longValue() : currentTime;
                long time = playtimeMillis;
                long k = animation.startTimeNanos;
                ObjectVector childRef = animation.animations;
                // A restart is needed on the first frame, when startTimeNanos still holds
                // Long.MIN_VALUE, or when the coroutine context's duration scale has changed. The
                // restart resets the start time, flags every child for restart and records the new
                // scale.
                if (k == Long.MIN_VALUE || context.element != AnimationUtils.durationScale(onAnimationComplete.getCoroutineContext())) {
                    animation.startTimeNanos = currentTime;
                    Object[] currentState = childRef.content;
                    int count = childRef.size;
                    int idx = 0;
                    while (idx < count) {
                        TransitionAnimation animationState = (TransitionAnimation) currentState[idx];
                        animationState.restartPending = true;
                        idx++;
                    }
                    context.element = AnimationUtils.durationScale(onAnimationComplete.getCoroutineContext());
                }
                float snapshotId = context.element;
                float duration = 0.0f;
                // A duration scale of 0 means animations are switched off.
                if (snapshotId == duration) {
                    // No animation: jump every child straight to its target
                    Object[] initialState = childRef.content;
                    int count = childRef.size;
                    int idx = 0;
                    while (idx < count) {
                        TransitionAnimation initialState2 = (TransitionAnimation) initialState[idx];
                        Object targetValue = initialState2.animation.targetValue;
                        initialState2.valueState.setValue(targetValue);
                        initialState2.restartPending = true;
                        idx++;
                    }
                } else {
                    // Elapsed time is divided by the scale. For example, 1,000,000 elapsed at
                    // scale 2.0 gives a play time of 500,000.
                    long currentPlayTime = (long) ((time - animation.startTimeNanos) / snapshotId);
                    Object[] currentAnimations = childRef.content;
                    int count = childRef.size;
                    int idx = 0;
                    boolean isFinished = true;
                    while (idx < count) {
                        TransitionAnimation animation2 = (TransitionAnimation) currentAnimations[idx];
                        if (!animation2.finished) {
                            Boolean paused = Boolean.valueOf(false);
                            animation2.transition.refreshNeeded.setValue(paused);
                            // A child flagged for restart takes the current play time as its
                            // offset, so its own play time starts again from 0.
                            if (animation2.restartPending) {
                                animation2.restartPending = false;
                                animation2.offsetNanos = currentPlayTime;
                            }
                            long playTime = currentPlayTime - animation2.offsetNanos;
                            Object value4 = animation2.animation.valueAt(playTime);
                            animation2.valueState.setValue(value4);
                            boolean finished = animation2.animation.isFinishedAt(playTime);
                            animation2.finished = finished;
                        }
                        // isFinished stays true only if every child is finished after this frame,
                        // and runningState is set to its opposite.
                        if (!animation2.finished) {
                            isFinished = false;
                        }
                        idx++;
                    }
                    Boolean valueOf = Boolean.valueOf(!isFinished);
                    animation.runningState.setValue(valueOf);
                }
                return Unit.INSTANCE;
            }
            case 4: {
                List columns = (List) this.first;
                Ref.IntRef index = (Ref.IntRef) this.second;
                List sizes = (List) this.third;
                LayoutConfig init = (LayoutConfig) this.fourth;
                LayoutInfo cm = (LayoutInfo) value;
                PlacementList m = cm.placements;
                // With no placement list the loop does not run, so a 0 is added to columns.
                int size = m != null ? m.count() : 0;
                int x = 0;
                for (int i = 0; i < size; i++) {
                    LayoutOrientation vertical = init.orientation;
                    LayoutOrientation vertical1 = LayoutOrientation.Vertical;
                    long y = 0L;
                    // Sizes are packed: width in the high 32 bits, height in the low 32 bits
                    if (vertical == vertical1) {
                        PlacementList e = cm.placements;
                        // The vertical orientation reads the low 32 bits and any other orientation
                        // reads the high 32 bits. For example, a packed value whose high half is
                        // 100 and low half is 50 adds 50 when vertical and 100 otherwise.
                        y = e != null ? e.packedSizeAt(i) & 4294967295L : 0L;
                    } else {
                        PlacementList e2 = cm.placements;
                        y = e2 != null ? (e2.packedSizeAt(i) >> 32) & 4294967295L : 0L;
                    }
                    // The running total is narrowed back to int after each addition.
                    x = (int) (y + (long) x);
                }
                if (columns != null) {
                    columns.add(Integer.valueOf(x));
                }
                // The shared index moves forward once per call until it equals the number of
                // sizes, and then stops there.
                if (index.element != sizes.size()) {
                    index.element = index.element + 1;
                }
                return Unit.INSTANCE;
            }
            case 5: {
                HandlerOwner effectiveRef = (HandlerOwner) this.first;
                EventHandler handler = (EventHandler) this.second;
                FocusManager focusManager = (FocusManager) this.third;
                EventDispatcher eventHandler = (EventDispatcher) this.fourth;
                DisposableEffectScope effect = (DisposableEffectScope) value;
                // Builds an active registration from the handler, focus manager and dispatcher,
                // and stores it on the owner. The returned ActionDisposable keeps a reference to
                // that owner.
                HandlerRegistration cleanup = new HandlerRegistration();
                cleanup.handler = handler;
                cleanup.focus = focusManager;
                cleanup.dispatcher = eventHandler;
                cleanup.active = true;
                effectiveRef.registration = cleanup;
                return new ActionDisposable(8, effectiveRef);
            }
            case 6: {
                NavHostController navController = (NavHostController) this.first;
                DrawerState drawerState = (DrawerState) this.second;
                Context context = (Context) this.third;
                BackNavigation onNavigateBack = (BackNavigation) this.fourth;
                NavGraphBuilder navHost = (NavGraphBuilder) value;
                // Adds four routes in this order: home, apps, terminal and settings. Each route
                // gets a lambda that captures only the objects it needs.
                AppUi.addDestination(navHost, "home", Destination.Home.label, new CompositeLambda(navController, drawerState, context, 8));
                AppUi.addDestination(navHost, "apps", Destination.Apps.label, new PairLambda(21, navController, onNavigateBack));
                AppUi.addDestination(navHost, "terminal", Destination.Terminal.label, new SingleLambda(navController, 2));
                AppUi.addDestination(navHost, "settings", Destination.SettingsPage.label, new PairLambda(22, navController, context));
                return Unit.INSTANCE;
            }
            case 7: {
                Ref.FloatRef startTime = (Ref.FloatRef) this.first;
                ScrollHandler dragValue = (ScrollHandler) this.second;
                ScrollScope anchors = (ScrollScope) this.third;
                FloatPredicate thresholds = (FloatPredicate) this.fourth;
                AnimationScope swipeScope = (AnimationScope) value;
                MutableState anchoredDragState2 = swipeScope.valueState;
                Object framePosition2 = anchoredDragState2.getValue();
                float value5 = ((Number) framePosition2).floatValue();
                // The step is the animated value minus the position already accepted in startTime.
                float delta = value5 - startTime.element;
                boolean isInvalid = FloatChecks.isNegligible(delta);
                if (!isInvalid) {
                    float previousDragValue = dragValue.scrollBy(anchors, delta);
                    float finalDragValue = delta - previousDragValue;
                    boolean isDragValueChanged = FloatChecks.isNegligible(finalDragValue);
                    // If the handler left a part of the step that is not negligible, the animation
                    // is cancelled and the method returns without checking the threshold.
                    // Otherwise the accepted position moves forward by the whole step.
                    if (!isDragValueChanged) {
                        swipeScope.cancelAnimation();
                        return Unit.INSTANCE;
                    }
                    startTime.element = startTime.element + delta;
                }
                // The predicate sees the accepted position, including any step just applied; a
                // true result stops the animation.
                Boolean isDelta = (Boolean) thresholds.invoke(startTime.element);
                boolean shouldDismiss = isDelta.booleanValue();
                if (shouldDismiss) {
                    swipeScope.cancelAnimation();
                }
                return Unit.INSTANCE;
            }
            case 8: {
                Ref.BooleanRef isRestored = (Ref.BooleanRef) this.fourth;
                StateRegistryController savedStateRegistryController = (StateRegistryController) this.first;
                StateRegistry savedStateRegistry = (StateRegistry) this.second;
                Bundle currentSavedState = (Bundle) this.third;
                DisposableEffectScope disposable = (DisposableEffectScope) value;
                // The restored flag is set before restore runs, so it is already true while
                // restore is running.
                isRestored.element = true;
                savedStateRegistryController.restore(savedStateRegistry, currentSavedState, disposable, Defaults.EMPTY);
                return Unit.INSTANCE;
            }
            case 9: {
                Context context = (Context) this.first;
                SharedPreferences prefs = (SharedPreferences) this.second;
                MutableState enabledState = (MutableState) this.third;
                MutableState portState = (MutableState) this.fourth;
                // The toggle is reflected in enabledState at once, before any port is chosen or
                // saved.
                boolean isEnabled = (Boolean) value;
                enabledState.setValue(Boolean.valueOf(isEnabled));
                // Only enabling with an empty port string picks a new port.
                if (isEnabled && ((String) portState.getValue()).length() == 0) {
                    int newPort = PortUtils.pickPort();
                    // A result of -1 means pickPort returned no port. In that case a toast is
                    // shown, enabledState goes back to false and nothing is saved.
                    if (newPort == -1) {
                        ToastHelper.show(context, 2131689597, context, Toast.LENGTH_SHORT);
                        enabledState.setValue(Boolean.FALSE);
                    } else {
                        portState.setValue(String.valueOf(newPort));
                        SharedPreferences.Editor editor = prefs.edit();
                        editor.putBoolean("tcpip_port_enabled", isEnabled);
                        editor.putString("tcpip_port", (String) portState.getValue());
                        editor.apply();
                        String message = context.getString(2131689532, portState.getValue());
                        Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
                    }
                } else {
                    SharedPreferences.Editor editor = prefs.edit();
                    editor.putBoolean("tcpip_port_enabled", isEnabled);
                    editor.apply();
                }
                return Unit.INSTANCE;
            }
            default: {
                CoroutineScope scope = (CoroutineScope) this.first;
                MutableState packagesState = (MutableState) this.second;
                AppEntry app = (AppEntry) this.third;
                Context context = (Context) this.fourth;
                boolean enabled = (Boolean) value;
                Object packages = (List) packagesState.getValue();
                // Rebuilds the list in its original order, sized from the old list, and replaces
                // only the entries whose packageName matches the given app.
                List updated = new ArrayList(CollectionsKt.collectionSizeOrDefault((Iterable) packages, 10));
                Iterator iterator = ((Iterable) packages).iterator();
                while (iterator.hasNext()) {
                    AppEntry pkg = (AppEntry) iterator.next();
                    boolean isSameApp = Intrinsics.areEqual(pkg.packageName, app.packageName);
                    if (isSameApp) {
                        // Enabling resets the first and third counters to 0 (mask 43 keeps the
                        // second); disabling keeps them.
                        int firstCounter = enabled ? 0 : pkg.firstCounter;
                        int secondCounter = enabled ? 0 : pkg.secondCounter;
                        int thirdCounter = enabled ? 0 : pkg.thirdCounter;
                        // The copy takes the new enabled flag. When enabling, all three counters
                        // passed in are 0; when disabling, they are the entry's current values.
                        pkg = AppEntry.copy(pkg, null, null, enabled, 0, firstCounter, secondCounter, thirdCounter, 43);
                    }
                    updated.add(pkg);
                }
                // Storing a new list instance, rather than changing the old one, is what makes the
                // state report a change.
                packagesState.setValue(updated);
                AppStateUpdate update = new AppStateUpdate(context, app, enabled, null);
                // After the UI list is updated, the same change is handed to an AppStateUpdate
                // launched in the given scope.
                Coroutines.launch(scope, null, 0, update, 3);
                return Unit.INSTANCE;
            }
        }
    }

    /**
     * Fixes the kind to 4, the layout-size branch of invoke.
     */
    public ActionDispatcher(ArrayList columns, Ref.IntRef index, List sizes, int flags, LayoutConfig config) {
        this.kind = 4;
        this.first = columns;
        this.second = index;
        this.third = sizes;
        this.fourth = config;
    }

    /**
     * Fixes the kind to 8. The restored flag goes into the fourth slot, which is where that branch
     * reads it.
     */
    public ActionDispatcher(Ref.BooleanRef restored, StateRegistryController controller, StateRegistry registry, Bundle savedState) {
        this.kind = 8;
        this.fourth = restored;
        this.first = controller;
        this.second = registry;
        this.third = savedState;
    }
}
