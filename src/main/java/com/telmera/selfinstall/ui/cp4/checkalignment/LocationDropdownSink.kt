/*
 * Takes the dropdown text and ignores it, for callers that need a callback.
 */
package com.telmera.selfinstall.ui.cp4.checkalignment

private object LocationDropdownSink : (String) -> Unit {
    override fun invoke(text: String) {
        // Default no-op
    }
}
