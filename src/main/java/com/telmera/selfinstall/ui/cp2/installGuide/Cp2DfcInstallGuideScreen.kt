/*
 * Renders one step of a camera install guide in Compose, picking the step body from the concrete
 * type of the UI state. Cp2DfcInstallGuideScreen wraps SetupComponent in the theme and a full-size
 * surface. SetupComponent draws the app bar, title and subtitle shared by every step, then hands
 * the state to one private step composable. Every user action (toolbar or system back, model card
 * taps, Next and the placement recommendations button) leaves only through the single onEvent
 * callback. None of these composables replaces the state, so moving to another step depends on the
 * caller passing a new state back in. Only the zoomable model image holds local state: its scale
 * and pan, kept with remember.
 */
package com.telmera.selfinstall.ui.cp2.installGuide

import androidx.activity.compose.BackHandler
import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.gestures.detectTransformGestures
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.tooling.preview.PreviewParameter
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.telmera.selfinstall.ui.ExhaustivePreview
import com.telmera.selfinstall.ui.R
import com.telmera.selfinstall.ui.common.BodyLarge
import com.telmera.selfinstall.ui.common.HeadlineLarge
import com.telmera.selfinstall.ui.common.PrimaryButton
import com.telmera.selfinstall.ui.common.TertiaryButton
import com.telmera.selfinstall.ui.components.appbars.VzcAppBar
import com.telmera.selfinstall.ui.components.complex.InfoSection
import com.telmera.selfinstall.ui.theme.VsiTheme
import com.telmera.selfinstall.ui.util.ExcludeFromJacocoGeneratedReport
import com.telmera.selfinstall.ui.util.drawableSemantics

/**
 * Draws the screen once for each state supplied by Cp2DfcInstallGuidePreviewParams, with an empty
 * event handler so taps in the preview do nothing.
 */
@Composable
@ExcludeFromJacocoGeneratedReport
@ExhaustivePreview
private fun InstallGuideScreenPreview(
    @PreviewParameter(Cp2DfcInstallGuidePreviewParams::class)
    state: Cp2DfcInstallGuideUiState,
) {
    VsiTheme {
        Surface {
            Cp2DfcInstallGuideScreen(
                state = state,
                onEvent = {},
            )
        }
    }
}

/**
 * Entry point for the screen: applies VsiTheme and a full-size Surface, then delegates all layout
 * and event wiring to SetupComponent.
 */
@Composable
internal fun Cp2DfcInstallGuideScreen(
    state: Cp2DfcInstallGuideUiState,
    onEvent: (Cp2DfcInstallGuideEvent) -> Unit,
) {
    VsiTheme {
        Surface(modifier = Modifier.fillMaxSize()) {
            SetupComponent(
                state = state,
                onEvent = onEvent,
            )
        }
    }
}

/**
 * The modifier argument is applied only to the Scaffold; each step body gets its own fresh
 * modifier chain, so caller modifiers never reach the step content.
 */
@Composable
@Suppress("LongMethod")
internal fun SetupComponent(
    modifier: Modifier = Modifier,
    state: Cp2DfcInstallGuideUiState,
    onEvent: (Cp2DfcInstallGuideEvent) -> Unit,
) {
    // While this is composed, the system back gesture is intercepted and sent as the same
    // OnNavigationBack event as the toolbar arrow, so the caller handles both in one place instead
    // of the activity's default back behaviour.
    BackHandler {
        onEvent(Cp2DfcInstallGuideEvent.OnNavigationBack)
    }

    Scaffold(
        modifier = modifier.testTag("Cp2DfcInstallGuideScreenContainer"),
        topBar = {
            VzcAppBar(
                navigationAction = {
                    IconButton(onClick = { onEvent(Cp2DfcInstallGuideEvent.OnNavigationBack) }) {
                        Icon(
                            imageVector = Icons.AutoMirrored.Filled.ArrowBack,
                            contentDescription = null,
                        )
                    }
                },
            )
        },
    ) { innerPadding ->
        Column(
            modifier = Modifier
                .fillMaxSize()
                .padding(innerPadding)
                .padding(horizontal = 16.dp)
                .verticalScroll(rememberScrollState()),
        ) {
            // Every state exposes stepTitle and stepSubtitle string resource ids, which is why the
            // header can be drawn before branching on the state type.
            HeadlineLarge(
                text = stringResource(state.stepTitle),
                modifier = Modifier.testTag("Cp2DfcInstallGuideScreenTitle"),
            )
            Spacer(modifier = Modifier.height(8.dp))
            BodyLarge(text = stringResource(state.stepSubtitle))
            Spacer(modifier = Modifier.height(16.dp))
            // Each branch passes the same modifier chain to its step composable; a state matching
            // none of the branches falls through to else and shows only the header.
            when (state) {
                is Cp2DfcInstallGuideUiState.CameraModelSelection -> {
                    CameraModelSelectionComponent(
                        modifier = Modifier
                            .fillMaxSize()
                            .height(IntrinsicSize.Max)
                            .weight(1f),
                        selection = state,
                        onEvent = onEvent,
                    )
                }

                // CameraModelA and CameraModelB are matched by equality, without is, so both reach
                // one shared component, which checks the state again to choose its image.
                Cp2DfcInstallGuideUiState.CameraModelA,
                Cp2DfcInstallGuideUiState.CameraModelB,
                -> {
                    CameraModelComponent(
                        modifier = Modifier
                            .fillMaxSize()
                            .height(IntrinsicSize.Max)
                            .weight(1f),
                        state = state,
                        onEvent = onEvent,
                    )
                }

                is Cp2DfcInstallGuideUiState.CameraPlacement -> {
                    PlacementStepComponent(
                        modifier = Modifier
                            .fillMaxSize()
                            .height(IntrinsicSize.Max)
                            .weight(1f),
                        placement = state,
                        onEvent = onEvent,
                    )
                }

                is Cp2DfcInstallGuideUiState.CameraAlignment -> {
                    AlignmentStepComponent(
                        modifier = Modifier
                            .fillMaxSize()
                            .height(IntrinsicSize.Max)
                            .weight(1f),
                        alignment = state,
                        onEvent = onEvent,
                    )
                }

                is Cp2DfcInstallGuideUiState.CameraWindshield -> {
                    WindshieldStepComponent(
                        modifier = Modifier
                            .fillMaxSize()
                            .height(IntrinsicSize.Max)
                            .weight(1f),
                        windshield = state,
                        onEvent = onEvent,
                    )
                }

                is Cp2DfcInstallGuideUiState.CameraActivation -> {
                    CameraActivationStepComponent(
                        modifier = Modifier
                            .fillMaxSize()
                            .height(IntrinsicSize.Max)
                            .weight(1f),
                        activation = state,
                        onEvent = onEvent,
                    )
                }

                else -> Unit
            }
        }
    }
}

/**
 * First step: the user picks a camera model by tapping one of two cards, and each card only emits
 * its own event, OnCameraModelA or OnCameraModelB. Nothing here marks a card as selected; the next
 * screen comes from the state the caller sends back.
 */
@Suppress("LongMethod")
@Composable
private fun CameraModelSelectionComponent(
    modifier: Modifier = Modifier,
    selection: Cp2DfcInstallGuideUiState.CameraModelSelection,
    onEvent: (Cp2DfcInstallGuideEvent) -> Unit,
) {
    Column(modifier = modifier.fillMaxWidth()) {
        // The step subtitle doubles as the image's content description, and drawableSemantics tags
        // the node with the same drawable id so tests can check which picture is shown.
        Image(
            painter = painterResource(R.drawable.cp2_dfc_install_guide_step_1),
            contentDescription = stringResource(selection.stepSubtitle),
            modifier = Modifier
                .align(Alignment.CenterHorizontally)
                .testTag("Cp2DfcInstallGuideStepImage")
                .drawableSemantics(
                    R.drawable.cp2_dfc_install_guide_step_1,
                ),
        )
        Spacer(modifier = Modifier.height(16.dp))
        BodyLarge(text = stringResource(selection.footerRes))
        Spacer(modifier = Modifier.height(16.dp))
        // Because clickable comes after padding in the chain, the 2dp and 4dp padding band around
        // the card does not respond to taps; only the card area does.
        Card(
            modifier = Modifier
                .testTag("Cp2DfcInstallGuideModelA")
                .fillMaxWidth()
                .padding(horizontal = 2.dp, vertical = 4.dp)
                .clickable { onEvent(Cp2DfcInstallGuideEvent.OnCameraModelA) },
            colors = CardDefaults.cardColors(
                containerColor = MaterialTheme.colorScheme.surfaceContainerLow,
            ),
            elevation = CardDefaults.cardElevation(defaultElevation = 2.dp),
        ) {
            Image(
                painter = painterResource(R.drawable.ic_road_camera_a),
                contentDescription = stringResource(R.string.road_camera_label),
            )
        }
        Spacer(modifier = Modifier.height(16.dp))
        Card(
            modifier = Modifier
                .testTag("Cp2DfcInstallGuideModelB")
                .fillMaxWidth()
                .padding(horizontal = 2.dp, vertical = 4.dp)
                .clickable { onEvent(Cp2DfcInstallGuideEvent.OnCameraModelB) },
            colors = CardDefaults.cardColors(
                containerColor = MaterialTheme.colorScheme.surfaceContainerLow,
            ),
            elevation = CardDefaults.cardElevation(defaultElevation = 2.dp),
        ) {
            Image(
                painter = painterResource(R.drawable.ic_road_camera_b),
                contentDescription = stringResource(R.string.road_camera_label),
            )
        }
    }
}

/**
 * Shows the chosen camera's picture followed by the step image from state.imageRes, which the user
 * can pinch to zoom and drag to pan, with a Next button underneath.
 */
@Composable
private fun CameraModelComponent(
    modifier: Modifier = Modifier,
    state: Cp2DfcInstallGuideUiState,
    onEvent: (Cp2DfcInstallGuideEvent) -> Unit,
) {
    // Plain remember, not rememberSaveable, so zoom and pan start again at 1 and zero after a
    // configuration change. Model A and model B share one call site in the when, so moving between
    // them keeps the current zoom; moving to another step drops it.
    val scale = remember { mutableFloatStateOf(1f) }
    val offset = remember { mutableStateOf(Offset.Zero) }
    Column(modifier = modifier) {
        // Only CameraModelA selects the model A drawable; any other state passed in gets the model
        // B drawable.
        Image(
            painter = if (state == Cp2DfcInstallGuideUiState.CameraModelA) {
                painterResource(R.drawable.ic_road_camera_a)
            } else {
                painterResource(R.drawable.ic_road_camera_b)
            },
            contentDescription = stringResource(R.string.road_camera_label),
        )
        Image(
            modifier = Modifier
                .testTag("Cp2DfcInstallGuideStepImage")
                .drawableSemantics(state.imageRes)
                .fillMaxWidth()
                .align(Alignment.CenterHorizontally)
                // Pinch to zoom and drag to pan the camera image
                .pointerInput(Unit) {
                    // The rotation and centroid arguments are ignored. Scale is the product of
                    // every zoom factor received, so pinches of 1.5 and then 2 give 3.0. Pan is
                    // summed in pixels and not divided by scale: drags of (10, 0) and (5, -4)
                    // leave an offset of (15, -4).
                    detectTransformGestures { _, pan, zoom, _ ->
                        scale.floatValue *= zoom
                        offset.value += pan
                    }
                }
                .graphicsLayer(
                    scaleX = scale.floatValue,
                    scaleY = scale.floatValue,
                    translationX = offset.value.x,
                    translationY = offset.value.y,
                ),
            painter = painterResource(state.imageRes),
            contentDescription = stringResource(R.string.road_camera_label),
        )
        // The Box fills the space left under the image and pins the Next button to its bottom
        // centre.
        Box(
            modifier = Modifier.fillMaxSize(),
            contentAlignment = Alignment.BottomCenter,
        ) {
            PrimaryButton(
                modifier = Modifier
                    .testTag("Cp2DfcInstallGuideNextButton")
                    .padding(vertical = 16.dp),
                text = stringResource(R.string.all_next),
                onClick = { onEvent(Cp2DfcInstallGuideEvent.OnNext) },
            )
        }
    }
}

/**
 * Placement step: shows the content text, a helper InfoSection and the step image, followed by a
 * recommendations link and Next, both stacked at the bottom.
 */
@Composable
private fun PlacementStepComponent(
    modifier: Modifier = Modifier,
    placement: Cp2DfcInstallGuideUiState.CameraPlacement,
    onEvent: (Cp2DfcInstallGuideEvent) -> Unit,
) {
    Column(modifier = modifier) {
        BodyLarge(text = stringResource(placement.contentRes))
        Spacer(modifier = Modifier.height(16.dp))
        InfoSection(resId = placement.helperRes)
        Spacer(modifier = Modifier.height(16.dp))
        Image(
            painter = painterResource(placement.imageRes),
            contentDescription = stringResource(placement.stepSubtitle),
            modifier = Modifier
                .testTag("Cp2DfcInstallGuideStepImage")
                .drawableSemantics(placement.imageRes)
                .align(Alignment.CenterHorizontally),
        )
        Column(
            modifier = Modifier.fillMaxSize(),
            verticalArrangement = Arrangement.Bottom,
        ) {
            // stringResource is composable and cannot run inside onClick, so the URL is resolved
            // during composition and captured. The event only carries it; opening it is up to
            // whoever handles OnPlacementRecommendations.
            val recommendationsUrl = stringResource(R.string.placement_recommendations_url)
            TertiaryButton(
                modifier = Modifier
                    .testTag("Cp2DfcInstallGuidePlacementRecommendationsButton")
                    .padding(top = 16.dp),
                text = stringResource(R.string.placement_recommendations_label),
                onClick = {
                    onEvent(
                        Cp2DfcInstallGuideEvent.OnPlacementRecommendations(
                            recommendationsUrl,
                        ),
                    )
                },
            )
            // Next sends the same OnNext used by every other step, so the caller decides what
            // comes next from its current state, not from the event.
            PrimaryButton(
                modifier = Modifier
                    .testTag("Cp2DfcInstallGuideNextButton")
                    .padding(vertical = 16.dp),
                text = stringResource(R.string.all_next),
                onClick = { onEvent(Cp2DfcInstallGuideEvent.OnNext) },
            )
        }
    }
}

/**
 * Alignment step: has the same text, helper and image layout as placement, but no recommendations
 * link and just a bottom-pinned Next button.
 */
@Composable
private fun AlignmentStepComponent(
    modifier: Modifier = Modifier,
    alignment: Cp2DfcInstallGuideUiState.CameraAlignment,
    onEvent: (Cp2DfcInstallGuideEvent) -> Unit,
) {
    Column(modifier = modifier) {
        BodyLarge(text = stringResource(alignment.contentRes))
        Spacer(modifier = Modifier.height(16.dp))
        InfoSection(resId = alignment.helperRes)
        Spacer(modifier = Modifier.height(16.dp))
        Image(
            painter = painterResource(alignment.imageRes),
            contentDescription = stringResource(alignment.stepSubtitle),
            modifier = Modifier
                .testTag("Cp2DfcInstallGuideStepImage")
                .drawableSemantics(alignment.imageRes)
                .align(Alignment.CenterHorizontally),
        )
        Box(
            modifier = Modifier.fillMaxSize(),
            contentAlignment = Alignment.BottomCenter,
        ) {
            PrimaryButton(
                modifier = Modifier
                    .testTag("Cp2DfcInstallGuideNextButton")
                    .padding(vertical = 16.dp),
                text = stringResource(R.string.all_next),
                onClick = { onEvent(Cp2DfcInstallGuideEvent.OnNext) },
            )
        }
    }
}

/**
 * Windshield step: unlike the other steps, its body text is built from two resources, with the
 * second set in bold.
 */
@Composable
private fun WindshieldStepComponent(
    modifier: Modifier = Modifier,
    windshield: Cp2DfcInstallGuideUiState.CameraWindshield,
    onEvent: (Cp2DfcInstallGuideEvent) -> Unit,
) {
    // The theme's bodyLarge style is read once here so that the copy below can override only the
    // line height, at 22sp, and keep everything else from the theme.
    val bodyLarge = MaterialTheme.typography.bodyLarge
    Column(modifier = modifier) {
        Text(
            text = buildAnnotatedString {
                // Prefix and suffix are joined with no separator, so any space between them has to
                // come from the string resources. Only the suffix gets the bold span.
                append(stringResource(windshield.contentPrefixRes))
                withStyle(
                    style = SpanStyle(
                        fontWeight = FontWeight.Bold,
                    ),
                ) {
                    append(stringResource(windshield.contentSuffixRes))
                }
            },
            style = bodyLarge.copy(
                lineHeight = 22.sp,
            ),
        )
        Spacer(modifier = Modifier.height(16.dp))
        InfoSection(resId = windshield.helperRes)
        Spacer(modifier = Modifier.height(16.dp))
        Image(
            painter = painterResource(windshield.imageRes),
            contentDescription = stringResource(windshield.stepSubtitle),
            modifier = Modifier
                .testTag("Cp2DfcInstallGuideStepImage")
                .drawableSemantics(windshield.imageRes)
                .align(Alignment.CenterHorizontally),
        )
        Box(
            modifier = Modifier.fillMaxSize(),
            contentAlignment = Alignment.BottomCenter,
        ) {
            PrimaryButton(
                modifier = Modifier
                    .testTag("Cp2DfcInstallGuideNextButton")
                    .padding(vertical = 16.dp),
                text = stringResource(R.string.all_next),
                onClick = { onEvent(Cp2DfcInstallGuideEvent.OnNext) },
            )
        }
    }
}

/**
 * Activation step: follows the same layout as alignment, adds a footer text under the image and
 * gives the bottom button its own activation label.
 */
@Composable
private fun CameraActivationStepComponent(
    modifier: Modifier = Modifier,
    activation: Cp2DfcInstallGuideUiState.CameraActivation,
    onEvent: (Cp2DfcInstallGuideEvent) -> Unit,
) {
    Column(modifier = modifier) {
        BodyLarge(text = stringResource(activation.contentRes))
        Spacer(modifier = Modifier.height(16.dp))
        InfoSection(resId = activation.helperRes)
        Spacer(modifier = Modifier.height(16.dp))
        Image(
            painter = painterResource(activation.imageRes),
            contentDescription = stringResource(activation.stepSubtitle),
            modifier = Modifier
                .testTag("Cp2DfcInstallGuideStepImage")
                .drawableSemantics(activation.imageRes)
                .align(Alignment.CenterHorizontally),
        )
        Spacer(modifier = Modifier.height(16.dp))
        BodyLarge(text = stringResource(activation.footerRes))
        Box(
            modifier = Modifier.fillMaxSize(),
            contentAlignment = Alignment.BottomCenter,
        ) {
            // Even with its own label, this button sends the ordinary OnNext event, so activating
            // the camera can only be told apart from other steps by the CameraActivation state the
            // caller holds.
            PrimaryButton(
                modifier = Modifier
                    .testTag("Cp2DfcInstallGuideNextButton")
                    .padding(vertical = 16.dp),
                text = stringResource(R.string.confirmation_activate_camera),
                onClick = { onEvent(Cp2DfcInstallGuideEvent.OnNext) },
            )
        }
    }
}
