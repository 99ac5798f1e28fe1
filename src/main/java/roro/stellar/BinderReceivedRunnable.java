/*
 * Wraps a BinderReceiver's onBinderReceived call in a Runnable so it can run later or on another
 * thread.
 */
package roro.stellar;

public final class BinderReceivedRunnable implements Runnable {

    public final BinderReceiver receiver;
    public final int index;

    public BinderReceivedRunnable(BinderReceiver receiver, int index) {
        this.index = index;
        this.receiver = receiver;
    }

    @Override
    public final void run() {
        // Index 0 and every other index lead to the same call.
        switch (index) {
          case 0:
              receiver.onBinderReceived();
              break;
          default:
              receiver.onBinderReceived();
              break;
        }
    }

}
