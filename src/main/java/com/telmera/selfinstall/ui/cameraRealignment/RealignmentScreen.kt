/*
 * Renders a stateless camera realignment screen: it reads everything it shows from a
 * RealignmentUiState and reports every user action as a RealignmentUiEvent through the onEvent
 * callback. RealignmentScreen wraps the scrollable Content layout, turns the system back gesture
 * into an event, and overlays an error dialog whenever the state carries one. Content stacks a
 * title, instructions, an optional camera image, a support note and two action buttons. A preview
 * renders the screen for each state supplied by PreviewParams.
 */
package com.telmera.selfinstall.ui.cameraRealignment

import androidx.activity.compose.BackHandler
import androidx.annotation.DrawableRes
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.PreviewParameter
import androidx.compose.ui.unit.dp

import com.telmera.selfinstall.ui.ExhaustivePreview
import com.telmera.selfinstall.ui.R
import com.telmera.selfinstall.ui.common.PrimaryButton
import com.telmera.selfinstall.ui.common.SecondaryButton
import com.telmera.selfinstall.ui.common.DialogComponent
import com.telmera.selfinstall.ui.common.LoadingComponent
import com.telmera.selfinstall.ui.common.BodyLarge
import com.telmera.selfinstall.ui.common.HeadlineLarge
import com.telmera.selfinstall.ui.components.complex.InfoSection
import com.telmera.selfinstall.ui.theme.VsiTheme
import com.telmera.selfinstall.ui.util.ExcludeFromJacocoGeneratedReport
import com.telmera.selfinstall.ui.util.drawableSemantics

/**
 * Wrapped in VsiTheme and Surface so the preview picks up app colours and typography; events are
 * dropped by the empty lambda.
 */
@ExhaustivePreview
@ExcludeFromJacocoGeneratedReport
@Composable
private fun ScreenPreview(@PreviewParameter(PreviewParams::class) state: RealignmentUiState) {
    VsiTheme {
        Surface {
            RealignmentScreen(state = state, onEvent = {})
        }
    }
}

@Composable
internal fun RealignmentScreen(
    state: RealignmentUiState,
    onEvent: (RealignmentUiEvent) -> Unit
) {
    // Back is intercepted rather than left to the system, so navigation away only happens if
    // whoever handles OnBackPressedClicked decides it should.
    BackHandler(onBack = { onEvent(RealignmentUiEvent.OnBackPressedClicked) })

    Content(state = state, onEvent = onEvent)

    // Drawn after Content so it appears over it; the OK button only emits an event, so the dialog
    // stays visible until the state's showDialog becomes null.
    state.showDialog?.let {
        val message = stringResource(it.message)
        DialogComponent(
            title = stringResource(R.string.alert_error_title),
            description = message,
            confirmActionTitle = stringResource(R.string.ok_label),
            onConfirmAction = { onEvent(RealignmentUiEvent.OnErrorDialogOkClicked) }
        )
    }
}

@Composable
private fun Content(
    modifier: Modifier = Modifier,
    state: RealignmentUiState,
    onEvent: (RealignmentUiEvent) -> Unit
) {
    Scaffold(modifier = modifier.testTag("realignmentScreenContainer")) { contentPadding ->
        Column(
            modifier = Modifier
                .fillMaxSize()
                .padding(contentPadding)
                .padding(16.dp)
                .verticalScroll(rememberScrollState()),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // The loader is added at the top of the column, not swapped in, so the title, text and
            // buttons still render beneath it while loading.
            if (state.isLoading) {
                LoadingComponent()
            }

            Spacer(Modifier.height(24.dp))
            HeadlineLarge(
                modifier = Modifier.testTag("realignmentTitle"),
                text = stringResource(R.string.alignment_screen_title)
            )
            Spacer(Modifier.height(24.dp))
            BodyLarge(text = stringResource(R.string.alignment_screen_subtitle))
            Spacer(Modifier.height(24.dp))
            // When cameraImageRes is null the image is skipped but both surrounding spacers
            // remain, giving 24 + 40 = 64 dp between the subtitle and the description.
            if (state.cameraImageRes != null) {
                CameraImage(
                    modifier = Modifier
                        .testTag("realignmentImage")
                        .drawableSemantics(state.cameraImageRes)
                        .align(Alignment.CenterHorizontally),
                    imageRes = state.cameraImageRes
                )
            }
            Spacer(Modifier.height(40.dp))
            BodyLarge(text = stringResource(R.string.alignment_screen_description))
            Spacer(Modifier.height(16.dp))
            InfoSection(resId = R.string.alignment_screen_contact_support)

            Spacer(Modifier.weight(1f))
            Spacer(Modifier.height(16.dp))

            // Both buttons only forward events; any check or finish logic lives with the event
            // handler.
            CheckAlignmentButton(onClick = { onEvent(RealignmentUiEvent.OnCheckAlignmentClicked) })
            Spacer(Modifier.height(16.dp))

            PrimaryButton(
                modifier = Modifier.testTag("finishButton"),
                text = stringResource(R.string.finish_label),
                onClick = { onEvent(RealignmentUiEvent.OnFinishButtonClicked) }
            )
        }
    }
}

@Composable
private fun CheckAlignmentButton(
    onClick: () -> Unit
) {
    SecondaryButton(
        modifier = Modifier.testTag("checkAlignmentButton"),
        text = stringResource(R.string.check_alignment_label),
        onClick = onClick
    )
}

/**
 * The content description is the same string for every imageRes, so it does not change with the
 * image shown.
 */
@Composable
private fun CameraImage(modifier: Modifier, @DrawableRes imageRes: Int) {
    Image(
        painter = painterResource(id = imageRes),
        contentDescription = stringResource(R.string.alignment_camera_image_content_description),
        modifier = modifier
    )
}
