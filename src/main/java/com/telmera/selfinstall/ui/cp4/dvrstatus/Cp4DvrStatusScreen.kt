/*
 * Renders a DVR status screen from a Cp4DvrStatusUiState and sends every user action back through
 * one onEvent callback. The status in state.dvrUiModel drives the layout: it sets the indicator
 * under a circular DVR image, shows an info section and a try-again button only when OFFLINE, and
 * enables the next button only when ONLINE. System back and the app bar's back action both emit
 * OnNavigationBack. A non-null errorMessage draws an error dialog over the content, and confirming
 * it emits OnDialogDismiss.
 */
package com.telmera.selfinstall.ui.cp4.dvrstatus

import androidx.activity.compose.BackHandler
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.PreviewParameter
import androidx.compose.ui.unit.dp

import com.telmera.selfinstall.ui.R
import com.telmera.selfinstall.ui.ExhaustivePreview
import com.telmera.selfinstall.ui.common.DialogComponent
import com.telmera.selfinstall.ui.common.BodyLarge
import com.telmera.selfinstall.ui.common.HeadlineLarge
import com.telmera.selfinstall.ui.common.PrimaryButton
import com.telmera.selfinstall.ui.common.TertiaryButton
import com.telmera.selfinstall.ui.components.VzcColumnSpacer
import com.telmera.selfinstall.ui.components.appbars.NavigateBackAction
import com.telmera.selfinstall.ui.components.appbars.VzcAppBar
import com.telmera.selfinstall.ui.components.complex.InfoSection
import com.telmera.selfinstall.ui.cp4.models.DvrUiStatus
import com.telmera.selfinstall.ui.cp4.models.DvrUiStatus.LOADING
import com.telmera.selfinstall.ui.cp4.models.DvrUiStatus.OFFLINE
import com.telmera.selfinstall.ui.cp4.models.DvrUiStatus.ONLINE
import com.telmera.selfinstall.ui.space12
import com.telmera.selfinstall.ui.space16
import com.telmera.selfinstall.ui.space20
import com.telmera.selfinstall.ui.space4
import com.telmera.selfinstall.ui.theme.VsiTheme
import com.telmera.selfinstall.ui.util.ExcludeFromJacocoGeneratedReport

/**
 * Preview that draws the screen inside the app theme once for each state that
 * DVRStatusPreviewParams supplies, with a no-op event callback.
 */
@ExhaustivePreview
@ExcludeFromJacocoGeneratedReport
@Composable
private fun DVRStatusScreenPreview(
    @PreviewParameter(DVRStatusPreviewParams::class) state: Cp4DvrStatusUiState
) {
    VsiTheme {
        Surface {
            Cp4DvrStatusScreen(state = state, onEvent = {})
        }
    }
}

/**
 * Stateless screen that holds no state of its own: it reads everything from state and reports
 * clicks and back presses as Cp4DvrStatusEvent values, leaving the caller to act on them and send
 * back a new state.
 */
@Composable
fun Cp4DvrStatusScreen(
    modifier: Modifier = Modifier,
    state: Cp4DvrStatusUiState,
    onEvent: (Cp4DvrStatusEvent) -> Unit
) {
    // Intercepts the system back press so it emits the same event as the app bar's back arrow
    // instead of leaving the screen directly.
    BackHandler { onEvent(Cp4DvrStatusEvent.OnNavigationBack) }

    // The status can be null, which matches neither flag below: with null, no info section or
    // try-again button is shown and the next button stays disabled.
    val dvrStatus = state.dvrUiModel.status
    val isOffline = dvrStatus == OFFLINE
    val isOnline = dvrStatus == ONLINE

    Scaffold(
        modifier = modifier.testTag("dvr_status_screen"),
        topBar = {
            VzcAppBar(
                navigationAction = { NavigateBackAction { onEvent(Cp4DvrStatusEvent.OnNavigationBack) } }
            )
        },
        content = { paddingValues ->

            Column(
                modifier = Modifier
                    .fillMaxSize()
                    .padding(paddingValues)
                    .padding(horizontal = space16),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {

                HeadlineLarge(text = stringResource(R.string.evc_dvr_status_title))
                VzcColumnSpacer.Spacer12()
                BodyLarge(text = stringResource(R.string.evc_dvr_status_subtitle))
                // Order inside the column is header text, then the status circle and indicator,
                // then the optional offline info, then buttons pushed to the bottom.
                VzcColumnSpacer.Spacer24()
                DVRStatusSection(dvrStatus)
                VzcColumnSpacer.Spacer16()

                // Both offline-only blocks test the same flag, so the info text and the try-again
                // button always appear or disappear together.
                if (isOffline) {
                    InfoSection(resId = R.string.evc_dvr_status_info)
                    VzcColumnSpacer.Spacer60()
                }

                // Weighted spacer fills the leftover height of the column, which keeps the buttons
                // at the bottom whether or not the offline info is shown.
                Spacer(modifier = Modifier.weight(1f))

                if (isOffline) {
                    TertiaryButton(
                        modifier = Modifier.testTag("try_again_button"),
                        text = stringResource(R.string.try_again),
                        onClick = { onEvent(Cp4DvrStatusEvent.OnTryAgainClicked) }
                    )
                    VzcColumnSpacer.Spacer16()
                }

                // The button stays visible but disabled for LOADING, OFFLINE and null; only ONLINE
                // lets OnNextClicked be sent.
                PrimaryButton(
                    modifier = Modifier.testTag("next_button"),
                    text = stringResource(R.string.all_next),
                    enabled = isOnline,
                    onClick = { onEvent(Cp4DvrStatusEvent.OnNextClicked) }
                )
                VzcColumnSpacer.Spacer28()
            }

            state.errorMessage?.let { message ->
                DialogComponent(
                    title = stringResource(R.string.alert_error_title),
                    description = message,
                    confirmActionTitle = stringResource(R.string.ok_label),
                    onConfirmAction = { onEvent(Cp4DvrStatusEvent.OnDialogDismiss) }
                )
            }
        }
    )
}

/**
 * Extension on ColumnScope so it can center its children with align inside the caller's column; it
 * adds the circle, a spacer and the indicator to that column.
 */
@Composable
private fun ColumnScope.DVRStatusSection(status: DvrUiStatus?) {
    // A fixed 188 dp square clipped to a circle, filled with the grey background colour, gives the
    // disc behind the image.
    Column(
        modifier = Modifier
            .size(188.dp)
            .align(Alignment.CenterHorizontally)
            .clip(CircleShape)
            .background(colorResource(R.color.grey_background)),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {

        // Fills the circle minus 20 units of horizontal padding and scales to fit, so the picture
        // keeps its aspect ratio within the disc.
        Image(
            modifier = Modifier
                .align(Alignment.CenterHorizontally)
                .wrapContentHeight()
                .fillMaxSize()
                .padding(horizontal = space20),
            alignment = Alignment.Center,
            contentScale = ContentScale.Fit,
            painter = painterResource(id = R.drawable.dvr_image),
            contentDescription = stringResource(R.string.evc_camera_dvr)
        )
    }

    // The indicator sits below the circular image, in the outer column
    VzcColumnSpacer.Spacer16()
    DVRStatusIndicator(status)
}

@Composable
private fun ColumnScope.DVRStatusIndicator(status: DvrUiStatus?) {
    // Every status other than ONLINE, including LOADING and null, takes the offline colour; for
    // LOADING that colour goes unused because the spinner is drawn instead of the dot.
    val indicatorColor = if (status == ONLINE) R.color.online else R.color.offline
    // Both OFFLINE and null fall to the else branch, so a missing status reads as offline in the
    // text.
    val statusText = when (status) {
        LOADING -> R.string.evc_dvr_availability_status_loading
        ONLINE -> R.string.evc_dvr_availability_status_online
        else -> R.string.evc_dvr_availability_status_offline
    }

    Row(
        modifier = Modifier.align(Alignment.CenterHorizontally),
        horizontalArrangement = Arrangement.Center,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // LOADING swaps the coloured dot for a small spinner of the same size, so the text beside
        // it does not shift when the status changes.
        if (status == LOADING) {
            CircularProgressIndicator(
                modifier = Modifier
                    .testTag("dvr_status_loading")
                    .size(space12),
                strokeWidth = 1.dp
            )
        } else {
            Box(
                modifier = Modifier
                    .size(space12)
                    .background(colorResource(indicatorColor), CircleShape)
            )
        }

        // The label sits to the right of the dot or spinner, with a small start padding as the
        // gap.
        BodyLarge(
            text = stringResource(statusText),
            modifier = Modifier
                .testTag("dvr_status_text")
                .padding(start = space4)
        )
    }
}
