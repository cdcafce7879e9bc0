/*
 * Semantics block that sets the receiver's designInfoProvider to the given Measurer, so this
 * layout node exposes that measurer's design information through semantics.
 */
package com.telmera.selfinstall.ui.kp2.cameraPreview

import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.constraintlayout.compose.Measurer
import androidx.constraintlayout.compose.designInfoProvider

internal class DesignInfoProviderAction(
    private val measurer: Measurer
) : (SemanticsPropertyReceiver) -> Unit {
    override fun invoke(receiver: SemanticsPropertyReceiver) {
        receiver.designInfoProvider = measurer
    }
}
