package com.telmera.selfinstall.navigation

import androidx.navigation.NavHostController

/** Flags the previous entry with "argResetFlow", then pops back to the given route's destination. */
internal class NavHostPopToRouteResetFlow55(
    private val navController: NavHostController
) : (Route) -> Unit {

    override fun invoke(route: Route) {
        // Set before popping, since previousBackStackEntry changes after the pop; with no previous
        // entry nothing is flagged.
        navController.previousBackStackEntry?.savedStateHandle?.set("argResetFlow", true)
        // Only the route's class is used; that destination stays on the stack because inclusive is
        // false.
        navController.popBackStack(route::class, inclusive = false, saveState = false)
    }
}
