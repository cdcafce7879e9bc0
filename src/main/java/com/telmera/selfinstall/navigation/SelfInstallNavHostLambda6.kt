/*
 * Navigates the held controller to whatever Route it is given, putting that destination on top of
 * the back stack.
 */
package com.telmera.selfinstall.navigation

import androidx.navigation.NavHostController
import kotlin.jvm.internal.Lambda

internal class SelfInstallNavHostLambda6(
    private val navController: NavHostController
) : Lambda<Unit>(1), (Route) -> Unit {
    override fun invoke(route: Route) {
        navController.navigate(route)
    }
}
