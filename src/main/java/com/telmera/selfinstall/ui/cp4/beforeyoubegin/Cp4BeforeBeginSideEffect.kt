/*
 * Lists the one-shot requests the before-you-begin view model can make: go to a route, go back, or
 * end the install with a result.
 */
package com.telmera.selfinstall.ui.cp4.beforeyoubegin

import com.telmera.selfinstall.domain.model.VzcSelfInstallResult
import com.telmera.selfinstall.navigation.Route

internal sealed interface Cp4BeforeBeginSideEffect {

    data class NavigateTo(val route: Route) : Cp4BeforeBeginSideEffect

    object NavigateBack : Cp4BeforeBeginSideEffect

    data class FinishInstallation(val result: VzcSelfInstallResult) : Cp4BeforeBeginSideEffect
}
