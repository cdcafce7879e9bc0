/*
 * Renders the install guide screen from a Cp2RfcInstallGuideUiState and sends user actions to the
 * caller through onEvent. The public entry wraps SetupComponent, which reads the current
 * orientation on every composition and picks a layout. In portrait it shows an app bar and the
 * constrained step content, and back sends OnNavigationBack. Any other orientation shows only the
 * video player for state.playerWrapper, and back asks for portrait orientation instead of emitting
 * an event. InstallationStepItem draws one step card, and tapping the card sends OnStepClick with
 * that step's resolved URL.
 */
package com.telmera.selfinstall.ui.cp2.installGuide

import android.content.pm.ActivityInfo
import android.content.res.Configuration
import androidx.activity.compose.BackHandler
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.pluralStringResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.constraintlayout.compose.ConstraintLayout
import com.telmera.selfinstall.ui.R
import com.telmera.selfinstall.ui.VideoPreview
import com.telmera.selfinstall.ui.common.BodyMedium
import com.telmera.selfinstall.ui.components.appbars.VzcAppBar
import com.telmera.selfinstall.ui.cp2.installGuide.components.VideoPlayer
import com.telmera.selfinstall.ui.cp2.installGuide.components.VideoPlayerWrapper
import com.telmera.selfinstall.ui.cp2.installGuide.components.rememberVideoState
import com.telmera.selfinstall.ui.cp2.installGuide.components.setScreenOrientation
import com.telmera.selfinstall.ui.theme.VsiTheme
import com.telmera.selfinstall.ui.util.ExcludeFromJacocoGeneratedReport
import com.telmera.selfinstall.ui.util.lazyListItemPosition

/**
 * Public entry point that passes state and onEvent unchanged to SetupComponent; the test tag on
 * the root Surface lets UI tests find the screen.
 */
@Composable
fun Cp2RfcInstallGuideScreen(
    state: Cp2RfcInstallGuideUiState,
    onEvent: (event: Cp2RfcInstallGuideEvent) -> Unit
) {
    Surface(
        modifier = Modifier
            .testTag(tag = "cp2InstallGuideScreenContainer")
            .fillMaxSize(),
    ) {
        SetupComponent(
            modifier = Modifier,
            state = state,
            onEvent = onEvent
        )
    }
}

@Composable
private fun SetupComponent(
    modifier: Modifier = Modifier,
    state: Cp2RfcInstallGuideUiState,
    onEvent: (event: Cp2RfcInstallGuideEvent) -> Unit,
) {
    // The orientation comes from LocalConfiguration, so a configuration change recomposes this and
    // swaps branches. Only ORIENTATION_PORTRAIT selects the portrait layout, and landscape or
    // undefined both fall to the full-screen branch.
    when (LocalConfiguration.current.orientation) {
        Configuration.ORIENTATION_PORTRAIT -> {
            PortraitComponent(
                modifier = modifier.testTag(tag = "cp2InstallGuideScreenPortraitContainer"),
                state = state,
                onEvent = onEvent
            )
        }

        else -> {
            // The full-screen branch gets no onEvent, so nothing shown there can emit screen
            // events, and its back press is handled locally.
            FullScreenComponent(
                modifier = modifier
                    .testTag(tag = "cp2InstallGuideScreenLandscapeContainer")
                    .fillMaxWidth(),
                state = state
            )
        }
    }
}

@Composable
private fun PortraitComponent(
    modifier: Modifier = Modifier,
    state: Cp2RfcInstallGuideUiState,
    onEvent: (event: Cp2RfcInstallGuideEvent) -> Unit,
) {
    // remember keyed on onEvent keeps one lambda instance across recompositions and builds a new
    // one only when the caller passes a different onEvent.
    val onBack: () -> Unit = remember(key1 = onEvent) {
        {
            onEvent(Cp2RfcInstallGuideEvent.OnNavigationBack)
        }
    }
    // While this composable is in composition, BackHandler intercepts the system back press, so it
    // sends OnNavigationBack instead of the activity's default back behaviour.
    BackHandler(onBack = onBack)

    // Scaffold's paddingValues are applied before the extra 16dp horizontal padding, which keeps
    // the content below the app bar and inset from both screen edges.
    Scaffold(
        modifier = modifier,
        topBar = {
            VzcAppBar(
                navigationAction = {
                    PortraitNavigateBack(onEvent = onEvent)
                }
            )
        }
    ) { paddingValues ->
        Box(
            modifier = Modifier
                .padding(paddingValues = paddingValues)
                .padding(horizontal = 16.dp)
        ) {
            Cp2RfcPortraitConstraintContent(state = state, onEvent = onEvent)
        }
    }
}

@Composable
private fun FullScreenComponent(
    modifier: Modifier = Modifier,
    state: Cp2RfcInstallGuideUiState
) {
    // The context is captured here because the BackHandler lambda runs later, outside composition,
    // where LocalContext cannot be read.
    val context = LocalContext.current
    // Leaving full screen goes back to the portrait layout
    BackHandler {
        context.setScreenOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT)
    }

    Box(modifier = modifier) {
        // In this layout the screen shows only the player, with no app bar and no step list.
        VideoPlayer(
            modifier = Modifier.testTag(tag = "cp2InstallGuideVideoPlayer"),
            wrapper = state.playerWrapper
        )
    }
}

@Composable
internal fun InstallationStepItem(
    modifier: Modifier = Modifier,
    step: Cp2RfcInstallGuideUiStep,
    onEvent: (event: Cp2RfcInstallGuideEvent) -> Unit,
) {
    // The URL is resolved during composition because stringResource is composable and cannot be
    // called inside the clickable lambda. The click then sends the resolved string, not the
    // resource id.
    val url = stringResource(id = step.stepUrlRes)
    Card(
        modifier = modifier
            .lazyListItemPosition(step.position)
            .clickable {
                onEvent(Cp2RfcInstallGuideEvent.OnStepClick(url))
            },
        border = BorderStroke(
            width = 3.dp,
            color = colorResource(id = R.color.card_swap_camera_stroke)
        ),
        colors = CardDefaults.cardColors(containerColor = MaterialTheme.colorScheme.secondaryContainer)
    ) {
        // The fixed 250dp width gives every step card the same width inside the row that holds
        // them.
        Column(
            modifier = Modifier
                .padding(16.dp)
                .width(250.dp)
        ) {
            BodyMedium(
                text = stringResource(id = step.titleRes),
                fontWeight = FontWeight.Bold
            )
            Spacer(modifier = Modifier.height(16.dp))
            Text(
                text = stringResource(id = step.descriptionRes),
                modifier = modifier,
                textAlign = TextAlign.Start,
                style = MaterialTheme.typography.bodyMedium.copy(
                    color = colorResource(id = R.color.secondary_grey),
                    lineHeight = 22.sp
                ),
                minLines = 3
            )
            Spacer(modifier = Modifier.height(8.dp))
            Row(verticalAlignment = Alignment.CenterVertically) {
                // The clock icon's content description reuses the step title string.
                Icon(
                    painter = painterResource(id = R.drawable.ic_clock),
                    contentDescription = stringResource(id = step.titleRes),
                    tint = colorResource(id = R.color.secondary_grey)
                )
                BodyMedium(
                    modifier = Modifier.padding(start = 8.dp),
                    text = pluralStringResource(
                        R.plurals.installation_steps_timer,
                        step.duration,
                        step.duration
                    ),
                    color = MaterialTheme.colorScheme.onSurfaceVariant
                )
            }
        }
    }
}

/**
 * The preview feeds fixed sample state with two steps at positions 0 and 1 and durations 6 and 5,
 * and its onEvent ignores every event.
 */
@VideoPreview
@ExcludeFromJacocoGeneratedReport
@Composable
private fun Cp2DfcSetupScreenPreview() {
    VsiTheme {
        Cp2RfcInstallGuideScreen(
            state = Cp2RfcInstallGuideUiState(
                playerWrapper = VideoPlayerWrapper(
                    rememberVideoState(url = "", playWhenReady = false)
                ),
                steps = listOf(
                    Cp2RfcInstallGuideUiStep(
                        titleRes = R.string.cp2_initialise_rfc_device,
                        descriptionRes = R.string.cp2_initialise_rfc_device_description,
                        stepUrlRes = R.string.cp2_initialise_rfc_device_url,
                        position = 0,
                        duration = 6
                    ),
                    Cp2RfcInstallGuideUiStep(
                        titleRes = R.string.cp2_install_cp2,
                        descriptionRes = R.string.cp2_install_cp2_description,
                        stepUrlRes = R.string.cp2_install_cp2_url,
                        position = 1,
                        duration = 5
                    )
                )
            ),
            onEvent = {}
        )
    }
}
