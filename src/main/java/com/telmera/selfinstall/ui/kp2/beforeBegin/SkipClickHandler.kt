/*
 * Sends a skip click to the event callback as OnSkip.
 */
package com.telmera.selfinstall.ui.kp2.beforeBegin

internal class SkipClickHandler(
    private val onEvent: (Kp2BeforeBeginEvent) -> Unit
) : () -> Unit {
    override fun invoke() {
        onEvent(Kp2BeforeBeginEvent.OnSkip)
    }
}
