/*
 * Shows the screen that follows camera identification: a title, detail text and two clickable
 * cards, one for the lights seen on success and one for the lights seen on error, in a vertically
 * scrollable column under an app bar with a back action. The screen keeps no state beyond its
 * scroll position and reports every user action through the single onEvent callback. Back
 * navigation sends OnNavigationBack, the first card sends OnSuccessLights, and the second sends
 * OnErrorLights carrying the troubleshooting URL from the state's string resource. Both cards draw
 * their body through LightsCardContent, passing different drawable and text resources.
 */
package com.telmera.selfinstall.ui.cp2.cameraIdentified

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Row
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.KeyboardArrowRight
import androidx.compose.material3.Icon
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import com.telmera.selfinstall.ui.util.drawableSemantics
import com.telmera.selfinstall.ui.util.vectorSemantics
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.MaterialTheme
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
import com.telmera.selfinstall.ui.components.appbars.NavigateBackAction
import com.telmera.selfinstall.ui.components.appbars.VzcAppBar
import com.telmera.selfinstall.ui.theme.VsiTheme
import com.telmera.selfinstall.ui.util.ExcludeFromJacocoGeneratedReport

/**
 * Renders the screen with a default Cp2RfcIdentifiedUiState and a handler that ignores every
 * event, so taps in the preview do nothing.
 */
@Composable
@ExcludeFromJacocoGeneratedReport
@ExhaustivePreview
private fun CameraIdentifiedScreenPreview() {
    VsiTheme {
        Cp2RfcIdentifiedScreen(
            state = Cp2RfcIdentifiedUiState(),
            onEvent = {},
        )
    }
}

/**
 * Stateless: the caller supplies the state and handles every event. The modifier argument reaches
 * only the Scaffold, because the inner Column starts from a fresh Modifier.
 */
@Composable
fun Cp2RfcIdentifiedScreen(
    modifier: Modifier = Modifier,
    state: Cp2RfcIdentifiedUiState,
    onEvent: (Cp2RfcIdentifiedEvent) -> Unit,
) {
    // The test tag is added to the caller's modifier, so tests can find the container whatever
    // modifier is passed in.
    Scaffold(
        modifier = modifier.testTag("cameraIdentifiedScreenContainer"),
        topBar = {
            VzcAppBar(
                navigationAction = {
                    NavigateBackAction { onEvent(Cp2RfcIdentifiedEvent.OnNavigationBack) }
                },
            )
        },
    ) { paddingValues ->
        Column(
            modifier = Modifier
                .padding(paddingValues)
                .padding(horizontal = 16.dp)
                .fillMaxSize()
                .verticalScroll(rememberScrollState()),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            HeadlineLarge(text = stringResource(R.string.camera_identified_title))
            Spacer(modifier = Modifier.height(8.dp))
            BodyLarge(text = stringResource(R.string.camera_identified_detail))
            Spacer(modifier = Modifier.height(24.dp))
            // The card's callback accepts only OnSuccessLights, so the screen's general handler is
            // wrapped in a lambda to fit that narrower type.
            CameraSuccessLightsCard(
                onEvent = { lightsEvent -> onEvent(lightsEvent) },
            )
            Spacer(modifier = Modifier.height(24.dp))
            // stringResource is composable and cannot be called inside the non-composable click
            // lambda. The URL is therefore resolved here during composition, and the card captures
            // the resulting string.
            val troubleshootUrl = stringResource(state.troubleshootUrlRes)
            CameraErrorLightsCard(
                troubleshootUrl = troubleshootUrl,
                onEvent = { lightsEvent -> onEvent(lightsEvent) },
            )
        }
    }
}

/**
 * Each click sends the same OnSuccessLights object, with no data attached.
 */
@Composable
private fun CameraSuccessLightsCard(
    modifier: Modifier = Modifier,
    onEvent: (Cp2RfcIdentifiedEvent.OnSuccessLights) -> Unit,
) {
    // Both cards use onPrimaryContainer as their container colour, so they look the same apart
    // from their content.
    Card(
        onClick = {
            onEvent(Cp2RfcIdentifiedEvent.OnSuccessLights)
        },
        modifier = modifier
            .testTag("cameraIdentifiedSuccessLightCard")
            .fillMaxWidth(),
        colors = CardDefaults.cardColors(
            containerColor = MaterialTheme.colorScheme.onPrimaryContainer,
        ),
    ) {
        LightsCardContent(R.drawable.ic_lights_coloured, R.string.camera_identified_success_top_text, R.string.camera_identified_success_bottom_text)
    }
}

@Composable
private fun CameraErrorLightsCard(
    modifier: Modifier = Modifier,
    troubleshootUrl: String,
    onEvent: (Cp2RfcIdentifiedEvent.OnErrorLights) -> Unit,

    ) {
    // The event carries the URL captured at the last composition. A change to the state's resource
    // causes recomposition, which builds a new lambda with the new URL.
    Card(
        onClick = {
            onEvent(Cp2RfcIdentifiedEvent.OnErrorLights(troubleshootUrl))
        },
        modifier = modifier
            .testTag("cameraIdentifiedErrorLightCard")
            .fillMaxWidth(),
        colors = CardDefaults.cardColors(
            containerColor = MaterialTheme.colorScheme.onPrimaryContainer,
        ),
    ) {
        // Uses the transparent-lights drawable and the failure texts. Apart from this, the card
        // matches the success card.
        LightsCardContent(R.drawable.ic_lights_transparent, R.string.camera_identified_failure_top_text, R.string.camera_identified_failure_bottom_text)
    }
}

/** A lights card's content: the lights image, the bold heading, the text below it, and the arrow. */
@Composable
private fun LightsCardContent(@DrawableRes image: Int, @StringRes topText: Int, @StringRes bottomText: Int) {
    // SpaceBetween places the text column at the start and pushes the arrow to the end edge.
    Row(
        modifier = Modifier.fillMaxWidth().padding(16.dp),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.Top,
    ) {
        Column(
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            // The image's content description is the heading text, so a screen reader announces
            // the heading for the picture.
            Image(
                painter = painterResource(id = image),
                contentDescription = stringResource(topText),
                modifier = Modifier.padding(bottom = 8.dp).drawableSemantics(image),
            )
            BodyLarge(text = stringResource(topText), fontWeight = FontWeight.Bold)
            BodyLarge(text = stringResource(bottomText))
            // This spacer adds to the Row's own 16dp padding, so the space below the last text
            // line is 16 + 16 = 32dp.
            Spacer(modifier = Modifier.height(16.dp))
        }
        // The arrow also uses the heading as its description. Its align modifier overrides the
        // Row's Top alignment, so the arrow sits vertically centred beside the taller text column.
        Icon(
            imageVector = Icons.AutoMirrored.Filled.KeyboardArrowRight,
            contentDescription = stringResource(topText),
            modifier = Modifier.vectorSemantics(Icons.AutoMirrored.Filled.KeyboardArrowRight).align(Alignment.CenterVertically),
        )
    }
}
