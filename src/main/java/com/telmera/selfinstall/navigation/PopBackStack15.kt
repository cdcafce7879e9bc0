/*
 * Pops the controller's back stack when invoked, discarding the Boolean that popBackStack returns.
 */
package com.telmera.selfinstall.navigation

import androidx.navigation.NavHostController

internal class PopBackStack15(private val navController: NavHostController) : () -> Unit {
    override fun invoke() {
        navController.popBackStack()
    }
}
