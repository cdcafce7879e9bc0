/*
 * Wraps a NavHostController as a function value that navigates to whatever Route it is given.
 */
package com.telmera.selfinstall.navigation

import androidx.navigation.NavHostController

internal class NavigateToRouteAction(
    private val navController: NavHostController
) : (Route) -> Unit {
    override fun invoke(route: Route) {
        navController.navigate(route)
    }
}
