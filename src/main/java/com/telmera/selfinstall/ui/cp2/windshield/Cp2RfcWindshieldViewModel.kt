/*
 * Drives a paged windshield walkthrough whose pages, built from region info, are mapped once into
 * ready-made UI states. The state flow starts with the first of these. Back and forward events
 * swap in the neighbouring precomputed state, so the current position is read from the state
 * itself. Navigation leaves through a side-effect queue, and the next step carries the camera from
 * the entry-point cache.
 */
package com.telmera.selfinstall.ui.cp2.windshield

import androidx.lifecycle.ViewModel
import com.telmera.selfinstall.contract.EntryPointProvider
import com.telmera.selfinstall.domain.model.Camera
import com.telmera.selfinstall.navigation.Route
import com.telmera.selfinstall.ui.util.MutableSideEffectQueue
import com.telmera.selfinstall.ui.util.SideEffectQueue
import com.telmera.selfinstall.ui.util.mutableSideEffectQueue
import com.telmera.selfinstall.util.RegionInfo
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.update

internal class Cp2RfcWindshieldViewModel(private val regionInfo: RegionInfo, entryPointProvider: EntryPointProvider) :
    ViewModel() {
    // ktlint-disable max-line-length
    private val camera: Camera = requireNotNull(entryPointProvider.cache.newCamera)
    /**
     * Declared before _state because initializers run in order; pages.first() below throws if the
     * list is empty.
     */
    private val pages: List<WindshieldUiState> = getItems()
    private val _state = MutableStateFlow(pages.first())
    val state: StateFlow<WindshieldUiState> = _state

    private val _sideEffectQueue: MutableSideEffectQueue<Cp2RfcWindshieldSideEffect> = mutableSideEffectQueue()
    val sideEffectQueue: SideEffectQueue<Cp2RfcWindshieldSideEffect> = _sideEffectQueue

    /**
     * Index arithmetic assumes each page's position equals its list index; e.g. at 0, back
     * computes -1 and is ignored, forward loads pages[1].
     */
    private val currentPosition: Int
        get() = _state.value.currentPage

    fun onEvent(event: WindshieldEvent) {
        when (event) {
            WindshieldEvent.OnNavigationBack -> _sideEffectQueue.push(Cp2RfcWindshieldSideEffect.NavigateBack)
            WindshieldEvent.OnBackPage -> onBackPage()
            WindshieldEvent.OnForwardPage -> onForwardPage()
            WindshieldEvent.OnNext -> pushRoute(Route.Cp2RfcAlignmentRoute(camera))
        }
    }

    private fun onBackPage() {
        val backPage = currentPosition - 1
        if (backPage >= 0) {
            // The receiver lambda has no parameter, so `it` is the looked-up page and replaces the
            // state wholesale.
            pages.getOrNull(backPage)?.let { updateState { it } }
        }
    }

    private fun onForwardPage() {
        val forwardPage = currentPosition + 1
        if (forwardPage <= pages.lastIndex) {
            pages.getOrNull(forwardPage)?.let { updateState { it } }
        }
    }

    private fun getItems(): List<WindshieldUiState> {
        val list = WindshieldPages(regionInfo).items
        // Every page gets the full list size, e.g. three pages all carry totalPages = 3.
        return list.map { it.toUiState(totalPages = list.size) }
    }

    private fun updateState(update: WindshieldUiState.() -> WindshieldUiState) {
        _state.update(update)
    }

    private fun pushRoute(route: Route) {
        _sideEffectQueue.push(Cp2RfcWindshieldSideEffect.NavigateTo(route))
    }
}

/**
 * Copies position into currentPage, which the view model then treats as the page's index.
 */
internal fun WindshieldPage.toUiState(totalPages: Int) =
    WindshieldUiState(
        totalPages = totalPages,
        currentPage = position,
        isNextButtonEnabled = nextEnabled,
        stepDescription = description,
        imageRes = image
    )
