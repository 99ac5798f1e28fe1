// R8 name for java.util.concurrent.atomic.AtomicInteger subclass used as a packed counter.
package roro.stellar;

import java.util.concurrent.atomic.AtomicInteger;

public class cl extends AtomicInteger {
}
