/*
 * Navigator registered under the name "composable" that pushes back stack entries through its
 * NavigatorState. It also exposes an observable flag that popBackStack sets to true and navigate
 * resets to false. navigate handles the requested entries in order. It skips an entry that is both
 * still in the transitions set and already on the back stack. Otherwise it drops the current top
 * entry and the new entry from transitions, then pushes the new entry. moveEntryToStarted clears
 * one entry from transitions and moves it to STARTED, but only if the back stack holds it.
 */
package roro.stellar;

import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.Set;
import kotlin.collections.CollectionsKt;

@NavigatorName("composable")
public final class ComposableNavigator extends Navigator {
    /**
     * Starts false, is true after popBackStack, and is reset to false at the end of every navigate
     * call, even one with an empty entry list.
     */
    public final ObservableState isNavigating = Preconditions.mutableStateOf(Boolean.FALSE);

    @Override
    public final MeasureScope createDestination() {
        // Every destination is built with this navigator and the same DefaultContent instance.
        return new ComposableDestination(this, DefaultContent.INSTANCE);
    }

    @Override
    public final void navigate(List entries, NavOptions navOptions) {
        Iterator it = entries.iterator();
        while (it.hasNext()) {
            NavBackStackEntry entry = (NavBackStackEntry) it.next();
            NavigatorState navigatorState = getState();
            BackStackState backStackState = navigatorState.backStackState;
            MutableState mutableState = navigatorState.transitions;
            Iterable iterable = (Iterable) mutableState.getValue();
            // z2 ends true only if the transitions set holds this exact entry by reference; an
            // empty collection sets it to false without iterating.
            boolean z = iterable instanceof Collection;
            boolean z2 = true;
            if (z && ((Collection) iterable).isEmpty()) {
                z2 = false;
            } else {
                Iterator it2 = iterable.iterator();
                while (true) {
                    if (!it2.hasNext()) {
                        z2 = false;
                        break;
                    } else if (((NavBackStackEntry) it2.next()) == entry) {
                        break;
                    }
                }
            }
            if (z2) {
                // An entry that is still transitioning and already on the back stack is skipped.
                boolean onBackStack = false;
                Iterable iterable2 = (Iterable) backStackState.entries.getValue();
                if (!(iterable2 instanceof Collection) || !((Collection) iterable2).isEmpty()) {
                    Iterator it3 = iterable2.iterator();
                    while (it3.hasNext()) {
                        if (((NavBackStackEntry) it3.next()) == entry) {
                            onBackStack = true;
                            break;
                        }
                    }
                }
                if (onBackStack) {
                    continue;
                }
            }
            // The top of the back stack is read before the push and removed from transitions; with
            // an empty back stack lastOrNull yields null and this step is skipped.
            NavBackStackEntry navBackStackEntry = (NavBackStackEntry) CollectionsKt.lastOrNull((List) backStackState.entries.getValue());
            if (navBackStackEntry != null) {
                mutableState.updateState(null, SetOps.minus((Set) mutableState.getValue(), navBackStackEntry));
            }
            mutableState.updateState(null, SetOps.minus((Set) mutableState.getValue(), entry));
            navigatorState.push(entry);
        }
        this.isNavigating.setValue(Boolean.FALSE);
    }

    @Override
    public final void popBackStack(NavBackStackEntry navBackStackEntry, boolean z) {
        getState().pop(navBackStackEntry, z);
        isNavigating.setValue(Boolean.TRUE);
    }

    public final void moveEntryToStarted(NavBackStackEntry entry) {
        NavigatorState navigatorState = getState();
        MutableState mutableState = navigatorState.transitions;
        // The entry leaves transitions before the membership check, so it is removed even when the
        // exception below is thrown.
        mutableState.updateState(null, SetOps.minus((Set) mutableState.getValue(), entry));
        if (navigatorState.handle.backStack.entryList.contains(entry)) {
            entry.moveToState(LifecycleState.STARTED);
            return;
        }
        throw new IllegalStateException("Cannot transition entry that is not in the back stack");
    }
}
