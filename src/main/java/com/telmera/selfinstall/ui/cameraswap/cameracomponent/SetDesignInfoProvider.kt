/*
 * Semantics block whose only effect is to store the given measurer as the receiver's
 * designInfoProvider property.
 */
package com.telmera.selfinstall.ui.cameraswap.cameracomponent

import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.constraintlayout.compose.Measurer
import androidx.constraintlayout.compose.designInfoProvider

internal class SetDesignInfoProvider(
    private val measurer: Measurer
) : Function1<SemanticsPropertyReceiver, Unit> {
    override fun invoke(receiver: SemanticsPropertyReceiver) {
        receiver.designInfoProvider = measurer
    }
}
