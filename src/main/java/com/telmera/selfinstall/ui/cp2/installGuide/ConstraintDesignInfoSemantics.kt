/*
 * Semantics block that publishes the given Measurer as the node's design-info provider, packaged
 * as a callable object instead of a lambda.
 */
package com.telmera.selfinstall.ui.cp2.installGuide

import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.constraintlayout.compose.Measurer
import androidx.constraintlayout.compose.designInfoProvider

private class ConstraintDesignInfoSemantics(
    private val measurer: Measurer,
) : SemanticsPropertyReceiver.() -> Unit {
    override fun invoke(receiver: SemanticsPropertyReceiver) {
        receiver.designInfoProvider = measurer
    }
}
