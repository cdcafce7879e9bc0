/*
 * Draws a scrolling screen with a title, a subtitle and two buttons, and turns each button click
 * into a Cp2DfcRealignmentUiEvent passed to the caller's onEvent callback. The screen keeps no
 * state and does no navigation itself, so the caller decides what each click leads to. Tags from
 * Cp2DfcRealignmentScreenTag mark the container, the title and both buttons so UI tests can find
 * them. The private button wrapper and the preview both build on the same public composable.
 */
package com.telmera.selfinstall.ui.cameraRealignment.cp2

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.telmera.selfinstall.ui.ExhaustivePreview
import com.telmera.selfinstall.ui.R
import com.telmera.selfinstall.ui.common.BodyLarge
import com.telmera.selfinstall.ui.common.HeadlineLarge
import com.telmera.selfinstall.ui.common.PrimaryButton
import com.telmera.selfinstall.ui.common.SecondaryButton
import com.telmera.selfinstall.ui.theme.VsiTheme
import com.telmera.selfinstall.ui.util.ExcludeFromJacocoGeneratedReport

/**
 * Entry point for the realignment screen.
 *
 * @param onEvent Callback to handle user interactions such as button clicks.
 */
@Composable
fun Cp2DfcRealignmentScreen(
    onEvent: (Cp2DfcRealignmentUiEvent) -> Unit
) {
    // The Scaffold's content padding is applied before the fixed 16dp margin, so the content keeps
    // clear of the Scaffold's insets and still gets its own spacing.
    Scaffold(modifier = Modifier.testTag(Cp2DfcRealignmentScreenTag.SCREEN_CONTAINER)) {
        Column(
            modifier = Modifier
                .fillMaxSize()
                .padding(it)
                .padding(16.dp)
                .verticalScroll(rememberScrollState()),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            Spacer(modifier = Modifier.height(24.dp))
            HeadlineLarge(
                modifier = Modifier.testTag(Cp2DfcRealignmentScreenTag.TITLE),
                text = stringResource(R.string.cps_dfc_check_alignment_title)
            )
            Spacer(modifier = Modifier.height(24.dp))
            BodyLarge(
                text = stringResource(R.string.cps_dfc_check_alignment_subtitle)
            )
            Spacer(modifier = Modifier.weight(1f))
            Spacer(modifier = Modifier.height(16.dp))
            // The click sends OnCheckAlignmentClicked with no data attached, so whatever follows
            // is decided by the handler of onEvent.
            CheckAlignmentButton {
                onEvent(Cp2DfcRealignmentUiEvent.OnCheckAlignmentClicked)
            }
            Spacer(modifier = Modifier.height(16.dp))
            // The finish button sends OnFinishButtonClicked and is tagged apart from the check
            // alignment button, so tests can tell the two clicks apart.
            PrimaryButton(
                modifier = Modifier.testTag(Cp2DfcRealignmentScreenTag.FINISH_BTN),
                text = stringResource(R.string.finish_label)
            ) {
                onEvent(Cp2DfcRealignmentUiEvent.OnFinishButtonClicked)
            }
        }
    }
}

/**
 * Wraps SecondaryButton with its own test tag and label, and hands the click straight to onClick.
 */
@Composable
private fun CheckAlignmentButton(
    onClick: () -> Unit
) {
    SecondaryButton(
        modifier = Modifier.testTag(Cp2DfcRealignmentScreenTag.CHECK_ALIGNMENT_BTN),
        text = stringResource(R.string.check_alignment_label),
        onClick = onClick
    )
}

@ExhaustivePreview
@Composable
@ExcludeFromJacocoGeneratedReport
private fun ScreenPreview() {
    VsiTheme {
        // The preview passes an empty lambda, so clicks in the preview do nothing.
        Cp2DfcRealignmentScreen {}
    }
}
