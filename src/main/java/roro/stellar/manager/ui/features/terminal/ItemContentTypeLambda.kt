package roro.stellar.manager.ui.features.terminal

class ItemContentTypeLambda(
    private val contentType: Function1<Any?, Any?>,
    private val items: List<Any?>,
) : Function1<Int, Any?> {
  /**
   * Looks up items[index] and then its content type; an out-of-range index throws.
   */
  override fun invoke(index: Int): Any? = contentType(items[index])
}
