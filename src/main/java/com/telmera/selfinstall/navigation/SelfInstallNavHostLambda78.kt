/*
 * Sets "noConnectionClose" to true in the previous entry's saved state and then pops, so the
 * screen underneath finds the flag when it becomes current again.
 */
package com.telmera.selfinstall.navigation

import androidx.navigation.NavHostController
import kotlin.jvm.internal.Lambda

internal class SelfInstallNavHostLambda78(
    private val navController: NavHostController
) : Lambda<Unit>(0), () -> Unit {
    override fun invoke() {
        // Pass no-connection close signal back to the previous screen
        navController.previousBackStackEntry
            ?.savedStateHandle
            ?.set("noConnectionClose", true)
        navController.popBackStack()
    }
}
