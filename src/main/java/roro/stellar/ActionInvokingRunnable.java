package roro.stellar;

public final class ActionInvokingRunnable implements Runnable {
    public final ey0 action;
    public final int index;

    public ActionInvokingRunnable(int index, ey0 action) {
     this.index = index;
     this.action = action;
    }

    @Override
    public final void run() {
        // Every index value, including those outside 0 to 4, ends in the same action.a() call.
        switch (index) {
          case 0:
              action.a();
              break;
          case 1:
              action.a();
              break;
          case 2:
              action.a();
              break;
          case 3:
              action.a();
              break;
          case 4:
              action.a();
              break;
          default:
              action.a();
              break;
        }
    }


}
