/*
 * Pops the current entry off the navigation back stack, returning the user to the screen beneath
 * it.
 */
package com.telmera.selfinstall.navigation

import androidx.navigation.NavHostController
import kotlin.jvm.internal.Lambda

internal class SelfInstallNavHostLambda59(
    private val navController: NavHostController
) : Lambda<Unit>(0), () -> Unit {
    override fun invoke() {
        navController.popBackStack()
    }
}
