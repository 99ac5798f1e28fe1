/*
 * Keeps the first StateEntry fixed in initial, while current starts equal to it and can be
 * reassigned.
 */
package roro.stellar;

public final class StateHolder {
   public final StateEntry initial;
   public StateEntry current;

   public StateHolder(StateEntry initial) {
      this.initial = initial;
      this.current = initial;
   }
}
