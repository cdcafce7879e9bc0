/*
 * No-argument callback that pops the held controller's back stack once per call, discarding the
 * returned Boolean.
 */
package com.telmera.selfinstall.navigation

import androidx.navigation.NavHostController

internal class NavHostPopBack42(
    private val navController: NavHostController
) : () -> Unit {

    override fun invoke() {
        navController.popBackStack()
    }
}
