/*
 * Wraps a clicked bullet URL in an OnBulletClick event and passes it to the screen's event
 * callback.
 */
package com.telmera.selfinstall.ui.kp2.beforeBegin

internal class BulletClickHandler(
    private val onEvent: (Kp2BeforeBeginEvent) -> Unit
) : (String) -> Unit {
    override fun invoke(url: String) {
        onEvent(Kp2BeforeBeginEvent.OnBulletClick(url))
    }
}
