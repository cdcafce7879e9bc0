/*
 * Wires the event list view model to five dependencies resolved from the Koin scope: trigger tag
 * type preferences, a video network data source, the dispatcher provider, user preferences and a
 * video authorization provider. The data source and the authorization provider are requested by
 * interface type, so the scope's definitions decide which implementations are used.
 */
package com.telmera.ve.domain.di

import androidx.lifecycle.ViewModel
import com.telmera.ve.data.network.eventDetail.videoNetwork.IVideoNetworkDataSource
import com.telmera.ve.data.sharedPreferences.TriggerTagTypesPreferencesHelper
import com.telmera.ve.data.sharedPreferences.UserPreferencesHelper
import com.telmera.ve.domain.access.IVideoAuthorizationProvider
import com.telmera.ve.domain.dispatcher.DispatcherProvider
import com.telmera.ve.ui.screen.eventList.EventsListViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class EventsListViewModelFactory : Function2<Scope, ParametersHolder, ViewModel> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): ViewModel {
        val tagTypesPreferencesHelper = scope.get<TriggerTagTypesPreferencesHelper>()
        val repository = scope.get<IVideoNetworkDataSource>()
        val dispatcherProvider = scope.get<DispatcherProvider>()
        val preferencesHelper = scope.get<UserPreferencesHelper>()
        // The order of these lookups does not change the result. Any one missing definition throws
        // before the view model is constructed.
        val authorizationProvider = scope.get<IVideoAuthorizationProvider>()
        return EventsListViewModel(
            triggerTagTypesPreferencesHelper = tagTypesPreferencesHelper,
            videoNetworkRepository = repository,
            dispatcherProvider = dispatcherProvider,
            preferencesHelper = preferencesHelper,
            authorizationProvider = authorizationProvider,
        )
    }
}
