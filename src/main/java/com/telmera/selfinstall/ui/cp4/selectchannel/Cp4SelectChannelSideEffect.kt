/*
 * Models one-off outcomes of the screen: moving to a route, going back, or finishing installation
 * with a result.
 */
package com.telmera.selfinstall.ui.cp4.selectchannel

import com.telmera.selfinstall.domain.model.VzcSelfInstallResult
import com.telmera.selfinstall.navigation.Route

sealed interface Cp4SelectChannelSideEffect {
    data class NavigateTo(val route: Route) : Cp4SelectChannelSideEffect
    object NavigateBack : Cp4SelectChannelSideEffect
    data class FinishInstallation(val result: VzcSelfInstallResult) : Cp4SelectChannelSideEffect
}
