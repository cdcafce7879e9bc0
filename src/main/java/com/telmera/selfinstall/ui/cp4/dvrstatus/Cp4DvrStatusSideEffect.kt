/*
 * Navigation requests for the DVR status screen: either open a given route or go back.
 */
package com.telmera.selfinstall.ui.cp4.dvrstatus

import com.telmera.selfinstall.navigation.Route

sealed interface Cp4DvrStatusSideEffect {
    data class NavigateTo(val route: Route) : Cp4DvrStatusSideEffect
    object NavigateBack : Cp4DvrStatusSideEffect
}
