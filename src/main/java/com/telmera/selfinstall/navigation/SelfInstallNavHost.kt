package com.telmera.selfinstall.navigation

import androidx.compose.runtime.Composable
import androidx.navigation.NavHostController
import androidx.navigation.compose.NavHost
import com.telmera.selfinstall.domain.model.VzcSelfInstallResult
import com.telmera.selfinstall.ui.cameraRealignment.realignmentDestination
import com.telmera.selfinstall.ui.cameraRealignment.cp2.cp2DfcRealignmentDestination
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
import com.telmera.selfinstall.ui.cp4.evcVehicleListDestination
import com.telmera.selfinstall.ui.cp4.assignment.cp4AssignDevicesDestination
import com.telmera.selfinstall.ui.cp4.beforeyoubegin.cp4BeforeBeginDestination
import com.telmera.selfinstall.ui.cp4.checkalignment.cp4CheckAlignmentDestination
import com.telmera.selfinstall.ui.cp4.congratulations.cp4CongratulationsDestination
import com.telmera.selfinstall.ui.cp4.dvrstatus.cp4DvrStatusDestination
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
 * Hosts the whole self-install flow. It never finishes on its own: leaving happens only through
 * onResult, and the caller owns dismissing whatever contains this host. Inside it, each forward
 * step calls navigate with no pop options, so the back stack grows by one screen per step and
 * popBackStack returns to the screen before.
 */
@Composable
fun SelfInstallNavHost(
    navController: NavHostController,
    startRoute: Route,
    onResult: (VzcSelfInstallResult) -> Unit,
) {
    // startRoute must match one of the destinations registered below, or NavHost cannot resolve
    // the start destination. The screens whose back action reports a result rather than popping
    // serve as flow entry points, because there may be nothing beneath them to pop to.
    NavHost(
        navController = navController,
        startDestination = startRoute,
    ) {
        // ── Routes DeviceScan / Failbacks ─────────────────────────
        scanDeviceDestination(
            onBack = { onResult(VzcSelfInstallResult.Cancelled) },
            onNext = { route -> navController.navigate(route) },
        )
        // Completing ESN check ends the flow instead of moving on. Any further step has to arrive
        // through onNavigate with a route.
        esnCheckDestination(
            onComplete = { onResult(VzcSelfInstallResult.Cancelled) },
            onNavigate = { route -> navController.navigate(route) },
        )
        manualInputDestination(
            onComplete = { onResult(VzcSelfInstallResult.Cancelled) },
            onNavigate = { route -> navController.navigate(route) },
        )
        // Informational screen with only a back action, so it never pushes further routes.
        serialNumberInfoDestination(
            onBack = { navController.popBackStack() },
        )
        // Back pops within the flow, while exit leaves the flow entirely. These are two distinct
        // actions and should stay separate.
        vehicleListDestination(
            onNavigateBack = { navController.popBackStack() },
            onNavigateDvrSetup = { route -> navController.navigate(route) },
            onExit = { onResult(VzcSelfInstallResult.Cancelled) },
        )

        // ── Routes CP2 ────────────────────────────────────────────
        cp2RfcInstallDestination(
            onNavigateBack = { onResult(VzcSelfInstallResult.Cancelled) },
            onNavigateNext = { route -> navController.navigate(route) },
        )
        cp2RfcIdentifiedDestination(
            onNavigateBack = { navController.popBackStack() },
            onNavigateNext = { route -> navController.navigate(route) },
        )
        cp2RfcPlacementDestination(
            onNavigateBack = { navController.popBackStack() },
            onNavigateToTroubleshoot = { route -> navController.navigate(route) },
        )
        cp2RfcWindshieldDestination(
            onNavigateBack = { navController.popBackStack() },
            onNavigateNext = { route -> navController.navigate(route) },
        )
        cp2RfcAlignmentDestination(
            onNavigateBack = { navController.popBackStack() },
            onNavigateNext = { route -> navController.navigate(route) },
        )
        cp2RfcTidyWiresDestination(
            onNavigateBack = { navController.popBackStack() },
            onNavigateNext = { route -> navController.navigate(route) },
        )
        cp2DfcSetupDestination(
            onNavigateBack = { onResult(VzcSelfInstallResult.Cancelled) },
            onNavigateNext = { route -> navController.navigate(route) },
        )
        cp2DfcInstallDestination(
            onNavigateBack = { navController.popBackStack() },
            onNavigateNext = { route -> navController.navigate(route) },
        )
        cp2DfcAlignmentDestination(
            onNavigateBack = { navController.popBackStack() },
            onNavigateNext = { route -> navController.navigate(route) },
        )
        cp2ConfirmationDestination(
            onNavigateBack = { navController.popBackStack() },
            onNavigateToTroubleshoot = { route -> navController.navigate(route) },
            onNavigateNext = { onResult(VzcSelfInstallResult.Cancelled) },
        )

        // ── Routes CP4 ────────────────────────────────────────────
        evcVehicleListDestination(
            onNavigateBack = { navController.popBackStack() },
            onNavigateNext = { route -> navController.navigate(route) },
            onExit = { onResult(VzcSelfInstallResult.Cancelled) },
        )
        // This screen has no back callback. Leaving it goes forward through a route or ends the
        // flow.
        cp4MonitorInstallDestination(
            onNavigate = { route -> navController.navigate(route) },
            onNavigateNext = { onResult(VzcSelfInstallResult.Cancelled) },
        )
        cp4BeforeBeginDestination(
            onNavigateBack = { navController.popBackStack() },
            onNavigateNext = { route -> navController.navigate(route) },
            onExit = { onResult(VzcSelfInstallResult.Cancelled) },
        )
        cp4DvrStatusDestination(
            onClickNext = { route -> navController.navigate(route) },
            onNavigateBack = { navController.popBackStack() },
        )
        cp4SetupCamerasDestination(
            onClickNext = { route -> navController.navigate(route) },
            onNavigateBack = { navController.popBackStack() },
        )
        cp4SelectChannelDestination(
            onClickBack = { navController.popBackStack() },
            onClickNext = { route -> navController.navigate(route) },
            onExit = { onResult(VzcSelfInstallResult.Cancelled) },
        )
        // Troubleshoot here ends the flow instead of pushing the troubleshoot route the way other
        // screens do.
        cp4CheckAlignmentDestination(
            onClickNext = { route -> navController.navigate(route) },
            onClickBack = { navController.popBackStack() },
            onClickOpen = { route -> navController.navigate(route) },
            onClickTroubleshoot = { onResult(VzcSelfInstallResult.Cancelled) },
        )
        cp4AssignDevicesDestination(
            onClickDone = { route -> navController.navigate(route) },
            onClickBack = { navController.popBackStack() },
            onExit = { onResult(VzcSelfInstallResult.Cancelled) },
        )
        // Scanner and the second route both push onto the existing stack, so returning to scanning
        // keeps the finished screens underneath.
        cp4CongratulationsDestination(
            onClickScanner = { route -> navController.navigate(route) },
            onClickExist = { route -> navController.navigate(route) },
            onClickDone = { onResult(VzcSelfInstallResult.Cancelled) },
        )

        // ── Routes KP2 ────────────────────────────────────────────
        kp2BeforeBeginDestination(
            onNavigateBack = { onResult(VzcSelfInstallResult.Cancelled) },
            onNavigateNext = { route -> navController.navigate(route) },
        )
        // A subject failback pushes a route, and the screens before it stay on the stack for back
        // navigation.
        kp2InstallGuideDestination(
            onNavigateBack = { navController.popBackStack() },
            onNavigateToSubjectFailback = { route -> navController.navigate(route) },
            onNavigateNext = { onResult(VzcSelfInstallResult.Cancelled) },
        )
        kp2CameraPreviewDestination(
            onNavigateBack = { navController.popBackStack() },
            onNavigateToInstallGuide = { route -> navController.navigate(route) },
        )

        // Realignment has no back callback. It exits only through a route or by ending the flow.
        realignmentDestination(
            onNavigate = { route -> navController.navigate(route) },
            onNavigateNext = { onResult(VzcSelfInstallResult.Cancelled) },
        )
        cp2DfcRealignmentDestination(
            onNavigateBack = { navController.popBackStack() },
            onNavigateToTroubleshoot = { route -> navController.navigate(route) },
            onNavigateNext = { onResult(VzcSelfInstallResult.Cancelled) },
        )
        // Swap confirmation likewise offers only a forward route or the end of the flow.
        swapConfirmationDestination(
            onNavigate = { route -> navController.navigate(route) },
            onNavigateNext = { onResult(VzcSelfInstallResult.Cancelled) },
        )
        swapRemoveDestination(
            onNavigateBack = { navController.popBackStack() },
            onNavigateNext = { route -> navController.navigate(route) },
        )

        // ── Routes communes ───────────────────────────────────────
        congratulationsDestination(
            onNavigate = { route -> navController.navigate(route) },
            onNavigateToTroubleshoot = { route -> navController.navigate(route) },
            onNavigateDone = { onResult(VzcSelfInstallResult.Cancelled) },
        )
        // Exit pops this screen and then reports to the host. If the order were swapped, the host
        // could tear the flow down before the pop runs. Every exit from the flow goes through
        // onResult with Cancelled, including the "next" and "done" callbacks that end a flow, so
        // callers cannot tell a finished install from an abandoned one by the result alone.
        troubleshootDestination(
            onExit = {
                navController.popBackStack()
                onResult(VzcSelfInstallResult.Cancelled)
            },
            onNavigate = { route -> navController.navigate(route) },
        )
        // Refresh just pops, which re-shows the previous screen so that screen can retry its own
        // request.
        noConnectionDestination(
            onRefresh = { navController.popBackStack() },
        )
        // The web view is a leaf screen. Back always returns to the screen that opened it.
        webViewDestination(
            onNavigateBack = { navController.popBackStack() },
        )
    }
}
