/*
 * Renders the camera alignment step of the install guide for the driver-facing subtype of the
 * CameraAlignmentDfc state or any other subtype of it. The screen wraps its content in
 * Kp2InstallGuideComponent and turns back, help and next into Kp2InstallGuideEvent values passed
 * to onEvent. The content is a heading, a step counter, a camera preview, a bullet list and a
 * button that opens a bottom sheet. getBulletList picks the bullet text by the state subtype and
 * tags the link span with a "URL" annotation, whose value returns through OnBulletClick.
 * Bottom-sheet visibility is local state; hiding runs through a coroutine that animates the sheet
 * out before the flag drops.
 */
package com.telmera.selfinstall.ui.kp2.installGuide

import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.material3.Surface
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.tooling.preview.PreviewParameter
import androidx.compose.ui.unit.dp

import com.telmera.selfinstall.ui.ExhaustivePreview
import com.telmera.selfinstall.ui.R
import com.telmera.selfinstall.ui.common.BodyLarge
import com.telmera.selfinstall.ui.common.HeadlineLarge
import com.telmera.selfinstall.ui.common.TertiaryButton
import com.telmera.selfinstall.ui.cp2.cameraAlignment.components.CameraCardPreviewComponent
import com.telmera.selfinstall.ui.kp2.installGuide.components.BulletListComponent
import com.telmera.selfinstall.ui.kp2.installGuide.components.CameraAngleComponent
import com.telmera.selfinstall.ui.kp2.installGuide.components.Kp2InstallGuideComponent
import com.telmera.selfinstall.ui.theme.VsiTheme
import com.telmera.selfinstall.ui.util.ExcludeFromJacocoGeneratedReport

import kotlinx.coroutines.launch

/**
 * DFC Camera Alignment screen that serves both the driver-facing and the dual-facing configurations.
 *
 * The camera preview state, the next button state and the bullet list all come from the [state]
 * subtype.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun CameraAlignmentDfcScreen(
    modifier: Modifier = Modifier,
    state: Kp2InstallGuideUiState.CameraAlignmentDfc,
    onEvent: (Kp2InstallGuideEvent) -> Unit
) {
    // Sheet visibility lives only in this composable, not in state, so it resets to false whenever
    // the screen leaves composition.
    var showBottomSheet by remember { mutableStateOf(false) }
    // skipPartiallyExpanded = true makes the sheet open straight to full height, with no
    // half-height stop.
    val sheetState = rememberModalBottomSheetState(skipPartiallyExpanded = true)
    // A scope tied to this composition is needed because sheetState.hide() is a suspend function.
    val coroutineScope = rememberCoroutineScope()

    // Next is enabled only as state.isNextEnabled says; each callback forwards exactly one event
    // and holds no logic of its own.
    Kp2InstallGuideComponent(
        modifier = modifier.testTag("cameraAlignmentDfcScreenContainer"),
        isNextEnabled = state.isNextEnabled,
        onBackEvent = { onEvent(Kp2InstallGuideEvent.OnNavigationBack) },
        onHelpEvent = { onEvent(Kp2InstallGuideEvent.OnHelp) },
        onNextEvent = { onEvent(Kp2InstallGuideEvent.OnNext) }
    ) {
        Column {
            HeadlineLarge(
                text = stringResource(id = R.string.kp2_dfc_camera_alignment_title)
            )
            // step and totalSteps fill the string's format arguments in that order, so step 3 with
            // totalSteps 5 passes 3 then 5.
            BodyLarge(
                modifier = Modifier.testTag("cameraAlignmentDfcStepsText"),
                text = stringResource(
                    id = R.string.kp2_install_guide_steps,
                    state.step,
                    state.totalSteps
                ),
                fontWeight = FontWeight.Bold
            )
            Spacer(modifier = Modifier.height(16.dp))
            // The preview shows state.cameraState as given; retry only emits OnCameraPreviewRetry,
            // and a new cameraState must arrive in state to change the display.
            CameraCardPreviewComponent(
                modifier = Modifier.testTag("cameraAlignmentDfcPreviewComponent"),
                state = state.cameraState,
                onRetry = { onEvent(Kp2InstallGuideEvent.OnCameraPreviewRetry) }
            )
            Spacer(modifier = Modifier.height(16.dp))
            // The list is rebuilt on every recomposition; a tap on a link passes that span's
            // annotation string as url.
            BulletListComponent(
                list = getBulletList(state),
                onClick = { url -> onEvent(Kp2InstallGuideEvent.OnBulletClick(url)) }
            )
            Spacer(modifier = Modifier.height(16.dp))
            // This button only sets the local flag and sends no event.
            TertiaryButton(
                modifier = Modifier.testTag("cameraAlignmentDfcAdjustAngleButton"),
                text = stringResource(id = R.string.kp2_camera_alignment_adjust_angle),
                onClick = { showBottomSheet = true }
            )
            // CameraAngleComponent is composed only while the flag is true, so closing the sheet
            // removes it entirely.
            if (showBottomSheet) {
                CameraAngleComponent(
                    modifier = Modifier,
                    sheetState = sheetState,
                    imageRes = R.drawable.kp2_dfc_adjust_angle,
                    showBottomSheet = { show ->
                        coroutineScope.launch {
                            // When hiding, the hide animation is awaited before the flag clears;
                            // clearing it first would drop the sheet from composition without
                            // animating. Showing just sets the flag.
                            if (!show) sheetState.hide()
                            showBottomSheet = show
                        }
                    }
                )
            }
        }
    }
}

/**
 * Marked composable because it reads string and color resources.
 */
@Composable
private fun getBulletList(dfc: Kp2InstallGuideUiState.CameraAlignmentDfc): List<AnnotatedString> {
    val bulletTextStyle = SpanStyle(
        color = colorResource(id = R.color.link_text),
        textDecoration = TextDecoration.Underline
    )
    // DriverFacing yields three bullets, starting with the mounting position one; every other
    // subtype falls to else and yields two.
    return when (dfc) {
        is Kp2InstallGuideUiState.CameraAlignmentDfc.DriverFacing -> listOf(
            AnnotatedString(text = stringResource(id = R.string.mounting_position_bullet_one)),
            buildAnnotatedString {
                append(stringResource(id = R.string.kp2_dfc_camera_alignment_bullet_two_part_one))
                // The annotation covers only text appended between this push and the pop below,
                // that is, the styled link words.
                pushStringAnnotation(
                    tag = "URL",
                    annotation = stringResource(id = R.string.kp2_camera_alignment_link_re_position)
                )
                withStyle(bulletTextStyle) {
                    append(stringResource(id = R.string.kp2_dfc_camera_alignment_bullet_two_part_two))
                }
                // pop ends the annotation, so text added later would not be clickable.
                pop()
            },
            AnnotatedString(
                text = stringResource(id = R.string.kp2_dfc_camera_alignment_bullet_three)
            )
        )
        else -> listOf(
            buildAnnotatedString {
                // This differs from the driver-facing second bullet only in its lead-in text; the
                // link text, link target and last bullet are shared.
                append(stringResource(id = R.string.kp2_dual_dfc_camera_alignment_bullet_one_part_one))
                pushStringAnnotation(
                    tag = "URL",
                    annotation = stringResource(id = R.string.kp2_camera_alignment_link_re_position)
                )
                withStyle(bulletTextStyle) {
                    append(stringResource(id = R.string.kp2_dfc_camera_alignment_bullet_two_part_two))
                }
                pop()
            },
            AnnotatedString(
                text = stringResource(id = R.string.kp2_dfc_camera_alignment_bullet_three)
            )
        )
    }
}

@ExhaustivePreview
@ExcludeFromJacocoGeneratedReport
@Composable
private fun CameraAlignmentDfcPreview(
    @PreviewParameter(CameraAlignmentDfcPreviewParams::class)
    dfc: Kp2InstallGuideUiState.CameraAlignmentDfc
) {
    VsiTheme {
        Surface {
            // A no-op onEvent means taps in the preview do nothing.
            CameraAlignmentDfcScreen(
                state = dfc,
                onEvent = { }
            )
        }
    }
}
