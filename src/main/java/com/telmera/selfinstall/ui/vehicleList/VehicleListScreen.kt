/*
 * Draws the vehicle selection screen from a single VehicleListUiState and reports every user
 * action upward as a VehicleListEvent through one onEvent callback. VehicleListScreen builds the
 * Scaffold and app bar, places the content column, and composes the help bottom sheet and
 * whichever dialog state.dialog selects after it. VehicleListScreenContent stacks the title,
 * search box, search summary, paged vehicle list with its help footer, and the Next button. The
 * screen holds no state of its own, so nothing changes on screen until the caller handles an event
 * and passes back a new state.
 */
package com.telmera.selfinstall.ui.vehiclelist

import androidx.activity.compose.BackHandler
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.animateContentSize
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.PreviewParameter
import androidx.compose.ui.unit.dp

import com.telmera.selfinstall.ui.ExhaustivePreview
import com.telmera.selfinstall.ui.R
import com.telmera.selfinstall.ui.common.PrimaryButton
import com.telmera.selfinstall.ui.common.LoadingComponent
import com.telmera.selfinstall.ui.common.BodyLarge
import com.telmera.selfinstall.ui.common.HeadlineLarge
import com.telmera.selfinstall.ui.components.VzcColumnSpacer
import com.telmera.selfinstall.ui.components.appbars.VzcAppBar
import com.telmera.selfinstall.ui.components.appbars.NavigateBackAction
import com.telmera.selfinstall.ui.theme.VsiTheme
import com.telmera.selfinstall.ui.util.ExcludeFromJacocoGeneratedReport
import com.telmera.selfinstall.ui.vehiclelist.components.CantFindVehicleModal
import com.telmera.selfinstall.ui.vehiclelist.components.CantFindVehicleUiEvent
import com.telmera.selfinstall.ui.vehiclelist.components.SearchBox
import com.telmera.selfinstall.ui.vehiclelist.components.SearchInfoComponent
import com.telmera.selfinstall.ui.vehiclelist.components.VehicleListComponent
import com.telmera.selfinstall.ui.vehiclelist.components.VehicleListHelpComponent
import com.telmera.selfinstall.ui.vehiclelist.dialogs.GenericVehicleListErrorDialog
import com.telmera.selfinstall.ui.vehiclelist.dialogs.IncompatibleCameraDialog
import com.telmera.selfinstall.ui.vehiclelist.dialogs.NoCp2RFCInstalledDialog
import com.telmera.selfinstall.ui.vehiclelist.dialogs.NoKp2RFCInstalledDialog

/**
 * Renders the screen once for each state that PreviewParams supplies, with an empty event handler
 * so taps in the preview do nothing.
 */
@ExhaustivePreview
@ExcludeFromJacocoGeneratedReport
@Composable
private fun VehicleListScreenPreview(
    @PreviewParameter(PreviewParams::class) state: VehicleListUiState
) {
    VsiTheme {
        Surface {
            VehicleListScreen(
                state = state
            ) {}
        }
    }
}

@Composable
internal fun VehicleListScreen(
    modifier: Modifier = Modifier,
    state: VehicleListUiState,
    onEvent: (VehicleListEvent) -> Unit
) {
    // Enabled is fixed to true, so system back is always intercepted and sent as OnBackPressed,
    // the same event as the app bar arrow. The caller alone decides whether to leave the screen.
    BackHandler(true) { onEvent(VehicleListEvent.OnBackPressed) }

    // The bottom sheet and dialog are composed after the content column inside the same content
    // lambda, so they depend only on state flags and not on the list layout.
    Scaffold(
        modifier = modifier.testTag(tag = "screen_container"),
        topBar = {
            VzcAppBar(
                navigationAction = { NavigateBackAction { onEvent(VehicleListEvent.OnBackPressed) } }
            )
        },
        content = { innerPadding ->

            VehicleListScreenContent(
                modifier = Modifier
                    .padding(innerPadding)
                    .padding(horizontal = 16.dp),
                state = state
            ) { event -> onEvent(event) }

            if (state.showHelpBottomSheet) {
                // stringResource can only be read in composable scope, not inside the
                // non-composable event lambda below. The URL is therefore resolved here and
                // captured for the OnContactSupportPressed event.
                val contactSupportUrl = stringResource(id = R.string.troubleshoot_contact_support_url)
                // Each of the modal's three events maps one-to-one onto a screen event. The sheet
                // stays on screen until the caller clears showHelpBottomSheet in a new state.
                CantFindVehicleModal { event ->
                    when (event) {
                        CantFindVehicleUiEvent.DismissBottomSheet -> {
                            onEvent(VehicleListEvent.DismissBottomSheet)
                        }
                        CantFindVehicleUiEvent.OnContactSupportPressed -> {
                            onEvent(VehicleListEvent.OnContactSupportPressed(contactSupportUrl))
                        }
                        CantFindVehicleUiEvent.OnHelpExitPressed -> {
                            onEvent(VehicleListEvent.OnHelpExitPressed)
                        }
                    }
                }
            }

            when (state.dialog) {
                VehicleListDialog.LOADING -> LoadingComponent()
                // Only the generic error asks for a retry. The three dialogs below all send the
                // same OnDialogDismiss, so the caller must use its current dialog value if it
                // needs to tell them apart.
                VehicleListDialog.GENERIC -> {
                    GenericVehicleListErrorDialog(
                        onConfirmAction = {
                            onEvent(VehicleListEvent.OnDialogTryAgain)
                        }
                    )
                }
                VehicleListDialog.NO_KP2_INSTALLED -> {
                    NoKp2RFCInstalledDialog { onEvent(VehicleListEvent.OnDialogDismiss) }
                }
                VehicleListDialog.NO_CP2_INSTALLED -> {
                    NoCp2RFCInstalledDialog { onEvent(VehicleListEvent.OnDialogDismiss) }
                }
                VehicleListDialog.INCOMPATIBLE_CAMERA -> {
                    IncompatibleCameraDialog { onEvent(VehicleListEvent.OnDialogDismiss) }
                }
                else -> {}
            }
        }
    )
}

/**
 * Lays out the screen body from top to bottom, turning each child callback into the matching
 * VehicleListEvent.
 */
@Composable
private fun VehicleListScreenContent(
    modifier: Modifier = Modifier,
    state: VehicleListUiState,
    onEvent: (VehicleListEvent) -> Unit
) {
    Column(
        modifier = modifier
            .fillMaxSize()
            .animateContentSize(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {

        HeadlineLarge(text = stringResource(R.string.vehicle_list_title))
        VzcColumnSpacer.Spacer8()
        BodyLarge(text = stringResource(R.string.vehicle_list_subtitle))
        VzcColumnSpacer.Spacer16()
        // The search box is disabled whenever listState.isRefreshing is true.
        SearchBox(
            isEnabled = !state.listState.isRefreshing,
            isSearchingEnabled = state.isSearchingEnabled,
            searchText = state.searchText,
            onSearchTextChange = { searchText -> onEvent(VehicleListEvent.OnSearchTextChange(searchText)) },
            onSearchClick = { onEvent(VehicleListEvent.OnSearchPressed) },
            onCancelClick = { onEvent(VehicleListEvent.OnCancelSearchPressed) },
            onClearTextClick = { onEvent(VehicleListEvent.OnClearSearchTextPressed) },
            onSearchFieldFocused = { onEvent(VehicleListEvent.OnSearchFieldFocused) }
        )
        VzcColumnSpacer.Spacer16()
        // Shown only while searching is enabled and the list holds at least one vehicle. A null
        // list counts as empty, so nothing is shown before the first load.
        SearchInfoComponent(
            isVisible = (state.isSearchingEnabled && !state.listState.vehicles.isNullOrEmpty()),
            uiState = state
        )
        VzcColumnSpacer.Spacer16()

        // weight(1f) gives the list all height left between the search summary and the Next
        // button, which keeps the button at the bottom.
        VehicleListComponent(
            modifier = Modifier
                .testTag(tag = "vehicle_list")
                .weight(1f)
                .animateContentSize(),
            uiState = state.listState,
            onRefresh = { onEvent(VehicleListEvent.OnRefreshing) },
            onVehicleClick = { vehicleItem ->
                onEvent(
                    VehicleListEvent.OnVehicleSelected(
                        vehicleItem
                    )
                )
            },
            onNextPageRequested = { onEvent(VehicleListEvent.OnNextPageRequested) },
            content = {
                val showFooter = state.listState.isBottomListReached ||
                    (!state.listState.isRefreshing && state.listState.vehicles.isNullOrEmpty())
                VehicleListHelpComponent(
                    isVisible = showFooter,
                    onClick = { onEvent(VehicleListEvent.OnHelpLinkPressed) }
                )
            }
        ) {}
        VzcColumnSpacer.Spacer24()

        // The button appears only when isNextEnabled is true, for example once the state allows
        // moving on from the selection.
        NextButton(state.isNextEnabled) { onEvent(VehicleListEvent.OnNextPressed) }
        VzcColumnSpacer.Spacer16()
    }
}

@Composable
private fun NextButton(isVisible: Boolean, onClick: () -> Unit) {
    // enabled follows the same flag as visibility, so while the button fades out it is already
    // disabled and a tap during the animation does nothing.
    AnimatedVisibility(visible = isVisible, enter = fadeIn(), exit = fadeOut()) {
        PrimaryButton(
            modifier = Modifier.testTag("next_btn"),
            text = stringResource(id = R.string.all_next),
            enabled = isVisible,
            onClick = onClick
        )
    }
}
