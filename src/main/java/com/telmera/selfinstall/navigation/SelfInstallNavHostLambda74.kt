package com.telmera.selfinstall.navigation

import androidx.navigation.NavHostController
import kotlin.jvm.internal.Lambda

/**
 * Rewinds the back stack to the screen whose type matches route's class and tells that screen to
 * reset.
 */
internal class SelfInstallNavHostLambda74(
    private val navController: NavHostController
) : Lambda<Unit>(1), (Route) -> Unit {
    override fun invoke(route: Route) {
        // With inclusive false the matching destination stays on top, and saveState false discards
        // the popped screens' state.
        if (navController.popBackStack(route::class, inclusive = false, saveState = false)) {
            // Runs after the pop, so the flag reaches the entry that is now current.
            navController.currentBackStackEntry
                ?.savedStateHandle
                ?.set("argResetFlow", true)
        }
    }
}
