/*
 * Adapts a Kotlin Function0 to Runnable, so that an action can go wherever a Runnable is expected.
 * run invokes the action and throws away its return value; index is stored alongside it.
 */
package roro.stellar;

import kotlin.jvm.functions.Function0;

public final class ActionInvokingRunnable implements Runnable {
    /**
     * A raw Function0, so the value that invoke returns is never looked at.
     */
    public final Function0 action;
    public final int index;

    public ActionInvokingRunnable(int index, Function0 action) {
     this.index = index;
     this.action = action;
    }

    @Override
    public final void run() {
        // Every index value, including those outside 0 to 4, ends in the same action.invoke() call.
        switch (index) {
          case 0:
              action.invoke();
              break;
          case 1:
              action.invoke();
              break;
          case 2:
              action.invoke();
              break;
          case 3:
              action.invoke();
              break;
          case 4:
              action.invoke();
              break;
          default:
              action.invoke();
              break;
        }
    }


}
