/*
 * Closed set of windshield-step user actions: page back or forward, navigate back, and next.
 */
package com.telmera.selfinstall.ui.cp2.windshield

internal sealed interface WindshieldEvent {
    object OnBackPage : WindshieldEvent
    object OnForwardPage : WindshieldEvent
    object OnNavigationBack : WindshieldEvent
    object OnNext : WindshieldEvent
}
