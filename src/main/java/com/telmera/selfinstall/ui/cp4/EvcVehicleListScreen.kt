/*
 * Draws a stateless Compose screen for choosing a vehicle from a searchable, refreshable, paged
 * list. EvcVehicleListScreen reads everything it shows from EvcVehicleListUiState and does not
 * change that state itself; it turns clicks, typing, back presses and modal actions into
 * EvcVehicleListUiEvent values passed to onEvent. The caller therefore owns the state and must
 * send back a new copy for anything to change on screen. The vertical layout is title, search box,
 * info section, result header, vehicle list and Next button, with a help sheet and an error dialog
 * drawn over it. ClickablePreview plays the caller's part by holding the state in a remembered
 * MutableState and updating it from events.
 */
package com.telmera.selfinstall.ui.cp4

import androidx.activity.compose.BackHandler
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.animateContentSize
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.pluralStringResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.tooling.preview.PreviewParameter
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.telmera.selfinstall.ui.R
import com.telmera.selfinstall.ui.common.BodyMedium
import com.telmera.selfinstall.ui.common.DialogComponent
import com.telmera.selfinstall.ui.common.HeadlineLarge
import com.telmera.selfinstall.ui.common.PrimaryButton
import com.telmera.selfinstall.ui.common.TitleMedium
import com.telmera.selfinstall.ui.components.VzcColumnSpacer
import com.telmera.selfinstall.ui.components.appbars.VzcAppBar
import com.telmera.selfinstall.ui.components.complex.InfoSection
import com.telmera.selfinstall.ui.space16
import com.telmera.selfinstall.ui.ExhaustivePreview
import com.telmera.selfinstall.ui.theme.VsiTheme
import com.telmera.selfinstall.ui.util.ExcludeFromJacocoGeneratedReport
import com.telmera.selfinstall.ui.vehiclelist.VehicleItemUiModel
import com.telmera.selfinstall.ui.vehiclelist.components.CantFindVehicleModal
import com.telmera.selfinstall.ui.vehiclelist.components.CantFindVehicleUiEvent
import com.telmera.selfinstall.ui.vehiclelist.components.SearchBox
import kotlinx.coroutines.launch

@Composable
internal fun EvcVehicleListScreen(
    modifier: Modifier = Modifier,
    state: EvcVehicleListUiState,
    onEvent: (EvcVehicleListUiEvent) -> Unit
) {
    // The system back gesture is not handled here; it only sends OnNavigateBack, so the caller
    // decides whether to leave the screen.
    BackHandler { onEvent(EvcVehicleListUiEvent.OnNavigateBack) }

    Scaffold(
        modifier = modifier.testTag("screen_container"),
        topBar = {
            VzcAppBar(navigationAction = { EvcVehicleListNavigateBack(onEvent) })
        }
    ) {
        // padding(it) comes first so the content sits below the top bar, and the horizontal
        // space16 padding is then added inside that area.
        Column(
            modifier = Modifier
                .fillMaxSize()
                .padding(it)
                .animateContentSize()
                .padding(horizontal = space16),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // The title collapses while search is enabled, which gives the search box and results
            // more vertical room.
            AnimatedVisibility(
                visible = !state.isSearchingEnabled
            ) {
                TitleText()
            }
            // The search box is disabled during a refresh. Its search mode and text both come from
            // state, so every keystroke has to round-trip through onEvent before the field shows
            // it.
            SearchBox(
                isEnabled = !state.isRefreshing,
                isSearchingEnabled = state.isSearchingEnabled,
                searchText = state.searchText,
                onSearchTextChange = { text ->
                    onEvent(EvcVehicleListUiEvent.OnSearchTextChange(text))
                },
                onCancelClick = {
                    onEvent(EvcVehicleListUiEvent.OnCancelSearchClick)
                },
                onSearchClick = {
                    onEvent(EvcVehicleListUiEvent.OnSearchClick)
                },
                onClearTextClick = {
                    onEvent(EvcVehicleListUiEvent.OnClearSearchTextClick)
                },
                onSearchFieldFocused = {
                    onEvent(EvcVehicleListUiEvent.OnSearchFieldFocused)
                }
            )

            VzcColumnSpacer.Spacer16()

            InfoSection(resId = R.string.vehicle_list_info)

            // The result header appears only while searching and when at least one vehicle
            // matched.
            SearchResultColumn(
                state.isSearchingEnabled && state.vehicles.isNotEmpty(),
                state
            )

            VzcColumnSpacer.Spacer16()

            // weight(1f) gives the list all the height left over by the other children, which
            // keeps the Next button pinned near the bottom instead of pushed off screen.
            VehicleEvcListComponent(
                modifier = Modifier
                    .testTag("vehicle_list")
                    .weight(1f)
                    .animateContentSize(),
                uiState = state,
                onRefresh = {
                    onEvent(EvcVehicleListUiEvent.OnRefreshing)
                },
                onVehicleClick = { vehicle ->
                    onEvent(EvcVehicleListUiEvent.OnVehicleSelected(vehicle))
                },
                onNextPageRequested = {
                    onEvent(EvcVehicleListUiEvent.OnNextPageRequested)
                },
                content = {
                    HelpLink(isVisible = !state.isRefreshing) {
                        // This only reports the click; the help sheet opens once the caller sets
                        // showHelpBottomSheet to true.
                        onEvent(EvcVehicleListUiEvent.OnHelpLinkClicked)
                    }
                },
                emptyListContent = {
                    EmptyListContent()
                }
            )

            VzcColumnSpacer.Spacer24()

            // Next stays hidden until the state holds a selected vehicle.
            NextButton(state.selectedVehicle != null) {
                onEvent(EvcVehicleListUiEvent.OnNextClicked)
            }

            VzcColumnSpacer.Spacer16()
        }

        // The modal is drawn in the Scaffold content after the Column, so it overlays the list.
        // All of its actions are only reported, so the caller must clear showHelpBottomSheet or
        // the sheet stays shown.
        if (state.showHelpBottomSheet) {
            // The URL is resolved here because stringResource is composable and cannot be called
            // inside the event lambda below.
            val contactSupportUrl = stringResource(R.string.troubleshoot_contact_support_url)
            CantFindVehicleModal { modalEvent ->
                when (modalEvent) {
                    CantFindVehicleUiEvent.DismissBottomSheet -> onEvent(EvcVehicleListUiEvent.OnHelpSheetDismiss)
                    CantFindVehicleUiEvent.OnContactSupportPressed ->
                        onEvent(EvcVehicleListUiEvent.OnHelpContactSupportClicked(url = contactSupportUrl))
                    CantFindVehicleUiEvent.OnHelpExitPressed -> onEvent(EvcVehicleListUiEvent.OnHelpExitClicked)
                }
            }
        }

        // The dialog is shown for as long as genericError is non-null. OK only sends
        // OnErrorDialogOkClicked, so the caller must clear the error to close the dialog.
        state.genericError?.let { errorMessage ->
            DialogComponent(
                title = stringResource(id = R.string.alert_error_message),
                description = errorMessage.asString(),
                confirmActionTitle = stringResource(id = R.string.ok_label),
                onConfirmAction = {
                    onEvent(EvcVehicleListUiEvent.OnErrorDialogOkClicked)
                }
            )
        }
    }
}

@Composable
private fun TitleText() {
    Column {
        HeadlineLarge(text = stringResource(R.string.vehicle_list_title))
        VzcColumnSpacer.Spacer12()
        BodyMedium(text = stringResource(R.string.vehicle_list_subtitle))
        VzcColumnSpacer.Spacer24()
    }
}

@Composable
private fun SearchResultColumn(
    isVisible: Boolean,
    state: EvcVehicleListUiState
) {
    AnimatedVisibility(
        visible = isVisible,
    ) {
        Column(
            modifier = Modifier.fillMaxWidth(),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            VzcColumnSpacer.Spacer8()
            HorizontalDivider()
            VzcColumnSpacer.Spacer8()
            // The plural form is chosen by the vehicle count, and the count and search text are
            // also the format arguments. For example, 1 match for "BMW" uses the "one" form with
            // arguments 1 and "BMW".
            Text(
                pluralStringResource(
                    id = R.plurals.vehicle_list_search_result_label,
                    count = state.vehicles.size,
                    state.vehicles.size,
                    state.searchText
                ),
                style = MaterialTheme.typography.bodyLarge.copy(
                    fontSize = 17.sp,
                    fontWeight = FontWeight.Bold,
                    letterSpacing = (-0.41).sp,
                    lineHeight = 22.sp
                )
            )
            VzcColumnSpacer.Spacer8()
            HorizontalDivider()
        }
    }
}

@Composable
private fun NextButton(
    isVisible: Boolean,
    onNextClick: () -> Unit
) {
    // enabled mirrors visibility, so a tap during the fade-out animation cannot fire onNextClick.
    AnimatedVisibility(
        visible = isVisible,
        enter = fadeIn(),
        exit = fadeOut()
    ) {
        PrimaryButton(
            modifier = Modifier.testTag("next_btn"),
            text = stringResource(id = R.string.all_next),
            enabled = isVisible,
            onClick = onNextClick
        )
    }
}

@Composable
internal fun HelpLink(isVisible: Boolean, onClick: () -> Unit) {
    // The caller passes !isRefreshing, so the link is hidden while the list reloads.
    AnimatedVisibility(
        visible = isVisible
    ) {
        TitleMedium(
            modifier = Modifier
                .clickable {
                    onClick.invoke()
                }
                .testTag("help_link_text"),
            text = stringResource(R.string.vehicle_list_cant_find_vehicle),
            color = MaterialTheme.colorScheme.tertiary,
        )
    }
}

@Composable
internal fun EmptyListContent() {
    // Centres a not-found image above its message; the image's content description is read by
    // accessibility services.
    Column(
        Modifier
            .fillMaxWidth()
            .padding(16.dp)
            .testTag("empty_list_tag"),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Image(
            painter = painterResource(id = R.drawable.ic_vehicle_not_found),
            contentDescription = stringResource(R.string.vehicle_list_search_no_result_description),
        )
        Text(stringResource(id = R.string.vehicle_list_search_no_result))
    }
}

/**
 * Renders the screen once for each state supplied by PreviewParams, with events ignored.
 */
@ExhaustivePreview
@ExcludeFromJacocoGeneratedReport
@Composable
private fun EvcVehicleListScreenPreview(
    @PreviewParameter(PreviewParams::class) state: EvcVehicleListUiState
) {
    VsiTheme {
        Surface {
            EvcVehicleListScreen(state = state, onEvent = {})
        }
    }
}

@Composable
@ExcludeFromJacocoGeneratedReport
private fun ClickablePreview() {
    // Builds five identical vehicles that differ only in clientVehicleId, which has the index 0 to
    // 4 appended at the end.
    val vehicles = List(5) {
        VehicleItemUiModel(
            clientVehicleId = "12311312321$it",
            label = "My Car",
            vin = "IJDOIAJSDOI1123123",
            imei = "iasoiasio",
            registrationNumber = "123123",
            year = 2024,
            make = "BMW",
            model = "MODEL 3"
        )
    }
    // remember keeps the state across recompositions. It starts with an empty list that is not
    // refreshing, so the empty-list content shows first.
    val previewState = remember {
        mutableStateOf(
            EvcVehicleListUiState(
                vehicles = emptyList(),
                isRefreshing = false
            )
        )
    }
    // Delegating to previewState means each assignment below writes into the MutableState and
    // triggers recomposition. The suspend helpers receive previewState itself, so they can update
    // the same state from inside a coroutine.
    var state by previewState
    val coroutineScope = rememberCoroutineScope()
    EvcVehicleListScreen(
        state = state,
        onEvent = { event ->
            when (event) {

                is EvcVehicleListUiEvent.OnHelpContactSupportClicked,
                EvcVehicleListUiEvent.OnHelpSheetDismiss,
                EvcVehicleListUiEvent.OnHelpExitClicked -> {
                    // All three ways out of the help sheet only close it in this preview, and the
                    // contact-support URL is ignored.
                    state = state.copy(showHelpBottomSheet = false)
                }

                EvcVehicleListUiEvent.OnHelpLinkClicked -> {
                    // Setting the flag is what makes the screen draw CantFindVehicleModal.
                    state = state.copy(showHelpBottomSheet = true)
                }

                EvcVehicleListUiEvent.OnNextClicked -> {
                    // Next is handled by passing the shared state to showPreviewError in a
                    // coroutine.
                    coroutineScope.launch { showPreviewError(previewState) }
                }

                EvcVehicleListUiEvent.OnNextPageRequested -> {
                    // The next-page request is handled by showPreviewLoading, which gets the
                    // shared state.
                    coroutineScope.launch { showPreviewLoading(previewState) }
                }

                EvcVehicleListUiEvent.OnRefreshing -> {
                    // A refresh hands the five sample vehicles and the shared state to
                    // showPreviewVehicleList.
                    coroutineScope.launch { showPreviewVehicleList(previewState, vehicles) }
                }

                is EvcVehicleListUiEvent.OnVehicleSelected -> {
                    // Storing the selection is what makes the Next button appear.
                    state = state.copy(selectedVehicle = event.vehicle)
                }

                EvcVehicleListUiEvent.OnErrorDialogOkClicked -> {
                    // Clearing the error is what removes the dialog drawn from genericError.
                    state = state.copy(genericError = null)
                }

                EvcVehicleListUiEvent.OnNavigateBack -> {
                    //This is only a preview
                }

                EvcVehicleListUiEvent.OnSearchClick -> {
                    // Searching launches noopPreviewStep, which receives no state.
                    coroutineScope.launch { noopPreviewStep() }
                }

                EvcVehicleListUiEvent.OnCancelSearchClick -> {
                    // Cancelling search is routed to clearPreviewSearchText with the shared state.
                    coroutineScope.launch { clearPreviewSearchText(previewState) }
                }

                EvcVehicleListUiEvent.OnClearSearchTextClick -> {
                    // The clear-text button is routed to resetPreviewSearchText with the shared
                    // state.
                    coroutineScope.launch { resetPreviewSearchText(previewState) }
                }

                is EvcVehicleListUiEvent.OnSearchTextChange ->
                    coroutineScope.launch {
                        // The whole event is passed along, so the helper can read the typed text
                        // from it.
                        setPreviewSearchText(previewState, event)
                    }

                // Focusing the field hands the shared state to showPreviewSearch.
                EvcVehicleListUiEvent.OnSearchFieldFocused ->
                    coroutineScope.launch { showPreviewSearch(previewState) }
            }
        }
    )
}
