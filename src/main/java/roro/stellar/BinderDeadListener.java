/*
 * A single-method callback; implementers supply onBinderDead for the code that holds them.
 */
package roro.stellar;

public interface BinderDeadListener {
    void onBinderDead();
}
