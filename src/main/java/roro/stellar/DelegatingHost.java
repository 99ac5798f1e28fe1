/*
 * A ServiceHost that only keeps the ServiceDelegate it was built with.
 */
package roro.stellar;

public final class DelegatingHost implements ServiceHost {

    public final ServiceDelegate delegate;

    public DelegatingHost(ServiceDelegate delegate) {
        this.delegate = delegate;
    }
}
