/*
 * Keeps the trigger event list and its selection state, and owns the adapter that shows it.
 * loadTriggerEventsList fetches the list from TriggerEventDataSource and posts it to
 * triggerEvents. The select and deselect methods change selected flags on the held items in place,
 * then call postUpdatedList. That helper reposts the same list, posts a GROUP Category built from
 * the selected count, and fires either the all-selected or not-all-selected event. Button presses
 * go out as events through read-only LiveData getters.
 */
package com.telmera.ve.ui.triggerEvents.viewModel

import android.app.Application
import android.view.View

import androidx.databinding.ObservableInt
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

import com.telmera.ve.model.Category
import com.telmera.ve.model.CategoryType
import com.telmera.ve.ui.lifecycle.SingleLiveEvent
import com.telmera.ve.ui.triggerEvents.TriggerEventDataSource
import com.telmera.ve.ui.triggerEvents.TriggersAndEvent
import com.telmera.ve.ui.triggerEvents.listview.TriggerEventListAdapter

import org.koin.core.Koin
import org.koin.core.KoinComponent

/**
 * ViewModel that powers the trigger event list view.
 * It handles all behaviour from the trigger event list UI.
 *
 * Provides a list of type List<TriggersAndEvent> to populate the trigger event list UI
 */

typealias triggersAndEventResultsList = List<TriggersAndEvent>
typealias mutableTriggersAndEventsList = MutableList<TriggersAndEvent>

class TriggerEventsListViewModel(application: Application) : AndroidViewModel(application),
    KoinComponent {

    //Lists
    lateinit var triggersAndEventList: triggersAndEventResultsList

    //Visibility
    val progressBarVisibility = ObservableInt(View.VISIBLE)
    // Hidden until loadTriggerEventsList shows it; the progress bar starts visible and is hidden
    // there.
    val allButtonVisibility = ObservableInt(View.GONE)





    //Live Data
    var triggerEvents = MutableLiveData<triggersAndEventResultsList>()
    var category = MutableLiveData<Category>()

    //Context
    private val app = application

    //Events
    private val closeButtonLiveEvent = SingleLiveEvent<Any>()
    private val doneButtonLiveEvent = SingleLiveEvent<Any>()
    private val allSelected = SingleLiveEvent<Any>()
    private val allNotSelected = SingleLiveEvent<Any>()
    private val selectAllButtonLiveEvent = SingleLiveEvent<Any>()

    //Data
    var adapter = TriggerEventListAdapter(this)


    //Observables
    fun getCloseButtonPressed(): LiveData<Any> = closeButtonLiveEvent
    fun getDoneButtonPressed(): LiveData<Any> = doneButtonLiveEvent
    fun getAllHaveBeenSelected(): LiveData<Any> = allSelected
    fun getNotAllHaveBeenSelected(): LiveData<Any> = allNotSelected
    fun getSelectAllButtonPressed(): LiveData<Any> = selectAllButtonLiveEvent

    //User Actions
    fun close(){ closeButtonLiveEvent.call() }
    fun done() { doneButtonLiveEvent.call()}
    fun clickAll() { selectAllButtonLiveEvent.call()}

    fun getListOfSelectedTriggerEvents(): List<String> {
        val triggerEventsString: MutableList<String> = ArrayList()
        // Each selected item adds every string in its id, so one item can add several entries; a
        // null list gives an empty result.
        triggerEvents.value?.forEach { if(it.selected) {triggerEventsString.addAll(it.id)} }
        return triggerEventsString
    }

    fun setTriggerEventListInAdapter(triggerEvents: triggersAndEventResultsList){
        adapter.updateList(triggerEvents)
    }

    fun triggerEventSelected(triggerEvent: TriggersAndEvent){
        // Marks the first item equal to the given event. postUpdatedList still runs when the list
        // value is null.
        triggerEvents.value?.filter { it == triggerEvent  }.apply {
            this?.get(0)?.selected  = true
        }
        postUpdatedList()
    }

    fun deselectedTriggerEvent(triggerEvent: TriggersAndEvent){
        triggerEvents.value?.filter { it == triggerEvent  }.apply {
            this?.get(0)?.selected  = false
        }
        postUpdatedList()
    }

    fun selectAll(){
        triggerEvents.value?.forEach {
            it.selected = true
        }
        postUpdatedList()
    }

    fun deselectAll(){
        triggerEvents.value?.forEach {
            it.selected = false
        }
        postUpdatedList()
    }


    private fun postUpdatedList(){
        // Reposting the same instance lets observers see the in-place flag changes; postValue
        // delivers later on the main thread.
        triggerEvents.postValue(triggerEvents.value)

        /**
        * After list is updated, a check is made to see if all groups are selected
        */

        val updatedCategory = getUpdatedCategory()
        category.postValue(updatedCategory)
        checkIfAllAreSelected(updatedCategory)
    }

    // The list defaults to a copy of the current value, read at call time.
    private fun checkIfAllAreSelected(
        category: Category?,
        list: triggersAndEventResultsList? = triggerEvents.value?.toList()){

        // A null list gives a null size that no count equals, so allNotSelected fires.
        if(category?.categoryCount == list?.size) {
            allSelected.call()
        }
        else {
            allNotSelected.call()
        }
    }


    // Tallies items with selected set, e.g. 2 of 5 selected gives Category(GROUP, 2); a null list
    // gives 0.
    private fun getUpdatedCategory(): Category {
        var index = 0
        triggerEvents.value?.forEach { event ->
            if(event.selected) { index++ }
        }
        return Category(CategoryType.GROUP, index)
    }


    /**
     * Load trigger events list
     * Uses [TriggerEventDataSource] to return the list of trigger events
     *
     * @param currentTriggerEventsList the current trigger events
     */
    fun loadTriggerEventsList(currentTriggerEventsList: ArrayList<String>?){

        progressBarVisibility.set(View.GONE)
        allButtonVisibility.set(View.VISIBLE)

        triggersAndEventList = TriggerEventDataSource.getTriggerEventList(app, currentTriggerEventsList)
        // Posts a mutable copy, so triggerEvents and triggersAndEventList are separate lists that
        // share the same item objects.
        triggerEvents.postValue(triggersAndEventList.toMutableList())
    }
}
