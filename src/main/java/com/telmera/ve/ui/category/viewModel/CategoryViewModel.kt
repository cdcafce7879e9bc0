/*
 * Holds the state of a category filter screen. Each button handler fires its own SingleLiveEvent,
 * which the screen observes through a read-only LiveData. Observable flags and count strings
 * control which of the groups, vehicles and drivers rows can be tapped and what count each row
 * shows. setDefaults reads the current category and uses its type to enable only the matching row
 * and post its count. If the type is NONE or the count is zero, it falls back to reset, which
 * enables every row, blanks the counts and fires the reset event.
 */
package com.telmera.ve.ui.category.viewModel

import android.app.Application
import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableField
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.telmera.ve.model.Category
import com.telmera.ve.model.CategoryType
import com.telmera.ve.ui.lifecycle.SingleLiveEvent

class CategoryViewModel(application: Application) : AndroidViewModel(application) {
  /**
   * Each private event is paired with a LiveData view of it, so observers can watch the event but
   * cannot set values on it through that type.
   */
  private val closeButtonLiveEvent = SingleLiveEvent<Any>()
  val closeButtonPressed: LiveData<Any> = this.closeButtonLiveEvent

  private val resetButtonLiveEvent = SingleLiveEvent<Any>()
  val resetButtonPressed: LiveData<Any> = this.resetButtonLiveEvent

  private val groupsLayoutLiveEvent = SingleLiveEvent<Any>()
  val groupsLayoutPressed: LiveData<Any> = this.groupsLayoutLiveEvent

  private val vehiclesLayoutLiveEvent = SingleLiveEvent<Any>()
  val vehiclesLayoutPressed: LiveData<Any> = this.vehiclesLayoutLiveEvent

  private val driversLayoutLiveEvent = SingleLiveEvent<Any>()
  val driversLayoutPressed: LiveData<Any> = this.driversLayoutLiveEvent

  /**
   * Must be assigned before setDefaults is called, because reading an unassigned lateinit property
   * throws UninitializedPropertyAccessException.
   */
  lateinit var category: ObservableField<Category>
  val isGroupsClickable = ObservableBoolean()
  val isVehiclesClickable = ObservableBoolean()
  val isDriversClickable = ObservableBoolean()
  val groupsCountString = MutableLiveData<String>()
  val vehiclesCountString = MutableLiveData<String>()
  val driversCountString = MutableLiveData<String>()

  var filteredGroups = intArrayOf()
  var filteredVehicles = intArrayOf()
  var filteredDrivers = intArrayOf()

  fun close() {
    closeButtonLiveEvent.call()
  }

  fun toGroupsSelection() {
    groupsLayoutLiveEvent.call()
  }

  fun toVehiclesSelection() {
    vehiclesLayoutLiveEvent.call()
  }

  fun toDriversSelection() {
    driversLayoutLiveEvent.call()
  }

  fun reset() {
    setClickable(groups = true, vehicles = true, drivers = true)
    // postValue queues the blank text onto the main thread, so observers receive it after this
    // method returns rather than at once.
    groupsCountString.postValue("")
    vehiclesCountString.postValue("")
    driversCountString.postValue("")
    resetButtonLiveEvent.call()
  }

  fun setDefaults() {
    category.get()?.let { category ->
      when (category.categoryType) {
        CategoryType.GROUP -> showGroups(category)
        CategoryType.VEHICLE -> showVehicle(category)
        CategoryType.DRIVER -> showDriver(category)
        CategoryType.NONE -> reset()
      }
    }
  }

  /**
   * Any flag that is not passed defaults to false, so a call such as setClickable(groups = true)
   * also disables the vehicles and drivers rows.
   */
  private fun setClickable(
    groups: Boolean = false,
    vehicles: Boolean = false,
    drivers: Boolean = false
  ) {
    isGroupsClickable.set(groups)
    isVehiclesClickable.set(vehicles)
    isDriversClickable.set(drivers)
  }

  private fun showGroups(category: Category?) {
    setClickable(groups = true)
    // A count of 0 hands over to reset. For a GROUP category with count 0, groups first becomes
    // the only clickable row, then reset re-enables all three and clears the texts. With count 3,
    // groups stays the only clickable row and shows "3".
    when (category?.categoryCount) {
      0 -> reset()
      else -> groupsCountString.postValue(category?.categoryCount.toString())
    }
  }

  private fun showVehicle(category: Category?) {
    setClickable(vehicles = true)
    // Same pattern as showGroups, applied to the vehicles row and its count text.
    when (category?.categoryCount) {
      0 -> reset()
      else -> vehiclesCountString.postValue(category?.categoryCount.toString())
    }
  }

  private fun showDriver(category: Category?) {
    setClickable(drivers = true)
    // Same pattern as showGroups, applied to the drivers row and its count text.
    when (category?.categoryCount) {
      0 -> reset()
      else -> driversCountString.postValue(category?.categoryCount.toString())
    }
  }
}
