/*
 * Loads groups from the network source, marks the groups whose ids were passed in as selected, and
 * publishes the list. It also publishes a Category that carries the selected count, plus one-shot
 * events for buttons, errors and the all-selected state. Selection changes alter the selected flag
 * of CategoryGroup objects inside groups in place. postUpdatedList then reposts that same list, a
 * fresh count and the all-selected check. The adapter created here calls groupSelected and
 * deselectedGroup through its view holders, and setGroupListInAdapter hands it the list to show.
 */
package com.telmera.ve.ui.groupsList.viewModel

import android.app.Application
import android.view.View
import androidx.databinding.ObservableInt
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.telmera.ve.model.Category
import com.telmera.ve.model.CategoryGroup
import com.telmera.ve.model.CategoryType
import com.telmera.ve.network.filterCategory.IHierarchyNetworkDataSource
import com.telmera.ve.ui.groupsList.listview.GroupListAdapter
import com.telmera.ve.ui.lifecycle.SingleLiveEvent
import org.koin.core.KoinComponent
import org.koin.core.inject

class GroupsListViewModel(application: Application) : AndroidViewModel(application), KoinComponent {

    // Mark: Public variables
    val progressBarVisibility = ObservableInt(View.VISIBLE)
    val allButtonVisibility = ObservableInt(View.GONE)
    var groups = MutableLiveData<List<CategoryGroup>>()
    var category = MutableLiveData<Category>()

    val closeButtonPressed: LiveData<Any>
        get() = closeButtonLiveEvent

    private val closeButtonLiveEvent = SingleLiveEvent<Any>()

    val doneButtonPressed: LiveData<Any>
        get() = doneButtonLiveEvent

    private val doneButtonLiveEvent = SingleLiveEvent<Any>()

    val allHaveBeenSelected: LiveData<Any>
        get() = allSelected

    private val allSelected = SingleLiveEvent<Any>()

    val notAllHaveBeenSelected: LiveData<Any>
        get() = allNotSelected

    private val allNotSelected = SingleLiveEvent<Any>()

    val selectAllButtonPressed: LiveData<Any>
        get() = selectAllButtonLiveEvent

    private val selectAllButtonLiveEvent = SingleLiveEvent<Any>()

    val groupsAPIErrorOccured: LiveData<Any>
        get() = groupsAPIError

    private val groupsAPIError = SingleLiveEvent<Any>()

    /**
     * The adapter keeps a reference to this view model, so row taps come back here.
     */
    var adapter = GroupListAdapter(this@GroupsListViewModel)

    val hierarchyNetworkDataSource: IHierarchyNetworkDataSource by inject()

    // Mark: Button actions
    fun close() {
        closeButtonLiveEvent.call()
    }

    fun done() {
        doneButtonLiveEvent.call()
    }

    fun clickAll() {
        selectAllButtonLiveEvent.call()
    }

    /**
     * Returns the ids of the selected groups in list order. The array is empty when no list has
     * been loaded.
     */
    fun getListOfSelectedGroups(): IntArray {
        val users = arrayListOf<Int>()
        groups.value?.forEach {
            if(it.selected) {
                users.add(it.id)
            }
        }
        return users.toIntArray()
    }

    // Mark: Internals
    fun setGroupListInAdapter(groups: List<CategoryGroup>) {
        this.adapter.updateList(groups)
    }

    fun groupSelected(group: CategoryGroup) {
        // Matches by equals and changes only the first match. If nothing matches, get(0) throws on
        // the empty result.
        val item = groups.value?.filter { it.equals(group) }
        item?.get(0)?.selected = true
        postUpdatedList()
    }

    fun deselectedGroup(group: CategoryGroup) {
        val item = groups.value?.filter { it.equals(group) }
        item?.get(0)?.selected = false
        postUpdatedList()
    }

    fun selectAll() {
        groups.value?.forEach { it.selected = true }
        postUpdatedList()
    }

    fun deselectAll() {
        groups.value?.forEach { it.selected = false }
        postUpdatedList()
    }

    private fun postUpdatedList() {
        // Posting the same list object again notifies observers, even though only flags inside its
        // items changed.
        groups.postValue(groups.value)
        val newCat = getUpdatedCategory()
        category.postValue(newCat)
        checkIfAllAreSelected(newCat)
    }

    /**
     * Compares the selected count with the list size. For example, 3 selected out of 3 fires
     * allSelected, while 2 out of 3 fires allNotSelected. If both values are null they count as
     * equal, which also fires allSelected.
     */
    private fun checkIfAllAreSelected(category: Category?, list: List<CategoryGroup>? = groups.value?.toList()) {
        if (category?.categoryCount == list?.size) allSelected.call()
        else allNotSelected.call()
    }

    private fun getUpdatedCategory(): Category {
        var count = 0
        groups.value?.forEach {
            if (it.selected) count++
        }
        // Builds a new GROUP Category each time, counting the flags as they are right now.
        return Category(CategoryType.GROUP, count)
    }

    // Mark: Network
    fun fetchGroupsListData(currentGroupsList: IntArray, category: Category?) {
        // On success the progress bar hides and the all button appears. On failure only the
        // progress bar hides and the error event fires.
        hierarchyNetworkDataSource.getGroups(success = {
            sortListAndPostValue(currentGroupsList, list = it, category)
            progressBarVisibility.set(View.GONE)
            allButtonVisibility.set(View.VISIBLE)
        }, failure = {
            groupsAPIError.value = true
            progressBarVisibility.set(View.GONE)
        })
    }

    private fun sortListAndPostValue(currentGroupsList: IntArray, list: List<CategoryGroup>, category: Category?) {
        if (list.isNotEmpty()) {
            // For each passed id, marks the first group with that id as selected. Ids that have no
            // matching group are ignored.
            currentGroupsList.forEach { id ->
                for (group in list) {
                    if (group.id == id) {
                        group.selected = true
                        break
                    }
                }
            }
            // The category is posted and checked against the incoming list only when one was
            // passed in.
            category?.let {
                this.category.postValue(it)
                checkIfAllAreSelected(it, list)
            }
            // Posts a mutable copy of the list, but the CategoryGroup items inside it are the same
            // objects.
            groups.postValue(list.toMutableList())
        } else {
            // An empty result is treated like an API error, and nothing is posted.
            groupsAPIError.value = true
            return
        }
    }
}
