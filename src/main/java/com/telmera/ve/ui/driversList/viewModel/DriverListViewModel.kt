/*
 * Loads the driver list from the hierarchy data source, tracks which drivers are selected, and
 * tells the screen through one-shot events which buttons to show. fetchDriverListData hands the
 * response to sortListAndPostValue, which sorts the drivers by name, restores earlier selections
 * by id and posts the list. Each select or deselect call changes the selected flags in place, then
 * runs postUpdatedList. That step reposts the list, rebuilds a DRIVER Category holding the
 * selected count, and fires allSelected or allNotSelected. The adapter gets this view model at
 * construction.
 */
package com.telmera.ve.ui.driversList.viewModel

import android.app.Application
import android.view.View
import androidx.databinding.ObservableInt
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.telmera.ve.model.Category
import com.telmera.ve.model.CategoryDriver
import com.telmera.ve.model.CategoryType
import com.telmera.ve.network.filterCategory.IHierarchyNetworkDataSource
import com.telmera.ve.ui.driversList.listview.DriverListAdapter
import com.telmera.ve.ui.lifecycle.SingleLiveEvent
import org.koin.core.KoinComponent

class DriverListViewModel(application: Application) : AndroidViewModel(application), KoinComponent {

    val progressBarVisibility = ObservableInt(View.VISIBLE)
    val allButtonVisibility = ObservableInt(View.GONE)

    var drivers: MutableLiveData<List<CategoryDriver>> = MutableLiveData()

    var category: MutableLiveData<Category> = MutableLiveData()

    var inputSequence: CharSequence? = ""

    /**
     * Resolved from the Koin root scope on first use, normally the first fetchDriverListData call.
     */
    val hierarchyNetworkDataSource: IHierarchyNetworkDataSource by lazy {
        getKoin().rootScope.get<IHierarchyNetworkDataSource>()
    }

    private val closeButtonLiveEvent = SingleLiveEvent<Any>()
    private val doneButtonLiveEvent = SingleLiveEvent<Any>()
    private val selectAllButtonLiveEvent = SingleLiveEvent<Any>()
    private val allSelected = SingleLiveEvent<Any>()
    private val allNotSelected = SingleLiveEvent<Any>()
    private val groupsAPIError = SingleLiveEvent<Any>()

    val closeButtonPressed: LiveData<Any>
        get() = closeButtonLiveEvent

    val doneButtonPressed: LiveData<Any>
        get() = doneButtonLiveEvent

    val selectAllButtonPressed: LiveData<Any>
        get() = selectAllButtonLiveEvent

    val allHaveBeenSelected: LiveData<Any>
        get() = allSelected

    val notAllBeenSelected: LiveData<Any>
        get() = allNotSelected

    val groupsAPIErrorOccured: LiveData<Any>
        get() = groupsAPIError

    var adapter: DriverListAdapter = DriverListAdapter(this)

    fun close() {
        closeButtonLiveEvent.call()
    }

    fun done() {
        doneButtonLiveEvent.call()
    }

    fun clickAll() {
        selectAllButtonLiveEvent.call()
    }

    fun setDriverListInAdapter(categoryDrivers: List<CategoryDriver>) {
        adapter.updateList(categoryDrivers)
    }

    /**
     * Ids come back in list order, and the array is empty while no drivers are loaded.
     */
    fun getListOfSelectedDrivers(): IntArray {
        val ids = mutableListOf<Int>()
        drivers.value?.forEach { driver ->
            if (driver.selected) {
                ids.add(driver.id)
            }
        }
        return ids.toIntArray()
    }

    fun adapterTextChange(c: CharSequence) {
        inputSequence = c
        adapter.getFilter().filter(c)
    }

    fun driverSelected(selectedCategoryDriver: CategoryDriver) {
        drivers.value?.let {
            // Matching uses equals, so the driver must be in the loaded list; otherwise indexing
            // the empty result throws.
            val filteredList = it.filter { driver -> driver == selectedCategoryDriver }
            filteredList[0].selected = true
        }
        postUpdatedList()
    }

    fun deselectedDriver(categoryDriver: CategoryDriver) {
        drivers.value?.let {
            val filteredList = it.filter { driver -> driver == categoryDriver }
            filteredList[0].selected = false
        }
        postUpdatedList()
    }

    fun selectAll() {
        drivers.value?.let {
            it.forEach { driver ->
                driver.selected = true
            }
        }
        postUpdatedList()
    }

    fun deselectAll() {
        drivers.value?.let {
            it.forEach { driver ->
                driver.selected = false
            }
        }
        postUpdatedList()
    }

    private fun postUpdatedList() {
        // The same list instance is reposted so observers see the flags that were changed in
        // place.
        drivers.postValue(drivers.value)
        val category = getUpdatedCategory()
        this.category.postValue(category)
        hideShowSelectAllOrDeselectAllButtons(category)
    }

    private fun hideShowSelectAllOrDeselectAllButtons(
        category: Category?,
        list: List<CategoryDriver>? = drivers.value?.toList()
    ) {
        // Compares the selected count with the list size: with 5 drivers, 5 selected fires
        // allSelected and 3 selected fires allNotSelected. If no list is loaded, the size is null
        // and never equals the count.
        if (category?.categoryCount == list?.size) {
            // show deselect all button
            allSelected.call()
        } else {
            // show select all button
            allNotSelected.call()
        }
    }

    /**
     * Counts the selected flags in drivers, giving 0 when no list is loaded.
     */
    private fun getUpdatedCategory() =
        Category(CategoryType.DRIVER, drivers.value?.let {
            var count = 0
            it.forEach { driver ->
                if (driver.selected) {
                    count++
                }
            }
            count
        } ?: 0)

    fun fetchDriverListData(categoryDriverIds: IntArray, category: Category?) {
        hierarchyNetworkDataSource.getDrivers(
            { driverList ->
                sortListAndPostValue(categoryDriverIds, driverList, category)
                progressBarVisibility.set(View.GONE)
                allButtonVisibility.set(View.VISIBLE)
            },
            {
                // setValue must run on the main thread, unlike the postValue calls used on the
                // success path.
                groupsAPIError.value = true
                progressBarVisibility.set(View.GONE)
            }
        )
    }

    private fun sortListAndPostValue(
        currentCategoryDriverIds: IntArray,
        responseDrivers: List<CategoryDriver>,
        category: Category?
    ) {
        // An empty response is reported through the same error event as a failed request.
        if (responseDrivers.isEmpty()) {
            groupsAPIError.value = true
        } else {
            // Sorting ignores case, so "alice" comes before "Bob".
            drivers.postValue(
                responseDrivers.sortedWith(compareBy(String.CASE_INSENSITIVE_ORDER) { it.name })
                    .apply {
                        // mark the first driver matching each previously selected id
                        currentCategoryDriverIds.forEach { selectedDriver ->
                            for (driver in this) {
                                // Only the first driver with a matching id is marked, and ids with
                                // no match are ignored.
                                if (driver.id == selectedDriver) {
                                    driver.selected = true
                                    break
                                }
                            }
                        }
                    }.toMutableList()
            )

            category?.let {
                this.category.postValue(it)
                // responseDrivers is passed because the posted list may not be in drivers.value
                // yet. It has the same size, and its count is checked against the caller's
                // category.
                hideShowSelectAllOrDeselectAllButtons(it, responseDrivers)
            }
        }
    }
}
