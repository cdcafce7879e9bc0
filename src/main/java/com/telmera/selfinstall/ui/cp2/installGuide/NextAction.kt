/*
 * Wraps the OnNext event in a no-argument callback that forwards it to onEvent.
 */
package com.telmera.selfinstall.ui.cp2.installGuide

internal fun nextAction(onEvent: (Cp2RfcInstallGuideEvent) -> Unit): () -> Unit = {
    onEvent(Cp2RfcInstallGuideEvent.OnNext)
}
