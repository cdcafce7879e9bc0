/*
 * Event handler that ignores every alignment event, so screens can render without reacting.
 */
package com.telmera.selfinstall.ui.cp2.cameraAlignment

internal object IgnoreCp2DfcAlignmentEvent : (Cp2DfcAlignmentEvent) -> Unit {
    override fun invoke(event: Cp2DfcAlignmentEvent) {}
}
