/*
 * Renders the camera setup step as a stateless screen: everything it shows comes from the passed
 * state, and every user action is reported only through onEvent. A title and subtitle are followed
 * by one camera item per camera in the state's DVR model, then a Next button whose enabled flag
 * the state decides. System back and the app bar back action both send the same event. While the
 * state reports loading, a loading component is drawn along with the content rather than in place
 * of it.
 */
package com.telmera.selfinstall.ui.cp4.setupcameras

import androidx.activity.compose.BackHandler
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.PreviewParameter
import com.telmera.selfinstall.ui.ExhaustivePreview
import com.telmera.selfinstall.ui.R
import com.telmera.selfinstall.ui.common.BodyLarge
import com.telmera.selfinstall.ui.common.HeadlineLarge
import com.telmera.selfinstall.ui.common.LoadingComponent
import com.telmera.selfinstall.ui.common.PrimaryButton
import com.telmera.selfinstall.ui.components.VzcColumnSpacer
import com.telmera.selfinstall.ui.components.appbars.NavigateBackAction
import com.telmera.selfinstall.ui.components.appbars.VzcAppBar
import com.telmera.selfinstall.ui.components.complex.CameraItem
import com.telmera.selfinstall.ui.space16
import com.telmera.selfinstall.ui.theme.VsiTheme
import com.telmera.selfinstall.ui.util.ExcludeFromJacocoGeneratedReport

@ExhaustivePreview
@ExcludeFromJacocoGeneratedReport
@Composable
private fun Cp4SetupCamerasScreenPreview(
    @PreviewParameter(Cp4SetupCamerasPreviewParams::class) state: Cp4SetupCamerasUiState
) {
    // Each preview state from the parameter provider is shown inside the app theme, with a no-op
    // event handler so taps do nothing.
    VsiTheme {
        Surface {
            Cp4SetupCamerasScreen(
                state = state,
                onEvent = {}
            )
        }
    }
}

@Composable
fun Cp4SetupCamerasScreen(
    modifier: Modifier = Modifier,
    state: Cp4SetupCamerasUiState,
    onEvent: (Cp4SetupCamerasEvent) -> Unit
) {
    // Intercepts the system back gesture, so leaving the screen is decided by whoever handles the
    // event, not by default back navigation.
    BackHandler {
        onEvent(Cp4SetupCamerasEvent.OnNavigationBack)
    }

    Scaffold(
        modifier = modifier.testTag("set_up_cameras_screen"),
        topBar = {
            VzcAppBar(
                navigationAction = {
                    NavigateBackAction {
                        // Sends the same event as the system back handler above, so both back
                        // paths are handled the same way.
                        onEvent(Cp4SetupCamerasEvent.OnNavigationBack)
                    }
                }
            )
        }
    ) { paddingValues ->
        Column(
            modifier = Modifier
                .fillMaxSize()
                .padding(paddingValues)
                .padding(horizontal = space16)
                .verticalScroll(rememberScrollState()),
            horizontalAlignment = Alignment.Start
        ) {
            HeadlineLarge(text = stringResource(R.string.evc_setup_cameras_title))
            VzcColumnSpacer.Spacer12()
            BodyLarge(text = stringResource(R.string.evc_setup_cameras_subtitle))
            VzcColumnSpacer.Spacer16()

            // If the DVR model or its camera list is null, no items are drawn, but the Next button
            // is still shown. A camera with no assigned position text but with a channel number,
            // for example, still counts as assigned.
            state.dvrUiModel?.cameras?.forEach { camera ->
                val hasPositionOrChannel = camera.assignedFunction?.positionText != null || camera.channelNumber != null

                // The camera type text is passed as both the title and the image's description. The
                // position or channel flag, worked out from the assigned position text or the
                // channel number, marks the item assigned.
                CameraItem(
                    modifier = Modifier.testTag("camera_item"),
                    text = stringResource(camera.cameraTypeText),
                    esnText = stringResource(R.string.esn_placeholder_text, camera.esn),
                    cameraImage = camera.cameraImageRes,
                    cameraStatusIcon = camera.status.statusIcon,
                    statusText = camera.getStatusText(),
                    contentDescriptionResId = camera.cameraTypeText,
                    onClick = { onEvent(Cp4SetupCamerasEvent.CameraItemClicked(camera)) },
                    isAssigned = hasPositionOrChannel
                )

                // Each item is followed by its own spacer, so the last camera is also separated
                // from the button area below.
                VzcColumnSpacer.Spacer16()
            }
            Spacer(modifier = Modifier.weight(1f))

            // The screen does not check camera assignments itself; whether Next can be pressed
            // comes only from the state's enableNextBtn flag.
            PrimaryButton(
                modifier = Modifier.testTag("next_button"),
                text = stringResource(R.string.all_next),
                enabled = state.enableNextBtn,
                onClick = {
                    onEvent(Cp4SetupCamerasEvent.OnNextClicked)
                }
            )
            VzcColumnSpacer.Spacer28()
        }

        // The loading component is emitted after the column inside the scaffold content, so the
        // screen's content stays composed underneath while loading.
        if (state.isLoading) {
            LoadingComponent()
        }
    }
}
