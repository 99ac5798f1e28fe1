/*
 * A single-method callback, implemented by AppBinderListener to start its delayed action.
 */
package roro.stellar;

public interface BinderReceiver {
    void onBinderReceived();
}
