/*
 * Shows the current step of a guided install flow by matching the install-guide UI state against
 * each step type and drawing that step's own screen. The caller's modifier and event callback are
 * passed through unchanged. Moving from one step to another animates as a horizontal slide. The
 * preview at the end renders the power-connection step inside the app theme, with an event handler
 * that does nothing.
 */
package com.telmera.selfinstall.ui.kp2.installGuide

import androidx.compose.animation.AnimatedContent
import androidx.compose.animation.slideInHorizontally
import androidx.compose.animation.slideOutHorizontally
import androidx.compose.animation.togetherWith
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.telmera.selfinstall.ui.ExhaustivePreview
import com.telmera.selfinstall.ui.theme.VsiTheme
import com.telmera.selfinstall.ui.util.ExcludeFromJacocoGeneratedReport

/**
 * Holds no state of its own: the caller owns the state and receives every user action through
 * onEvent, so the guide moves to another step only when the caller passes in a new state.
 */
@Composable
fun Kp2InstallGuideScreen(
    modifier: Modifier = Modifier,
    state: Kp2InstallGuideUiState,
    onEvent: (event: Kp2InstallGuideEvent) -> Unit,
) {
    // contentKey compares only the step, so a new state object for the same step redraws in place
    // without sliding, and the slide runs only when the step value changes. The transition lambdas
    // receive the content width: the incoming screen starts one width to the right and the
    // outgoing one leaves one width to the left. States that match none of the listed types fall
    // to the else branch and draw nothing.
    AnimatedContent(
        targetState = state,
        modifier = modifier,
        transitionSpec = {
            slideInHorizontally { it } togetherWith slideOutHorizontally { -it }
        },
        label = "Screen Animation",
        contentKey = { it.step },
    ) { uiState ->
        when (uiState) {
            is Kp2InstallGuideUiState.ConnectToPower ->
                ConnectToPowerScreen(
                    state = uiState,
                    modifier = modifier,
                    onEvent = onEvent,
                )

            is Kp2InstallGuideUiState.RemoveSidePanel ->
                RemoveSidePanelScreen(
                    state = uiState,
                    modifier = modifier,
                    onEvent = onEvent,
                )

            is Kp2InstallGuideUiState.MountingPosition ->
                FindMountingPositionScreen(
                    state = uiState,
                    modifier = modifier,
                    onEvent = onEvent,
                )

            is Kp2InstallGuideUiState.CameraAlignmentRfc ->
                CameraAlignmentRfcScreen(
                    state = uiState,
                    modifier = modifier,
                    onEvent = onEvent,
                )

            is Kp2InstallGuideUiState.CameraAlignmentDfc ->
                CameraAlignmentDfcScreen(
                    state = uiState,
                    modifier = modifier,
                    onEvent = onEvent,
                )

            is Kp2InstallGuideUiState.CleanWindshield ->
                CleanWindshieldScreen(
                    state = uiState,
                    modifier = modifier,
                    onEvent = onEvent,
                )

            is Kp2InstallGuideUiState.MountCamera ->
                MountCameraScreen(
                    state = uiState,
                    modifier = modifier,
                    onEvent = onEvent,
                )

            is Kp2InstallGuideUiState.LockCameraRfc ->
                LockCameraRfcScreen(
                    state = uiState,
                    modifier = modifier,
                    onEvent = onEvent,
                )

            is Kp2InstallGuideUiState.LockCameraDfc ->
                LockCameraDfcScreen(
                    state = uiState,
                    modifier = modifier,
                    onEvent = onEvent,
                )

            is Kp2InstallGuideUiState.TidyWires ->
                TidyWiresScreen(
                    state = uiState,
                    modifier = modifier,
                    onEvent = onEvent,
                )

            is Kp2InstallGuideUiState.PrivacyCovers ->
                PrivacyCoversScreen(
                    state = uiState,
                    modifier = modifier,
                    onEvent = onEvent,
                )

            is Kp2InstallGuideUiState.PlugIn ->
                PlugInScreen(
                    state = uiState,
                    modifier = modifier,
                    onEvent = onEvent,
                )

            is Kp2InstallGuideUiState.CameraAssignment ->
                CameraAssignmentScreen(
                    state = uiState,
                    modifier = modifier,
                    onEvent = onEvent,
                )
            else -> {}
        }
    }
}

/**
 * This preview-only composable is private, and its annotation keeps it out of the Jacoco coverage
 * report.
 */
@ExhaustivePreview
@ExcludeFromJacocoGeneratedReport
@Composable
private fun ConnectToPowerPreview() {
    // Builds one variant of the power step directly, so the preview shows whatever that variant
    // renders. Because the onEvent lambda is empty, taps in the preview have no effect.
    val state = Kp2InstallGuideUiState.ConnectToPower.RoadDualFacing(1,2,0,true)
    VsiTheme {
        Surface {
            Kp2InstallGuideScreen(state = state, onEvent = {})
        }
    }
}
