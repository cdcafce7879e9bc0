/*
 * Wraps a navigation controller as a function that navigates to each route it receives.
 */
package com.telmera.selfinstall.navigation

import androidx.navigation.NavHostController

internal class NavigateToRoute20(private val navController: NavHostController) : (Route) -> Unit {
    override fun invoke(route: Route) = navController.navigate(route)
}
