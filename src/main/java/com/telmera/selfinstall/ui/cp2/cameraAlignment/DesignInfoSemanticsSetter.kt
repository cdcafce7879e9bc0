/*
 * Semantics setter that stores a ConstraintLayout Measurer as the design info provider, so
 * anything reading that semantics node can query the layout's design information.
 */
package com.telmera.selfinstall.ui.cp2.cameraAlignment

import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.constraintlayout.compose.Measurer
import androidx.constraintlayout.compose.designInfoProvider

class DesignInfoSemanticsSetter(
    private val measurer: Measurer,
) : (SemanticsPropertyReceiver) -> Unit {
    override fun invoke(receiver: SemanticsPropertyReceiver) {
        receiver.designInfoProvider = measurer
    }
}
