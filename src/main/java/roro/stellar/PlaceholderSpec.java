/*
 * A d52 subclass whose a call passes spec.t and a new sa(3, importance) to spec.n, then calls
 * spec.H.
 */
package roro.stellar;

public final class PlaceholderSpec extends d52 {

  /**
   * Shared instance built with 0, 0 and 3.
   */
  public static final PlaceholderSpec DEFAULT =
      new PlaceholderSpec(0, 0, 3);

  public PlaceholderSpec(int div2, int div3, int div4) {
    super(div2, div3, div4);
  }

  @Override
  public final void a(
      zw scope,
      ei density,
      xx2 spec,
      yi2 importance,
      e52 key) {
    spec.n(spec.t,
        new sa(3, importance));
    spec.H();
  }

}
