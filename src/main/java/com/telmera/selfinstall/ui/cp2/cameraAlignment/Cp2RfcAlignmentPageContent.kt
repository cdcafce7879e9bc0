/*
 * Builds the column body shared by the alignment pages: a title, a subtitle, a visual chosen by
 * state, a learn-more link, the step's description and, on the twist page only, an extra help
 * section. The content is returned as a ColumnScope lambda rather than emitted directly, so the
 * caller places it inside its own column. User actions leave this code only through onEvent, as
 * retry and learn-more events.
 */
package com.telmera.selfinstall.ui.cp2.cameraAlignment

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.telmera.selfinstall.ui.R
import com.telmera.selfinstall.ui.common.BodyLarge
import com.telmera.selfinstall.ui.common.HeadlineLarge
import com.telmera.selfinstall.ui.common.LearnMoreComponent
import com.telmera.selfinstall.ui.common.LocalImageComponent
import com.telmera.selfinstall.ui.components.complex.InfoSection
import com.telmera.selfinstall.ui.cp2.cameraAlignment.components.CameraCardPreviewComponent

fun Cp2RfcAlignmentPageContent(
    state: Cp2RfcAlignmentUiState,
    onEvent: (Cp2RfcAlignmentEvent) -> Unit
): @Composable ColumnScope.() -> Unit {
    return {
        HeadlineLarge(
            text = stringResource(id = R.string.alignment_camera_title),
            modifier = Modifier.testTag("alignmentTitle")
        )

        Spacer(modifier = Modifier.height(8.dp))

        BodyLarge(
            text = stringResource(id = R.string.alignment_subtitle)
        )

        Spacer(modifier = Modifier.height(16.dp))

        // The camera page shows a preview card whose retry raises OnCameraPreviewRetry, while the
        // align and twist pages both show the image resource carried in their state under the same
        // test tag.
        when (state) {
            is Cp2RfcAlignmentUiState.CameraPreviewPage -> {
                CameraCardPreviewComponent(
                    state = state.cameraState,
                    onRetry = {
                        onEvent(
                            Cp2RfcAlignmentEvent.OnCameraPreviewRetry
                        )
                    }
                )
            }
            is Cp2RfcAlignmentUiState.AlignCameraPage -> {
                LocalImageComponent(
                    modifier = Modifier.testTag("alignmentLocalImage"),
                    imageRes = state.imageRes,
                    contentDescription = stringResource(id = R.string.alignment_screen_description)
                )
            }
            is Cp2RfcAlignmentUiState.TwistBracketPage -> {
                LocalImageComponent(
                    modifier = Modifier.testTag("alignmentLocalImage"),
                    imageRes = state.imageRes,
                    contentDescription = stringResource(id = R.string.alignment_screen_description)
                )
            }
        }

        Spacer(modifier = Modifier.height(16.dp))

        // stringResource is composable and cannot be called inside the click lambda, so the URL is
        // resolved here during composition and captured for OnLearnMore.
        val learnMoreUrl = stringResource(id = state.learnMoreUrl)
        LearnMoreComponent(
            modifier = Modifier
                .testTag("alignmentLearnMoreButton")
                .align(alignment = Alignment.CenterHorizontally),
            onClick = { onEvent(Cp2RfcAlignmentEvent.OnLearnMore(url = learnMoreUrl)) }
        )

        // Every state supplies its own stepDescription resource, shown centred and padded in the
        // muted onSurfaceVariant colour.
        BodyLarge(
            modifier = Modifier.padding(16.dp),
            text = stringResource(id = state.stepDescription),
            color = MaterialTheme.colorScheme.onSurfaceVariant,
            textAlign = TextAlign.Center
        )

        // Only the twist-bracket page gets the extra spacing and help text, so for the other
        // states the body ends after the description.
        if (state is Cp2RfcAlignmentUiState.TwistBracketPage) {
            Spacer(modifier = Modifier.height(16.dp))

            InfoSection(resId = R.string.alignment_detail_help_text)
        }
    }
}
