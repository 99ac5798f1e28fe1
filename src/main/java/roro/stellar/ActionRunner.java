/*
 * Packs a set of small no-argument actions into one Function0. The constructor stores a kind
 * selector and two captured objects. invoke casts those objects to the types its chosen branch
 * expects and runs that branch. The branches cover key dispatch, refreshing accessibility bounds
 * after observed scroll values move, and dropping a session (shutting its manager down once none
 * remain). Others resolve a bounding rectangle, build a draw cache, cancel work by id and
 * reschedule, store a local or computed value in a shared ref, visit or walk chain nodes for
 * semantics, unregister a network callback and apply graphics layer properties. Each branch reads
 * and writes only its captured objects, so branches share no state.
 */
package roro.stellar;

import android.graphics.Rect;
import android.view.KeyEvent;

import java.util.LinkedHashSet;
import java.util.UUID;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

/**
 * Holds the bodies of several small no-argument lambdas; {@link #kind} selects the body.
 */
public final class ActionRunner extends ComposableBase implements Function0 {
    /**
     * Selects the branch of invoke; any value other than 0 to 10 runs the default graphics-layer
     * branch.
     */
    public final int kind;
    /**
     * first and second hold values whose type depends on kind; invoke casts them per branch, so a
     * mismatched pairing fails with a ClassCastException.
     */
    public final Object first;
    public final Object second;

    public ActionRunner(int kind, Object first, Object second) {
        super(0);
        this.kind = kind;
        this.first = first;
        this.second = second;
    }

    @Override
    public final Object invoke() {
        int kind = this.kind;
        // Locals used only by the kind-3 and default branches; bounds stays null when no attached
        // coordinator is found.
        BoxRect bounds = null;
        int clipChanged = 0;
        switch (kind) {
            case 0:
                // Returns whatever the key dispatch yields instead of Unit.
                return KeyEventHost.dispatchKey((KeyEventHost) this.first, (KeyEvent) this.second);
            case 1:
                {
                    AccessibilityBridge bridge = (AccessibilityBridge) this.second;
                    ScrollObservation observation = (ScrollObservation) this.first;
                    AxisRange horizontal = observation.horizontal;
                    AxisRange vertical = observation.vertical;
                    Float lastHorizontal = observation.lastHorizontal;
                    Float lastVertical = observation.lastVertical;
                    // A delta is zero when the axis range or its last seen value is missing, so
                    // the first observation of an axis never triggers a refresh. For example, a
                    // last value of 10.0 and a current value of 25.0 give deltaX 15.0.
                    float deltaX = horizontal != null && lastHorizontal != null
                            ? ((Number) horizontal.value.invoke()).floatValue() - lastHorizontal.floatValue() : 0.0F;
                    float deltaY = vertical != null && lastVertical != null
                            ? ((Number) vertical.value.invoke()).floatValue() - lastVertical.floatValue() : 0.0F;
                    // Only actual movement on either axis refreshes the two tracked nodes' screen
                    // bounds, invalidates the view and records the ranges.
                    if (deltaX != 0.0F || deltaY != 0.0F) {
                        int virtualId = bridge.toVirtualId(observation.semanticsId);
                        NodeEntry firstEntry = (NodeEntry) bridge.currentNodes().get(bridge.firstNodeId);
                        if (firstEntry != null) {
                            // An IllegalStateException from the bounds lookup or setBoundsInScreen
                            // is swallowed, so the refresh still moves on to the second node and
                            // the invalidate.
                            try {
                                NodeInfoWrapper info = bridge.firstNodeInfo;
                                if (info != null) {
                                    Rect rect = bridge.boundsInScreen(firstEntry);
                                    info.info.setBoundsInScreen(rect);
                                }
                            } catch (IllegalStateException ignored) {}
                        }
                        NodeEntry secondEntry = (NodeEntry) bridge.currentNodes().get(bridge.secondNodeId);
                        if (secondEntry != null) {
                            try {
                                NodeInfoWrapper info = bridge.secondNodeInfo;
                                if (info != null) {
                                    Rect rect = bridge.boundsInScreen(secondEntry);
                                    info.info.setBoundsInScreen(rect);
                                }
                            } catch (IllegalStateException ignored) {}
                        }
                        bridge.view.invalidate();
                        NodeEntry entry = (NodeEntry) bridge.currentNodes().get(virtualId);
                        if (entry != null) {
                            SemanticsEntry node = entry.node;
                            if (node != null) {
                                TreeNode layoutNode = node.layoutNode;
                                // Ranges are stored under the virtual id, only for the axes that
                                // exist, before the subtree change is reported for the node's
                                // layout node.
                                if (horizontal != null) {
                                    bridge.horizontalRanges.put(virtualId, horizontal);
                                }
                                if (vertical != null) {
                                    bridge.verticalRanges.put(virtualId, vertical);
                                }
                                bridge.notifySubtreeChanged(layoutNode);
                            }
                        }
                    }
                    // The last values are saved whether or not anything moved, so the next call
                    // measures its delta from this reading.
                    if (horizontal != null) {
                        observation.lastHorizontal = (Float) horizontal.value.invoke();
                    }
                    if (vertical != null) {
                        observation.lastVertical = (Float) vertical.value.invoke();
                    }
                    return Unit.INSTANCE;
                }
            case 2:
                {
                    SessionManager manager = ((SessionHandle) this.first).owner;
                    Session session = (Session) this.second;
                    // Removal and the emptiness check happen together under the manager's lock.
                    // shutdown runs only when this call really removed the session and left the
                    // set empty, so a repeated call for a session already gone does nothing.
                    synchronized (manager.lock) {
                        if (((LinkedHashSet) manager.active).remove(session) && ((LinkedHashSet) manager.active).isEmpty()) {
                            manager.shutdown();
                        }
                    }
                    return Unit.INSTANCE;
                }
            case 3:
                {
                    // A non-null rectangle from the optional provider wins. Otherwise the bounds
                    // are the coordinator's measured size at offset 0, or null when the
                    // coordinator's tail node is not attached.
                    Function0 provider = (Function0) this.first;
                    if (provider != null) {
                        BoxRect rect = (BoxRect) provider.invoke();
                        if (rect != null) {
                            return rect;
                        }
                    }
                    Coordinator coordinator = (Coordinator) this.second;
                    if (!coordinator.tailNode().attached) {
                        coordinator = null;
                    }
                    if (coordinator != null) {
                        bounds = RectMath.fromSize(0L, SizeMath.toSize(coordinator.measuredSize));
                    }
                    return bounds;
                }
            case 4:
                {
                    ((DrawCacheNode) this.first).onBuild.invoke((DrawCacheScope) this.second);
                    return Unit.INSTANCE;
                }
            case 5:
                {
                    WorkController controller = (WorkController) this.first;
                    WorkStore store = controller.database;
                    UUID id = (UUID) this.second;
                    // Cancellation of the id runs inside one database transaction; scheduling runs
                    // only afterwards, with the controller's configuration, database and
                    // schedulers.
                    CancelByIdTask task = new CancelByIdTask(2, controller, id);
                    store.runInTransaction(new TaskRunnable(23, task));
                    ScheduleHelper.schedule(controller.configuration, controller.database, controller.schedulers);
                    return Unit.INSTANCE;
                }
            case 6:
                ((ObjectRef) this.first).element = SharedHelpers.currentValueOf((LocalConsumer) this.second, LocalKeys.PRIMARY);
                return Unit.INSTANCE;
            case 7:
                ((ObjectRef) this.first).element = ((ValueProvider) this.second).compute();
                return Unit.INSTANCE;
            case 8:
                ((NodeVisitor) this.first).visit((ChainNode) this.second);
                return Unit.INSTANCE;
            case 9:
                {
                    NodeChain chain = ((TreeNode) this.first).nodeChain;
                    ObjectRef config = (ObjectRef) this.second;
                    // Walk every node of kind 8, descending into delegates with an explicit stack
                    if ((chain.sentinel.aggregateKindSet & 8) != 0) {
                        for (ChainNode node = chain.head; node != null; node = node.child) {
                            if ((node.kindSet & 8) != 0) {
                                ChainNode current = node;
                                NodeVector stack = null;
                                while (current != null) {
                                    if (current instanceof SemanticsModifier) {
                                        SemanticsModifier semantics = (SemanticsModifier) current;
                                        // A clearing modifier replaces the ref's config with a
                                        // fresh one marked clearing, dropping what earlier
                                        // modifiers applied. merging is then set on whichever
                                        // config is current, and applySemantics always writes into
                                        // that current config.
                                        if (semantics.clearsDescendants()) {
                                            SemanticsConfig cleared = new SemanticsConfig();
                                            config.element = cleared;
                                            cleared.clearing = true;
                                        }
                                        if (semantics.mergesDescendants()) {
                                            ((SemanticsConfig) config.element).merging = true;
                                        }
                                        semantics.applySemantics((SemanticsReceiver) config.element);
                                    } else if ((current.kindSet & 8) != 0 && current instanceof DelegatingNode) {
                                        ChainNode delegate = ((DelegatingNode) current).delegate;
                                        int count = 0;
                                        // Among delegates with bit 8, the first becomes current
                                        // directly. From the second on, current is pushed once and
                                        // each further match is pushed onto a stack created lazily
                                        // with room for 16. With matches A and B, A becomes
                                        // current, then A and B are pushed, so popLast yields B
                                        // first.
                                        for (; delegate != null; delegate = delegate.next) {
                                            if ((delegate.kindSet & 8) != 0) {
                                                if (++count == 1) {
                                                    current = delegate;
                                                } else {
                                                    if (stack == null) {
                                                        stack = new NodeVector(new ChainNode[16]);
                                                    }
                                                    if (current != null) {
                                                        stack.add(current);
                                                        current = null;
                                                    }
                                                    stack.add(delegate);
                                                }
                                            }
                                        }
                                        // With exactly one match, the loop continues on it without
                                        // touching the stack. With zero or several matches it
                                        // falls through to pop the next node, and the loop ends
                                        // once popLast yields null.
                                        if (count == 1) {
                                            continue;
                                        }
                                    }
                                    current = SharedHelpers.popLast(stack);
                                }
                            }
                        }
                    }
                    return Unit.INSTANCE;
                }
            case 10:
                {
                    WorkLogger logger = WorkLogger.get();
                    int tag = NetworkTracker.logTag;
                    ((NetworkStateTracker) this.first).connectivityManager.unregisterNetworkCallback((TrackerCallback) this.second);
                    return Unit.INSTANCE;
                }
            default:
                {
                    Function1 block = (Function1) this.first;
                    // The block writes into the shared static GRAPHICS_SCOPE, whose shape and clip
                    // are then compared with the values cached on the coordinator.
                    GraphicsScope scope = Coordinator.GRAPHICS_SCOPE;
                    block.invoke(scope);
                    Coordinator coordinator = (Coordinator) this.second;
                    OutlineShape oldShape = coordinator.shape;
                    OutlineShape newShape = scope.shape;
                    int shapeChanged;
                    if (oldShape != newShape) {
                        shapeChanged = 1;
                    } else {
                        shapeChanged = 0;
                    }
                    boolean oldClip = coordinator.clip;
                    boolean newClip = scope.clip;
                    if (oldClip != newClip) {
                        clipChanged = 1;
                    }
                    if (shapeChanged != 0 || clipChanged != 0) {
                        coordinator.shape = newShape;
                        coordinator.clip = newClip;
                        // Layers are invalidated only after the first run and only when clip
                        // toggled, or the shape changed while clipping is on. For example, clip
                        // staying false with a new shape just updates the cached fields.
                        if (coordinator.initialized && (clipChanged != 0 || newClip && shapeChanged != 0)) {
                            coordinator.layoutNode.invalidateLayers();
                        }
                    }
                    coordinator.initialized = true;
                    // The outline is rebuilt on every call from the scope's size, layout direction
                    // and density, even when shape and clip are unchanged.
                    scope.outline = scope.shape.createOutline(scope.size, scope.layoutDirection, scope.density);
                    return Unit.INSTANCE;
                }
        }
    }
}
