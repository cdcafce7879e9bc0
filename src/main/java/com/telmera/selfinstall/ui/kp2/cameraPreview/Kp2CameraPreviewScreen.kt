/*
 * Renders one camera preview step of a setup flow: a title, a live camera card with a retry
 * action, an angle-help button that opens a modal bottom sheet, and a bottom action button. Each
 * user action is turned into a Kp2CameraPreviewEvent and passed to onEvent, so the caller owns
 * navigation and camera logic. The only state kept here is whether the sheet is shown, together
 * with the sheet's own animation state. getBulletList builds the sheet's text from the state
 * variant and its help-text flag. A preview function draws the screen for each parameter state
 * inside the app theme.
 */
package com.telmera.selfinstall.ui.kp2.cameraPreview

import androidx.activity.compose.BackHandler
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.ExperimentalMaterial3Api
import com.telmera.selfinstall.ui.common.HeadlineLarge
import com.telmera.selfinstall.ui.common.PrimaryButton
import com.telmera.selfinstall.ui.common.TertiaryButton
import com.telmera.selfinstall.ui.components.appbars.CloseAction
import com.telmera.selfinstall.ui.cp2.cameraAlignment.components.CameraCardPreviewComponent
import com.telmera.selfinstall.ui.kp2.cameraPreview.components.CameraAngleComponent
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.text.ClickableText
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.FiberManualRecord
import androidx.compose.material3.Icon
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.tooling.preview.PreviewParameter
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.constraintlayout.compose.Dimension
import com.telmera.selfinstall.ui.ExhaustivePreview
import com.telmera.selfinstall.ui.R
import com.telmera.selfinstall.ui.components.appbars.VzcAppBar
import com.telmera.selfinstall.ui.theme.VsiTheme
import com.telmera.selfinstall.ui.util.ExcludeFromJacocoGeneratedReport
import kotlinx.coroutines.launch

@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun Kp2CameraPreviewScreen(
    modifier: Modifier = Modifier,
    state: Kp2CameraPreviewUiState,
    onEvent: (Kp2CameraPreviewEvent) -> Unit
) {
    // Kept with remember, not rememberSaveable, so an open sheet is forgotten when the screen is
    // recreated, for example after a configuration change.
    val showBottomSheet = remember { mutableStateOf(false) }
    // With skipPartiallyExpanded set, the sheet opens straight to full height with no half-open
    // stop, so hide() takes it fully away in one step.
    val sheetState = rememberModalBottomSheetState(skipPartiallyExpanded = true)
    // This scope is tied to the composition, so a hide animation still running when the screen
    // leaves is cancelled with it.
    val coroutineScope = rememberCoroutineScope()

    // System back sends the same OnClose as the app bar close action, so the caller handles both
    // exits in one place.
    BackHandler(onBack = { onEvent(Kp2CameraPreviewEvent.OnClose) })

    Scaffold(
        modifier = modifier.testTag(Kp2CameraPreviewTag.SCREEN_CONTAINER),
        topBar = {
            VzcAppBar(
                navigationAction = { CloseAction { onEvent(Kp2CameraPreviewEvent.OnClose) } },
            )
        },
        content = { paddingValues ->
            ConstraintLayout(
                modifier = Modifier
                    .padding(paddingValues)
                    .padding(horizontal = 16.dp)
                    .fillMaxSize()
            ) {
                // The button column is pinned to the parent bottom, and the preview column
                // stretches from the parent top down to the top of the button column.
                val (buttonContent, previewContent) = createRefs()
                // The preview column scrolls in the space above the button column.
                Column(
                    modifier = Modifier
                        .constrainAs(previewContent) {
                            top.linkTo(parent.top)
                            bottom.linkTo(buttonContent.top)
                            // fillToConstraints gives the column a bounded height between those
                            // two anchors, so longer content scrolls inside that space instead of
                            // running under the button.
                            height = Dimension.fillToConstraints
                        }
                        .fillMaxWidth()
                        .verticalScroll(rememberScrollState()),
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start
                ) {
                    HeadlineLarge(
                        modifier = Modifier.testTag(Kp2CameraPreviewTag.TITLE_TEXT),
                        text = stringResource(state.titleRes)
                    )
                    Spacer(modifier = Modifier.height(16.dp))
                    // remember(onEvent) keeps one retry lambda for as long as onEvent stays the
                    // same, instead of creating a new one on each recomposition.
                    CameraCardPreviewComponent(
                        modifier = Modifier.testTag(Kp2CameraPreviewTag.PREVIEW_COMPONENT),
                        state = state.cameraState,
                        onRetry = remember(onEvent) { { onEvent(Kp2CameraPreviewEvent.OnCameraPreviewRetry) } }
                    )
                    Spacer(modifier = Modifier.height(16.dp))
                    // This click only flips the local flag, and no event reaches onEvent.
                    TertiaryButton(
                        modifier = Modifier.testTag(Kp2CameraPreviewTag.ADJUST_ANGLE_BUTTON),
                        text = stringResource(R.string.kp2_camera_alignment_adjust_angle),
                        onClick = { showBottomSheet.value = true }
                    )
                    // The sheet is only in the composition while the flag is true.
                    if (showBottomSheet.value) {
                        // getBulletList runs again on each recomposition while the sheet is shown,
                        // so a change to state.showHelpText adds or removes the link bullet in an
                        // open sheet.
                        CameraAngleComponent(
                            modifier = Modifier.testTag(Kp2CameraPreviewTag.ADJUST_ANGLE_MODAL),
                            sheetState = sheetState,
                            annotatedList = getBulletList(state),
                            showBottomSheet = { show ->
                                // On close the sheet animates out before the flag goes false.
                                coroutineScope.launch {
                                    // hide() suspends until the close animation ends, and only
                                    // then is the flag cleared. Opening with true skips hide() and
                                    // just sets the flag, so the sheet appears on the next
                                    // composition.
                                    if (!show) sheetState.hide()
                                    showBottomSheet.value = show
                                }
                            },
                            onClick = remember(onEvent) { { url: String -> onEvent(Kp2CameraPreviewEvent.OnBulletClick(url)) } }
                        )
                    }
                }
                // This column is anchored only at its bottom, so its height comes from its
                // content, and that height sets where the preview column stops.
                Column(
                    modifier = Modifier
                        .constrainAs(buttonContent) { bottom.linkTo(parent.bottom) }
                        .padding(bottom = 16.dp),
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start
                ) {
                    // With position NONE, no button is shown. Any position other than NEXT shows
                    // the "previous" label.
                    if (state.position != Kp2CameraPreviewPosition.NONE) {
                        // Both labels send the same OnNext event. Only the wording changes with
                        // position, so the caller must tell the two cases apart from its own
                        // state.
                        PrimaryButton(
                            modifier = Modifier
                                .testTag(Kp2CameraPreviewTag.NEXT_BUTTON)
                                .align(Alignment.CenterHorizontally),
                            text = if (state.position == Kp2CameraPreviewPosition.NEXT) {
                                stringResource(R.string.kp2_camera_preview_next)
                            } else {
                                stringResource(R.string.kp2_camera_preview_previous)
                            },
                            onClick = remember(onEvent) { { onEvent(Kp2CameraPreviewEvent.OnNext) } }
                        )
                    }
                }
            }
        }
    )
}

@Composable
private fun getBulletList(state: Kp2CameraPreviewUiState): List<AnnotatedString> {
    // Any state that is not RoadFacing falls to the dfc bullets. Both lists are made mutable so
    // the help bullet can be appended below.
    val bullets = if (state is Kp2CameraPreviewUiState.RoadFacing) {
        listOf(
            AnnotatedString(
                stringResource(
                    id = R.string.kp2_rfc_camera_preview_bullet_one
                )
            ),
            AnnotatedString(
                stringResource(
                    id = R.string.kp2_rfc_camera_preview_bullet_two
                )
            ),
            AnnotatedString(
                stringResource(
                    id = R.string.kp2_rfc_camera_preview_bullet_three
                )
            )
        ).toMutableList()
    } else {
        listOf(
            AnnotatedString(stringResource(id = R.string.kp2_dfc_camera_preview_bullet_one)),
            AnnotatedString(stringResource(id = R.string.kp2_dfc_camera_preview_bullet_two)),
            AnnotatedString(stringResource(id = R.string.kp2_dfc_camera_preview_bullet_three))
        ).toMutableList()
    }
    if (state.showHelpText) {
        // Link color and underline are applied only to the appended help text, so the three plain
        // bullets keep the default style.
        val linkTextStyle = SpanStyle(
            color = colorResource(id = R.color.link_text),
            textDecoration = TextDecoration.Underline
        )
        bullets.add(
            buildAnnotatedString {
                // The annotation is tagged "URL", and its value is the re-position link string
                // resource, not the visible help text.
                pushStringAnnotation(
                    "URL",
                    stringResource(
                        id = R.string.kp2_camera_alignment_link_re_position
                    )
                )
                // withStyle removes its own span style when the block ends, so only the annotation
                // is left open for pop() to close.
                withStyle(style = linkTextStyle) {
                    append(stringResource(id = R.string.kp2_dfc_camera_preview_help_text))
                }
                // pop() closes the URL annotation, so its range covers exactly the help text
                // appended inside withStyle.
                pop()
            }
        )
    }
    return bullets
}

/**
 * Each state from Kp2CameraPreviewPreviewParams is drawn as its own preview, and the function is
 * excluded from the coverage report.
 */
@ExhaustivePreview
@ExcludeFromJacocoGeneratedReport
@Composable
private fun Kp2CameraPreviewPreview(
    @PreviewParameter(Kp2CameraPreviewPreviewParams::class) state: Kp2CameraPreviewUiState
) {
    // The theme and Surface supply the colors and background the screen expects, and onEvent does
    // nothing here, so taps in the preview have no effect.
    VsiTheme {
        Surface(
            content = {
                Kp2CameraPreviewScreen(state = state, onEvent = {})
            }
        )
    }
}
