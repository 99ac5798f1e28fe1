// Invented name for androidx.compose.ui.unit.Dp as AppSpacing calls it: constructor_impl is Dp's constructor-impl, which Java cannot name.
package roro.stellar.manager.ui.theme

object Dp {
    @JvmStatic
    fun constructor_impl(value: Float): Float = androidx.compose.ui.unit.Dp(value).value
}
