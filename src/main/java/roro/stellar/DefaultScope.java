/*
 * Exposes one shared INSTANCE of this Event subclass, which adds no members.
 */
package roro.stellar;

public final class DefaultScope extends Event {
   public static final DefaultScope INSTANCE = new DefaultScope();
}
