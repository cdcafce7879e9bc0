/*
 * Delegates each invocation straight to the wrapped onClick callback and adds no behaviour.
 */
package com.telmera.selfinstall.ui.cp4

private class HelpLinkClick(private val onClick: () -> Unit) : () -> Unit {
    override fun invoke() {
        onClick.invoke()
    }
}
