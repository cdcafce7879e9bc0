/*
 * Renders the completion screen and picks one of two bodies from the CongratulationsUiState
 * subtype: an installation body or a realignment body. CongratulationsScreen draws a fixed header
 * (done image and title) inside a Scaffold and then branches on the state. Each branch shows a
 * subtitle, an optional snapshot card and buttons, which a weighted spacer pushes to the bottom.
 * Nothing here changes state: each click is sent as a CongratulationsUiEvent through the single
 * onEvent callback, so the caller decides what happens next.
 */
package com.telmera.selfinstall.ui.congratulations

import androidx.annotation.StringRes
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.PreviewParameter
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import coil.compose.AsyncImage
import coil.request.ImageRequest
import com.telmera.selfinstall.ui.ExhaustivePreview
import com.telmera.selfinstall.ui.R
import com.telmera.selfinstall.ui.common.BodyLarge
import com.telmera.selfinstall.ui.common.DoneImage
import com.telmera.selfinstall.ui.common.HeadlineLarge
import com.telmera.selfinstall.ui.common.PrimaryButton
import com.telmera.selfinstall.ui.common.SecondaryButton
import com.telmera.selfinstall.ui.components.text.Append
import com.telmera.selfinstall.ui.components.text.appendWithBold
import com.telmera.selfinstall.ui.theme.VsiTheme
import com.telmera.selfinstall.ui.util.ExcludeFromJacocoGeneratedReport

/**
 * Preview rendered once for each state that PreviewParams supplies. It is wrapped in VsiTheme and
 * Surface so that MaterialTheme colours and typography resolve, and it passes a no-op onEvent.
 */
@ExhaustivePreview
@ExcludeFromJacocoGeneratedReport
@Composable
private fun CongratulationsScreenPreview(
    @PreviewParameter(PreviewParams::class) state: CongratulationsUiState,
) {
    VsiTheme {
        Surface {
            CongratulationsScreen(
                state = state,
                onEvent = {},
            )
        }
    }
}

@Composable
internal fun CongratulationsScreen(
    modifier: Modifier = Modifier,
    state: CongratulationsUiState,
    onEvent: (CongratulationsUiEvent) -> Unit,
) {
    // The caller's modifier goes only to the Scaffold, and the inner Column starts from a fresh
    // Modifier. Scaffold padding is applied first, then the extra 16dp, so content clears the
    // system bars before the margin is added.
    Scaffold(modifier = modifier.testTag("congratulationsScreen")) { scaffoldPadding ->
        Column(
            modifier = Modifier
                .padding(scaffoldPadding)
                .padding(16.dp)
                .fillMaxSize(),
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            Spacer(modifier = Modifier.height(26.dp))
            DoneImage()
            Spacer(modifier = Modifier.height(16.dp))
            HeadlineLarge(
                modifier = Modifier.testTag("titleText"),
                text = stringResource(R.string.congratulations_title),
            )
            Spacer(modifier = Modifier.height(8.dp))
            // The header above is shared by both branches. Only the installation branch offers the
            // add-device button and a subtitle built from the state, while realignment uses a
            // fixed subtitle resource.
            when (state) {
                is CongratulationsUiState.RealignmentState -> RealignmentComponent(
                    state = state,
                    onEvent = onEvent,
                )

                is CongratulationsUiState.InstallationState -> InstallationComponent(
                    state = state,
                    onEvent = onEvent,
                )
            }
        }
    }
}

@Composable
private fun InstallationComponent(
    modifier: Modifier = Modifier,
    state: CongratulationsUiState.InstallationState,
    onEvent: (CongratulationsUiEvent) -> Unit,
) {
    Column(modifier = modifier) {
        SpannableText(
            modifier = Modifier
                .fillMaxWidth()
                .testTag("subtitleText"),
            prefixText = state.subtitleRes,
            vehicleLabel = state.vehicleLabel,
        )
        Spacer(modifier = Modifier.height(38.dp))
        // An empty snapshot URL skips the card. The 38dp spacer above it is still placed, so the
        // gap stays the same either way.
        if (state.snapshotUrl.isNotEmpty()) {
            CameraScreenShot(
                modifier = Modifier.heightIn(min = 0.dp, max = 200.dp),
                imgSrc = state.snapshotUrl,
                clientVehicleId = state.clientVehicleId,
                vehicleLabel = state.vehicleLabel,
            )
        }
        // The weighted spacer takes all height left in the column, so the buttons sit at the
        // bottom whether or not a snapshot is shown.
        Spacer(modifier = Modifier.weight(1f))

        // Vertical padding on this button also acts as the gap between it and the primary button
        // below.
        SecondaryButton(
            modifier = Modifier
                .testTag("addMoreDevicesBtn")
                .padding(vertical = 16.dp),
            text = stringResource(R.string.congratulations_add_new_camera),
            onClick = {
                onEvent(CongratulationsUiEvent.OnAddDeviceClicked)
            },
        )

        // The label comes from a resource id carried by the state, so each state can give the
        // finish button its own wording.
        PrimaryButton(
            modifier = Modifier.testTag("closeBtn"),
            text = stringResource(state.finishButtonRes),
            onClick = {
                onEvent(CongratulationsUiEvent.OnCloseButtonClicked)
            },
        )
    }
}

@Composable
private fun SpannableText(
    modifier: Modifier = Modifier,
    @StringRes prefixText: Int,
    vehicleLabel: String,
) {
    // Builds one annotated string: the prefix resource, then a space and the vehicle label passed
    // to appendWithBold. For example, the label "Van 12" becomes prefix + " Van 12". The space is
    // added even when the label is empty.
    val text = buildAnnotatedString {
        Append(prefixText)
        appendWithBold(" $vehicleLabel")
    }
    // Keeps the bodyLarge style and overrides only the font size to 22sp. It is centred to match
    // the title above.
    Text(
        modifier = modifier,
        text = text,
        textAlign = TextAlign.Center,
        style = MaterialTheme.typography.bodyLarge.copy(
            fontSize = 22.sp,
        ),
    )
}

@Composable
private fun RealignmentComponent(
    modifier: Modifier = Modifier,
    state: CongratulationsUiState.RealignmentState,
    onEvent: (CongratulationsUiEvent) -> Unit,
) {
    // Same layout as InstallationComponent without the add-device button, and it uses the same
    // test tags. This lets tests find subtitleText and closeBtn on either screen.
    Column(modifier = modifier) {
        BodyLarge(
            modifier = Modifier
                .fillMaxWidth()
                .testTag("subtitleText"),
            textAlign = TextAlign.Center,
            text = stringResource(R.string.congratulations_subtitle),
        )
        Spacer(modifier = Modifier.height(38.dp))
        if (state.snapshotUrl.isNotEmpty()) {
            CameraScreenShot(
                modifier = Modifier.heightIn(min = 0.dp, max = 200.dp),
                imgSrc = state.snapshotUrl,
                clientVehicleId = state.clientVehicleId,
                vehicleLabel = state.vehicleLabel,
            )
        }
        Spacer(modifier = Modifier.weight(1f))
        PrimaryButton(
            modifier = Modifier.testTag("closeBtn"),
            text = stringResource(state.finishButtonRes),
            onClick = {
                onEvent(CongratulationsUiEvent.OnCloseButtonClicked)
            },
        )
    }
}

@Composable
private fun CameraScreenShot(
    modifier: Modifier = Modifier,
    imgSrc: String,
    clientVehicleId: String?,
    vehicleLabel: String?,
) {
    // The Card's height is capped by the caller's heightIn(max = 200dp). The Box stacks its
    // children, so the vehicle row is drawn over the image instead of below it.
    Card(
        modifier = modifier.testTag(tag = "cameraScreenShot"),
        shape = MaterialTheme.shapes.medium,
        elevation = CardDefaults.cardElevation(
            defaultElevation = 8.dp,
        ),
        colors = CardDefaults.cardColors(
            containerColor = MaterialTheme.colorScheme.surfaceContainerLow,
        ),
    ) {
        Box {
            // Coil loads imgSrc asynchronously with a crossfade. Crop scales the image to fill the
            // card and trims the overflow instead of letterboxing it.
            AsyncImage(
                model = ImageRequest.Builder(LocalContext.current)
                    .data(imgSrc)
                    .crossfade(true)
                    .build(),
                contentDescription = stringResource(R.string.snapshot_content_description),
                modifier = Modifier.fillMaxSize(),
                contentScale = ContentScale.Crop,
            )
            // Declared after the image so it is drawn on top of it within the Box.
            VehicleInfoRow(clientVehicleId, vehicleLabel)
        }
    }
}

/**
 * Overlays a vehicle icon, the client id and the label on the snapshot. The text uses onPrimary
 * colour.
 */
@Composable
private fun VehicleInfoRow(clientVehicleId: String?, vehicleLabel: String?) {
    // Shown only when both vehicle details are known
    if (clientVehicleId != null && vehicleLabel != null) {
        Row(
            modifier = Modifier.padding(16.dp),
            verticalAlignment = Alignment.Top,
        ) {
            // The vehicle label doubles as the icon's content description.
            Image(
                painter = painterResource(R.drawable.ic_vehicle),
                contentDescription = vehicleLabel,
            )
            Spacer(Modifier.width(8.dp))
            Column {
                // The "#" prefix is added only to a non-empty id, so "42" shows as "#42" and ""
                // shows as blank rather than a lone "#".
                val text = if (clientVehicleId.isNotEmpty()) "#" + clientVehicleId else ""
                Text(
                    text = text,
                    color = MaterialTheme.colorScheme.onPrimary,
                    style = MaterialTheme.typography.bodyMedium.copy(
                        letterSpacing = 0.25.sp,
                    ),
                )
                Spacer(Modifier.width(8.dp))
                // The label is shown bold with bodyLarge, below the id line.
                Text(
                    text = vehicleLabel,
                    color = MaterialTheme.colorScheme.onPrimary,
                    style =
                        MaterialTheme.typography.bodyLarge.copy(
                            fontWeight = FontWeight.Bold,
                        ),
                )
            }
        }
    }
}
