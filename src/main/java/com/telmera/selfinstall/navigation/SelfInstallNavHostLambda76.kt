/*
 * Turns a troubleshooting action into either a step back or a final result. TryAgain and Close
 * hand the action to the screen underneath and pop back to it, InstallLater and InstallFail end
 * the flow through onResult with the matching result, and any other action is ignored.
 */
package com.telmera.selfinstall.navigation

import androidx.navigation.NavHostController
import com.telmera.selfinstall.domain.model.VzcSelfInstallResult
import com.telmera.selfinstall.ui.troubleshoot.TroubleshootAction
import kotlin.jvm.internal.Lambda

internal class SelfInstallNavHostLambda76(
    private val navController: NavHostController,
    private val onResult: (VzcSelfInstallResult) -> Unit
) : Lambda<Unit>(1), (TroubleshootAction) -> Unit {
    override fun invoke(action: TroubleshootAction) {
        when (action) {
            TroubleshootAction.TryAgain, TroubleshootAction.Close -> {
                // Navigate back and pass the action to the previous screen
                navController.previousBackStackEntry
                    ?.savedStateHandle
                    ?.set("troubleshootAction", action)
                // The action is stored before this pop because afterwards the screen underneath
                // becomes current and previousBackStackEntry would name the entry below it; with
                // no previous entry the store is skipped but the pop still runs.
                navController.popBackStack()
            }
            TroubleshootAction.InstallLater -> {
                onResult(VzcSelfInstallResult.InstallLater)
            }
            TroubleshootAction.InstallFail -> {
                onResult(VzcSelfInstallResult.InstallFail)
            }
            else -> {}
        }
    }
}
