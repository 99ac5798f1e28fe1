/*
 * Holds a single StaticLocal, created at class load with an IndexedLambda(20) factory.
 */
package roro.stellar;

public abstract class DefaultDispatcherHolder {
    public static final StaticLocal DEFAULT_DISPATCHER;

    static {
        int count = LocalsRegistry.COUNT;
        IndexedLambda factory = new IndexedLambda(20);
        DEFAULT_DISPATCHER = new StaticLocal(factory);
    }
}
