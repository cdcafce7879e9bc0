/*
 * Renders the closing screen shown after camera installation: a done image, a headline, a
 * camera-count sentence naming the vehicle, a two-column grid of channel snapshots and two
 * buttons. State flows one way, from Cp4CongratulationsUiState into the private sections, and
 * every user action goes back out through the single onEvent callback as a
 * Cp4CongratulationsEvent. System back, the app bar back arrow and the Finish button all emit
 * FinishClicked, so every way of leaving through back or Finish reports the same event. The
 * install sentence counts the cameras in dvrUiModel, while the grid draws one card per entry in
 * congratsList, so the two counts can differ.
 */
package com.telmera.selfinstall.ui.cp4.congratulations

import androidx.activity.compose.BackHandler
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.foundation.lazy.grid.items
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.PreviewParameter
import androidx.compose.ui.unit.dp

import com.telmera.selfinstall.ui.R
import com.telmera.selfinstall.ui.space16
import com.telmera.selfinstall.ui.ExhaustivePreview
import com.telmera.selfinstall.ui.common.BodyLarge
import com.telmera.selfinstall.ui.common.DoneImage
import com.telmera.selfinstall.ui.common.HeadlineLarge
import com.telmera.selfinstall.ui.common.PrimaryButton
import com.telmera.selfinstall.ui.common.SecondaryButton
import com.telmera.selfinstall.ui.components.VzcColumnSpacer
import com.telmera.selfinstall.ui.components.appbars.NavigateBackAction
import com.telmera.selfinstall.ui.components.appbars.VzcAppBar
import com.telmera.selfinstall.ui.components.complex.ChannelSnapshot
import com.telmera.selfinstall.ui.components.text.Append
import com.telmera.selfinstall.ui.components.text.appendWithBold
import com.telmera.selfinstall.ui.cp4.models.ChannelUiState
import com.telmera.selfinstall.ui.cp4.models.CongratsUiModel
import com.telmera.selfinstall.ui.theme.VsiTheme
import com.telmera.selfinstall.ui.util.ExcludeFromJacocoGeneratedReport
import com.telmera.selfinstall.ui.util.capitaliseFirstChar

/**
 * Draws the screen once for each state supplied by Cp4CongratulationsPreviewParams, inside the app
 * theme and a Surface so colours match the running app; events are ignored.
 */
@ExhaustivePreview
@ExcludeFromJacocoGeneratedReport
@Composable
private fun Cp4CongratulationsPreview(
    @PreviewParameter(Cp4CongratulationsPreviewParams::class)
    state: Cp4CongratulationsUiState,
) {
    VsiTheme {
        Surface {
            Cp4CongratulationsScreen(state = state, onEvent = { })
        }
    }
}

@Composable
internal fun Cp4CongratulationsScreen(
    modifier: Modifier = Modifier,
    state: Cp4CongratulationsUiState,
    onEvent: (Cp4CongratulationsEvent) -> Unit
) {
    // Always enabled, so the system back gesture is intercepted and reported as FinishClicked
    // instead of popping the back stack; the caller decides where to go.
    BackHandler(true) {
        onEvent(Cp4CongratulationsEvent.FinishClicked)
    }

    Scaffold(
        modifier = modifier.testTag("evc_congratulations_screen"),
        topBar = {
            VzcAppBar(
                navigationAction = {
                    NavigateBackAction { onEvent(Cp4CongratulationsEvent.FinishClicked) }
                }
            )
        },
        content = { paddingValues ->
            Column(
                modifier = Modifier
                    .fillMaxSize()
                    .padding(paddingValues)
                    .padding(horizontal = space16)
                    .verticalScroll(rememberScrollState()),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                // Takes the camera count from dvrUiModel rather than from the grid list; with zero
                // cameras the install sentence is left out.
                CongratulationsSection(state.vehicleLabel, state.dvrUiModel.cameras.size)
                VzcColumnSpacer.Spacer16()
                ChannelGrid(state.congratsList)
                SecondaryButton(
                    modifier = Modifier.testTag("add_another_device_button"),
                    text = stringResource(R.string.congratulations_add_new_camera),
                    onClick = { onEvent(Cp4CongratulationsEvent.AddAnotherDeviceClicked) })
                VzcColumnSpacer.Spacer16()
                PrimaryButton(
                    modifier = Modifier.testTag("finish_button"),
                    text = stringResource(R.string.finish_label),
                    onClick = { onEvent(Cp4CongratulationsEvent.FinishClicked) })
                VzcColumnSpacer.Spacer28()
            }
        }
    )
}

@Composable
private fun ColumnScope.CongratulationsSection(vehicleName: String, congratsListSize: Int?) {
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .align(Alignment.CenterHorizontally),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        DoneImage()
        VzcColumnSpacer.Spacer16()
        HeadlineLarge(text = stringResource(R.string.congratulations_title))
        VzcColumnSpacer.Spacer8()
        congratsListSize?.let {
            if (it > 0) {
                CongratulationsInstallText(vehicleName, it)
            }
        }
    }
}

@Composable
private fun ColumnScope.ChannelGrid(congratsList: List<CongratsUiModel>) {
    // Fixed at two columns; the weight makes the grid take the height left over in the parent
    // column after its other children.
    LazyVerticalGrid(
        columns = GridCells.Fixed(2),
        modifier = Modifier.weight(1f),
        verticalArrangement = Arrangement.spacedBy(space16),
        horizontalArrangement = Arrangement.spacedBy(space16),
        content = {
            items(congratsList.size) { cardIndex ->
                val snapshot = congratsList[cardIndex]
                ChannelSnapshot(
                    modifier = Modifier
                        .fillMaxSize()
                        .height(165.dp),
                    alignmentText = snapshot.channelAssignedFunction?.positionText?.let {
                        stringResource(it).capitaliseFirstChar()
                    } ?: "",
                    imagePathUrl = snapshot.urlPath,
                    isLoading = snapshot.channelState == ChannelUiState.Loading,
                    hasErrors = !snapshot.errorMessage.isNullOrEmpty(),
                )
            }
        }
    )
    VzcColumnSpacer.Spacer16()
}

@Composable
private fun CongratulationsInstallText(vehicleName: String, cameraListSize: Int) {
    // Counts of two, three and four map to string resources for those numbers, so the sentence
    // reads with a spelled-out number.
    val quantityString = when (cameraListSize) {
        2 -> R.string.two
        3 -> R.string.three
        4 -> R.string.four
        else -> cameraListSize
    }

    // Exactly one camera uses its own sentence with no count argument; any other count formats the
    // x-cameras sentence with the quantity looked up above.
    val message = if (cameraListSize == 1) {
        stringResource(
            R.string.evc_congratulations_content_one_camera
        )
    } else {
        stringResource(
            R.string.evc_congratulations_content_x_cameras,
            stringResource(quantityString)
        )
    }

    // Joins the message, a space, the vehicle name in bold and a closing period; for a vehicle
    // labelled Truck 7 the text ends with a bold "Truck 7" followed by ".".
    val annotatedText = buildAnnotatedString {
        Append(message)
        append(" ")
        appendWithBold(vehicleName)
        append(".")
    }

    // Centred to match the centred image and headline above it in the same section.
    BodyLarge(textAlign = TextAlign.Center, text = annotatedText)
}
