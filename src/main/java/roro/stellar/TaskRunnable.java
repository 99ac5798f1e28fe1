/*
 * One Runnable class that performs one of ten small jobs chosen by taskType, with target and
 * argument meaning different things per type. The four-argument constructor stores its two objects
 * in the opposite order from the three-argument one, and the SwipeDismissBehavior constructor
 * always selects type 8. argument is not final because type 4 replaces it with each next task it
 * runs.
 */
package roro.stellar;

import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.appcompat.widget.ActionMenuView;
import androidx.appcompat.widget.Toolbar;

import com.google.android.material.behavior.SwipeDismissBehavior;

import java.util.Iterator;
import java.util.concurrent.CopyOnWriteArrayList;

public final class TaskRunnable implements Runnable {
    public final Object target;
    public final int taskType;
    public Object argument;

    public TaskRunnable(int i, Object obj, Object obj2) {
        this.taskType = i;
        this.target = obj;
        this.argument = obj2;
    }

    /**
     * Runs the target, then always lets the serial queue schedule its next task under the queue
     * lock, even when the target throws.
     */
    private final void runThenUnlock() {
        try {
            ((Runnable) this.target).run();
        } finally {
            synchronized (((SerialTaskQueue) this.argument).lock) {
                ((SerialTaskQueue) this.argument).scheduleNext();
            }
        }
    }

    @Override
    public final void run() {
        int count = 0;
        WorkItem workItem = null;
        switch (this.taskType) {
            case 0: {
                OverflowPopup popup = (OverflowPopup) this.argument;
                OverflowMenuPresenter presenter = (OverflowMenuPresenter) this.target;
                MenuModel menu = presenter.menu;
                if (menu != null) {
                    MenuViewCallback callback = menu.callback;
                    if (callback != null) {
                        ToolbarMenuListener menuListener = ((ActionMenuView) callback.menuView).w;
                        if (menuListener != null) {
                            Toolbar toolbar = menuListener.toolbar;
                            OverflowMenuPresenter toolbarPresenter = toolbar.d.v;
                            PopupMenuHelper shownPopup;
                            // Menu providers prepare the menu only when the toolbar's own overflow
                            // popup is absent or not showing.
                            if (toolbarPresenter == null || (shownPopup = toolbarPresenter.overflowPopup) == null || !shownPopup.isShowing()) {
                                Iterator iterator = ((CopyOnWriteArrayList) toolbar.J.providers).iterator();
                                while (iterator.hasNext()) {
                                    MenuItemProvider provider = (MenuItemProvider) iterator.next();
                                    provider.onPrepareMenu(menu);
                                }
                            }
                        }
                    }
                }
                View menuView = presenter.menuView;
                // The popup is shown only while the menu view is attached to a window. An already
                // showing popup is just recorded, and one without an anchor is neither shown nor
                // recorded.
                if (menuView != null && menuView.getWindowToken() != null) {
                    if (popup.isShowing()) {
                        presenter.overflowPopup = popup;
                    } else if (popup.anchorView != null) {
                        popup.showPopup(0, 0, false, false);
                        presenter.overflowPopup = popup;
                    }
                }
                // Cleared on every path through this case, whether or not the popup was shown.
                presenter.postedOpenRunnable = null;
                break;
            }
            case 1:
                ((DrawableInvalidator) this.target).invalidateDrawable((Drawable) this.argument);
                break;
            case 2: {
                TypefaceTarget typefaceTarget = (TypefaceTarget) this.argument;
                Typeface typeface = (Typeface) this.target;
                TypefaceCallback typefaceCallback = (TypefaceCallback) typefaceTarget.callback;
                if (typefaceCallback != null) {
                    typefaceCallback.onTypefaceRetrieved(typeface);
                }
                break;
            }
            case 3: {
                LogAction log = LogAction.get();
                int flags = WorkLauncher.DEFAULT_FLAGS;
                // Schedules exactly one work item, the argument, through the launcher's scheduler.
                WorkItem[] items = new WorkItem[]{(WorkItem) this.argument};
                ((WorkLauncher) this.target).scheduler.schedule(items);
                break;
            }
            case 4:
                // Drains tasks in a loop that ends only through return or a thrown exception, so
                // no break is needed before case 5.
                try {
                    while (true) {
                        try {
                            ((Runnable) this.argument).run();
                        } catch (Throwable e) {
                            // A failing task is passed to the exception handler and the loop goes
                            // on with the next one.
                            ExceptionHandlers.handle(e, EmptyContext.INSTANCE);
                        }
                        BoundedDispatcher owner = (BoundedDispatcher) this.target;
                        Runnable next = owner.nextTask();
                        if (next == null) {
                            return;
                        }
                        this.argument = next;
                        count++;
                        // Yield back to the underlying dispatcher after 16 tasks so others get a turn.
                        if (count >= 16) {
                            BoundedDispatcher f = (BoundedDispatcher) this.target;
                            // count is not reset, so once 16 tasks have run the dispatch check
                            // repeats after every further task until it succeeds; the
                            // re-dispatched run starts again at 0.
                            if (PermissionList.isDispatchNeeded(f.dispatcher, f)) {
                                BoundedDispatcher f1 = (BoundedDispatcher) this.target;
                                PermissionList.dispatch(f1.dispatcher, f1, this);
                                return;
                            }
                        }
                    }
                } catch (Throwable e) {
                    BoundedDispatcher f = (BoundedDispatcher) this.target;
                    synchronized (f.workerLock) {
                        // Anything escaping the loop, such as a failure in nextTask or dispatch,
                        // gives up this worker slot under the worker lock before being rethrown.
                        BoundedDispatcher.RUNNING_WORKERS.decrementAndGet(f);
                    }
                    throw e;
                }
            case 5:
                ((ValueConsumer) this.argument).accept(this.target);
                break;
            case 6:
                ((UpdateReceiver) this.target).onUpdate((UpdatePayload) this.argument);
                break;
            case 7:
                runThenUnlock();
                break;
            case 8: {
                DragHelper dragHelper = ((SwipeDismissBehavior) this.target).a;
                // Reposts itself on the next animation frame for as long as settle returns true; a
                // missing helper or a finished settle stops the chain.
                if (dragHelper == null || !dragHelper.settle()) {
                    break;
                } else {
                    ((View) this.argument).postOnAnimation(this);
                    break;
                }
            }
            default: {
                WorkProcessor processor = ((WorkScheduler) this.target).workManager.processor;
                String workId = (String) this.argument;
                Object lock;
                // Looks up the running worker under the processor lock and only reads its work
                // item there.
                lock = processor.lock;
                synchronized (lock) {
                    RunningWorker worker = processor.getRunningWorker(workId);
                    if (worker != null) {
                        workItem = worker.workItem;
                    }
                }
                // Only items with constraints are tracked; the item and the job from listen are
                // both keyed by its id, under the scheduler lock.
                if (workItem != null && workItem.hasConstraints()) {
                    Object lock2;
                    lock2 = ((WorkScheduler) this.target).lock;
                    synchronized (lock2) {
                        ((WorkScheduler) this.target).trackedItems.put(WorkIds.idOf(workItem), workItem);
                        WorkScheduler scheduler = (WorkScheduler) this.target;
                        TrackingJob job = ConstraintListening.listen(scheduler.constraintsTracker, workItem, scheduler.config.dispatcher, scheduler);
                        ((WorkScheduler) this.target).trackingJobs.put(WorkIds.idOf(workItem), job);
                    }
                }
                break;
            }
        }
    }

    /**
     * Note the swapped order: the first object becomes argument and the second becomes target; the
     * boolean is ignored.
     */
    public TaskRunnable(int i, Object obj, Object obj2, boolean z) {
        this.taskType = i;
        this.argument = obj;
        this.target = obj2;
    }

    /**
     * Fixes taskType 8; the boolean is not used.
     */
    public TaskRunnable(SwipeDismissBehavior swipeDismissBehavior, View view, boolean z) {
        this.taskType = 8;
        this.target = swipeDismissBehavior;
        this.argument = view;
    }
}
