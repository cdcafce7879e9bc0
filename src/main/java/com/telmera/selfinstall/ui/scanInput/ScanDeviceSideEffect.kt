/*
 * One-shot outputs for the scan-device screen: go to a given route, or go back.
 */
package com.telmera.selfinstall.ui.scanInput

import com.telmera.selfinstall.navigation.Route

internal sealed interface ScanDeviceSideEffect {
    data class NavigateTo(val route: Route) : ScanDeviceSideEffect

    object NavigateBack : ScanDeviceSideEffect
}
