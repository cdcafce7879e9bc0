/*
 * Singleton no-argument function whose invoke does nothing, usable as an empty callback.
 */
package com.telmera.selfinstall.ui.cp2.installGuide.components

object SetupActionEmptyAction1 : () -> Unit {
    override fun invoke() {
    }
}
