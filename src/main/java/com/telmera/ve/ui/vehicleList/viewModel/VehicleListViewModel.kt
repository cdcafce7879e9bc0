/*
 * Holds the selection state of a vehicle list loaded from the hierarchy data source and exposes it
 * to a data-bound view. fetchVehicleListData loads every vehicle, marks the ids passed in as
 * selected and posts the list. Later changes from the adapter or the select/deselect-all actions
 * change the CategoryVehicle objects in place and go through postUpdatedList, which reposts the
 * list, recounts selections into a new Category and fires one of the two all-selected events.
 */
package com.telmera.ve.ui.vehicleList.viewModel

import android.app.Application
import android.view.View
import androidx.databinding.ObservableInt
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.telmera.ve.model.Category
import com.telmera.ve.model.CategoryType
import com.telmera.ve.model.CategoryVehicle
import com.telmera.ve.network.filterCategory.IHierarchyNetworkDataSource
import com.telmera.ve.ui.lifecycle.SingleLiveEvent
import com.telmera.ve.ui.vehicleList.IVehicleListViewModel
import com.telmera.ve.ui.vehicleList.listview.VehicleListAdapter
import org.koin.core.KoinComponent
import org.koin.core.inject

class VehicleListViewModel(application: Application) : AndroidViewModel(application), KoinComponent,
    IVehicleListViewModel {

    /**
     * Starts visible; both fetch callbacks hide it, whether the request succeeds or fails.
     */
    val progressBarVisibility: ObservableInt = ObservableInt(View.VISIBLE)
    /**
     * Only the success callback of fetchVehicleListData makes this visible.
     */
    val allButtonVisibility: ObservableInt = ObservableInt(View.GONE)
    var vehicles: MutableLiveData<List<CategoryVehicle>> = MutableLiveData()
    var category: MutableLiveData<Category> = MutableLiveData()
    override var inputSequence: CharSequence = ""

    private val doneButtonLiveEvent: SingleLiveEvent<Any> = SingleLiveEvent()
    private val selectAllButtonLiveEvent: SingleLiveEvent<Any> = SingleLiveEvent()
    private val groupsAPIError: SingleLiveEvent<Any> = SingleLiveEvent()
    private val allSelected: SingleLiveEvent<Any> = SingleLiveEvent()
    private val allNotSelected: SingleLiveEvent<Any> = SingleLiveEvent()

    /**
     * Each getter exposes a private SingleLiveEvent as read-only LiveData, so only this class can
     * emit these events.
     */
    val doneButtonPressed: LiveData<Any>
        get() = doneButtonLiveEvent

    val selectAllButtonPressed: LiveData<Any>
        get() = selectAllButtonLiveEvent

    val allHaveBeenSelected: LiveData<Any>
        get() = allSelected
    val notAllHaveBeenSelected: LiveData<Any>
        get() = allNotSelected
    val groupsAPIErrorOccured: LiveData<Any>
        get() = groupsAPIError

    val hierarchyNetworkDataSource: IHierarchyNetworkDataSource by inject()

    fun done() {
        doneButtonLiveEvent.call()
    }

    fun clickAll() {
        selectAllButtonLiveEvent.call()
    }

    /**
     * Returns selected ids in list order, or an empty array when no list has been loaded yet.
     */
    fun getListOfSelectedVehicles(): IntArray {
        val list = mutableListOf<Int>()
        vehicles.value?.let {
            it.forEach { vehicle ->
                if (vehicle.selected) {
                    list.add(vehicle.id)
                }
            }
        }
        return list.toIntArray()
    }

    var adapter = VehicleListAdapter(this)

    fun setVehicleListInAdapter(vehicles: List<CategoryVehicle>) {
        adapter.updateList(vehicles)
    }

    /**
     * Stores the query before filtering, so inputSequence matches what the adapter is filtering
     * on.
     */
    fun adapterTextChange(newText: CharSequence) {
        this.inputSequence = newText
        adapter.filter.filter(newText)
    }

    /**
     * Matches with ==, so CategoryVehicle's equality decides which element gets the flag; the flag
     * is set on the element inside the posted list.
     */
    override fun vehicleSelected(selectedVehicle: CategoryVehicle) {
        vehicles.value?.filter { vehicle ->
            vehicle == selectedVehicle
        }?.get(0)?.selected = true

        postUpdatedList()
    }

    override fun deselectedVehicle(vehicle: CategoryVehicle) {
        vehicles.value?.filter { vehicle1 ->
            vehicle1 == vehicle
        }?.get(0)?.selected = false

        postUpdatedList()
    }

    fun selectAll() {
        vehicles.value?.forEach { vehicle -> vehicle.selected = true }

        postUpdatedList()
    }

    fun deselectAll() {
        vehicles.value?.forEach { vehicle -> vehicle.selected = false }

        postUpdatedList()
    }

    /**
     * Reposting the same list object lets observers redraw after in-place flag changes. For
     * example, 5 vehicles with 2 selected produce Category(VEHICLE, 2).
     */
    override fun postUpdatedList() {
        vehicles.postValue(vehicles.value)
        val category = getUpdatedCategory()
        this.category.postValue(category)
        checkIfAllAreSelected(category)
    }

    /**
     * With 4 selected out of 4 loaded, 4 == 4 fires allSelected, and any other pair fires
     * allNotSelected. If both values are null, they compare equal and allSelected fires.
     */
    private fun checkIfAllAreSelected(category: Category?, list: List<CategoryVehicle>? = vehicles.value?.toList()) {
        val check = category?.categoryCount == list?.size

        if (check) allSelected.call() else allNotSelected.call()
    }

    /**
     * Yields a count of 0 when no list is loaded.
     */
    private fun getUpdatedCategory(): Category {
        var count = 0
        vehicles.value?.forEach { vehicle ->
            if (vehicle.selected) count++
        }
        return Category(CategoryType.VEHICLE, count)
    }

    /**
     * The vehicles argument holds ids to preselect. On error, the spinner is hidden but the
     * select-all button stays hidden.
     */
    override fun fetchVehicleListData(vehicles: IntArray, category: Category?) {
        hierarchyNetworkDataSource.getVehicles({ sortedList ->
            sortListAndPostValue(vehicles, sortedList, category)
            progressBarVisibility.set(View.GONE)
            allButtonVisibility.set(View.VISIBLE)
        },{
            groupsAPIError.setValue(true)
            progressBarVisibility.set(View.GONE)
        })
    }

    /**
     * If responseVehicles is empty, groupsAPIError is called.
     *
     * Otherwise, for each id in currentVehiclesList, the matching vehicle in responseVehicles
     * (the list of all vehicles returned from the API) gets its 'selected' property set to true.
     */
    private fun sortListAndPostValue(
        currentVehiclesList: IntArray,
        responseVehicles: List<CategoryVehicle>,
        updatedCategory: Category?
    ) {
        // After this return, the success callback still hides the spinner and shows the select-all
        // button.
        if (responseVehicles.isEmpty()) {
            groupsAPIError.setValue(true)
            return
        }

        // For ids [3, 7] against response ids 1 to 5, only vehicle 3 is marked; ids missing from
        // the response are ignored.
        currentVehiclesList.forEach { currentVehicleId ->
            for (responseVehicle in responseVehicles) {
                if (responseVehicle.id == currentVehicleId) {
                    responseVehicle.selected = true
                    break
                }
            }
        }
        // The posted list is a new list, but it holds the same vehicle objects as the response.
        vehicles.postValue(responseVehicles.toMutableList())
        // With a null category, neither a category nor an all-selected event is posted.
        updatedCategory?.let {
            category.postValue(it)
            checkIfAllAreSelected(it, responseVehicles)
        }
    }

}
