/*
 * Acts as a semantics block that registers the given measurer as the design-info provider on
 * whatever semantics receiver it is invoked with.
 */
package com.telmera.selfinstall.ui.kp2.beforeBegin

import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.constraintlayout.compose.Measurer
import androidx.constraintlayout.compose.setDesignInfoProvider

class DesignInfoSemantics(
    private val measurer: Measurer,
) : (SemanticsPropertyReceiver) -> Unit {
    override fun invoke(semantics: SemanticsPropertyReceiver) {
        semantics.setDesignInfoProvider(measurer)
    }
}
