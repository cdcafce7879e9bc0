/*
 * Function object that makes the held NavHostController navigate to whatever Route it is invoked
 * with.
 */
package com.telmera.selfinstall.navigation

import androidx.navigation.NavHostController

internal class NavHostNavigate48(
    private val navController: NavHostController
) : (Route) -> Unit {

    override fun invoke(route: Route) {
        navController.navigate(route)
    }
}
