/*
 * Packs many small one-argument callbacks into one Function1. The constructor stores a kind and
 * two captured objects. invoke casts them and its argument to the types the chosen branch expects.
 * Branches place measured items, draw rings and outlines, record changes, close a recompose
 * controller, combine insets, dispatch scroll, and build a text context menu. Others save a UI
 * preference, react to permission and connection results, track a scaled size, clip a layer to
 * highlighted text and count insets watchers. Several branches register a listener, child or
 * animation and return a DisposeHandle built from the same pair. Kind 15 creates a kind-16
 * instance for its draw step; every other branch uses only its captures and argument.
 */
package roro.stellar;

import android.app.ActivityManager;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Matrix;
import android.util.Log;
import android.view.View;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.CancellationException;

import kotlin.Pair;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import roro.stellar.manager.ui.features.manager.StarterViewModel;
import roro.stellar.manager.ui.features.settings.SavePreferenceKt;

/**
 * Holds the bodies of several small one-argument lambdas; {@link #kind} selects the body.
 */
public final class LambdaDispatch implements Function1<Object, Object> {
    /**
     * Selects the branch; any value other than 0 to 25 runs the default insets-watcher branch.
     */
    public final int kind;
    public final Object first;
    public final Object second;

    public LambdaDispatch(int kind, Object first, Object second) {
        this.kind = kind;
        this.first = first;
        this.second = second;
    }

    @Override
    public final Object invoke(Object arg) {
        int kind = this.kind;
        // Locals each used by one branch: zero is the fallback left edge in kind 19, index the
        // loop counter in kind 20, lastInsets the fourth part in kind 18 and allSelected the
        // select-all flag in kind 9.
        float zero = 0.0F;
        int index = 0;
        PathShape clipShape = null;
        InsetsPart lastInsets = null;
        int allSelected = 1;
        switch (kind) {
            case 0:
                {
                    OffsetModifier node = (OffsetModifier) this.first;
                    MeasuredItem placeable = (MeasuredItem) this.second;
                    PlacementContext scope = (PlacementContext) arg;
                    // rtlAware picks placeRelative over place; both offsets are first rounded to
                    // whole pixels through the scope.
                    if (node.rtlAware) {
                        PlacementContext.placeRelative(scope, placeable, scope.roundToPx(node.x), scope.roundToPx(node.y));
                    } else {
                        PlacementContext.place(scope, placeable, scope.roundToPx(node.x), scope.roundToPx(node.y));
                    }
                    return Unit.INSTANCE;
                }
            case 1:
                {
                    ListenerRegistry registry = (ListenerRegistry) this.first;
                    RegistryListener listener = (RegistryListener) this.second;
                    registry.add(listener);
                    // Registers the listener and hands back a kind-9 DisposeHandle holding the
                    // same registry and listener.
                    return new DisposeHandle(9, registry, listener);
                }
            case 2:
                {
                    ObservedState color = (ObservedState) this.first;
                    ObservedState radius = (ObservedState) this.second;
                    DrawingScope scope = (DrawingScope) arg;
                    // The ring's radius is pulled in by half the stroke width so the stroke's
                    // outer edge lands at half of RingMetrics.SIZE. For example, if half the size
                    // converts to 12 px and the stroke to 2 px, the circle is drawn at radius 11.
                    float strokeWidth = scope.toPx(RingStroke.WIDTH);
                    long colorValue = ((ColorValue) color.getValue()).packed;
                    float size = RingMetrics.SIZE;
                    float two = 2;
                    float outerRadius = scope.toPx(size / two);
                    float halfStroke = strokeWidth / two;
                    DrawingScope.drawCircle(scope, colorValue, outerRadius - halfStroke, 0L,
                            new StrokeStyle(strokeWidth, 0.0F, 0, 0, 30), 108);
                    // The filled inner dot is drawn only for a positive radius, which is also
                    // reduced by half the stroke width.
                    if (Dimension.compare(((Dimension) radius.getValue()).value, 0) > 0) {
                        DrawingScope.drawCircle(scope, ((ColorValue) color.getValue()).packed,
                                scope.toPx(((Dimension) radius.getValue()).value) - halfStroke, 0L, FillStyle.INSTANCE, 108);
                    }
                    return Unit.INSTANCE;
                }
            case 3:
                {
                    ChangeTracker tracker = (ChangeTracker) this.first;
                    ChangeListener listener = (ChangeListener) this.second;
                    // The value is recorded before the listener is told; with a null listener it
                    // is only recorded.
                    tracker.record(arg);
                    if (listener != null) {
                        listener.onChange(arg);
                    }
                    return Unit.INSTANCE;
                }
            case 4:
                {
                    RecomposeController controller = (RecomposeController) this.first;
                    Throwable cause = (Throwable) this.second;
                    Throwable other = (Throwable) arg;
                    // Under the state lock, the captured cause is kept with the argument added as
                    // suppressed, unless the argument is null or a CancellationException. With no
                    // captured cause, the stored cause is null even when the argument is set. The
                    // state moves to ShutDown only if it is still null.
                    synchronized (controller.stateLock) {
                        if (cause != null) {
                            if (other != null) {
                                if (other instanceof CancellationException) {
                                    other = null;
                                }
                                if (other != null) {
                                    CoreUtils.addSuppressed(cause, other);
                                }
                            }
                        } else {
                            cause = null;
                        }
                        controller.closeCause = cause;
                        MutableFlow state = controller.state;
                        ControllerState shutDown = ControllerState.ShutDown;
                        state.compareAndSet(null, shutDown);
                    }
                    return Unit.INSTANCE;
                }
            case 5:
                {
                    InsetsConsumer consumer = (InsetsConsumer) this.first;
                    InsetsValue insets = (InsetsValue) this.second;
                    InsetsValue other = (InsetsValue) arg;
                    // The consumer's consumed value becomes a combination of the captured insets
                    // and the argument insets.
                    CombinedInsets combined = new CombinedInsets(insets, other);
                    consumer.consumed.setValue(combined);
                    return Unit.INSTANCE;
                }
            case 6:
                {
                    ScrollDispatcher dispatcher = (ScrollDispatcher) this.first;
                    ScrollConfig config = (ScrollConfig) this.second;
                    ScrollDelta delta = (ScrollDelta) arg;
                    // When enabled is set the offset is negated. The scroll orientation picks
                    // which OffsetMath.copy call shapes the offset before the sign is applied and
                    // the result is dispatched.
                    float sign = delta.enabled ? -1.0F : 1.0F;
                    long offset = delta.timestamp;
                    dispatcher.dispatch(1, OffsetMath.times(sign, config.orientation == ScrollAxis.Horizontal
                            ? OffsetMath.copy(0.0F, 1, offset)
                            : OffsetMath.copy(0.0F, 2, offset)));
                    return Unit.INSTANCE;
                }
            case 7:
                {
                    LaunchScope scope = (LaunchScope) this.first;
                    TextUpdater updater = (TextUpdater) this.second;
                    StyledText text = (StyledText) arg;
                    // Launches a StartupCoroutine for the updater and text in the captured scope
                    // and returns without waiting for it.
                    Coroutines.launch(scope, null, 4, new StartupCoroutine(updater, text, null, 8), 1);
                    return Unit.INSTANCE;
                }
            case 8:
                {
                    SelectionController controller = (SelectionController) this.first;
                    Function1 callback = (Function1) this.second;
                    SelectionRange selection = (SelectionRange) arg;
                    // The controller takes the new selection before the callback runs.
                    controller.updateSelection(selection);
                    callback.invoke(selection);
                    return Unit.INSTANCE;
                }
            case 9:
                {
                    SelectionController controller = (SelectionController) this.first;
                    Context context = (Context) this.second;
                    ContextMenuScope menu = (ContextMenuScope) arg;
                    menu.update();
                    ItemList items = menu.items;
                    MenuSection section = MenuSection.Autofill;
                    // Copy is offered only when canCopy is true, with the platform copy string and
                    // icon.
                    boolean canCopy = controller.canCopy();
                    SelectionAction copyAction = new SelectionAction(controller, 5);
                    Resources resources = context.getResources();
                    MenuCallback copyCallback = new MenuCallback(copyAction, null, 0);
                    if (canCopy) {
                        Object copyId = CoreUtils.COPY_ID;
                        String title = resources.getString(android.R.string.copy);
                        items.add(new ContextMenuEntry(copyId, title, android.R.attr.actionModeCopyDrawable, copyCallback));
                    }
                    MenuSection section1 = MenuSection.Autofill;
                    SelectableRegistry registry = controller.registry;
                    // Selectables are sorted against the container coordinates before the
                    // full-selection check.
                    ArrayList list = registry.sort(controller.containerCoordinates());
                    // Stays 1 only while every non-empty selectable is selected over its whole text
                    if (!list.isEmpty()) {
                        int size = list.size();
                        for (int i2 = 0; i2 < size; i2++) {
                            SelectableEntry entry = (SelectableEntry) list.get(i2);
                            StyledText text = entry.text();
                            // Empty texts are skipped, so a list of only empty selectables leaves
                            // allSelected at 1 and hides select all. For text of length 5, a
                            // subselection from 0 to 5 or from 5 to 0 counts as full; 1 to 5
                            // clears the flag.
                            if (text.text.length() != 0) {
                                SelectionRange selection = (SelectionRange) registry.subselections().get(entry.selectableId);
                                if (selection == null
                                        || Math.abs(selection.start.offset - selection.end.offset) != text.text.length()) {
                                    allSelected = 0;
                                    break;
                                }
                            }
                        }
                    }
                    SelectionAction selectAllAfter = new SelectionAction(controller, 6);
                    SelectionAction selectAllAction = new SelectionAction(controller, 7);
                    Resources resources1 = context.getResources();
                    MenuCallback selectAllCallback = new MenuCallback(selectAllAction, selectAllAfter, 0);
                    // Select all appears only when some non-empty selectable is not fully
                    // selected; its MenuCallback pairs the kind-7 action with the kind-6 action.
                    if (allSelected == 0) {
                        Object selectAllId = CoreUtils.SELECT_ALL_ID;
                        String title = resources1.getString(android.R.string.selectAll);
                        items.add(new ContextMenuEntry(selectAllId, title, android.R.attr.actionModeSelectAllDrawable,
                                selectAllCallback));
                    }
                    menu.update();
                    return Unit.INSTANCE;
                }
            case 10:
                {
                    Context context = (Context) this.first;
                    MutableState2 state = (MutableState2) this.second;
                    Boolean value = (Boolean) arg;
                    boolean hide = value;
                    // The state, the saved hide_background preference and every app task's
                    // exclude-from-recents flag all take the same value.
                    state.setValue(value);
                    SavePreferenceKt.savePreference("hide_background", hide);
                    Iterator<ActivityManager.AppTask> iterator = context.getSystemService(ActivityManager.class).getAppTasks()
                            .iterator();
                    while (iterator.hasNext()) {
                        iterator.next().setExcludeFromRecents(hide);
                    }
                    return Unit.INSTANCE;
                }
            case 11:
                {
                    StarterViewModel model = (StarterViewModel) this.first;
                    Context toastContext = (Context) this.second;
                    Boolean value = (Boolean) arg;
                    boolean enabled = value;
                    // The result goes to the view model's notification-permission flag. A grant
                    // completes the notification step, makes the next step current and, on API 30
                    // and up, starts AdbPairingService.
                    model.setNotificationPermission(enabled);
                    // A denial additionally shows a toast; a grant shows nothing here.
                    if (!enabled) {
                        ToastHelper.show(toastContext, 2131689921, toastContext, 1);
                    }
                    return Unit.INSTANCE;
                }
            case 12:
                {
                    StarterViewModel model = (StarterViewModel) this.first;
                    String host = (String) this.second;
                    // The throwable in arg is logged at warning level. The start then goes on with
                    // the detected port and the captured host.
                    Log.w("StellarManager",
                            "\u7aef\u53e3\u5207\u6362\u5931\u8d25\uff0c\u4f7f\u7528\u539f\u7aef\u53e3\u542f\u52a8",
                            (Throwable) arg);
                    model.startAdbConnection(host, model.getDetectedPort$stellar_manager());
                    return Unit.INSTANCE;
                }
            case 13:
                {
                    TextInputState input = (TextInputState) this.first;
                    MutableState2 visible = (MutableState2) this.second;
                    // Submits the entered string, then hides the input by setting its visibility
                    // state to false.
                    input.submit((String) arg);
                    visible.setValue(Boolean.FALSE);
                    return Unit.INSTANCE;
                }
            case 14:
                {
                    ObservedState scale = (ObservedState) this.first;
                    MutableState2 size = (MutableState2) this.second;
                    PackedSize measured = (PackedSize) arg;
                    float factor = ((Number) scale.getValue()).floatValue();
                    // The size packs width as a float in the high 32 bits and height in the low
                    // 32. Both are scaled by the current factor, so 100 by 50 at factor 1.5 gives
                    // 150 by 75.
                    float width = Float.intBitsToFloat((int) (measured.packed >> 32)) * factor;
                    float height = Float.intBitsToFloat((int) (measured.packed & 0xffffffffL)) * factor;
                    // The state is written only when either scaled dimension differs from the
                    // stored one.
                    if (Float.intBitsToFloat((int) (((PackedSize) size.getValue()).packed >> 32)) != width
                            || Float.intBitsToFloat((int) (((PackedSize) size.getValue()).packed & 0xffffffffL)) != height) {
                        long high = Float.floatToRawIntBits(width);
                        // Masking the height bits keeps its sign bit from spilling into the high
                        // half that holds the width.
                        long packed = Float.floatToRawIntBits(height) & 0xffffffffL | high << 32;
                        size.setValue(new PackedSize(packed));
                    }
                    return Unit.INSTANCE;
                }
            case 15:
                {
                    OutlineShape shape = (OutlineShape) this.first;
                    ColorProvider color = (ColorProvider) this.second;
                    DrawCacheScope scope = (DrawCacheScope) arg;
                    // The outline is built in the cache step from the cache size and layout
                    // direction, with the scope as density. A kind-16 instance is then handed to
                    // onDrawBehind to draw it.
                    ShapeOutline outline = shape.createOutline(scope.cacheParams.size(),
                            scope.cacheParams.getLayoutDirection(), scope);
                    LambdaDispatch draw = new LambdaDispatch(16, outline, color);
                    return scope.onDrawBehind(new IndexedCallback(9, draw));
                }
            case 16:
                {
                    ShapeOutline outline = (ShapeOutline) this.first;
                    ColorProvider color = (ColorProvider) this.second;
                    // The color is read from the provider at draw time, not when the cache is
                    // built.
                    Filters.drawOutline((DrawingScope) arg, outline, color.color());
                    return Unit.INSTANCE;
                }
            case 17:
                {
                    MutableState2 state = (MutableState2) this.first;
                    StateEntry entry = (StateEntry) this.second;
                    return new DisposeHandle(10, state, entry);
                }
            case 18:
                {
                    Holder holder = (Holder) this.first;
                    SideMask sides = ((InsetsModifier) this.second).sides;
                    StateHolder stateHolder = (StateHolder) arg;
                    InsetsSource source = (InsetsSource) holder.value;
                    InsetsSet current = source.current();
                    InsetsPart primary;
                    if (current != null) {
                        primary = current.primary;
                    } else {
                        primary = null;
                    }
                    // Union the parts whose side bits are set
                    InsetsPart secondary;
                    InsetsSet set1;
                    if ((sides.bits() & 1) != 0 && (set1 = source.current()) != null) {
                        secondary = set1.secondary;
                    } else {
                        secondary = null;
                    }
                    // union receives null for a part whose bit is unset, and a null partial result
                    // passes the next part through unchanged. For example, bits 1 and 4 with every
                    // part present combine primary, secondary and quaternary.
                    if (primary != null) {
                        secondary = primary.union(secondary);
                    }
                    InsetsPart tertiary;
                    InsetsSet set2;
                    if ((sides.bits() & 2) != 0 && (set2 = source.current()) != null) {
                        tertiary = set2.tertiary;
                    } else {
                        tertiary = null;
                    }
                    if (secondary != null) {
                        tertiary = secondary.union(tertiary);
                    }
                    if ((sides.bits() & 4) != 0) {
                        InsetsSet set3 = source.current();
                        if (set3 != null) {
                            lastInsets = set3.quaternary;
                        }
                    }
                    InsetsPart result = tertiary != null ? tertiary.union(lastInsets) : lastInsets;
                    MutableRef ref = new MutableRef();
                    // A callback built from a fresh ref, the holder and the combined part is
                    // chained after the initial value and becomes the state holder's current
                    // value.
                    stateHolder.current = stateHolder.initial.then(new InsetsCallback(ref, holder, result));
                    return Unit.INSTANCE;
                }
            case 19:
                {
                    TextHighlight highlight = (TextHighlight) this.first;
                    Holder range = (Holder) this.second;
                    GraphicsScope layer = (GraphicsScope) arg;
                    StyledText text = highlight.text;
                    StateRef layoutState = highlight.layoutResult;
                    LayoutResult value = (LayoutResult) layoutState.getValue();
                    StyledText layoutText;
                    LayoutInput input;
                    if (value != null && (input = value.input) != null) {
                        layoutText = input.text;
                    } else {
                        layoutText = null;
                    }
                    PathHandle path;
                    // The highlight path is built only when the layout result belongs to this same
                    // text. A stale or missing layout leaves the layer's shape and clip untouched.
                    if (Intrinsics.areEqual(text, layoutText)) {
                        LayoutResult value1 = (LayoutResult) layoutState.getValue();
                        if (value1 != null) {
                            ParagraphSet paragraphs = value1.paragraphs;
                            Holder selected = TextHighlight.rangeFor(range, value1);
                            if (selected != null) {
                                int end = selected.end;
                                int start = selected.start;
                                path = value1.pathForRange(start, end);
                                BoxRect startBox = value1.boxAt(start);
                                // boxAt(end - 1) reads the last selected character, so end is
                                // exclusive. The x shift uses the smaller left edge only when
                                // start and last share a line, otherwise 0. For example, start box
                                // left 40 and top 120 with an end box left 10 on the same line
                                // move the path by -10 and -120.
                                int last = end - 1;
                                BoxRect endBox = value1.boxAt(last);
                                float left = paragraphs.lineOf(start) == paragraphs.lineOf(last)
                                        ? Math.min(endBox.left, startBox.left) : zero;
                                float top = startBox.top;
                                // Flipping both sign bits negates the packed (left, top) offset
                                long offset = ((long) Float.floatToRawIntBits(left) << 32
                                        | Float.floatToRawIntBits(top) & 0xffffffffL) ^ 0x8000000080000000L;
                                // The path's matrix is created once and reset on reuse, so this
                                // translation replaces any earlier one instead of compounding.
                                Matrix matrix = path.matrix;
                                if (matrix == null) {
                                    path.matrix = new Matrix();
                                } else {
                                    matrix.reset();
                                }
                                path.matrix.setTranslate(Float.intBitsToFloat((int) (offset >> 32)),
                                        Float.intBitsToFloat((int) (offset & 0xffffffffL)));
                                path.path.transform(path.matrix);
                            } else {
                                path = null;
                            }
                        } else {
                            path = null;
                        }
                    } else {
                        path = null;
                    }
                    if (path != null) {
                        clipShape = new PathShape(path);
                    }
                    if (clipShape != null) {
                        layer.setShape(clipShape);
                        layer.setClip(true);
                    }
                    return Unit.INSTANCE;
                }
            case 20:
                {
                    List placeables = (List) this.first;
                    List lazyPlaceables = (List) this.second;
                    PlacementContext scope = (PlacementContext) arg;
                    // Either list may be null and is then skipped. Eager entries carry fixed
                    // packed offsets; lazy entries carry a position function evaluated at
                    // placement, with offset 0 when the function is null.
                    if (placeables != null) {
                        int size = placeables.size();
                        for (int i2 = 0; i2 < size; i2++) {
                            Pair pair = (Pair) placeables.get(i2);
                            PlacementContext.placeAt(scope, (MeasuredItem) pair.getFirst(), ((IntOffsetValue) pair.getSecond()).packed);
                        }
                    }
                    if (lazyPlaceables != null) {
                        int size = lazyPlaceables.size();
                        for (; index < size; index++) {
                            Pair pair = (Pair) lazyPlaceables.get(index);
                            MeasuredItem item = (MeasuredItem) pair.getFirst();
                            Function0 position = (Function0) pair.getSecond();
                            PlacementContext.placeAt(scope, item,
                                    position != null ? ((IntOffsetValue) position.invoke()).packed : 0L);
                        }
                    }
                    return Unit.INSTANCE;
                }
            case 21:
                {
                    LaunchScope scope = (LaunchScope) this.first;
                    TransitionHost host = (TransitionHost) this.second;
                    // Launches the transition job and returns a kind-3 EmptyResult without waiting
                    // for it.
                    Coroutines.launch(scope, null, 4, new TransitionJob(host, null), 1);
                    return new EmptyResult(3);
                }
            case 22:
                {
                    TransitionHost host = (TransitionHost) this.first;
                    AnimationEntry animation = (AnimationEntry) this.second;
                    // Adds the animation, then returns a kind-14 handle for the same host and
                    // animation.
                    host.animations.add(animation);
                    return new DisposeHandle(14, host, animation);
                }
            case 23:
                {
                    TransitionHost host = (TransitionHost) this.first;
                    TransitionHost child = (TransitionHost) this.second;
                    // Adds the child, then returns a kind-12 handle for the same host and child.
                    host.children.add(child);
                    return new DisposeHandle(12, host, child);
                }
            case 24:
                {
                    TransitionHost host = (TransitionHost) this.first;
                    TransitionItem item = (TransitionItem) this.second;
                    // Unlike kinds 22 and 23, nothing is added here; only the kind-13 handle is
                    // returned.
                    return new DisposeHandle(13, host, item);
                }
            case 25:
                {
                    DragAccumulator accumulator = (DragAccumulator) this.first;
                    Function1 consumer = (Function1) this.second;
                    // The pending amount is read and zeroed before the consumer runs, so each
                    // accumulated amount is delivered once.
                    float pending = accumulator.pending;
                    accumulator.pending = 0.0F;
                    consumer.invoke(pending);
                    return Unit.INSTANCE;
                }
            default:
                {
                    InsetsWatcher watcher = (InsetsWatcher) this.first;
                    View view = (View) this.second;
                    InsetsListener listener = watcher.listener;
                    // Install the listeners only for the first user
                    if (watcher.accessCount == 0) {
                        Field field = ViewCompatHelper.FIELD;
                        ViewInsetsCompat.setInsetsListener(view, listener);
                        // Insets are requested here only when the view is already attached.
                        if (view.isAttachedToWindow()) {
                            view.requestApplyInsets();
                        }
                        view.addOnAttachStateChangeListener(listener);
                        ViewCompatHelper.setAnimationCallback(view, listener);
                    }
                    // The count rises on every call, so later users skip installation; the kind-15
                    // handle carries the watcher and view.
                    watcher.accessCount++;
                    return new DisposeHandle(15, watcher, view);
                }
        }
    }

    public LambdaDispatch(Object unused, Object first, Object second, int kind) {
        this.kind = kind;
        this.first = first;
        this.second = second;
    }
}
