/*
 * Implements a two-argument callback whose behavior is picked by the integer kind fixed at
 * construction, so one class serves many small callbacks. Cases 0 to 14 check shouldRender on a
 * ComposeContext and either emit one text or call skipGroup. Cases 23, 25 and 26 call LogUi
 * components. Cases 15, 17 and 18 combine a ScopeElement into a WorkScope. Cases 20 to 22 and 28
 * turn state objects into saveable lists, maps or a Bundle, and the rest return ids, a packed size
 * or an indexed item. invoke casts both arguments to the types its branch expects, so each kind
 * must be paired with matching argument types.
 */
package roro.stellar;

import android.os.Bundle;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;

public final class DispatchFunction implements LambdaInvoker {
    /**
     * Chooses the branch in invoke; negative values and values above 28 reach the default branch.
     */
    public final int kind;

    public DispatchFunction(int i) {
        this.kind = i;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // Every branch returns or throws, so no case falls through into the next.
        switch (this.kind) {
            case 0: {
                ComposeContext composer = (ComposeContext) obj;
                int changed = (Integer) obj2;
                // shouldRender gets bit 0 of changed and whether the low two bits differ from 2.
                // For example, changed = 2 gives (0, false) and changed = 3 gives (1, true). When
                // it returns false the group is skipped; this case emits nothing either way.
                if (!composer.shouldRender(changed & 1, (changed & 3) != 2)) {
                    composer.skipGroup();
                }
                return Unit.INSTANCE;
            }
            case 1: {
                ComposeContext composer = (ComposeContext) obj;
                int changed = (Integer) obj2;
                if (composer.shouldRender(changed & 1, (changed & 3) != 2)) {
                    // Renders one text from a string resource, with every other parameter left at
                    // zero, null or false, and the same trailing flags value used by every text
                    // case.
                    TextWidgets.text(ResourceLookup.string(2131690060, composer), null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 0, 0, 262142);
                } else {
                    composer.skipGroup();
                }
                return Unit.INSTANCE;
            }
            case 2: {
                ComposeContext composer = (ComposeContext) obj;
                int changed = (Integer) obj2;
                if (composer.shouldRender(changed & 1, (changed & 3) != 2)) {
                    // Same pattern as case 1 with a different string resource. Cases 2 to 10
                    // differ only in the resource ID, and several IDs repeat: case 6 matches case
                    // 1, case 8 matches case 3, cases 7 and 9 match case 4, and case 10 matches
                    // case 5.
                    TextWidgets.text(ResourceLookup.string(2131689625, composer), null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 0, 0, 262142);
                } else {
                    composer.skipGroup();
                }
                return Unit.INSTANCE;
            }
            case 3: {
                ComposeContext composer = (ComposeContext) obj;
                int changed = (Integer) obj2;
                if (composer.shouldRender(changed & 1, (changed & 3) != 2)) {
                    TextWidgets.text(ResourceLookup.string(2131689624, composer), null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 0, 0, 262142);
                } else {
                    composer.skipGroup();
                }
                return Unit.INSTANCE;
            }
            case 4: {
                ComposeContext composer = (ComposeContext) obj;
                int changed = (Integer) obj2;
                if (composer.shouldRender(changed & 1, (changed & 3) != 2)) {
                    TextWidgets.text(ResourceLookup.string(2131689623, composer), null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 0, 0, 262142);
                } else {
                    composer.skipGroup();
                }
                return Unit.INSTANCE;
            }
            case 5: {
                ComposeContext composer = (ComposeContext) obj;
                int changed = (Integer) obj2;
                if (composer.shouldRender(changed & 1, (changed & 3) != 2)) {
                    TextWidgets.text(ResourceLookup.string(2131689627, composer), null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 0, 0, 262142);
                } else {
                    composer.skipGroup();
                }
                return Unit.INSTANCE;
            }
            case 6: {
                ComposeContext composer = (ComposeContext) obj;
                int changed = (Integer) obj2;
                if (composer.shouldRender(changed & 1, (changed & 3) != 2)) {
                    TextWidgets.text(ResourceLookup.string(2131690060, composer), null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 0, 0, 262142);
                } else {
                    composer.skipGroup();
                }
                return Unit.INSTANCE;
            }
            case 7: {
                ComposeContext composer = (ComposeContext) obj;
                int changed = (Integer) obj2;
                if (composer.shouldRender(changed & 1, (changed & 3) != 2)) {
                    TextWidgets.text(ResourceLookup.string(2131689623, composer), null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 0, 0, 262142);
                } else {
                    composer.skipGroup();
                }
                return Unit.INSTANCE;
            }
            case 8: {
                ComposeContext composer = (ComposeContext) obj;
                int changed = (Integer) obj2;
                if (composer.shouldRender(changed & 1, (changed & 3) != 2)) {
                    TextWidgets.text(ResourceLookup.string(2131689624, composer), null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 0, 0, 262142);
                } else {
                    composer.skipGroup();
                }
                return Unit.INSTANCE;
            }
            case 9: {
                ComposeContext composer = (ComposeContext) obj;
                int changed = (Integer) obj2;
                if (composer.shouldRender(changed & 1, (changed & 3) != 2)) {
                    TextWidgets.text(ResourceLookup.string(2131689623, composer), null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 0, 0, 262142);
                } else {
                    composer.skipGroup();
                }
                return Unit.INSTANCE;
            }
            case 10: {
                ComposeContext composer = (ComposeContext) obj;
                int changed = (Integer) obj2;
                if (composer.shouldRender(changed & 1, (changed & 3) != 2)) {
                    TextWidgets.text(ResourceLookup.string(2131689627, composer), null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 0, 0, 262142);
                } else {
                    composer.skipGroup();
                }
                return Unit.INSTANCE;
            }
            case 11: {
                ComposeContext composer = (ComposeContext) obj;
                int changed = (Integer) obj2;
                // Cases 11 to 14 repeat case 0: they only honor the skip decision and emit no
                // content.
                if (!composer.shouldRender(changed & 1, (changed & 3) != 2)) {
                    composer.skipGroup();
                }
                return Unit.INSTANCE;
            }
            case 12: {
                ComposeContext composer = (ComposeContext) obj;
                int changed = (Integer) obj2;
                if (!composer.shouldRender(changed & 1, (changed & 3) != 2)) {
                    composer.skipGroup();
                }
                return Unit.INSTANCE;
            }
            case 13: {
                ComposeContext composer = (ComposeContext) obj;
                int changed = (Integer) obj2;
                if (!composer.shouldRender(changed & 1, (changed & 3) != 2)) {
                    composer.skipGroup();
                }
                return Unit.INSTANCE;
            }
            case 14: {
                ComposeContext composer = (ComposeContext) obj;
                int changed = (Integer) obj2;
                if (!composer.shouldRender(changed & 1, (changed & 3) != 2)) {
                    composer.skipGroup();
                }
                return Unit.INSTANCE;
            }
            case 15: {
                WorkScope executor = (WorkScope) obj;
                ScopeElement element = (ScopeElement) obj2;
                WorkScope executor2 = element;
                // Any existing element with the same key is removed first, so the new element
                // replaces it instead of appearing twice.
                WorkScope minusKey = executor.without(element.getKey());
                EmptyWorkScope executor3 = EmptyWorkScope.INSTANCE;
                // If nothing else remained, the result is the element alone, which executor2
                // already holds.
                if (minusKey != executor3) {
                    StellarManager stellarManager = StellarManager.TYPE_EIGHT;
                    // The entry under StellarManager.TYPE_EIGHT is kept outermost: whenever
                    // present it is taken out and re-added after the new element.
                    ScopeInterceptor interceptor = (ScopeInterceptor) minusKey.find(stellarManager);
                    if (interceptor == null) {
                        executor2 = new CombinedWorkScope(minusKey, element);
                    } else {
                        WorkScope minusKey2 = minusKey.without(stellarManager);
                        if (minusKey2 == executor3) {
                            // Only the interceptor remained besides the new element, so the result
                            // pairs the two with the interceptor last.
                            executor2 = new CombinedWorkScope(executor2, interceptor);
                        } else {
                            executor2 = new CombinedWorkScope(new CombinedWorkScope(minusKey2, element), interceptor);
                        }
                    }
                }
                return executor2;
            }
            case 16: {
                Boolean bool = (Boolean) obj;
                ScopeElement element2 = (ScopeElement) obj2;
                // Returns the accumulated flag unchanged; the element has no effect on it.
                return Boolean.valueOf(bool.booleanValue());
            }
            case 17: {
                WorkScope executor4 = (WorkScope) obj;
                ScopeElement element3 = (ScopeElement) obj2;
                // Cases 17 and 18 hand the combining entirely to WorkScope.plus.
                return executor4.plus(element3);
            }
            case 18: {
                WorkScope executor5 = (WorkScope) obj;
                ScopeElement element4 = (ScopeElement) obj2;
                return executor5.plus(element4);
            }
            case 19: {
                LayoutReceiver receiver = (LayoutReceiver) obj;
                ((Integer) obj2).intValue();
                // Both inputs are used only for the cast and unboxing; the result always wraps
                // PackedLongs.of(1).
                long packed = PackedLongs.of(1);
                return new PackedSizeResult(packed);
            }
            case 20: {
                SaverScope rndExistsRndAction = (SaverScope) obj;
                RangeState rangeState = (RangeState) obj2;
                // Saves the range as a two-element list [start, end] from the current values; for
                // example, start 3 and end 8 give [3, 8].
                return CollectionsKt.listOf(Integer.valueOf(rangeState.range.start.get()), Integer.valueOf(rangeState.range.end.get()));
            }
            case 21: {
                SaverScope rndExistsRndAction2 = (SaverScope) obj;
                Bounds bounds = (Bounds) obj2;
                // Same [start, end] layout as case 20, read from the bounds span.
                return CollectionsKt.listOf(Integer.valueOf(bounds.span.start.get()), Integer.valueOf(bounds.span.end.get()));
            }
            case 22: {
                SaverScope rndExistsRndAction3 = (SaverScope) obj;
                Map map = ((StateMapSource) obj2).toMap();
                // An empty map is returned as null, so nothing is saved for it.
                if (map.isEmpty()) {
                    return null;
                }
                return map;
            }
            case 23: {
                ComposeContext composer = (ComposeContext) obj;
                ((Integer) obj2).intValue();
                // Passes ChangeFlags.of(1) whatever the incoming int is; that int is only unboxed.
                LogUi.Progress(ChangeFlags.of(1), composer);
                return Unit.INSTANCE;
            }
            case 24: {
                ((Integer) obj).intValue();
                LogEntry logEntry = (LogEntry) obj2;
                // Returns the entry's id; the Integer argument is unboxed but not otherwise used.
                return logEntry.id;
            }
            case 25: {
                ComposeContext composer = (ComposeContext) obj;
                ((Integer) obj2).intValue();
                // Cases 25 and 26 follow case 23, each with a different LogUi component.
                LogUi.Spinner(ChangeFlags.of(1), composer);
                return Unit.INSTANCE;
            }
            case 26: {
                ComposeContext composer = (ComposeContext) obj;
                ((Integer) obj2).intValue();
                LogUi.Loading(ChangeFlags.of(1), composer);
                return Unit.INSTANCE;
            }
            case 27: {
                ((Integer) obj).intValue();
                LogEntry logEntry2 = (LogEntry) obj2;
                return logEntry2.id;
            }
            case 28: {
                SaverScope nameForwardAction = (SaverScope) obj;
                NavBackQueueState backQueueState = (NavBackQueueState) obj2;
                // The saved state is built lazily. savedState stays null until some section has
                // data, so a controller with no navigator state, empty back-stack collections and
                // deepLinkHandled false returns null.
                NavControllerState controllerState = backQueueState.controller;
                LinkedHashMap backStackStates = controllerState.backStackStates;
                EntryDeque backQueue = controllerState.backQueue;
                LinkedHashMap destinationCountOnBackStack = controllerState.backStackMap;
                ArrayList<String> navigatorNames = new ArrayList<>();
                Bundle navigatorState = BundleUtils.bundleOf(Arrays.copyOf(new KeyValuePair[0], 0));
                for (Map.Entry entry : (Set<Map.Entry>) MapUtils.toMap(controllerState.navigatorProvider.navigators).entrySet()) {
                    String name = (String) entry.getKey();
                    RouteNavigator navigator = (RouteNavigator) entry.getValue();
                    // Only navigators whose onSaveState returns non-null are listed, and each
                    // one's bundle is stored under its own name.
                    Bundle navigatorSavedState = navigator.onSaveState();
                    if (navigatorSavedState != null) {
                        navigatorNames.add(name);
                        navigatorState.putBundle(name, navigatorSavedState);
                    }
                }
                Bundle savedState;
                if (!navigatorNames.isEmpty()) {
                    savedState = BundleUtils.bundleOf(Arrays.copyOf(new KeyValuePair[0], 0));
                    // The names list is stored inside navigatorState next to the per-name bundles
                    // it indexes.
                    navigatorState.putStringArrayList("android-support-nav:controller:navigatorState:names", navigatorNames);
                    savedState.putBundle("android-support-nav:controller:navigatorState", navigatorState);
                } else {
                    savedState = null;
                }
                if (!backQueue.isEmpty()) {
                    if (savedState == null) {
                        savedState = BundleUtils.bundleOf(Arrays.copyOf(new KeyValuePair[0], 0));
                    }
                    ArrayList entryBundles = new ArrayList<>();
                    // One bundle per back-queue entry, in iteration order, each holding its id,
                    // destination id, arguments and saved state.
                    for (BackStackEntry backStackEntry : (Iterable<BackStackEntry>) backQueue) {
                        int destinationId = backStackEntry.destination.node.id;
                        String entryId = backStackEntry.id;
                        EntryStateHolder stateHolder = backStackEntry.stateHolder;
                        Bundle args = stateHolder.arguments();
                        // The entry's savedStateOwner writes its state into this fresh bundle.
                        Bundle entrySavedState = BundleUtils.bundleOf(Arrays.copyOf(new KeyValuePair[0], 0));
                        ((SavedStateOwner) stateHolder.savedStateOwner).saveTo(entrySavedState);
                        Bundle entryBundle = BundleUtils.bundleOf(Arrays.copyOf(new KeyValuePair[0], 0));
                        entryBundle.putString("nav-entry-state:id", entryId);
                        entryBundle.putInt("nav-entry-state:destination-id", destinationId);
                        // Missing arguments are stored as an empty bundle, so the args key is
                        // always present.
                        if (args == null) {
                            args = BundleUtils.bundleOf(Arrays.copyOf(new KeyValuePair[0], 0));
                        }
                        entryBundle.putBundle("nav-entry-state:args", args);
                        entryBundle.putBundle("nav-entry-state:saved-state", entrySavedState);
                        entryBundles.add(entryBundle);
                    }
                    savedState.putParcelableArrayList("android-support-nav:controller:backStack", entryBundles);
                }
                if (!destinationCountOnBackStack.isEmpty()) {
                    if (savedState == null) {
                        savedState = BundleUtils.bundleOf(Arrays.copyOf(new KeyValuePair[0], 0));
                    }
                    // Destination ids and back-stack ids are written as two parallel arrays in map
                    // iteration order. For example, {5 -> "a", 7 -> "b"} gives destIds [5, 7] and
                    // ids ["a", "b"].
                    int[] destinationIds = new int[destinationCountOnBackStack.size()];
                    ArrayList<String> backStackIds = new ArrayList<>();
                    int index = 0;
                    for (Map.Entry entry2 : (Set<Map.Entry>) destinationCountOnBackStack.entrySet()) {
                        int intValue = ((Number) entry2.getKey()).intValue();
                        String backStackId = (String) entry2.getValue();
                        int nextIndex = index + 1;
                        destinationIds[index] = intValue;
                        // A null id is replaced, so the id list keeps exactly one element per
                        // destination id.
                        if (backStackId == null) {
                            backStackId = "";
                        }
                        backStackIds.add(backStackId);
                        index = nextIndex;
                    }
                    savedState.putIntArray("android-support-nav:controller:backStackDestIds", destinationIds);
                    savedState.putStringArrayList("android-support-nav:controller:backStackIds", backStackIds);
                }
                if (!backStackStates.isEmpty()) {
                    if (savedState == null) {
                        savedState = BundleUtils.bundleOf(Arrays.copyOf(new KeyValuePair[0], 0));
                    }
                    ArrayList<String> stateIds = new ArrayList<>();
                    // Each saved back stack gets its own list under a key formed by appending its
                    // state id. The ids are also collected into one list stored after the loop, so
                    // every per-id key can be found.
                    for (Map.Entry entry3 : (Set<Map.Entry>) backStackStates.entrySet()) {
                        String stateId = (String) entry3.getKey();
                        EntryDeque savedEntries = (EntryDeque) entry3.getValue();
                        stateIds.add(stateId);
                        ArrayList stateBundles = new ArrayList<>();
                        for (SavedEntryState savedEntry : (Iterable<SavedEntryState>) savedEntries) {
                            BrushStateList record = savedEntry.record;
                            Bundle stateBundle = BundleUtils.bundleOf(Arrays.copyOf(new KeyValuePair[0], 0));
                            // Saved entries use the same nav-entry-state keys as live entries,
                            // filled from the record's paint, size, stateSets and stateBrushes
                            // fields.
                            stateBundle.putString("nav-entry-state:id", (String) record.paint);
                            stateBundle.putInt("nav-entry-state:destination-id", record.size);
                            Bundle bundle = (Bundle) record.stateSets;
                            // As with live entries, null arguments become an empty bundle.
                            if (bundle == null) {
                                bundle = BundleUtils.bundleOf(Arrays.copyOf(new KeyValuePair[0], 0));
                            }
                            stateBundle.putBundle("nav-entry-state:args", bundle);
                            stateBundle.putBundle("nav-entry-state:saved-state", (Bundle) record.stateBrushes);
                            stateBundles.add(stateBundle);
                        }
                        savedState.putParcelableArrayList("android-support-nav:controller:backStackStates:" + stateId, stateBundles);
                    }
                    savedState.putStringArrayList("android-support-nav:controller:backStackStates", stateIds);
                }
                // The flag is written only when true; false leaves no key.
                if (backQueueState.deepLinkHandled) {
                    if (savedState == null) {
                        savedState = BundleUtils.bundleOf(Arrays.copyOf(new KeyValuePair[0], 0));
                    }
                    savedState.putBoolean("android-support-nav:controller:deepLinkHandled", backQueueState.deepLinkHandled);
                }
                return savedState;
            }
            default:
                // Any other kind treats the first argument as an IndexedSource and the second as
                // the index into it.
                return ((IndexedSource) obj).get((Integer) obj2);
        }
    }

    public DispatchFunction(int i, int i1) {
        // kind is taken from the second argument; the first is not stored.
        this.kind = i1;
    }
}
