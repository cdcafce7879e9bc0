/*
 * Maps pager navigation events onto alignment events, with NavigateBack becoming OnBackPage and
 * NavigateForward becoming OnForwardPage, so paging flows through the screen's single handler.
 */
package com.telmera.selfinstall.ui.cp2.cameraAlignment

import com.telmera.selfinstall.ui.common.SpringViewPagerEvent

fun Cp2RfcAlignmentPagerEventHandler(
    onEvent: (Cp2RfcAlignmentEvent) -> Unit
): (SpringViewPagerEvent) -> Unit {
    return { pagerEvent ->
        when (pagerEvent) {
            is SpringViewPagerEvent.NavigateBack -> onEvent(Cp2RfcAlignmentEvent.OnBackPage)
            is SpringViewPagerEvent.NavigateForward -> onEvent(Cp2RfcAlignmentEvent.OnForwardPage)
        }
    }
}
