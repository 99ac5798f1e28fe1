// R8 name for an AtomicInteger counter (bits 27-30 hold an item id).
package roro.stellar;

import java.util.concurrent.atomic.AtomicInteger;

public final class cl extends AtomicInteger {
}
