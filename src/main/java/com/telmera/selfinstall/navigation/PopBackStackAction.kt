/*
 * Wraps a NavHostController as a no-argument function that pops one back stack entry.
 */
package com.telmera.selfinstall.navigation

import androidx.navigation.NavHostController

internal class PopBackStackAction(
    private val navController: NavHostController
) : () -> Unit {
    override fun invoke() {
        navController.popBackStack()
    }
}
