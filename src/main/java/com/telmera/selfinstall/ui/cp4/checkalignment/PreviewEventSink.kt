/*
 * Event handler that drops every event, which keeps previews from reacting to input.
 */
package com.telmera.selfinstall.ui.cp4.checkalignment

private object PreviewEventSink : (Cp4CheckAlignmentEvent) -> Unit {
    override fun invoke(event: Cp4CheckAlignmentEvent) {
        // Noop for preview
    }
}
