/*
 * Holds the event query filter as Compose state and keeps it in step with the generation types and
 * classifications stored in UserPreferencesHelper. Callers read a copy from eventQueryRequest and
 * hand edits back through addFilters. resetToDefault writes defaults into preferences, while
 * initToPreferredDefault only reads them.
 */
package com.telmera.ve.compose.ui.viewModel

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.lifecycle.ViewModel

import com.telmera.ve.network.eventList.EventQueryRequestHelper
import com.telmera.ve.network.eventList.model.EventQueryRequest
import com.telmera.ve.sharedPreferences.UserPreferencesHelper

import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class EventQueryRequestViewModel : ViewModel(), KoinComponent {
    private val userPreferencesHelper by inject<UserPreferencesHelper>()
    /**
     * Observers are notified when this property is reassigned, not when a field is changed in
     * place.
     */
    private var internalEventQueryRequest by mutableStateOf(EventQueryRequest())
    val eventQueryRequest: EventQueryRequest
        get() = internalEventQueryRequest.copy()

    fun initToPreferredDefault() {
        internalEventQueryRequest = EventQueryRequest()
        val generationsType = userPreferencesHelper.preferredGenerationTypes
        // A null preferred value falls back to userPreferencesHelper.generationTypes.
        internalEventQueryRequest.eventGenerationTypes = generationsType ?: userPreferencesHelper.generationTypes
        val defaultClassifications = EventQueryRequestHelper().getDefaultClassifications(userPreferencesHelper)
        internalEventQueryRequest.classifications = userPreferencesHelper.preferredClassifications
            ?: defaultClassifications
        // Compares contents, so stored classifications A and B against defaults A, B and C set
        // filtered.
        if (!internalEventQueryRequest.classifications.contentEquals(defaultClassifications)) {
            internalEventQueryRequest.filtered = true
        }
    }

    fun resetToDefault() {
        internalEventQueryRequest = EventQueryRequest()
        internalEventQueryRequest.eventGenerationTypes = userPreferencesHelper.generationTypes

        userPreferencesHelper.preferredGenerationTypes =
            internalEventQueryRequest.eventGenerationTypes
        internalEventQueryRequest.classifications =
            EventQueryRequestHelper().getDefaultClassifications(userPreferencesHelper)
        // Preferences are written only for non-null defaults, so a null keeps the stored preferred
        // classifications.
        internalEventQueryRequest.classifications?.let {
            userPreferencesHelper.preferredClassifications = it
        }
    }

    fun addFilters(eventQueryRequestModified: EventQueryRequest) {
        // Rebuilds state from preferences so the comparison below is made against them, not
        // against earlier edits.
        initToPreferredDefault()
        // Paging and starred fields are normalised on the caller's object so they cannot make it
        // differ from the defaults.
        eventQueryRequestModified.continuationToken = null
        eventQueryRequestModified.limit = 30
        eventQueryRequestModified.starred = false

        // When equal, state stays at the preferred defaults and preferences are left unchanged.
        if (internalEventQueryRequest != eventQueryRequestModified) {
            internalEventQueryRequest = eventQueryRequestModified

            internalEventQueryRequest.classifications?.let {
                userPreferencesHelper.preferredClassifications = it
            }

            userPreferencesHelper.preferredGenerationTypes =
                internalEventQueryRequest.eventGenerationTypes
            // Any accepted change counts as filtered, even when it matches the default
            // classifications.
            internalEventQueryRequest.filtered = true
        }
    }
}
