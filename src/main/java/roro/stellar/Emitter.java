/*
 * Declares a sink that accepts a timestamp through emit and exposes its coroutine context through
 * current.
 */
package roro.stellar;

public interface Emitter {

    void emit(Object timestamp);

    kotlin.coroutines.CoroutineContext current();
}
