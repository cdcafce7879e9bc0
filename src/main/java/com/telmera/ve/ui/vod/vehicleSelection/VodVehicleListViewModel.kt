/*
 * Loads a vehicle list and tracks a single selected vehicle for a vehicle-selection screen.
 * fetchVehicleListData shows the progress indicator and asks the injected hierarchy data source
 * for vehicles. The result is passed through sortListAndPostValue, which pre-selects known ids and
 * posts the list; failures post an error message instead. Selection callbacks keep exactly one
 * vehicle flagged, show or hide the next button and re-post the list. One-shot SingleLiveEvent
 * streams carry UI commands to the view, and onButtonNextClicked must only run after
 * vehicleSelected has set checkedVehicle.
 */
package com.telmera.ve.ui.vod.vehicleSelection

import android.app.Application

import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

import com.telmera.ve.model.Category
import com.telmera.ve.model.CategoryVehicle
import com.telmera.ve.network.filterCategory.IHierarchyNetworkDataSource
import com.telmera.ve.network.vod.DeviceInfo
import com.telmera.ve.ui.lifecycle.SingleLiveEvent
import com.telmera.ve.ui.vehicleList.IVehicleListViewModel
import com.telmera.ve.ui.vehicleList.listview.VehicleListAdapter

import org.koin.core.KoinComponent
import org.koin.core.inject

class VodVehicleListViewModel(application: Application) : AndroidViewModel(application), KoinComponent,
    IVehicleListViewModel {

    lateinit var deviceInfo: DeviceInfo

    private val showHideProgressbarLive = SingleLiveEvent<Boolean>()
    val showHideProgressbarLiveData: LiveData<Boolean>
        get() = showHideProgressbarLive

    private val showErrorDialogEvent = SingleLiveEvent<String>()
    val showErrorDialogLiveData: LiveData<String>
        get() = showErrorDialogEvent

    /**
     * Koin resolves this lazily on first access, which is the first fetchVehicleListData call.
     */
    internal val hierarchyNetworkDataSource: IHierarchyNetworkDataSource by inject()

    private val groupsAPIError = SingleLiveEvent<Any>()

    var vehicles = MutableLiveData<List<CategoryVehicle>>()

    /**
     * Reading this before vehicleSelected has run throws UninitializedPropertyAccessException, so
     * the next button should only be reachable after a selection.
     */
    lateinit var checkedVehicle: CategoryVehicle

    /**
     * The adapter is given this view model as its IVehicleListViewModel.
     */
    val adapter = VehicleListAdapter(this@VodVehicleListViewModel)

    override var inputSequence: CharSequence? = ""

    private val closeButtonLiveEvent = SingleLiveEvent<Any>()
    val closeView: LiveData<Any>
        get() = closeButtonLiveEvent
    fun close() {
        closeButtonLiveEvent.call()
    }

    private val tooltipVisibilityEvent = SingleLiveEvent<Any>()
    val animateTooltipView: LiveData<Any>
        get() = tooltipVisibilityEvent
    fun dismissToolTip() {
        tooltipVisibilityEvent.call()
    }

    private val nextButtonVisibilityEvent = SingleLiveEvent<Boolean>()
    val animateNextButtonViewVisibility: LiveData<Boolean>
        get() = nextButtonVisibilityEvent

    private fun hideShowNextButton() {
        nextButtonVisibilityEvent.postValue(false)
    }

    private fun showShowNextButton() {
        nextButtonVisibilityEvent.postValue(true)
    }

    private val onNextButtonClickedEvent = SingleLiveEvent<CategoryVehicle>()
    val onNextButtonClickedLiveData: LiveData<CategoryVehicle>
        get() = onNextButtonClickedEvent

    fun onButtonNextClicked() {
        onNextButtonClickedEvent.postValue(checkedVehicle)
    }

    override fun fetchVehicleListData(vehicles: IntArray, category: Category?) {
        // Both callbacks below post false, so the progress indicator is hidden on success and on
        // error.
        showHideProgressbarLive.postValue(true)

        hierarchyNetworkDataSource.getVehicles(onSuccess = { responseVehicles ->
            sortListAndPostValue(vehicles, responseVehicles, category)
            showHideProgressbarLive.postValue(false)
        }, onError = { error ->
            showErrorDialogEvent.postValue(error.toString())
            groupsAPIError.value = true
            showHideProgressbarLive.postValue(false)
        })
    }

    // Marks the vehicles whose ids are already in the current list as selected
    private fun sortListAndPostValue(
        currentVehiclesList: IntArray,
        responseVehicles: List<CategoryVehicle>,
        category: Category?
    ) {
        // An empty response counts as an error with an empty message, and the previously posted
        // list is left unchanged.
        if (responseVehicles.isEmpty()) {
            showErrorDialogEvent.postValue("")
            groupsAPIError.value = true
        } else {
            // Example: current ids [3, 7] against response ids [7, 5, 3] flag the entries with ids
            // 7 and 3. The break flags only the first entry matching each id.
            currentVehiclesList.forEach { currentVehicleId ->
                for (i in responseVehicles.indices) {
                    if (responseVehicles[i].id == currentVehicleId) {
                        responseVehicles[i].selected = true
                        break
                    }
                }
            }
            // Only the list is new; the vehicle objects inside it are the same instances whose
            // flags were just set.
            vehicles.postValue(responseVehicles.toMutableList())
        }
    }

    override fun vehicleSelected(selectedVehicle: CategoryVehicle) {
        checkedVehicle = selectedVehicle
        // If no list has been loaded yet, checkedVehicle is still recorded, but nothing is shown
        // or posted.
        vehicles.value?.let { list ->
            list.forEach { vehicle ->
                vehicle.selected = vehicle == selectedVehicle
            }
            showShowNextButton()
            postUpdatedList()
        }
    }

    override fun deselectedVehicle(deselectedVehicle: CategoryVehicle) {
        // Only the first matching entry is cleared, and the next button is hidden whether or not a
        // match was found.
        vehicles.value?.filter { vehicle -> vehicle == deselectedVehicle }?.let { result -> result[0].selected = false }
        hideShowNextButton()
        postUpdatedList()
    }

    override fun postUpdatedList() {
        // Re-posting the same list instance makes observers redraw after selection flags were
        // changed in place.
        vehicles.postValue(vehicles.value)
    }

    fun setVehicleListInAdapter(vehicles: List<CategoryVehicle>) {
        adapter.updateList(vehicles)
    }

    fun adapterTextChange(c: CharSequence) {
        // The query is kept so that it can be read back through inputSequence.
        inputSequence = c
        adapter.getFilter().filter(c)
    }
}
