package roro.stellar.manager.ui.features.terminal

class ItemKeyLambda(
    private val key: Function1<Any?, Any?>,
    private val items: List<Any?>,
) : Function1<Int, Any?> {
  /**
   * Index must lie within items, or items[index] throws.
   */
  override fun invoke(index: Int): Any? = key(items[index])
}
