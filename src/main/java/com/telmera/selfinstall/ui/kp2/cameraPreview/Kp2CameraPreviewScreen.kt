package com.telmera.selfinstall.ui.kp2.cameraPreview

import androidx.activity.compose.BackHandler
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
import coil.compose.AsyncImage
import coil.request.ImageRequest
import com.telmera.selfinstall.ui.ExhaustivePreview
import com.telmera.selfinstall.ui.R
import com.telmera.selfinstall.ui.components.appbars.VzcAppBar
import com.telmera.selfinstall.ui.components.bottomsheet.RecordingOptionsBottomSheet
import com.telmera.selfinstall.ui.components.buttons.ButtonConfig
import com.telmera.selfinstall.ui.components.buttons.VzcAccentedButton
import com.telmera.selfinstall.ui.components.buttons.VzcTextButton
import com.telmera.selfinstall.ui.theme.VsiTheme
import com.telmera.selfinstall.ui.util.ExcludeFromJacocoGeneratedReport
import com.telmera.selfinstall.ui.util.hide
import com.telmera.selfinstall.ui.util.hideAccessibilityLeafNode
import kotlinx.coroutines.launch

/**
 * Shows the camera preview result screen, with a problem banner, tips, a help sheet and
 * success/trouble actions. It holds no business state of its own. Every user decision is sent out
 * through onEvent.
 */
@Composable
fun Kp2CameraPreviewScreen(
    modifier: Modifier = Modifier,
    state: Kp2CameraPreviewUiState,
    onEvent: (Kp2CameraPreviewEvent) -> Unit
) {
    // This is plain remember, not rememberSaveable, so an open sheet closes after a configuration
    // change.
    var showBottomSheet by remember { mutableStateOf(false) }
    // Skipping the partial state means the sheet is either hidden or fully expanded.
    val sheetState = rememberModalBottomSheetState(skipPartiallyExpanded = true)
    val coroutineScope = rememberCoroutineScope()

    // System back is routed to OnClose, so the caller decides where to navigate instead of using
    // the default pop.
    BackHandler(onBack = { onEvent(Kp2CameraPreviewEvent.OnClose) })

    Scaffold(
        modifier = modifier.testTag("kp2CameraPreviewScreenContainer"),
        topBar = {
            VzcAppBar(
                title = {
                    Kp2CameraPreviewAppBarContent(
                        onEvent = onEvent
                    )
                },
            )
        },
        content = { paddingValues ->
            ConstraintLayout(
                modifier = Modifier
                    .padding(paddingValues)
                    .padding(horizontal = 16.dp)
                    .fillMaxSize()
            ) {
                // One reference per constrained child. The bottom group is chained upward: the
                // trouble button sits at the bottom of the parent, the success button above it,
                // and the help text above that.
                val (
                    problemDetectedImage,
                    problemDetected,
                    cameraPreviewSubtitle,
                    cameraPreviewText,
                    showBottomSheetText,
                    successButton,
                    troubleButton
                ) = createRefs()

                // Linking both start and end centers the 60dp image horizontally at the top.
                AsyncImage(
                    modifier = Modifier
                        .padding(top = 32.dp)
                        .height(60.dp)
                        .width(60.dp)
                        .constrainAs(problemDetectedImage) {
                            start.linkTo(parent.start)
                            end.linkTo(parent.end)
                            top.linkTo(parent.top)
                        }.testTag("problemDetected"),
                    model = ImageRequest.Builder(LocalContext.current)
                        .data(R.drawable.problem_detected)
                        .build(),
                    alignment = Alignment.TopCenter,
                    contentDescription = stringResource(id = R.string.kp2_problem_detected_image)
                )

                Text(
                    modifier = Modifier
                        .padding(top = 16.dp)
                        .constrainAs(problemDetected) {
                            top.linkTo(problemDetectedImage.bottom)
                            start.linkTo(parent.start)
                            end.linkTo(parent.end)
                        }
                        .testTag("problemDetectedText"),
                    text = stringResource(id = R.string.kp2_problem_detected),
                    style = VsiTheme.typography.headingSmall,
                    color = colorResource(id = R.color.color_error)
                )

                // Only the start is linked, so the subtitle stays left-aligned instead of centered
                // like the heading.
                Text(
                    modifier = Modifier
                        .padding(top = 24.dp)
                        .constrainAs(cameraPreviewSubtitle) {
                            top.linkTo(problemDetected.bottom)
                            start.linkTo(parent.start)
                        }
                        .testTag("cameraPreviewSubtitle"),
                    text = stringResource(
                        id = R.string.kp2_problem_detected_subtitle,
                        state.cameraName()
                    ),
                    style = VsiTheme.typography.bodyMedium,
                )

                val newBullets = getBulletList(state = state)
                // The individual bullet nodes are hidden from accessibility. The column merges
                // them and exposes one description, joined with newlines, so a screen reader reads
                // the tips as a single block.
                Column(
                    modifier = Modifier.hideAccessibilityLeafNode()
                        .constrainAs(cameraPreviewText) {
                        // The bullets follow the subtitle and stay left-aligned with it.
                        top.linkTo(cameraPreviewSubtitle.bottom)
                        start.linkTo(parent.start)
                    }
                        .testTag("cameraPreviewText")
                        .semantics(mergeDescendants = true) {
                            // This is built from the same list that is rendered, so the spoken
                            // text always matches the visible bullets, including the help entry.
                            contentDescription =
                                newBullets.joinToString("\n") { it.text }
                        }
                ) {
                    newBullets.forEachIndexed { index, entry ->
                        Row(
                            modifier = Modifier
                                .padding(top = if (index == 0) 8.dp else 1.dp)
                        ) {
                            // This is a fixed 24dp slot, so every bullet dot lines up regardless
                            // of text length. The 10dp icon is pushed down 8dp to line up with the
                            // first text line.
                            Box(
                                modifier = Modifier
                                    .size(24.dp)
                                    .padding(horizontal = 2.dp)
                            ) {
                                Icon(
                                    imageVector = Icons.Filled.FiberManualRecord,
                                    contentDescription = null,
                                    tint = colorResource(id = R.color.framework_text),
                                    modifier = Modifier.size(10.dp)
                                        .align(alignment = Alignment.TopCenter)
                                        .padding(top = 8.dp, start = 4.dp)
                                )
                            }
                            // Every bullet is clickable, but only the trailing help bullet does
                            // anything. The other rows ignore taps, and the help row ignores them
                            // too when showHelpText is false.
                            ClickableText(
                                text = entry,
                                onClick = {
                                    // The help text, when shown, is always the last bullet
                                    if (state.showHelpText &&
                                        index == newBullets.lastIndex
                                    ) {
                                        showBottomSheet = true
                                    }
                                }
                            )
                        }
                    }
                }

                // This is anchored to the success button, not to the bullets, so it stays just
                // above the actions however long the tips are. Road-facing states hide it.
                Text(
                    modifier = Modifier
                        .constrainAs(showBottomSheetText) {
                            bottom.linkTo(successButton.top)
                            start.linkTo(parent.start)
                            end.linkTo(parent.end)
                        }
                        .padding(bottom = 18.dp)
                        .testTag("showBottomSheetText")
                        .hide(state is Kp2CameraPreviewUiState.RoadFacing),
                    text = stringResource(
                        id = R.string.kp2_dfc_camera_preview_help_text
                    ),
                    style = VsiTheme.typography.bodyMedium.copy(
                        textDecoration = TextDecoration.Underline
                    ),
                    color = colorResource(id = R.color.link_text)
                )

                // The sheet is only composed while the flag is true. Clearing the flag removes it
                // from composition.
                if (showBottomSheet) {
                    RecordingOptionsBottomSheet(
                        sheetState = sheetState,
                        coroutineScope = coroutineScope,
                        showBottomSheet = showBottomSheet,
                        arrowEnd = true,
                        title = stringResource(
                            id = R.string.kp2_camera_alignment_dialog_title
                        ),
                        icon = R.drawable.ic_align_arrows,
                        onDismissRequest = {
                            showBottomSheet = false
                            coroutineScope.launch { sheetState.hide() }
                        },
                        onRetrySetup = {
                            showBottomSheet = false
                            coroutineScope.launch { sheetState.hide() }
                            onEvent(Kp2CameraPreviewEvent.OnRetrySetupClick)
                        },
                        tipsList = listOf(stringResource(id = R.string.kp2_dfc_camera_preview_help_text)),
                        buttonLabel = stringResource(
                            id = R.string.kp2_camera_alignment_dialog_re_position_button
                        ),
                        buttonConfig = ButtonConfig.PositiveButtonFS
                    )
                }

                // This is positioned relative to the trouble button, so the two buttons always
                // stay together at the bottom.
                VzcAccentedButton(
                    modifier = Modifier
                        .padding(vertical = 16.dp)
                        .constrainAs(successButton) {
                            bottom.linkTo(troubleButton.top)
                            start.linkTo(parent.start)
                            end.linkTo(parent.end)
                            // The button stretches between the parent's start and end edges,
                            // instead of wrapping its label.
                            width = Dimension.fillToConstraints
                        }
                        .testTag("successButton"),
                    onClick = { onEvent(Kp2CameraPreviewEvent.OnSuccessClick) },
                    buttonConfig = ButtonConfig.PositiveButtonFS,
                    label = stringResource(id = R.string.camera_success_button)
                )

                VzcTextButton(
                    modifier = Modifier
                        .constrainAs(troubleButton) {
                            // This is the base of the bottom stack, and every element above it
                            // depends on this link.
                            bottom.linkTo(parent.bottom)
                            start.linkTo(parent.start)
                            end.linkTo(parent.end)
                            width = Dimension.fillToConstraints
                        }
                        .testTag("troubleButton"),
                    onClick = { onEvent(Kp2CameraPreviewEvent.OnTroubleClick) },
                    label = stringResource(id = R.string.kp2_camera_preview_trouble_button)
                )
            }
        }
    )
}

/**
 * Builds the three road-facing or three driver-facing bullets, depending on the state type. If
 * showHelpText is set, it adds a fourth link-styled entry, giving 3 or 4 items in total.
 */
@Composable
private fun getBulletList(state: Kp2CameraPreviewUiState): List<AnnotatedString> {
    // The list is made mutable so the optional help entry can be added below.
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
    // The help link is appended after the three fixed bullets, so it is always the final entry.
    // The click handler in the screen finds it by checking newBullets.lastIndex, so nothing may be
    // added after it.
    if (state.showHelpText) {
        val linkTextStyle = SpanStyle(
            color = colorResource(id = R.color.link_text),
            textDecoration = TextDecoration.Underline
        )
        bullets.add(
            buildAnnotatedString {
                // The annotation covers only the text appended before pop(). Nothing else in the
                // string carries the "URL" tag.
                pushStringAnnotation(
                    "URL",
                    stringResource(
                        id = R.string.kp2_camera_alignment_link_re_position
                    )
                )
                withStyle(style = linkTextStyle) {
                    append(stringResource(id = R.string.kp2_dfc_camera_preview_help_text))
                }
                // Closes the annotation so that any later appends are not tagged with it.
                pop()
            }
        )
    }
    return bullets
}

@ExhaustivePreview
@ExcludeFromJacocoGeneratedReport
@Composable
private fun Kp2CameraPreviewPreview(
    @PreviewParameter(Kp2CameraPreviewPreviewParams::class) state: Kp2CameraPreviewUiState
) {
    // The preview wraps the screen in the theme and a Surface so colors and typography resolve. It
    // runs once for each state from the parameter provider.
    VsiTheme {
        Surface(
            content = {
                Kp2CameraPreviewScreen(state = state, onEvent = {})
            }
        )
    }
}
