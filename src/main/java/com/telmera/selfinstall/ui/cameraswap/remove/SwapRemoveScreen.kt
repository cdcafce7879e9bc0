/*
 * Draws the camera-removal step as a stateless screen: it reads titles, image and a help-link
 * resource from SwapRemoveUiState and reports every user action upward through onEvent as a
 * SwapRemoveEvent. The three actions are back navigation, a tap on the camera title carrying the
 * resolved help URL, and Next. The preview feeds each state from PreviewParams with a no-op
 * handler, so it needs no caller.
 */
package com.telmera.selfinstall.ui.cameraswap.remove

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.Spacer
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
import androidx.compose.ui.unit.dp

import com.telmera.selfinstall.ui.ExhaustivePreview
import com.telmera.selfinstall.ui.R
import com.telmera.selfinstall.ui.cameraswap.cameracomponent.SwapCameraComponent
import com.telmera.selfinstall.ui.cameraswap.cameracomponent.SwapCameraComponentUiState
import com.telmera.selfinstall.ui.common.BodyLarge
import com.telmera.selfinstall.ui.common.HeadlineLarge
import com.telmera.selfinstall.ui.common.PrimaryButton
import com.telmera.selfinstall.ui.components.appbars.NavigateBackAction
import com.telmera.selfinstall.ui.components.appbars.VzcAppBar
import com.telmera.selfinstall.ui.components.complex.InfoSection
import com.telmera.selfinstall.ui.theme.VsiTheme
import com.telmera.selfinstall.ui.util.ExcludeFromJacocoGeneratedReport

/**
 * Wraps the screen in VsiTheme and a Surface so the preview picks up the app's colours and
 * typography.
 */
@Composable
@ExcludeFromJacocoGeneratedReport
@ExhaustivePreview
private fun RemoveCameraPreview(@PreviewParameter(PreviewParams::class) state: SwapRemoveUiState) {
    VsiTheme {
        Surface {
            SwapRemoveScreen(
                state = state,
                onEvent = {},
            )
        }
    }
}

@Composable
fun SwapRemoveScreen(modifier: Modifier = Modifier, state: SwapRemoveUiState, onEvent: (SwapRemoveEvent) -> Unit) {
    Scaffold(
        modifier = modifier.testTag("removeScreenContainer"),
        topBar = {
            VzcAppBar(
                navigationAction = {
                    NavigateBackAction {
                        // Back is only reported as an event; the caller decides where navigation
                        // goes.
                        onEvent(SwapRemoveEvent.OnNavigationBack)
                    }
                },
            )
        },
        content = { paddingValues ->
            Column(
                modifier = Modifier
                    .fillMaxSize()
                    .padding(paddingValues)
                    .padding(horizontal = 16.dp)
                    .verticalScroll(rememberScrollState()),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start,
            ) {
                Spacer(modifier = Modifier.height(24.dp))
                HeadlineLarge(text = stringResource(R.string.swap_remove_camera_help_title))
                Spacer(modifier = Modifier.height(24.dp))
                BodyLarge(text = stringResource(R.string.swap_remove_camera_help_subtitle))
                Spacer(modifier = Modifier.height(24.dp))
                // The help string is resolved here, during composition, because stringResource is
                // composable and cannot be called inside the click lambda below. The captured text
                // is what the help event carries.
                val url = stringResource(state.helpLink)
                // The camera title is rendered clickable, and a tap on it emits
                // OnRemoveHelpClicked with the URL resolved above instead of opening the link
                // directly.
                SwapCameraComponent(
                    modifier = Modifier.testTag("removeCameraComponent"),
                    state = SwapCameraComponentUiState.CameraTitleClickable(
                        cameraImage = state.removeCamera.image,
                        cameraTitle = state.removeCamera.title,
                        onEvent = {
                            onEvent(
                                SwapRemoveEvent.OnRemoveHelpClicked(
                                    url = url,
                                ),
                            )
                        },
                    ),
                )
                Spacer(modifier = Modifier.height(24.dp))

                InfoSection(resId = R.string.swap_remove_camera_help_info_box)

                // The weight lets this spacer take any leftover column height, which pushes the
                // button toward the bottom. defaultMinSize keeps at least 24dp between the info
                // box and the button.
                Spacer(
                    modifier = Modifier
                        .defaultMinSize(minHeight = 24.dp)
                        .weight(1f),
                )

                // Next only emits OnNextClicked; any validation or navigation stays with whoever
                // handles the event.
                PrimaryButton(
                    modifier = Modifier
                        .padding(bottom = 16.dp)
                        .testTag("nextButton"),
                    text = stringResource(R.string.all_next),
                    onClick = { onEvent(SwapRemoveEvent.OnNextClicked) },
                )
            }
        },
    )
}
