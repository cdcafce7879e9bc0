/*
 * Sends a next click to the event callback as OnNext.
 */
package com.telmera.selfinstall.ui.kp2.beforeBegin

internal class NextClickHandler(
    private val onEvent: (Kp2BeforeBeginEvent) -> Unit
) : () -> Unit {
    override fun invoke() {
        onEvent(Kp2BeforeBeginEvent.OnNext)
    }
}
