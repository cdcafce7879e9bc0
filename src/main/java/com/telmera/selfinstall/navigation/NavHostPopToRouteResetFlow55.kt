package com.telmera.selfinstall.navigation

import androidx.navigation.NavHostController

/** Pops back to the given route's destination, then flags it with "argResetFlow". */
internal class NavHostPopToRouteResetFlow55(
    private val navController: NavHostController
) : (Route) -> Unit {

    override fun invoke(route: Route) {
        // Only the route's class is used; that destination stays on the stack because inclusive is
        // false.
        navController.popBackStack(route::class, inclusive = false, saveState = false)
        // Set after popping, so the flag reaches the entry that is now current.
        navController.currentBackStackEntry?.savedStateHandle?.set("argResetFlow", true)
    }
}
