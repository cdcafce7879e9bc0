/*
 * Draws the channel-selection step from a Cp4SelectChannelUiState and reports every user action
 * upward as a Cp4SelectChannelEvent through onEvent. State flows down and events flow up, so the
 * only local state is the scroll position and the remembered click lambdas. The main column shows
 * a heading, a subtitle, warning and help sections, a two-column channel grid, and Refresh and
 * Next buttons. On top of the column, state.dialog picks at most one overlay: either the
 * already-assigned confirmation or the camera-unavailable modal. The modal's own events are
 * translated into screen events before they reach the caller.
 */
package com.telmera.selfinstall.ui.cp4.selectchannel

import androidx.activity.compose.BackHandler
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.foundation.lazy.grid.items
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.tooling.preview.PreviewParameter

import com.telmera.selfinstall.ui.ExhaustivePreview
import com.telmera.selfinstall.ui.R
import com.telmera.selfinstall.ui.common.DialogComponent
import com.telmera.selfinstall.ui.common.BodyLarge
import com.telmera.selfinstall.ui.common.HeadlineLarge
import com.telmera.selfinstall.ui.common.PrimaryButton
import com.telmera.selfinstall.ui.common.TertiaryButton
import com.telmera.selfinstall.ui.theme.VsiTheme
import com.telmera.selfinstall.ui.components.VzcColumnSpacer
import com.telmera.selfinstall.ui.components.appbars.NavigateBackAction
import com.telmera.selfinstall.ui.components.appbars.VzcAppBar
import com.telmera.selfinstall.ui.components.complex.ChannelGridItem
import com.telmera.selfinstall.ui.components.complex.InfoSection
import com.telmera.selfinstall.ui.components.text.appendClickableLink
import com.telmera.selfinstall.ui.cp4.models.ChannelUiState
import com.telmera.selfinstall.ui.cp4.selectchannel.cameraunavailable.CameraUnavailableEvent
import com.telmera.selfinstall.ui.cp4.selectchannel.cameraunavailable.CameraUnavailableModal
import com.telmera.selfinstall.ui.space16
import com.telmera.selfinstall.ui.util.ExcludeFromJacocoGeneratedReport

/**
 * Renders the screen once for each state supplied by Cp4SelectChannelPreviewParams, with an
 * onEvent that does nothing, so clicks in the preview have no effect.
 */
@ExhaustivePreview
@ExcludeFromJacocoGeneratedReport
@Composable
private fun Cp4SelectChannelScreenPreview(
    @PreviewParameter(Cp4SelectChannelPreviewParams::class)
    state: Cp4SelectChannelUiState
) {
    // The theme and Surface give the preview the same colours and background the screen gets at
    // runtime.
    VsiTheme {
        Surface {
            Cp4SelectChannelScreen(
                state = state,
                onEvent = {}
            )
        }
    }
}

/**
 * Stateless: nothing changes on screen until the caller answers an event by passing a new state,
 * for example setting dialog or flipping enableNext.
 */
@Composable
fun Cp4SelectChannelScreen(
    modifier: Modifier = Modifier,
    state: Cp4SelectChannelUiState,
    onEvent: (Cp4SelectChannelEvent) -> Unit
) {
    // Sends the system back gesture through the same OnNavigationBack event as the app-bar arrow,
    // so one handler covers both ways of going back.
    BackHandler {
        onEvent(Cp4SelectChannelEvent.OnNavigationBack)
    }
    Scaffold(
        modifier = modifier.testTag("select_channel_screen"),
        topBar = {
            VzcAppBar(
                navigationAction = {
                    NavigateBackAction { onEvent(Cp4SelectChannelEvent.OnNavigationBack) }
                }
            )
        }
    ) { contentPadding ->
        Column(
            modifier = Modifier
                .fillMaxSize()
                .padding(contentPadding)
                .padding(horizontal = space16)
                .verticalScroll(rememberScrollState())
        ) {
            HeadlineLarge(text = stringResource(id = R.string.evc_select_channel_title))
            VzcColumnSpacer.Spacer12()
            // cameraFunctionText is an optional string resource id; when it is null the subtitle
            // gets an empty string as its argument. Otherwise the resolved text is lowercased
            // before it is inserted.
            BodyLarge(
                text = stringResource(
                    id = R.string.evc_select_channel_subtitle,
                    state.cameraFunctionText?.let { stringResource(it) }?.lowercase() ?: ""
                )
            )
            VzcColumnSpacer.Spacer8()
            InfoSection(
                backgroundColor = MaterialTheme.colorScheme.errorContainer,
                borderColor = MaterialTheme.colorScheme.error,
                resId = R.string.evc_select_channel_warning_info
            )

            VzcColumnSpacer.Spacer8()
            // ChannelGrid is a ColumnScope extension so that it can give the grid weight(1F)
            // inside this Column.
            ChannelGrid(state = state, onEvent = onEvent)

            CameraViewInfoSection(onEvent = onEvent)

            VzcColumnSpacer.Spacer12()
            // Refresh is never disabled here; only Next depends on state, through enableNext.
            TertiaryButton(
                modifier = Modifier.testTag("refresh_camera_button"),
                onClick = { onEvent(Cp4SelectChannelEvent.RefreshClicked) },
                text = stringResource(id = R.string.evc_select_channel_button_text_refresh)
            )
            VzcColumnSpacer.Spacer8()
            PrimaryButton(
                modifier = Modifier.testTag("next_button"),
                onClick = { onEvent(Cp4SelectChannelEvent.OnNextClicked) },
                text = stringResource(id = R.string.all_next),
                enabled = state.enableNext
            )

            VzcColumnSpacer.Spacer28()
        }
        // Drawn after the Column inside the Scaffold content, so the chosen dialog appears over
        // the page; a null value or any other dialog value draws nothing.
        when (state.dialog) {
            // With no selected channel the number falls back to 0, which then shows in the title
            // and is sent with the overwrite event.
            Cp4SelectChannelDialog.ALREADY_ASSIGNED ->
                ChannelAlreadyAssignedDialog(state.selectedChannel?.channelNumber ?: 0, onEvent)

            Cp4SelectChannelDialog.CAMERA_UNAVAILABLE -> {
                // Resolved here, in composable scope, because stringResource cannot be called
                // inside the non-composable event lambda below.
                val troubleshootContactSupportUrl = stringResource(R.string.troubleshoot_contact_support_url)
                CameraUnavailableModal(
                    showFailInstallation = state.isProInstall,
                    onEvent = { event ->
                        when(event) {
                            // Both refresh and dismiss only close the modal; the refresh path
                            // sends OnModalDismiss, not RefreshClicked.
                            CameraUnavailableEvent.OnRefreshCameraClicked, CameraUnavailableEvent.DismissBottomSheet -> onEvent(Cp4SelectChannelEvent.OnModalDismiss)
                            CameraUnavailableEvent.OnFailInstallClicked -> onEvent(Cp4SelectChannelEvent.OnFailInstallClicked)
                            // The resolved support URL travels inside the event, so the caller
                            // opens it without needing resources; any event not matched above is
                            // ignored.
                            CameraUnavailableEvent.OnContactSupportClicked -> {
                                onEvent(
                                    Cp4SelectChannelEvent.OnContactSupportClicked(
                                        troubleshootContactSupportUrl
                                    )
                                )
                            }
                            else -> Unit

                        }
                    }
                )
            }

            else -> Unit
        }
    }
}

/**
 * Lays out state.channels in two fixed columns with space16 gaps both ways, followed by a 16
 * spacer outside the grid.
 */
@Composable
private fun ColumnScope.ChannelGrid(
    state: Cp4SelectChannelUiState,
    onEvent: (Cp4SelectChannelEvent) -> Unit
) {
    LazyVerticalGrid(
        modifier = Modifier.weight(1F),
        columns = GridCells.Fixed(2),
        verticalArrangement = Arrangement.spacedBy(space16),
        horizontalArrangement = Arrangement.spacedBy(space16)
    ) {
        // Items are addressed by index with no stable keys, which is why the click lambda is keyed
        // on the channel itself.
        items(state.channels.size) { idx ->
            with(state.channels[idx]) {
                // A channel whose channelNumber is null draws no tile. With four channels where
                // one has no number, only three tiles are drawn. isLoading is true only for
                // ChannelUiState.Loading, and hasErrors is true only for a non-null, non-empty
                // errorMessage.
                channelNumber?.let { number ->
                    ChannelGridItem(
                        modifier = Modifier.testTag("channel_grid_item"),
                        text = stringResource(
                            R.string.evc_channel_item_title,
                            number
                        ),
                        imagePathUrl = urlPath,
                        // Remembered per item slot, keyed on the channel and the event handler
                        onRadioButtonClick = remember(this@with, onEvent) {
                            {
                                // The lambda is remembered with the channel as a key, so a new
                                // channel at this index gets a new lambda that sends that channel.
                                onEvent(Cp4SelectChannelEvent.ChannelSelected(this@with))
                            }
                        },
                        isSelected = isSelected,
                        isAssigned = isAssigned,
                        isLoading = channelState == ChannelUiState.Loading,
                        hasErrors = !errorMessage.isNullOrEmpty()
                    )
                }
            }
        }
    }
    VzcColumnSpacer.Spacer16()
}

/**
 * Builds one styled string in which the body text, a space and the link text are all in the
 * primary colour, with the link text appended by appendClickableLink together with linkUrl. A link
 * click is reported as GetHelpClicked.
 */
@Composable
private fun CameraViewInfoSection(
    onEvent: (Cp4SelectChannelEvent) -> Unit
) {
    val linkText = stringResource(R.string.evc_select_channel_info_underline)
    val linkUrl = stringResource(R.string.evc_byb_info_url_link)
    val text = stringResource(R.string.evc_select_channel_info)
    val annotatedString = buildAnnotatedString {
        withStyle(style = SpanStyle(color = MaterialTheme.colorScheme.primary)) {
            append(text)
            // Keeps the body text and the link text from running together.
            append(" ")
            appendClickableLink(linkText, linkUrl)
        }
    }

    InfoSection(
        modifier = Modifier.testTag("get_help_link"),
        text = annotatedString,
        onLinkClick = { onEvent(Cp4SelectChannelEvent.GetHelpClicked) }
    )
}

/**
 * Confirm sends OverwriteChannelClicked carrying the same number shown in the title. The cancel
 * button and dismissing the dialog by other means both send OnDialogDismiss, so the caller cannot
 * tell those two apart.
 */
@Composable
private fun ChannelAlreadyAssignedDialog(
    selectedChannelNumber: Int,
    onEvent: (Cp4SelectChannelEvent) -> Unit
) {
    DialogComponent(
        title = stringResource(
            R.string.evc_select_channel_already_assigned_title,
            selectedChannelNumber
        ),
        description = stringResource(R.string.evc_select_channel_already_assigned_subtitle),
        confirmActionTitle = stringResource(R.string.evc_select_channel_already_assigned_confirm_button),
        dismissActionTitle = stringResource(R.string.cancel_label),
        onConfirmAction = { onEvent(Cp4SelectChannelEvent.OverwriteChannelClicked(selectedChannelNumber)) },
        onDismissAction = { onEvent(Cp4SelectChannelEvent.OnDialogDismiss) },
        onDismiss = { onEvent(Cp4SelectChannelEvent.OnDialogDismiss) },
    )
}
