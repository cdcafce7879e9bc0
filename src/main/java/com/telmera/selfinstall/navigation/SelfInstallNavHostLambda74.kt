package com.telmera.selfinstall.navigation

import androidx.navigation.NavHostController
import kotlin.jvm.internal.Lambda

/**
 * Rewinds the back stack to the screen whose type matches route's class and tells the screen below
 * the current one to reset.
 */
internal class SelfInstallNavHostLambda74(
    private val navController: NavHostController
) : Lambda<Unit>(1), (Route) -> Unit {
    override fun invoke(route: Route) {
        // Must run before the pop, because popping changes which entry is previous; with no
        // previous entry, the flag is skipped but the pop still happens.
        navController.previousBackStackEntry
            ?.savedStateHandle
            ?.set("argResetFlow", true)
        // With inclusive false the matching destination stays on top, and saveState false discards
        // the popped screens' state.
        navController.popBackStack(route::class, inclusive = false, saveState = false)
    }
}
