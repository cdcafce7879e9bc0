/*
 * One-off navigation effects the before-begin screen emits: go back, or go to a given route.
 */
package com.telmera.selfinstall.ui.kp2.beforeBegin

import com.telmera.selfinstall.navigation.Route

sealed interface Kp2BeforeBeginSideEffect{
    object NavigateBack : Kp2BeforeBeginSideEffect
    data class NavigateTo(val route: Route) : Kp2BeforeBeginSideEffect
}
