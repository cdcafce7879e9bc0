/*
 * Drives a paged, searchable vehicle picker. UI events enter through onEvent, which swaps copies
 * of an immutable UiState into a StateFlow and pushes one-shot navigation side effects onto a
 * queue. DefaultPaginator does the page loading, and its callbacks turn loading, failure and
 * success into state copies. Each page is appended both to the UI list and to a raw Vehicle list;
 * loads run on the injected dispatcher, so that list is only touched inside synchronized blocks.
 * Refresh and search rebuild state from initialState, clear the raw list and reset the paginator
 * before asking for the first page, so offsets restart at zero.
 */
package com.telmera.selfinstall.ui.cp4

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.telmera.selfinstall.contract.EntryPointProvider
import com.telmera.selfinstall.data.util.DefaultPaginator
import com.telmera.selfinstall.domain.model.Dvr
import com.telmera.selfinstall.domain.model.Failure
import com.telmera.selfinstall.domain.model.Vehicle
import com.telmera.selfinstall.domain.model.VzcSelfInstallResult
import com.telmera.selfinstall.domain.repository.VehicleListRepository
import com.telmera.selfinstall.navigation.Route
import com.telmera.selfinstall.ui.cp4.EvcVehicleListUiEvent.OnCancelSearchClick
import com.telmera.selfinstall.ui.cp4.EvcVehicleListUiEvent.OnClearSearchTextClick
import com.telmera.selfinstall.ui.cp4.EvcVehicleListUiEvent.OnErrorDialogOkClicked
import com.telmera.selfinstall.ui.cp4.EvcVehicleListUiEvent.OnHelpContactSupportClicked
import com.telmera.selfinstall.ui.cp4.EvcVehicleListUiEvent.OnHelpExitClicked
import com.telmera.selfinstall.ui.cp4.EvcVehicleListUiEvent.OnHelpLinkClicked
import com.telmera.selfinstall.ui.cp4.EvcVehicleListUiEvent.OnHelpSheetDismiss
import com.telmera.selfinstall.ui.cp4.EvcVehicleListUiEvent.OnNavigateBack
import com.telmera.selfinstall.ui.cp4.EvcVehicleListUiEvent.OnNextClicked
import com.telmera.selfinstall.ui.cp4.EvcVehicleListUiEvent.OnNextPageRequested
import com.telmera.selfinstall.ui.cp4.EvcVehicleListUiEvent.OnRefreshing
import com.telmera.selfinstall.ui.cp4.EvcVehicleListUiEvent.OnSearchClick
import com.telmera.selfinstall.ui.cp4.EvcVehicleListUiEvent.OnSearchFieldFocused
import com.telmera.selfinstall.ui.cp4.EvcVehicleListUiEvent.OnSearchTextChange
import com.telmera.selfinstall.ui.cp4.EvcVehicleListUiEvent.OnVehicleSelected
import com.telmera.selfinstall.ui.util.SideEffectQueue
import com.telmera.selfinstall.ui.util.UiText
import com.telmera.selfinstall.ui.util.mutableSideEffectQueue
import com.telmera.selfinstall.ui.vehicleList.toUiModel
import com.telmera.vzclogs.VzcLogger
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.update

@Suppress("TooManyFunctions")
internal class EvcVehicleListViewModel(
    private val vehicleListRepository: VehicleListRepository,
    private val entryPointProvider: EntryPointProvider,
    private val logger: VzcLogger,
    private val dispatcher: CoroutineDispatcher = Dispatchers.IO
) : ViewModel() {

    private val initialState = EvcVehicleListUiState(vehicles = emptyList())

    private val _state = MutableStateFlow(initialState)
    val state: StateFlow<EvcVehicleListUiState> = _state

    private val _sideEffectQueue = mutableSideEffectQueue<EvcVehicleListSideEffect>()
    val sideEffectQueue: SideEffectQueue<EvcVehicleListSideEffect> = _sideEffectQueue

    /**
     * Holds the domain Vehicles alongside the UI models in state.vehicles, so a selection can hand
     * the full Vehicle to the shared cache.
     */
    private val vehicleList = mutableListOf<Vehicle>()
    /**
     * Alternates on every error-dialog close; see closeErrorDialog.
     */
    private var canRetry = true
    /**
     * Throws at construction if the cache holds no dvr, so this view model must be created only
     * after the dvr is cached.
     */
    private var dvr: Dvr = requireNotNull(entryPointProvider.cache.dvr)

    /**
     * The next offset is the size of the shown list. For example, after two pages of 20 the next
     * request starts at 40, and clearing state.vehicles restarts it at 0.
     */
    private val listPaginator = DefaultPaginator(
        onLoadUpdated = { isLoading ->
            if (_state.value.isRefreshing) {
                // While a refresh is active, the loading flag drives isRefreshing, and a false
                // value ends the refresh. The next-page spinner is forced off.
                updateState {
                    it.copy(
                        isRefreshing = isLoading,
                        isLoadingNextPage = false
                    )
                }
            } else {
                updateState {
                    it.copy(
                        isLoadingNextPage = isLoading
                    )
                }
            }
        },
        onRequest = { offset, searchText ->
            vehicleListRepository.fetchVehicleListDvr(
                offset,
                PAGE_SIZE,
                searchText.orEmpty()
            ).vehicles
        },
        getNextOffset = {
            _state.value.vehicles.size
        },
        onError = {
            it?.let { logger.error(TAG, it) }
            if (it is Failure.NetworkConnection) {
                // A network failure becomes a navigation instead of an error dialog, and the
                // loading flags are left as they are.
                pushRoute(Route.NoConnectionRoute)
            } else {
                // Other failures, including a null one, stop both spinners. They also set
                // isBottomListReached so paging stops, and show the failure's message.
                updateState { state ->
                    state.copy(
                        isRefreshing = false,
                        isLoadingNextPage = false,
                        isBottomListReached = true,
                        genericError = UiText.DynamicString(it?.localizedMessage.orEmpty())
                    )
                }
            }
        },
        onSuccess = { newVehicleList, _ ->
            synchronized(vehicleList) { vehicleList += newVehicleList }
            updateState {
                // An empty page marks the end of the list. For example, 20 shown items plus a page
                // of 5 gives 25 items, and the next page is still requested.
                it.copy(
                    vehicles = it.vehicles + newVehicleList.toUiModel(),
                    isBottomListReached = newVehicleList.isEmpty()
                )
            }
        }
    )

    @Suppress("LongMethod")
    fun onEvent(event: EvcVehicleListUiEvent) {
        when (event) {
            OnErrorDialogOkClicked -> {
                closeErrorDialog()
            }

            OnNextPageRequested -> {
                loadNextPage()
            }

            OnRefreshing -> refreshList()

            OnNavigateBack -> {
                entryPointProvider.cache.vehicle = null
                _sideEffectQueue.push(EvcVehicleListSideEffect.NavigateBack)
            }

            is OnVehicleSelected -> {
                // Matches by vehicleId. If nothing matches, the cache gets null while
                // selectedVehicle is still set in state.
                val vehicle = synchronized(vehicleList) {
                    vehicleList.firstOrNull { event.vehicle.vehicleId == it.vehicleId }
                }
                entryPointProvider.cache.vehicle = vehicle
                updateState { it.copy(selectedVehicle = event.vehicle) }
            }

            OnNextClicked -> {
                // Next does nothing until a vehicle is selected.
                if (_state.value.selectedVehicle != null) {
                    pushRoute(Route.Cp4BeforeBeginRoute(dvr))
                }
            }

            OnHelpLinkClicked -> showHelpBottomSheet()

            is OnHelpContactSupportClicked -> {
                pushRoute(Route.WebViewRoute(event.url))
            }

            OnHelpExitClicked -> {
                _sideEffectQueue.push(EvcVehicleListSideEffect.FinishInstallation(VzcSelfInstallResult.Cancelled))
            }

            OnHelpSheetDismiss -> {
                updateState { it.copy(showHelpBottomSheet = false) }
            }

            OnCancelSearchClick -> cancelSearch()

            OnClearSearchTextClick -> {
                updateState { it.copy(searchText = "") }
            }

            OnSearchFieldFocused -> {
                // Only the first focus acts: it drops the list and selection by resetting to
                // initialState with search mode on. No load starts here.
                if (!_state.value.isSearchingEnabled) {
                    updateState {
                        initialState.copy(
                            isRefreshing = false,
                            isSearchingEnabled = true
                        )
                    }
                }
            }

            is OnSearchTextChange -> {
                updateState { it.copy(searchText = event.searchText) }
            }

            OnSearchClick -> {
                // A blank query is ignored, so a search never runs without text.
                if (_state.value.searchText.isNotBlank()) {
                    searchVehicle(_state.value.searchText)
                }
            }
        }
    }

    private fun cancelSearch() {
        updateState {
            initialState.copy(isSearchingEnabled = false)
        }
        // Leaves search mode and reloads the list from the first page.
        refreshList()
    }

    private fun closeErrorDialog() {
        updateState {
            it.copy(genericError = null)
        }
        // The first close only dismisses the dialog. The next close also opens the help sheet, and
        // the flag then resets.
        if (!canRetry) {
            showHelpBottomSheet()
        }
        canRetry = !canRetry
    }

    private fun showHelpBottomSheet() {
        updateState { it.copy(showHelpBottomSheet = true) }
    }

    private fun searchVehicle(searchText: String) {
        updateState {
            initialState.copy(
                isRefreshing = true,
                isSearchingEnabled = true,
                searchText = searchText
            )
        }
        // Clear and reset before loading, so the paginator starts from offset 0 and old raw
        // vehicles cannot match a new selection.
        synchronized(vehicleList) { vehicleList.clear() }
        listPaginator.reset()
        loadNextPage()
    }

    private fun loadNextPage() {
        viewModelScope.launch(context = dispatcher) {
            // Reads searchText when the coroutine runs, so refresh and search load with the query
            // just written to state.
            listPaginator.loadNextItems(_state.value.searchText)
        }
    }

    private fun refreshList() {
        // Skips the request while a refresh is running, so two first-page loads cannot overlap and
        // append duplicates.
        if (!_state.value.isRefreshing) {
            updateState {
                // In search mode the query is kept, so a refresh reloads the filtered results.
                if (it.isSearchingEnabled) {
                    initialState.copy(
                        isRefreshing = true,
                        isSearchingEnabled = true,
                        searchText = it.searchText
                    )
                } else {
                    initialState.copy(isRefreshing = true)
                }
            }
            synchronized(vehicleList) { vehicleList.clear() }
            listPaginator.reset()
            loadNextPage()
        }
    }

    /**
     * MutableStateFlow.update retries the lambda when the state changes at the same time, so the
     * lambdas passed in must have no side effects.
     */
    private fun updateState(update: (EvcVehicleListUiState) -> EvcVehicleListUiState) =
        _state.update(update)

    private fun pushRoute(route: Route) = _sideEffectQueue.push(EvcVehicleListSideEffect.NavigateTo(route))

    companion object {
        private const val TAG = "EvcVehicleListViewModel"
        // Passed to the repository as the limit for each page request.
        private const val PAGE_SIZE = 20
    }
}
