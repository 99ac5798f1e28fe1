/*
 * Drives dragging for a node whose paging is switched off. drag runs the caller's drag block
 * inside a task scoped to anchorsState. applyOffset and applyInteraction each launch a coroutine
 * in the node's scope to pass on a velocity or an end-of-drag event. Each launch happens only
 * while the node is attached and its callback differs from the matching no-op default in
 * DragDefaults.
 */
package roro.stellar;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

public final class AnchoredDraggableNode extends DragNode {
   public ThresholdSpec positionalThreshold;
   public ActionHolder anchorsState;
   public SuspendTransform dragCallback;
   public SuspendTransform settleCallback;

   public AnchoredDraggableNode(Function1 gesturesConfig, boolean enabled, InteractionTracker animationSpec, ThresholdSpec positionalThreshold) {
      super(gesturesConfig, enabled, animationSpec, positionalThreshold);
   }

   @Override
   public final boolean isPagingEnabled() {
      return false;
   }

   @Override
   public final Object drag(SuspendBlock dragValue, SuspendBlock newTarget) {
      ActionHolder holder = this.anchorsState;
      DragTask task = new DragTask(dragValue, this, null, 8);
      Object result = CoroutineScopes.run(new ScopedTask(holder, task, null, 21), newTarget);
      Unit unit = Unit.INSTANCE;
      CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
      // When the run suspended, COROUTINE_SUSPENDED goes back to the caller; any other result is
      // replaced by Unit.
      if (result != suspended) {
         result = unit;
      }

      return result == suspended ? result : unit;
   }

   @Override
   public final void applyOffset(long velocity) {
      if (this.attached && !Intrinsics.areEqual(this.dragCallback, DragDefaults.noOpStart)) {
         Coroutines.launchTask(this.nodeScope(), null, 4, new OffsetTask(this, velocity, null), 1);
      }
   }

   @Override
   public final void applyInteraction(DragEndEvent interaction) {
      if (this.attached && !Intrinsics.areEqual(this.settleCallback, DragDefaults.noOpStop)) {
         Coroutines.launchTask(this.nodeScope(), null, 4, new DragTask(this, interaction, null, 9), 1);
      }
   }
}
