/*
 * Renders the check-alignment step: a title, an optional channel snapshot, two alignment tips, a
 * camera-location picker and Refresh/Next buttons. Everything shown comes from one
 * Cp4CheckAlignmentUiState, and every user action goes out as a Cp4CheckAlignmentEvent through a
 * single onEvent callback. Apart from scroll and sheet state, the screen keeps nothing of its own.
 * Which overlay appears is chosen only by state.showDialog, so a dialog or sheet opens or closes
 * only when the caller handles the event and passes back a new state. The location field and its
 * bottom sheet both read LOCATION_SELECTOR from that field, which keeps the arrow direction in
 * step with the sheet.
 */
package com.telmera.selfinstall.ui.cp4.checkalignment

import androidx.activity.compose.BackHandler
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material.icons.filled.KeyboardArrowDown
import androidx.compose.material.icons.filled.KeyboardArrowUp
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.OutlinedTextFieldDefaults
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Surface
import androidx.compose.material3.ListItem
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.tooling.preview.PreviewParameter
import androidx.compose.ui.unit.dp

import com.telmera.selfinstall.ui.ExhaustivePreview
import com.telmera.selfinstall.ui.R
import com.telmera.selfinstall.ui.space12
import com.telmera.selfinstall.ui.space16
import com.telmera.selfinstall.ui.common.BodyMedium
import com.telmera.selfinstall.ui.common.BodySmall
import com.telmera.selfinstall.ui.common.HeadlineLarge
import com.telmera.selfinstall.ui.common.LoadingComponent
import com.telmera.selfinstall.ui.common.PrimaryButton
import com.telmera.selfinstall.ui.common.StackedErrorDialog
import com.telmera.selfinstall.ui.common.TertiaryButton
import com.telmera.selfinstall.ui.common.TitleMedium
import com.telmera.selfinstall.ui.components.VzcColumnSpacer.Spacer16
import com.telmera.selfinstall.ui.components.VzcColumnSpacer.Spacer24
import com.telmera.selfinstall.ui.components.VzcColumnSpacer.Spacer28
import com.telmera.selfinstall.ui.components.VzcColumnSpacer.Spacer8
import com.telmera.selfinstall.ui.components.appbars.VzcAppBar
import com.telmera.selfinstall.ui.components.complex.ChannelSnapshot
import com.telmera.selfinstall.ui.components.complex.rememberExpandedSheetState
import com.telmera.selfinstall.ui.cp4.checkalignment.Cp4CheckAlignmentDialog.CAMERA_UNAVAILABLE
import com.telmera.selfinstall.ui.cp4.checkalignment.Cp4CheckAlignmentDialog.GENERIC_ERROR
import com.telmera.selfinstall.ui.cp4.checkalignment.Cp4CheckAlignmentDialog.LOCATION_SELECTOR
import com.telmera.selfinstall.ui.cp4.checkalignment.Cp4CheckAlignmentDialog.SKIP_ERROR
import com.telmera.selfinstall.ui.cp4.selectchannel.cameraunavailable.CameraUnavailableEvent
import com.telmera.selfinstall.ui.cp4.selectchannel.cameraunavailable.CameraUnavailableModal
import com.telmera.selfinstall.ui.theme.VsiTheme
import com.telmera.selfinstall.ui.util.ExcludeFromJacocoGeneratedReport

/**
 * Renders the screen once for each state supplied by Cp4CheckAlignmentPreviewParams, inside the
 * app theme and a Surface. The event handler does nothing, so clicks in the preview change
 * nothing.
 */
@ExhaustivePreview
@Composable
@ExcludeFromJacocoGeneratedReport
private fun Cp4CheckAlignmentScreenPreview(
    @PreviewParameter(Cp4CheckAlignmentPreviewParams::class) uiState: Cp4CheckAlignmentUiState
) {
    VsiTheme {
        Surface {
            Cp4CheckAlignmentScreen(state = uiState, onEvent = {})
        }
    }
}

@Composable
@Suppress("LongMethod")
fun Cp4CheckAlignmentScreen(
    modifier: Modifier = Modifier,
    state: Cp4CheckAlignmentUiState,
    onEvent: (Cp4CheckAlignmentEvent) -> Unit
) {
    // The system back press and the app bar arrow send the same OnNavigationBack, so all back
    // handling runs through onEvent; without this handler a system back press would not reach
    // onEvent.
    BackHandler {
        onEvent(Cp4CheckAlignmentEvent.OnNavigationBack)
    }
    Scaffold(
        topBar = {
            VzcAppBar(
                navigationAction = {
                    IconButton(onClick = { onEvent(Cp4CheckAlignmentEvent.OnNavigationBack) }) {
                        // With a null contentDescription, screen readers give this back button no
                        // label.
                        Icon(
                            imageVector = Icons.AutoMirrored.Filled.ArrowBack,
                            contentDescription = null
                        )
                    }
                }
            )
        },
        modifier = modifier.testTag("evc_check_alignment_screen")
    ) { paddingValues ->
        Column(
            modifier = Modifier
                .fillMaxSize()
                .padding(paddingValues)
                .verticalScroll(rememberScrollState())
        ) {

            HeadlineLarge(
                modifier = Modifier.padding(
                    horizontal = space16
                ),
                text = stringResource(R.string.evc_check_alignment_title)
            )
            Spacer16()

            // SnapshotComponent can emit nothing, in which case Spacer16 and Spacer8 sit directly
            // next to each other above the tips.
            SnapshotComponent(state, onEvent)

            Spacer8()
            AlignmentList()

            Spacer16()
            LocationDropdown(state, onEvent)
            Spacer(
                modifier = Modifier.weight(1f)
            )

            Column(
                modifier = Modifier
                    .padding(
                        horizontal = space16
                    ),
                verticalArrangement = Arrangement.Bottom,
                horizontalAlignment = Alignment.Start,
            ) {
                // Sends the same RefreshClicked that the camera-unavailable modal's refresh action
                // maps to, so both paths share one handler.
                TertiaryButton(
                    modifier = Modifier.testTag("refresh_camera_button"),
                    text = stringResource(R.string.evc_select_channel_button_text_refresh),
                    onClick = { onEvent(Cp4CheckAlignmentEvent.RefreshClicked) }
                )
                Spacer8()
                // The screen does not decide when Next is allowed; it only reflects
                // state.enableNext, which the caller must set, for example after a location is
                // assigned.
                PrimaryButton(
                    modifier = Modifier.testTag("next_button"),
                    text = stringResource(R.string.all_next),
                    enabled = state.enableNext,
                    onClick = {
                        onEvent(Cp4CheckAlignmentEvent.OnNextClicked)
                    }
                )
            }
            Spacer28()
            // All overlays are keyed on the single showDialog value, so at most one of them is
            // shown. LOCATION_SELECTOR, and any other value, falls to the empty else branch here
            // because the location sheet is drawn by LocationDropdown.
            when (state.showDialog) {
                // Both error kinds share one dialog. Only SKIP_ERROR turns on the skip option,
                // whose button sends SkipAlignmentClicked.
                SKIP_ERROR, GENERIC_ERROR -> {
                    // Try again sends TryAgainClicked, and both the dismiss button and a dismiss
                    // request from outside the dialog send OnDialogDismiss, so the caller cannot
                    // tell those two apart.
                    StackedErrorDialog(
                        onConfirmButtonClicked = { onEvent(Cp4CheckAlignmentEvent.TryAgainClicked) },
                        onDismissButtonClicked = { onEvent(Cp4CheckAlignmentEvent.OnDialogDismiss) },
                        onDismissRequested = { onEvent(Cp4CheckAlignmentEvent.OnDialogDismiss) },
                        onSkipButtonClicked = { onEvent(Cp4CheckAlignmentEvent.SkipAlignmentClicked) },
                        showSkipOption = state.showDialog == SKIP_ERROR,
                    )
                }

                CAMERA_UNAVAILABLE -> {
                    // The URL is resolved here, in composable scope, because stringResource cannot
                    // be called inside the plain event lambda; it then travels with
                    // OnContactSupportClicked, so the handler needs no resource access.
                    val url = stringResource(R.string.troubleshoot_contact_support_url)
                    // Maps each modal event onto a screen event. Closing the modal sends
                    // OnModalDismiss, the same event the location sheet sends, rather than the
                    // error dialog's OnDialogDismiss.
                    CameraUnavailableModal(
                        state.isProInstall,
                        onEvent = { event ->
                            when (event) {
                                CameraUnavailableEvent.DismissBottomSheet -> onEvent(Cp4CheckAlignmentEvent.OnModalDismiss)
                                CameraUnavailableEvent.OnRefreshCameraClicked -> onEvent(Cp4CheckAlignmentEvent.RefreshClicked)
                                CameraUnavailableEvent.OnFailInstallClicked -> onEvent(Cp4CheckAlignmentEvent.OnFailInstallClicked)
                                CameraUnavailableEvent.OnContactSupportClicked ->
                                    onEvent(Cp4CheckAlignmentEvent.OnContactSupportClicked(url))
                            }
                        }
                    )
                }

                else -> {
                }
            }
        }

        // The loader is emitted after the Column in the Scaffold content, so while isLoading is
        // true it is drawn over the content rather than replacing it.
        if (state.isLoading) LoadingComponent()
    }
}


/**
 * Shows the snapshot only when selectedChannel.channelNumber is non-null; otherwise it emits
 * nothing. hasErrors is true only for a non-empty errorMessage: null gives false, "" gives false,
 * and any text gives true. Tapping troubleshooting sends TroubleshootingClicked, and
 * state.showTroubleshooting decides whether that option appears.
 */
@Composable
private fun SnapshotComponent(
    uiState: Cp4CheckAlignmentUiState,
    onEvent: (Cp4CheckAlignmentEvent) -> Unit,
) {
    uiState.selectedChannel.channelNumber?.let { channel ->
        Column(
            modifier = Modifier
                .padding(
                    horizontal = space16
                ),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            // The fixed 150.dp height keeps the snapshot area the same size whether or not an
            // image has loaded from urlPath.
            ChannelSnapshot(
                modifier = Modifier
                    .height(150.dp)
                    .fillMaxWidth(),
                channelNumber = channel,
                imagePathUrl = uiState.selectedChannel.urlPath,
                hasErrors = uiState.selectedChannel.errorMessage.isNullOrEmpty().not(),
                showTroubleshooting = uiState.showTroubleshooting,
                troubleshootingOnClick = {
                    onEvent(Cp4CheckAlignmentEvent.TroubleshootingClicked)
                }
            )
        }
    }
}

/**
 * Static instructions that take no state: two headline and body pairs read from string resources,
 * with bold titles and bodies in the primary colour.
 */
@Composable
private fun AlignmentList() {
    Column(
        modifier = Modifier.wrapContentHeight(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        ListItem(
            headlineContent = {
                TitleMedium(text = stringResource(R.string.evc_check_alignment_subheader_1), fontWeight = FontWeight.Bold)
            },
            supportingContent = {
                BodyMedium(text = stringResource(R.string.evc_check_alignment_body_1), color = MaterialTheme.colorScheme.primary)
            }
        )

        ListItem(
            headlineContent = {
                TitleMedium(text = stringResource(R.string.evc_check_alignment_subheader_2), fontWeight = FontWeight.Bold)
            },
            supportingContent = {
                BodyMedium(text = stringResource(R.string.evc_check_alignment_body_2), color = MaterialTheme.colorScheme.primary)
            }
        )
    }
}

/**
 * Emits a bold caption, the read-only field and, when needed, the sheet directly into the caller's
 * Column, with no wrapper of its own. The field shows assignedPosition, or the "select option"
 * text when it is null, so the placeholder slot appears only if assignedPosition is an empty
 * string.
 */
@Composable
private fun LocationDropdown(
    uiState: Cp4CheckAlignmentUiState,
    onEvent: (Cp4CheckAlignmentEvent) -> Unit,
) {
    BodySmall(
        modifier = Modifier.padding(
            horizontal = space16
        ),
        fontWeight = FontWeight.Bold,
        text =
            stringResource(
                id = R.string.evc_camera_location_dropdown_placeholder
            )
    )
    // Disabled, read-only field: taps are handled by the clickable modifier to open the location sheet
    OutlinedTextField(
        modifier = Modifier.testTag("location_dropdown")
            .fillMaxWidth()
            .padding(
                horizontal = space16
            )
            .clickable(onClick = { onEvent(Cp4CheckAlignmentEvent.ShowDropdown) }),
        value = uiState.assignedPosition
            ?: stringResource(id = R.string.evc_camera_location_dropdown_select_option),
        onValueChange = {},
        enabled = false,
        readOnly = true,
        label = { BodyMedium(text = stringResource(id = R.string.evc_camera_location_dropdown_placeholder)) },
        placeholder = {
            BodyMedium(
                text = stringResource(
                    id = R.string.evc_camera_location_dropdown_select_option
                )
            )
        },
        trailingIcon = {
            if (uiState.showDialog == LOCATION_SELECTOR) {
                // The arrow points up while the sheet is open (showDialog is LOCATION_SELECTOR)
                // and down otherwise; both arrows use the same content description.
                Icon(
                    imageVector = Icons.Filled.KeyboardArrowUp,
                    contentDescription = stringResource(
                        R.string.dropdown_icon_content_description
                    )
                )
            } else {
                Icon(
                    imageVector = Icons.Filled.KeyboardArrowDown,
                    contentDescription = stringResource(
                        R.string.dropdown_icon_content_description
                    )
                )
            }
        },
        singleLine = true,
        colors = OutlinedTextFieldDefaults.colors(
            disabledTextColor = MaterialTheme.colorScheme.onSurface,
            disabledBorderColor = MaterialTheme.colorScheme.outlineVariant,
            disabledPlaceholderColor = MaterialTheme.colorScheme.onSurfaceVariant,
            disabledLabelColor = MaterialTheme.colorScheme.onSurfaceVariant
        )
    )

    // The sheet is composed only while showDialog is LOCATION_SELECTOR. Neither dismissing it nor
    // picking an option closes it here; it disappears only when the caller changes showDialog.
    if (uiState.showDialog == LOCATION_SELECTOR) {
        LocationBottomSheet(
            state = uiState,
            onEvent = onEvent,
        )
    }
}

/**
 * A modal sheet listing the location options. It is public, while the other helpers here are
 * private, and it uses rememberExpandedSheetState for its sheet state. A swipe or outside tap
 * sends OnModalDismiss.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
@Suppress("LongMethod")
fun LocationBottomSheet(
    modifier: Modifier = Modifier,
    state: Cp4CheckAlignmentUiState,
    onEvent: (Cp4CheckAlignmentEvent) -> Unit,
) {
    ModalBottomSheet(
        onDismissRequest = { onEvent(Cp4CheckAlignmentEvent.OnModalDismiss) },
        modifier = modifier.testTag("location_bottom_sheet").wrapContentHeight(),
        sheetState = rememberExpandedSheetState()
    ) {
        Column(
            modifier = Modifier.padding(
                horizontal = space16
            ),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            // locationOptions holds string resource ids. Each id is resolved first, and that
            // localized text, not the id, is sent with PositionSelected, so the text the user saw
            // is what the handler receives and may return as assignedPosition.
            state.locationOptions.forEach { option ->
                val position = stringResource(id = option)
                // Modifier order sets the tap area: padding applied before clickable (12
                // horizontal, 16 vertical) lies outside the touch target, while the padding after
                // it (16 vertical) is inside. Each row is therefore 16 dp of inset plus a tappable
                // band with 16 dp above and below the text.
                BodyMedium(
                    modifier = Modifier
                        .testTag("location_option")
                        .fillMaxWidth()
                        .padding(
                            horizontal = space12,
                            vertical = space16
                        )
                        .clickable {
                            // Only reports the choice; the sheet stays open until the state
                            // changes.
                            onEvent(Cp4CheckAlignmentEvent.PositionSelected(position))
                        }
                        .padding(vertical = space16),
                    text = position
                )
                // A divider follows every option, including the last one.
                HorizontalDivider()
            }
        }
        // Sits outside the padded Column and adds space below the final divider at the bottom of
        // the sheet.
        Spacer24()
    }
}
