/*
 * Drives the screen where a user picks the vehicle that a new camera is assigned to, turning UI
 * events into state updates and navigation side effects. Vehicles arrive in pages through a
 * paginator whose callbacks append results to a shared list and republish it as UI models.
 * Selecting a vehicle fetches its installed cameras in the background, writes the vehicle, its
 * info and any camera to replace into the entry-point cache, and decides between a plain install
 * and a swap. Pressing next then reads that decision and the cache to push the matching route.
 * Repeated errors on the same vehicle escalate from a dialog to troubleshooting.
 */
package com.telmera.selfinstall.ui.vehicleList

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.telmera.selfinstall.analytics.VZCSelfInstallEventsImp.LegacyEvents
import com.telmera.selfinstall.contract.EntryPointProvider
import com.telmera.selfinstall.data.util.DefaultPaginator
import com.telmera.selfinstall.domain.VzcSelfInstallAnalytics
import com.telmera.selfinstall.domain.model.Camera
import com.telmera.selfinstall.domain.model.CameraDirection
import com.telmera.selfinstall.domain.model.Failure
import com.telmera.selfinstall.domain.model.ModelType
import com.telmera.selfinstall.domain.model.Vehicle
import com.telmera.selfinstall.domain.model.VehicleCamera
import com.telmera.selfinstall.domain.model.VehicleInfo
import com.telmera.selfinstall.domain.model.isKp2Dcf
import com.telmera.selfinstall.domain.repository.DeviceRepository
import com.telmera.selfinstall.domain.repository.VehicleInfoRepository
import com.telmera.selfinstall.domain.repository.VehicleListRepository
import com.telmera.selfinstall.navigation.Route
import com.telmera.selfinstall.ui.troubleshoot.TroubleshootAction
import com.telmera.selfinstall.ui.util.SideEffectQueue
import com.telmera.selfinstall.ui.util.mutableSideEffectQueue
import com.telmera.selfinstall.ui.vehiclelist.VehicleItemUiModel
import com.telmera.selfinstall.ui.vehiclelist.VehicleListDialog
import com.telmera.selfinstall.ui.vehiclelist.VehicleListEvent
import com.telmera.selfinstall.ui.vehiclelist.VehicleListUiState
import com.telmera.selfinstall.ui.vehiclelist.components.VehicleListComponentUiState
import com.telmera.vzclogs.VzcLogger
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

internal class VehicleListViewModel(
    private val vehicleListRepository: VehicleListRepository,
    private val vehicleInfoRepository: VehicleInfoRepository,
    private val deviceRepository: DeviceRepository,
    private val analytics: VzcSelfInstallAnalytics,
    private val entryPointProvider: EntryPointProvider,
    private val logger: VzcLogger,
    private val dispatcher: CoroutineDispatcher = Dispatchers.IO
) : ViewModel() {

    companion object {
        private const val PAGE_SIZE = 20
        private const val TAG = "VehicleListViewModel"
    }

    /**
     * Holds the vehicle id of the last error shown as a dialog; a second error with the same id
     * routes to troubleshooting instead, and every successful install or swap decision clears it.
     */
    private var isFirstVehicleError: Long? = null

    private val initialState = VehicleListUiState()
    private val _state = MutableStateFlow(initialState)
    val state: StateFlow<VehicleListUiState> = _state

    private val _sideEffectQueue = mutableSideEffectQueue<VehicleListSideEffect>()
    val sideEffectQueue: SideEffectQueue<VehicleListSideEffect> = _sideEffectQueue

    private val listState get() = _state.value.listState
    /**
     * Full domain vehicles loaded so far, in page order; it is touched from the main thread and
     * from coroutines on the dispatcher, so every access is wrapped in synchronized on the list
     * itself.
     */
    private val vehicleList = mutableListOf<Vehicle>()

    /**
     * Throws at construction if the cache has no new camera; it is a var because onNext may copy
     * in a provider device id.
     */
    private var newCamera = requireNotNull(entryPointProvider.cache.newCamera)
    /**
     * Set while handling a selection and read by onNext; it stays INSTALL until setupForSwap
     * chooses SWAP.
     */
    private var assignationType = AssignationType.INSTALL

    private val vehicleInfo
        get() = entryPointProvider.cache.vehicleInfo

    private val vehicle
        get() = entryPointProvider.cache.vehicle

    /**
     * Loading flags, requests, error handling and list growth for paging all pass through these
     * callbacks.
     */
    private val listPaginator =
        DefaultPaginator(
            onLoadUpdated = { requesting ->
                if (_state.value.listState.isRefreshing) {
                    // During a refresh the request flag drives the pull-to-refresh indicator and
                    // the next-page spinner is forced off; otherwise only the next-page spinner
                    // follows the flag.
                    updateState {
                        it.copy(
                            listState = listState.copy(
                                isRefreshing = requesting,
                                isLoadingNextPage = false
                            )
                        )
                    }
                } else {
                    updateState {
                        it.copy(
                            listState = listState.copy(
                                isLoadingNextPage = requesting
                            )
                        )
                    }
                }
            },
            onRequest = { page, searchText ->
                val response = if (newCamera.isKp2Dcf()) {
                    // KP2 driver-facing cameras use their own vehicle query; both queries take the
                    // same page size and an empty string when there is no search text.
                    vehicleListRepository.fetchVehicleListKp2DFC(page, PAGE_SIZE, searchText.orEmpty(), )
                } else {
                    vehicleListRepository.fetchVehicleList(page, PAGE_SIZE, searchText.orEmpty())
                }
                if (page >= response.totalRecords) {
                    emptyList()
                } else {
                    response.vehicles
                }
            },
            getNextOffset = { listState.vehicles.size },
            onError = { error ->
                if (error is Failure.NetworkConnection) {
                    // Network failures leave the list as is and open the no-connection screen; any
                    // other failure shows the generic dialog under vehicle id 0.
                    pushRoute(Route.NoConnectionRoute)
                } else {
                    onError(VehicleListDialog.GENERIC, 0)
                    error?.let {
                        logger.error(TAG, it)
                    }
                }
            },
            onSuccess = { newItems, _ ->
                synchronized(vehicleList) { vehicleList.addAll(newItems) }
                updateState {
                    // The whole accumulated list is mapped again on every page, so the UI always
                    // receives every vehicle loaded so far, not just the new page.
                    it.copy(
                        listState = listState.copy(
                            vehicles = synchronized(vehicleList) { vehicleList.toUiModel() },
                            isBottomListReached = newItems.isEmpty()
                        )
                    )
                }
            }
        )

    fun onEvent(event: VehicleListEvent) {
        when (event) {
            is VehicleListEvent.OnStart -> {
                analytics.trackEvent(LegacyEvents.VehicleList)
                refreshList()
            }

            is VehicleListEvent.OnDialogTryAgain,
            is VehicleListEvent.OnRefreshing -> {
                refreshList()
            }

            is VehicleListEvent.OnTroubleshootResult -> {
                if (event.action == TroubleshootAction.TryAgain) {
                    refreshList()
                }
            }

            is VehicleListEvent.OnDialogDismiss -> {
                updateState {
                    it.copy(
                        listState = listState.copy(selectedVehicle = null),
                        dialog = null
                    )
                }
            }

            is VehicleListEvent.OnNextPageRequested -> loadNextPage()

            is VehicleListEvent.OnBackPressed -> {
                // Leaving the screen drops any vehicle, vehicle info and installed camera cached
                // by an earlier selection.
                val cache = entryPointProvider.cache
                cache.vehicle = null
                cache.vehicleInfo = null
                cache.installedCamera = null
                _sideEffectQueue.push(VehicleListSideEffect.NavigateBack)
            }

            is VehicleListEvent.OnVehicleSelected -> {
                onVehicleSelected(event.vehicle)
            }

            is VehicleListEvent.OnNextPressed -> {
                // Ignored until a vehicle is selected; isNextEnabled is not checked here.
                listState.selectedVehicle?.let {
                    onNext()
                }
            }

            is VehicleListEvent.OnCancelSearchPressed -> {
                cancelSearch()
            }

            is VehicleListEvent.OnClearSearchTextPressed -> {
                updateState {
                    it.copy(
                        searchText = ""
                    )
                }
            }

            is VehicleListEvent.OnSearchFieldFocused -> {
                // Only the first focus switches into search mode, replacing the list with an
                // empty, non-refreshing one; later focus events keep the current results.
                if (!_state.value.isSearchingEnabled) {
                    updateState {
                        initialState.copy(
                            listState = VehicleListComponentUiState(isRefreshing = false),
                            isSearchingEnabled = true
                        )
                    }
                }
            }

            is VehicleListEvent.OnSearchTextChange -> {
                updateState {
                    it.copy(
                        searchText = event.searchText
                    )
                }
            }

            is VehicleListEvent.OnSearchPressed -> {
                // Blank text, including whitespace only, starts no search and is not tracked.
                if (!_state.value.searchText.isBlank()) {
                    analytics.trackEvent(LegacyEvents.VehicleListSearch)
                    searchVehicle(_state.value.searchText)
                }
            }

            is VehicleListEvent.OnHelpExitPressed -> {
                _sideEffectQueue.push(VehicleListSideEffect.FinishInstallation)
            }

            is VehicleListEvent.DismissBottomSheet -> {
                updateState { it.copy(showHelpBottomSheet = false) }
            }

            is VehicleListEvent.OnHelpLinkPressed -> {
                updateState { it.copy(showHelpBottomSheet = true) }
            }

            is VehicleListEvent.OnContactSupportPressed -> {
                pushRoute(Route.WebViewRoute(event.url))
            }
        }
    }

    /**
     * Requires onVehicleSelected to have finished, because the SWAP branch throws if the cache
     * lacks the installed camera, vehicle or vehicle info.
     */
    private fun onNext() {
        updateState { it.copy(dialog = null) }
        analytics.trackEvent(LegacyEvents.VehicleListNext)

        // Fills a missing provider device id from the selected vehicle's info, or an empty string
        // when that info is absent.
        if (newCamera.providerDeviceId.isEmpty()) {
            newCamera = newCamera.copy(providerDeviceId = vehicleInfo?.providerDeviceId.orEmpty())
        }

        when (assignationType) {
            AssignationType.INSTALL -> navigateToInstall()

            AssignationType.SWAP -> {
                val installedCamera = requireNotNull(entryPointProvider.cache.installedCamera)
                val vehicle = requireNotNull(vehicle)
                val vehicleInfo = requireNotNull(vehicleInfo)
                navigateToSwap(installedCamera, vehicle, vehicleInfo)
            }
        }
    }

    private fun navigateToInstall() {
        // Dual and road-facing cameras share one route set and driver-facing cameras another;
        // other directions, or model types that are neither CP2 nor KP2, push no route.
        when (newCamera.cameraDirection) {
            CameraDirection.DualCamera, CameraDirection.RoadFacingCamera -> {
                when {
                    newCamera.modelType.isCp2() -> pushRoute(Route.Cp2RfcInstallRoute)
                    newCamera.modelType.isKp2() -> {
                        pushRoute(Route.Kp2BeforeBeginRoute(newCamera))
                    }
                }
            }
            CameraDirection.DriverFacingCamera -> {
                when {
                    newCamera.modelType.isCp2() -> pushRoute(Route.Cp2DfcSetupRoute)
                    newCamera.modelType.isKp2() -> {
                        pushRoute(Route.Kp2BeforeBeginRoute(newCamera))
                    }
                }
            }
            else -> Unit
        }
    }

    private fun navigateToSwap(installedCamera: Camera, vehicle: Vehicle, vehicleInfo: VehicleInfo) {
        pushRoute(Route.SwapConfirmationRoute(newCamera, installedCamera, vehicle, vehicleInfo))
    }

    /**
     * Re-selecting the current vehicle does nothing, which avoids a second fetch and a second
     * error count for it.
     */
    private fun onVehicleSelected(vehicle: VehicleItemUiModel) {
        if (vehicle.vehicleId == listState.selectedVehicle?.vehicleId) {
            return
        }

        updateState {
            it.copy(
                listState = listState.copy(selectedVehicle = vehicle),
                dialog = VehicleListDialog.LOADING
            )
        }
        // The fetch runs on the injected dispatcher; any exception inside, including from the
        // repositories, is logged and shown as the generic dialog with id 0.
        viewModelScope.launch(dispatcher) {
            runCatching {
                val vehicleInfo = vehicleInfoRepository.fetchVehicleInfo(vehicle.vehicleId)
                // Looks the full vehicle up by id in the loaded list; it is null if a refresh
                // cleared the list meanwhile.
                val vehicle = synchronized(vehicleList) {
                    vehicleList.firstOrNull { it.vehicleId == vehicle.vehicleId }
                }

                entryPointProvider.cache.vehicle = vehicle
                entryPointProvider.cache.vehicleInfo = vehicleInfo

                updateState { it.copy(dialog = null) }

                // Vehicles without cameras installed will need no swap
                if (vehicleInfo == null) {
                    // A vehicle with no camera info cannot take a driver-facing camera alone, so
                    // that case raises the no-installed-camera dialog for the new camera's family.
                    if (newCamera.cameraDirection == CameraDirection.DriverFacingCamera) {
                        onRFCNotInstalled(vehicle?.vehicleId ?: 0)
                    } else {
                        assignationType = AssignationType.INSTALL
                        isFirstVehicleError = null
                        updateState { it.copy(isNextEnabled = true) }
                    }
                    return@launch
                }

                // Without the matching domain vehicle the selection stops here and isNextEnabled
                // keeps its earlier value.
                if (vehicle == null) return@launch

                val canProceed = onVehicleInfo(vehicle, vehicleInfo)
                updateState {
                    it.copy(
                        isNextEnabled = canProceed
                    )
                }
            }.onFailure {
                logger.error(TAG, it)
                onError(VehicleListDialog.GENERIC, 0)
            }
        }
    }

    private fun onRFCNotInstalled(vehicleId: Long) {
        onError(
            when (newCamera.modelType.isKp2()) {
                true -> VehicleListDialog.NO_KP2_INSTALLED
                else -> VehicleListDialog.NO_CP2_INSTALLED
            },
            vehicleId
        )
    }

    /**
     * Returns whether next may be enabled. A driver-facing camera swaps when the vehicle already
     * has one, errors when the first installed camera is of the other family, and otherwise
     * installs; every other direction always goes to setupForSwap.
     */
    private suspend fun onVehicleInfo(vehicle: Vehicle, vehicleInfo: VehicleInfo): Boolean {
        return when (newCamera.cameraDirection) {
            CameraDirection.DriverFacingCamera -> {
                when {
                    vehicleInfo.hasDFC() -> setupForSwap(vehicle, vehicleInfo)
                    incompatibleCameraInstalled(vehicleInfo, newCamera) -> {
                        onError(VehicleListDialog.INCOMPATIBLE_CAMERA, vehicle.vehicleId)
                        false
                    }
                    else -> {
                        assignationType = AssignationType.INSTALL
                        isFirstVehicleError = null
                        true
                    }
                }
            }
            else -> setupForSwap(vehicle, vehicleInfo)
        }
    }

    private suspend fun setupForSwap(vehicle: Vehicle, vehicleInfo: VehicleInfo): Boolean {
        // Example: a new camera on channel 2 replaces the installed camera on channel 2; with no
        // match the vehicle is reported as incompatible.
        val cameraForSwap = vehicleInfo.cameras.findOldCamera(newCamera)
        if (cameraForSwap == null) {
            onError(VehicleListDialog.INCOMPATIBLE_CAMERA, vehicle.vehicleId)
            return false
        }
        // The replaced camera's full record is fetched so the swap route can show it, and it is
        // cached for onNext.
        val installedCamera = fetchCamera(cameraForSwap.serialNumber)
        entryPointProvider.cache.installedCamera = installedCamera
        assignationType = AssignationType.SWAP
        isFirstVehicleError = null
        return true
    }

    private fun onError(dialog: VehicleListDialog, vehicleId: Long) {
        updateState {
            // Every error stops refreshing and paging and marks the list as fully loaded, so no
            // further page is requested until a refresh.
            val newState = listState.copy(isRefreshing = false, isBottomListReached = true, isLoadingNextPage = false)

            // A second error on the same vehicle sends the user to troubleshooting instead of the dialog
            if (isFirstVehicleError == null || isFirstVehicleError != vehicleId) {
                isFirstVehicleError = vehicleId
                it.copy(listState = newState, isNextEnabled = false, dialog = dialog)
            } else {
                pushRoute(Route.TroubleshootRoute)
                isFirstVehicleError = null
                it.copy(listState = newState, isNextEnabled = false, dialog = null)
            }
        }
    }

    private fun cancelSearch() {
        // Leaves search mode with a fresh state, then reloads the unfiltered list.
        updateState { initialState.copy(isSearchingEnabled = false) }
        refreshList()
    }

    private fun searchVehicle(searchText: String) {
        // Marks the list as refreshing so the paginator's load flag drives the refresh indicator,
        // while the search text is kept for the request.
        updateState {
            initialState.copy(
                listState = it.listState.copy(isRefreshing = true),
                isSearchingEnabled = true,
                searchText = searchText
            )
        }
        // Order matters: the old results and the paginator position are cleared before the first
        // page is requested, otherwise new results would be appended to old ones.
        synchronized(vehicleList) { vehicleList.clear() }
        listPaginator.reset()
        loadNextPage()
    }

    private fun loadNextPage() {
        // The current search text is read when the coroutine starts, so a text change after this
        // point does not affect the page request.
        viewModelScope.launch(dispatcher) {
            listPaginator.loadNextItems(_state.value.searchText)
        }
    }

    private fun refreshList() {
        // Skipped while a refresh is already running, so repeated refresh events do not start
        // overlapping reloads.
        if (!listState.isRefreshing) {
            updateState {
                // Search mode and its text survive a refresh; the selection and any dialog are
                // cleared in both branches.
                if (it.isSearchingEnabled) {
                    initialState.copy(
                        listState = it.listState.copy(isRefreshing = true, selectedVehicle = null),
                        isSearchingEnabled = true,
                        searchText = it.searchText,
                        dialog = null
                    )
                } else {
                    initialState.copy(
                        listState = it.listState.copy(isRefreshing = true, selectedVehicle = null),
                        dialog = null
                    )
                }
            }

            synchronized(vehicleList) { vehicleList.clear() }
            listPaginator.reset()
            loadNextPage()
        }
    }

    private suspend fun fetchCamera(cameraEsn: String): Camera {
        // The requested serial number overwrites whatever serial number the device record carries.
        return deviceRepository.getCamera(cameraEsn).copy(serialNumber = cameraEsn)
    }

    private fun pushRoute(route: Route) {
        _sideEffectQueue.push(VehicleListSideEffect.NavigateTo(route))
    }

    private inline fun updateState(update: (VehicleListUiState) -> VehicleListUiState) =
        _state.update { update(it) }

    private suspend fun incompatibleCameraInstalled(
        vehicleInfo: VehicleInfo,
        camera: Camera
    ): Boolean {
        // Only the first installed camera is checked; an empty camera list throws here, which the
        // selection coroutine reports as a generic error.
        val rfcCamera = vehicleInfo.cameras.first()
        val deviceCamera = fetchCamera(rfcCamera.serialNumber)
        // Compatible means the same family: a KP2 new camera needs a KP2 installed camera, any
        // other needs a CP2 one.
        return !(if (camera.modelType.isKp2()) deviceCamera.modelType.isKp2() else deviceCamera.modelType.isCp2())
    }

    /**
     * INSTALL leads to the install routes and SWAP to the swap confirmation route in onNext.
     */
    enum class AssignationType {
        INSTALL, SWAP
    }
}

/**
 * Two installed cameras are taken to include a driver-facing one even when the flag is false.
 */
private fun VehicleInfo.hasDFC() = hasDriverFaceCamera || cameras.size == 2

/**
 * A positive channel number matches by channel; otherwise the first camera with the same
 * road-facing classification is taken, e.g. a KP2_DFC new camera matches the first installed
 * CP2_DFC or KP2_DFC.
 */
private fun List<VehicleCamera>.findOldCamera(newCamera: Camera): VehicleCamera? {
    when (newCamera.channelNumber > 0) {
        true -> find { it.channelNumber == newCamera.channelNumber }
        else -> find { it.modelType.isRFC() == newCamera.modelType.isRFC() }
    }.let {
        return it
    }
}

/**
 * Every model type except the two DFC types counts as road-facing.
 */
private fun ModelType.isRFC(): Boolean = when (this) {
    ModelType.CP2_DFC, ModelType.KP2_DFC -> false
    else -> true
}
