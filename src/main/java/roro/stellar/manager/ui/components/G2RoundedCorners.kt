/*
 * Holds one shared G2Continuity built from copies of the library's rounded-rectangle and capsule
 * profiles with altered parameters.
 */
package roro.stellar.manager.ui.components

import com.kyant.capsule.continuities.G2Continuity
import com.kyant.capsule.continuities.G2ContinuityProfile

object G2RoundedCorners {
    val g2 = G2Continuity(
        G2ContinuityProfile.roundedRectangle.copy(0.5, 0.5, 1.1, 1.1),
        G2ContinuityProfile.capsule.copy(0.25, 0.25)
    )
}
