/*
 * Keeps the event list query in Compose state and builds it from stored user preferences.
 * initToPreferredDefault rebuilds it from saved choices. resetFiltersToDefault rebuilds it from
 * defaults and writes those defaults back to preferences. addFilters takes an edited request and
 * saves its classifications and generation types before storing it. Each path fills in a request
 * and then assigns it once, so observers of the state see it only after it is fully set up.
 */
package com.telmera.ve.ui.viewModel

import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.ViewModel
import com.telmera.ve.data.network.eventList.EventQueryRequestHelper
import com.telmera.ve.data.network.eventList.model.EventQueryRequest
import com.telmera.ve.data.network.userPreference.IUserPreferencesNetworkDataSource
import com.telmera.ve.data.sharedPreferences.UserPreferencesHelper
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class EventQueryRequestViewModel(
    val userPreferencesHelper: UserPreferencesHelper,
    private val preferencesNetworkDataSource: IUserPreferencesNetworkDataSource
) : ViewModel() {

    /**
     * Only reassigning the held request notifies observers; changing fields of the current object
     * does not.
     */
    private val internalEventQueryRequestState = mutableStateOf(
        EventQueryRequest()
    )

    private var _internalEventQueryRequest: EventQueryRequest
        get() = internalEventQueryRequestState.value
        set(value) {
            internalEventQueryRequestState.value = value
        }

    fun getInternalEventQueryRequest(): EventQueryRequest {
        // Callers get a separate object to edit and pass back to addFilters, which compares it
        // against this one.
        return _internalEventQueryRequest.copy()
    }

    suspend fun initToPreferredDefault() {
        val eventQueryRequest = EventQueryRequest()
        val defaultDateRange = userPreferencesHelper.getDataPlanDateUTCString()
        eventQueryRequest.eventStartTimeUtc = defaultDateRange
        // Saved generation types take priority, and all generation types are used when none are
        // saved.
        eventQueryRequest.eventGenerationTypes =
            userPreferencesHelper.getPreferredGenerationTypes() ?: userPreferencesHelper.getGenerationTypes()

        val defaultClassifications = EventQueryRequestHelper.getDefaultClassifications(userPreferencesHelper)

        eventQueryRequest.classifications =
            userPreferencesHelper.getPreferredClassifications() ?: defaultClassifications

        // A count that differs from the default marks the request as filtered. For example, 3
        // saved against 5 defaults sets isFiltered, but 5 different saved values do not.
        if (eventQueryRequest.classifications!!.size != defaultClassifications.size) {
            eventQueryRequest.isFiltered = true
        }

        // Group ids go in first, so the explicit vehicle or driver selections applied next replace
        // them.
        addGroups(eventQueryRequest)

        addCategoriesSelected(eventQueryRequest)
        _internalEventQueryRequest = eventQueryRequest
    }

    private suspend fun addCategoriesSelected(eventQueryRequest: EventQueryRequest) {
        val vehiclesSelected = userPreferencesHelper.getVehiclesSelected()

        val driversSelected = userPreferencesHelper.getDriversSelected()
        if (vehiclesSelected != null && vehiclesSelected.size != 0) {
            eventQueryRequest.vehicleIds = vehiclesSelected
            eventQueryRequest.driverIds = null
        }

        // Drivers are checked after vehicles, so when both are non-empty the driver ids are kept
        // and vehicleIds becomes null. Empty or null selections leave the ids and isFiltered
        // unchanged.
        if (driversSelected != null && driversSelected.size != 0) {
            eventQueryRequest.driverIds = driversSelected
            eventQueryRequest.vehicleIds = null
        }
    }

    /**
     * Passing false keeps the stored driver selection, though it is not applied to this request;
     * the vehicle selection is always cleared.
     */
    suspend fun resetFiltersToDefault(resetDriverSelected: Boolean = true) {
        val eventQueryRequest = EventQueryRequest()
        val defaultDateRange = userPreferencesHelper.getDataPlanDateUTCString()
        eventQueryRequest.eventStartTimeUtc = defaultDateRange
        eventQueryRequest.eventGenerationTypes = userPreferencesHelper.getGenerationTypes()
        // Writing all types back as preferred means a later initToPreferredDefault reads these
        // same defaults.
        userPreferencesHelper.setPreferredGenerationTypes(eventQueryRequest.eventGenerationTypes)

        val defaultClassifications = EventQueryRequestHelper.getDefaultClassifications(userPreferencesHelper)

        eventQueryRequest.classifications = defaultClassifications
        eventQueryRequest.classifications?.let { saveUserPreferencesClassifications(it) }

        if (resetDriverSelected) {
            userPreferencesHelper.setDriversSelected(null)
        }
        userPreferencesHelper.setVehiclesSelected(null)

        addGroups(eventQueryRequest)

        _internalEventQueryRequest = eventQueryRequest
    }

    private suspend fun addGroups(eventQueryRequest: EventQueryRequest) {
        val vehicleIdsFromGroups = userPreferencesHelper.getVehiclesFromGroups()
        val driverIdsFromGroups = userPreferencesHelper.getDriversFromGroups()
        // Null means no group is set; an empty list still replaces the ids and marks the request
        // filtered.
        if (vehicleIdsFromGroups != null) {
            eventQueryRequest.vehicleIds = vehicleIdsFromGroups
            eventQueryRequest.isFiltered = true
        }
        if (driverIdsFromGroups != null) {
            eventQueryRequest.driverIds = driverIdsFromGroups
            eventQueryRequest.isFiltered = true
        }
    }

    /**
     * The paging fields are reset on the caller's object before the comparison, so an edit that
     * differs only in token, limit or starred is dropped as unchanged.
     */
    suspend fun addFilters(eventQueryRequestModified: EventQueryRequest) {
        eventQueryRequestModified.continuationToken = null
        eventQueryRequestModified.limit = 30
        eventQueryRequestModified.starred = false

        if (getInternalEventQueryRequest() == eventQueryRequestModified) return

        eventQueryRequestModified.classifications?.let { saveUserPreferencesClassifications(it) }
        userPreferencesHelper.setPreferredGenerationTypes(eventQueryRequestModified.eventGenerationTypes)
        // This is set after the equality check, so a request that matches the defaults is still
        // marked filtered.
        eventQueryRequestModified.isFiltered = true

        _internalEventQueryRequest = eventQueryRequestModified
    }

    /**
     * The local save happens first. If the network post fails, its exception reaches the caller
     * after the local preference has already been written.
     */
    private suspend fun saveUserPreferencesClassifications(preferredClassifications: Array<Int>) {
        userPreferencesHelper.setPreferredClassifications(preferredClassifications)
        withContext(Dispatchers.IO) {
            val preferredClassificationList =
                EventQueryRequestHelper.fromArrayToPreferredClassification(preferredClassifications)
            preferencesNetworkDataSource.postUserPreferencesClassifications(preferredClassificationList)
        }
    }
}
