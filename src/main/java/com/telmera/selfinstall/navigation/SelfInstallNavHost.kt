/*
 * Builds the Compose navigation graph for the self-install flow by adding every screen's
 * destination inside one NavHost builder and wiring each screen's callbacks. A screen can leave in
 * one of two ways: a back press inside the flow pops the NavHostController's back stack, or it
 * leaves the flow by passing a VzcSelfInstallResult to onResult, which the caller handles. Screens
 * also pass signals to each other through a back stack entry's savedStateHandle. Troubleshoot and
 * no-connection write into the previous entry before popping. Check-alignment, CP4 congratulations
 * and common congratulations first pop back to a route, then write into the entry that is now on
 * top.
 */
package com.telmera.selfinstall.navigation

import androidx.compose.runtime.Composable
import androidx.navigation.NavDestination.Companion.hasRoute
import androidx.navigation.NavHostController
import androidx.navigation.compose.NavHost
import com.telmera.selfinstall.ui.noConnection.ARG_NO_CONNECTION_CLOSE
import com.telmera.selfinstall.ui.scanInput.ARG_RESET_FLOW
import com.telmera.selfinstall.ui.troubleshoot.ARG_TROUBLESHOOT_ACTION
import com.telmera.selfinstall.ui.troubleshoot.TroubleshootAction
import com.telmera.selfinstall.domain.model.VzcSelfInstallResult
import com.telmera.selfinstall.ui.cameraRealignment.cp2.cp2DfcRealignmentDestination
import com.telmera.selfinstall.ui.cameraRealignment.realignmentDestination
import com.telmera.selfinstall.ui.congratulations.congratulationsDestination
import com.telmera.selfinstall.ui.cp2.cameraAlignment.cp2DfcAlignmentDestination
import com.telmera.selfinstall.ui.cp2.cameraAlignment.cp2RfcAlignmentDestination
import com.telmera.selfinstall.ui.cp2.cameraIdentified.cp2RfcIdentifiedDestination
import com.telmera.selfinstall.ui.cp2.confirmation.cp2ConfirmationDestination
import com.telmera.selfinstall.ui.cp2.installGuide.cp2DfcInstallDestination
import com.telmera.selfinstall.ui.cp2.installGuide.cp2DfcSetupDestination
import com.telmera.selfinstall.ui.cp2.installGuide.cp2RfcInstallDestination
import com.telmera.selfinstall.ui.cp2.placement.cp2RfcPlacementDestination
import com.telmera.selfinstall.ui.cp2.tidyWires.cp2RfcTidyWiresDestination
import com.telmera.selfinstall.ui.cp2.windshield.cp2RfcWindshieldDestination
import com.telmera.selfinstall.ui.cp4.assignment.cp4AssignDevicesDestination
import com.telmera.selfinstall.ui.cp4.congratulations.cp4CongratulationsDestination
import com.telmera.selfinstall.ui.cp4.beforeyoubegin.cp4BeforeBeginDestination
import com.telmera.selfinstall.ui.cp4.dvrstatus.cp4DvrStatusDestination
import com.telmera.selfinstall.ui.cp4.evcVehicleListDestination
import com.telmera.selfinstall.ui.cp4.checkalignment.cp4CheckAlignmentDestination
import com.telmera.selfinstall.ui.cp4.monitorinstall.cp4MonitorInstallDestination
import com.telmera.selfinstall.ui.cp4.selectchannel.cp4SelectChannelDestination
import com.telmera.selfinstall.ui.cp4.setupcameras.cp4SetupCamerasDestination
import com.telmera.selfinstall.ui.esnCheck.esnCheckDestination
import com.telmera.selfinstall.ui.kp2.beforeBegin.kp2BeforeBeginDestination
import com.telmera.selfinstall.ui.kp2.cameraPreview.kp2CameraPreviewDestination
import com.telmera.selfinstall.ui.kp2.installGuide.kp2InstallGuideDestination
import com.telmera.selfinstall.ui.manualInput.manualInputDestination
import com.telmera.selfinstall.ui.noConnection.noConnectionDestination
import com.telmera.selfinstall.ui.scanInput.scanDeviceDestination
import com.telmera.selfinstall.ui.serialnumberinfo.serialNumberInfoDestination
import com.telmera.selfinstall.ui.swapCamera.confirmation.swapConfirmationDestination
import com.telmera.selfinstall.ui.swapCamera.remove.swapRemoveDestination
import com.telmera.selfinstall.ui.troubleshoot.troubleshootDestination
import com.telmera.selfinstall.ui.vehicleList.vehicleListDestination
import com.telmera.selfinstall.ui.webview.webViewDestination

/**
 * Holds no state of its own. The navController must be the one that drives this NavHost, because
 * every lambda below pops or navigates through it. onResult is the flow's only way out to the
 * caller, and it is passed straight through, unchanged, wherever a screen supplies its own result.
 */
@Composable
fun SelfInstallNavHost(
    navController: NavHostController,
    startRoute: Route,
    onResult: (VzcSelfInstallResult) -> Unit,
) {
    // startRoute picks which branch opens first (scanner, CP2, KP2 and so on). It must be the
    // route of one of the destinations added in this builder, or the NavHost has no matching start
    // destination.
    NavHost(
        navController = navController,
        startDestination = startRoute,
    ) {
        // ── Routes DeviceScan / Failbacks ─────────────────────────
        scanDeviceDestination(
            onNavigateBack = { onResult(VzcSelfInstallResult.Cancelled) },
            onNavigate = { route -> navController.navigate(route) },
        )
        // Leaving the ESN check (its error dialog dismissed) ends the flow as a failed install. Any
        // further step arrives through onNavigate with a route.
        esnCheckDestination(
            onNavigateBack = { onResult(VzcSelfInstallResult.InstallFail) },
            onNavigate = { route -> navController.navigate(route) },
        )
        // Unlike the scanner and the ESN check, where back ends the flow with a result, back here
        // only pops one entry and stays inside the flow.
        manualInputDestination(
            onNavigateBack = { navController.popBackStack() },
            onNavigate = { route -> navController.navigate(route) },
        )
        // Gets only a back callback, so this screen can only return to the screen that opened it.
        serialNumberInfoDestination(
            onNavigateBack = { navController.popBackStack() },
        )
        // Back pops within the flow, while finishing leaves the flow entirely. These are two
        // distinct actions and should stay separate.
        vehicleListDestination(
            onNavigateBack = { navController.popBackStack() },
            onNavigate = { route -> navController.navigate(route) },
            finishInstallation = { onResult(VzcSelfInstallResult.Cancelled) },
        )

        // ── Routes CP2 ────────────────────────────────────────────
        cp2RfcInstallDestination(
            onNavigateBack = { onResult(VzcSelfInstallResult.Cancelled) },
            onNavigate = { route -> navController.navigate(route) },
        )
        // In the RFC chain that follows, back pops exactly one entry. Only
        // cp2RfcInstallDestination, above, turns back into a Cancelled result for the whole flow.
        cp2RfcIdentifiedDestination(
            onNavigateBack = { navController.popBackStack() },
            onNavigate = { route -> navController.navigate(route) },
        )
        cp2RfcPlacementDestination(
            onNavigateBack = { navController.popBackStack() },
            onNavigate = { route -> navController.navigate(route) },
        )
        cp2RfcWindshieldDestination(
            onNavigateBack = { navController.popBackStack() },
            onNavigate = { route -> navController.navigate(route) },
        )
        cp2RfcAlignmentDestination(
            onNavigateBack = { navController.popBackStack() },
            onNavigate = { route -> navController.navigate(route) },
        )
        // Last RFC step wired with the same pop-one-entry back and route navigation as the steps
        // before it.
        cp2RfcTidyWiresDestination(
            onNavigateBack = { navController.popBackStack() },
            onNavigate = { route -> navController.navigate(route) },
        )
        // Like the RFC install screen, back here ends the whole flow with Cancelled instead of
        // popping, so it behaves as the first screen of the DFC branch.
        cp2DfcSetupDestination(
            onNavigateBack = { onResult(VzcSelfInstallResult.Cancelled) },
            onNavigate = { route -> navController.navigate(route) },
        )
        // The DFC install and alignment steps pop one entry on back, as the RFC steps do.
        cp2DfcInstallDestination(
            onNavigateBack = { navController.popBackStack() },
            onNavigate = { route -> navController.navigate(route) },
        )
        cp2DfcAlignmentDestination(
            onNavigateBack = { navController.popBackStack() },
            onNavigate = { route -> navController.navigate(route) },
        )
        // The confirmation screen chooses which VzcSelfInstallResult ends the flow; the lambda
        // only forwards it to onResult.
        cp2ConfirmationDestination(
            onNavigateBack = { navController.popBackStack() },
            onNavigate = { route -> navController.navigate(route) },
            finishInstallation = { result -> onResult(result) },
        )

        // ── Routes CP4 ────────────────────────────────────────────
        evcVehicleListDestination(
            onNavigateBack = { navController.popBackStack() },
            onNavigate = { route -> navController.navigate(route) },
            finishInstallation = { result -> onResult(result) },
        )
        // Has no back callback. The only ways out are navigating forward or finishing the flow
        // with a result.
        cp4MonitorInstallDestination(
            onNavigate = { route -> navController.navigate(route) },
            finishInstallation = { result -> onResult(result) },
        )
        cp4BeforeBeginDestination(
            onNavigateBack = { navController.popBackStack() },
            onNavigate = { route -> navController.navigate(route) },
            finishInstallation = { result -> onResult(result) },
        )
        // The arguments are named, so listing onNavigate before onNavigateBack changes nothing.
        cp4DvrStatusDestination(
            onNavigate = { route -> navController.navigate(route) },
            onNavigateBack = { navController.popBackStack() },
        )
        cp4SetupCamerasDestination(
            onNavigate = { route -> navController.navigate(route) },
            onNavigateBack = { navController.popBackStack() },
        )
        // Sits between the cameras setup and the alignment check on the back stack. This is why
        // the pop-to in check-alignment skips over it rather than simply popping one entry.
        cp4SelectChannelDestination(
            onNavigateBack = { navController.popBackStack() },
            onNavigate = { route -> navController.navigate(route) },
            finishInstallation = { result -> onResult(result) },
        )
        // Popping back to the cameras flags their entry, once it is on top again, with
        // "argUpdateDvr" (the channel selection lies between, so it is not the previous entry).
        cp4CheckAlignmentDestination(
            onNavigateBack = { navController.popBackStack() },
            onNavigate = { route -> navController.navigate(route) },
            onPopUpTo = { route ->
                // Navigation 2.8 pops to a route class through its destination's id.
                val destinationId = navController.graph.first { it.hasRoute(route::class) }.id
                if (navController.popBackStack(destinationId, inclusive = false, saveState = false)) {
                    // Runs only when popBackStack returned true, meaning an entry for that route
                    // was on the stack and is now current. Example: with the stack at
                    // setupCameras, selectChannel, checkAlignment, a non-inclusive pop to
                    // setupCameras removes the two entries above it and flags setupCameras. The
                    // route's class must match a destination in this graph, because first throws
                    // NoSuchElementException when nothing matches.
                    navController.currentBackStackEntry?.savedStateHandle?.set("argUpdateDvr", true)
                }
            },
            finishInstallation = { result -> onResult(result) },
        )
        // Assign-devices uses the same three-way wiring as the other CP4 screens: pop, navigate
        // forward, or finish with the screen's own result.
        cp4AssignDevicesDestination(
            onNavigateBack = { navController.popBackStack() },
            onNavigate = { route -> navController.navigate(route) },
            finishInstallation = { result -> onResult(result) },
        )
        // Scanning another device pops back to the scanner and flags it, once it is on top again,
        // to reset its flow.
        cp4CongratulationsDestination(
            onNavigate = { route -> navController.navigate(route) },
            onPopUpTo = { route ->
                // Navigation 2.8 pops to a route class through its destination's id.
                val destinationId = navController.graph.first { it.hasRoute(route::class) }.id
                if (navController.popBackStack(destinationId, inclusive = false, saveState = false)) {
                    // The flag is written only when the pop found the target entry. If the pop
                    // fails, no entry receives ARG_RESET_FLOW and the current screen stays on top.
                    navController.currentBackStackEntry?.savedStateHandle?.set(ARG_RESET_FLOW, true)
                }
            },
            finishInstallation = { result -> onResult(result) },
        )

        // ── Routes KP2 ────────────────────────────────────────────
        kp2BeforeBeginDestination(
            onNavigateBack = { onResult(VzcSelfInstallResult.Cancelled) },
            onNavigate = { route -> navController.navigate(route) },
        )
        // Within the KP2 branch, only the install guide can end the flow. Its result is forwarded
        // unchanged.
        kp2InstallGuideDestination(
            onNavigateBack = { navController.popBackStack() },
            onNavigate = { route -> navController.navigate(route) },
            finishInstallation = { result -> onResult(result) },
        )
        // Camera preview can only pop or navigate forward and never ends the flow by itself.
        kp2CameraPreviewDestination(
            onNavigateBack = { navController.popBackStack() },
            onNavigate = { route -> navController.navigate(route) },
        )

        // Has no back callback, so realignment is left only by navigating forward or by reporting
        // a result.
        realignmentDestination(
            onNavigate = { route -> navController.navigate(route) },
            finishInstallation = { result -> onResult(result) },
        )
        // The CP2 DFC realignment adds back popping to the same navigate-or-finish wiring as
        // realignment.
        cp2DfcRealignmentDestination(
            onNavigateBack = { navController.popBackStack() },
            onNavigate = { route -> navController.navigate(route) },
            finishInstallation = { result -> onResult(result) },
        )
        // Swap confirmation has no back callback. It either moves to another route or ends the
        // flow with the result it supplies.
        swapConfirmationDestination(
            onNavigate = { route -> navController.navigate(route) },
            finishInstallation = { result -> onResult(result) },
        )
        // The remove step of the swap flow pops one entry on back and never reports a result
        // itself.
        swapRemoveDestination(
            onNavigateBack = { navController.popBackStack() },
            onNavigate = { route -> navController.navigate(route) },
        )

        // ── Routes communes ───────────────────────────────────────
        // Popping to a route flags that screen, once it is on top again, to reset its flow.
        congratulationsDestination(
            onNavigate = { route -> navController.navigate(route) },
            onPopUpTo = { route ->
                // Navigation 2.8 pops to a route class through its destination's id.
                navController.graph.firstOrNull { it.hasRoute(route::class) }
                    ?.let { navController.popBackStack(it.id, inclusive = false, saveState = false) }
                navController.currentBackStackEntry?.savedStateHandle?.set(ARG_RESET_FLOW, true)
            },
            finishInstallation = { result -> onResult(result) },
        )
        // Try again and close go back to the screen that opened troubleshooting, with the action
        // written to its saved state before the pop; install later and install failed end the flow
        // with that result.
        troubleshootDestination(
            onNavigateBack = { action ->
                when (action) {
                    // TryAgain and Close share one path, and the stored action value lets the
                    // opening screen tell them apart. Any TroubleshootAction not named in this
                    // when reaches the empty else branch and does nothing.
                    TroubleshootAction.TryAgain, TroubleshootAction.Close -> {
                        // The write must come before the pop. After the pop, this entry becomes
                        // current and previousBackStackEntry would point one entry further down.
                        // If there is no previous entry, the safe call skips the write.
                        navController.previousBackStackEntry?.savedStateHandle?.set(ARG_TROUBLESHOOT_ACTION, action)
                        // Removes troubleshooting so that the screen holding the action is on top
                        // and can read it from its savedStateHandle.
                        navController.popBackStack()
                    }
                    // Ends the flow without popping. What happens to the back stack is left to the
                    // caller of onResult.
                    TroubleshootAction.InstallLater -> onResult(VzcSelfInstallResult.InstallLater)
                    // Reported as InstallFail, the same result as leaving the ESN check. The
                    // caller cannot tell the two apart by the result alone.
                    TroubleshootAction.InstallFail -> onResult(VzcSelfInstallResult.InstallFail)
                    else -> {}
                }
            },
            onNavigateTo = { route -> navController.navigate(route) },
        )
        // Closing pops back to the previous screen with a flag so that screen can retry its own
        // request.
        noConnectionDestination(
            onNavigateBack = {
                navController.previousBackStackEntry?.savedStateHandle?.set(ARG_NO_CONNECTION_CLOSE, true)
                navController.popBackStack()
            },
        )
        // The web view only has back, which pops it and returns to whichever screen navigated to
        // it.
        webViewDestination(
            onNavigateBack = { navController.popBackStack() },
        )
    }
}
