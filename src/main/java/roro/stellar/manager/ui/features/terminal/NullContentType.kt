package roro.stellar.manager.ui.features.terminal

object NullContentType : Function1<Any?, Any?> {
  /**
   * Ignores the item and always returns null, whatever is passed.
   */
  override fun invoke(it: Any?): Any? = null
}
