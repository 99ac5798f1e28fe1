/*
 * Asks PairingCodeRectHelper for a pairing code and opens the dialog with it; otherwise it shows
 * the helper's rect in a long toast.
 */
package roro.stellar.manager.ui.features.manager

import android.content.Context
import android.widget.Toast
import androidx.compose.runtime.MutableState
import com.cfks.utils.PairingCodeRectHelper

internal suspend fun starterScreenPairingCodeEffect(
        context: Context,
        pairingCodeValue: MutableState<String?>,
        showPairingCodeDialog: MutableState<Boolean>,
) {
    val code = PairingCodeRectHelper.getPairingCodeRect(context)
    // Null and empty codes both take the toast branch.
    if (!code.isNullOrEmpty()) {
        pairingCodeValue.value = code
        showPairingCodeDialog.value = true
    } else {
        Toast.makeText(
            context,
            PairingCodeRectHelper.rect.toString(),
            Toast.LENGTH_LONG,
        )
            .show()
    }
}
