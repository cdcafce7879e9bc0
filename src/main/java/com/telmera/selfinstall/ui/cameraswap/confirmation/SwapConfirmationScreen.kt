/*
 * Shows a confirmation screen for a camera swap. A scrolling column holds the installed camera and
 * the replacement camera, an info box, a help link and a next button. Every user action is
 * reported as a SwapConfirmationEvent through one onEvent callback, and the screen keeps no state
 * of its own. SwapConfirmationScreen reads SwapConfirmationUiState, lays out ConfirmScreen, and
 * draws an error dialog over it while errorMessage is set. A preview renders the screen for each
 * state that PreviewParams supplies, with a callback that ignores events.
 */
package com.telmera.selfinstall.ui.cameraswap.confirmation

import androidx.activity.compose.BackHandler
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.tooling.preview.PreviewParameter
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.telmera.selfinstall.ui.ExhaustivePreview
import com.telmera.selfinstall.ui.R
import com.telmera.selfinstall.ui.cameraswap.cameracomponent.SwapCameraComponentUiState
import com.telmera.selfinstall.ui.cameraswap.cameracomponent.SwapCameraComponent
import com.telmera.selfinstall.ui.common.BodyLarge
import com.telmera.selfinstall.ui.common.DialogComponent
import com.telmera.selfinstall.ui.common.HeadlineLarge
import com.telmera.selfinstall.ui.common.LoadingComponent
import com.telmera.selfinstall.ui.common.PrimaryButton
import com.telmera.selfinstall.ui.components.appbars.NavigateBackAction
import com.telmera.selfinstall.ui.components.appbars.VzcAppBar
import com.telmera.selfinstall.ui.components.complex.InfoSection
import com.telmera.selfinstall.ui.theme.VsiTheme
import com.telmera.selfinstall.ui.util.ExcludeFromJacocoGeneratedReport

@Composable
fun SwapConfirmationScreen(modifier: Modifier = Modifier, state: SwapConfirmationUiState, onEvent: (SwapConfirmationEvent) -> Unit) {
    // The system back gesture sends the same OnNavigationBack event as the app bar arrow, so
    // whoever handles onEvent decides where back navigation leads.
    BackHandler { onEvent(SwapConfirmationEvent.OnNavigationBack) }
    ConfirmScreen(modifier, state, onEvent)
    // The dialog is composed after the screen, so it draws on top. Its text comes from fixed
    // string resources, and errorMessage only controls whether it appears. Confirm and dismiss
    // both send OnDialogDismiss, and the dialog stays until the state's errorMessage is null
    // again.
    if (state.errorMessage != null) {
        DialogComponent(
            title = stringResource(R.string.swap_confirmation_check_error_title),
            description = stringResource(R.string.swap_confirmation_check_error_message),
            confirmActionTitle = stringResource(R.string.swap_confirmation_check_error_action),
            onConfirmAction = { onEvent(SwapConfirmationEvent.OnDialogDismiss) },
            onDismiss = { onEvent(SwapConfirmationEvent.OnDialogDismiss) },
        )
    }
}

@Composable
private fun ConfirmScreen(modifier: Modifier = Modifier, state: SwapConfirmationUiState, onEvent: (SwapConfirmationEvent) -> Unit) {
    BackHandler { onEvent(SwapConfirmationEvent.OnNavigationBack) }
    Scaffold(
        modifier = modifier.testTag("confirmScreenContainer"),
        topBar = {
            VzcAppBar(
                navigationAction = {
                    NavigateBackAction(
                        onClick = { onEvent(SwapConfirmationEvent.OnNavigationBack) },
                    )
                },
            )
        },
    ) { paddingValues ->
        Column(
            modifier = Modifier
                .fillMaxSize()
                .padding(paddingValues)
                .padding(horizontal = 16.dp)
                .verticalScroll(rememberScrollState()),
        ) {
            // The loader is added inside the column next to the content rather than in place of
            // it. The camera cards and buttons are still composed while isLoading is true.
            if (state.isLoading) {
                LoadingComponent()
            }
            Spacer(modifier = Modifier.height(24.dp))
            HeadlineLarge(
                text = stringResource(id = R.string.swap_confirmation_title),
            )
            Spacer(modifier = Modifier.height(24.dp))
            BodyLarge(
                text = stringResource(id = R.string.swap_confirmation_installed_subtitle),
            )
            Spacer(modifier = Modifier.height(8.dp))
            // The installed and new camera cards build a CameraInfo state from the same three
            // fields, image, title and cameras. They differ only in their source (installedCamera
            // or swapCamera), subtitle and test tag.
            SwapCameraComponent(
                modifier = Modifier.testTag("installedCameraComponent"),
                state = SwapCameraComponentUiState.CameraInfo(
                    cameraImage = state.installedCamera.image,
                    cameraTitle = state.installedCamera.title,
                    cameras = state.installedCamera.cameras,
                ),
            )
            Spacer(modifier = Modifier.height(24.dp))
            BodyLarge(
                text = stringResource(id = R.string.swap_confirmation_swap_subtitle),
            )
            Spacer(modifier = Modifier.height(8.dp))
            SwapCameraComponent(
                modifier = Modifier.testTag("newCameraComponent"),
                state = SwapCameraComponentUiState.CameraInfo(
                    cameraImage = state.swapCamera.image,
                    cameraTitle = state.swapCamera.title,
                    cameras = state.swapCamera.cameras,
                ),
            )
            Spacer(modifier = Modifier.height(24.dp))
            InfoSection(resId = R.string.swap_confirmation_info_box)
            Spacer(modifier = Modifier.height(8.dp))
            // The help-center URL is read here in composable scope because stringResource cannot
            // be called inside the onClick lambda. The captured value travels in
            // OnHelpTextClicked, so opening the link is left to the event handler.
            val url = stringResource(id = R.string.swap_confirmation_help_center_link)
            HelpLink(
                onClick = {
                    onEvent(
                        SwapConfirmationEvent.OnHelpTextClicked(url),
                    )
                },
            )
            Spacer(modifier = Modifier.height(24.dp))
            Spacer(modifier = Modifier.weight(1f))
            // The button sends OnNextClicked even while isLoading is true or an error is showing.
            // Any guard against acting in those states has to live in the event handler.
            PrimaryButton(
                modifier = Modifier
                    .padding(bottom = 16.dp)
                    .testTag("replaceCameraButton"),
                text = stringResource(id = R.string.swap_confirmation_next_button),
                onClick = { onEvent(SwapConfirmationEvent.OnNextClicked) },
            )
        }
    }
}

@Composable
private fun HelpLink(onClick: () -> Unit) {
    // The whole text area is the click target. The style copies bodyLarge, so only the color,
    // underline and 22sp line height differ from normal body text.
    Text(
        modifier = Modifier
            .clickable(onClick = onClick)
            .testTag("helpButton"),
        text = stringResource(id = R.string.swap_confirmation_help_text),
        style = MaterialTheme.typography.bodyLarge
            .copy(
                color = colorResource(id = R.color.link_text),
                textDecoration = TextDecoration.Underline,
                lineHeight = 22.sp,
            ),
    )
}

/**
 * Each preview state is wrapped in VsiTheme and Surface so that theme colors and typography
 * resolve as they do in the app. The empty onEvent means clicks in the preview do nothing.
 */
@ExhaustivePreview
@ExcludeFromJacocoGeneratedReport
@Composable
private fun SwapConfirmationPreview(
    @PreviewParameter(PreviewParams::class)
    state: SwapConfirmationUiState,
) {
    VsiTheme {
        Surface {
            SwapConfirmationScreen(
                state = state,
                onEvent = {},
            )
        }
    }
}
