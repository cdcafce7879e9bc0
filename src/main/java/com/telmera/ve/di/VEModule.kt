/*
 * Wires the video-events feature into a Koin container: Retrofit clients feed the network data
 * sources, and those, with the preference, download, format and player helpers, are injected into
 * the Compose view models. `single` definitions are built lazily once per container, `factory`
 * definitions are built anew on every resolution, and `viewModel` definitions are tied to a
 * ViewModelStoreOwner. Each `get()` is resolved by the constructor parameter's type at runtime, so
 * a missing binding fails only when that definition is first requested. The JvmName makes Java
 * callers reach this property through the class `ModulesKt`.
 */
@file:JvmName("ModulesKt")

package com.telmera.ve.di

import com.telmera.selfinstall.access.ProvidesSelfInstallAuthorization
import com.telmera.ve.AppExecutors
import com.telmera.ve.access.ProvidesVideoAuthorization
import com.telmera.ve.compose.ui.viewModel.EventQueryRequestViewModel
import com.telmera.ve.compose.ui.viewModel.EventsListViewModel
import com.telmera.ve.compose.ui.viewModel.FiltersCategoriesInternalViewModel
import com.telmera.ve.compose.ui.viewModel.FiltersTriggersViewModel
import com.telmera.ve.compose.ui.viewModel.FiltersViewModel
import com.telmera.ve.compose.ui.viewModel.NavigationViewModel
import com.telmera.ve.compose.ui.viewModel.SettingsViewModel
import com.telmera.ve.compose.ui.viewModel.StartingLoadingViewModel
import com.telmera.ve.compose.ui.viewModel.VODDateSelectionViewModel
import com.telmera.ve.compose.ui.viewModel.VODDriverSelectionViewModel
import com.telmera.ve.compose.ui.viewModel.VODPlotViewModel
import com.telmera.ve.compose.ui.viewModel.VODSnapshotViewModel
import com.telmera.ve.compose.ui.viewModel.VODTimelineViewModel
import com.telmera.ve.compose.ui.viewModel.VideoDetailViewModel
import com.telmera.ve.dispatcher.DispatcherProvider
import com.telmera.ve.download.DownloadManagerProvider
import com.telmera.ve.download.DownloadUtility
import com.telmera.ve.download.IDownloadUtility
import com.telmera.ve.download.IVideoFileHandler
import com.telmera.ve.download.VideoFileHandler
import com.telmera.ve.exoplayer.ExoPlayerHelper
import com.telmera.ve.exoplayer.IExoPlayerHelper
import com.telmera.ve.format.DateFormatHelper
import com.telmera.ve.format.IDateFormatHelperApi
import com.telmera.ve.network.IRetrofitClient
import com.telmera.ve.network.ReplayRetrofitClient
import com.telmera.ve.network.RetrofitClient
import com.telmera.ve.network.eventDetail.trackingNetwork.ITrackingNetworkDataSource
import com.telmera.ve.network.eventDetail.trackingNetwork.TrackingNetworkDataSource
import com.telmera.ve.network.eventDetail.userFeedback.IUserFeedbackNetworkDataSource
import com.telmera.ve.network.eventDetail.userFeedback.UserFeedbackNetworkDataSource
import com.telmera.ve.network.eventDetail.videoNetwork.IVideoNetworkDataSource
import com.telmera.ve.network.eventDetail.videoNetwork.VideoNetworkDataSource
import com.telmera.ve.network.eventList.EventListNetworkDataSource
import com.telmera.ve.network.eventList.IEventListNetworkDataSource
import com.telmera.ve.network.filterCategory.HierarchyNetworkDataSource
import com.telmera.ve.network.filterCategory.IHierarchyNetworkDataSource
import com.telmera.ve.network.triggerTagTypes.ITriggerTagTypesNetworkDataSource
import com.telmera.ve.network.triggerTagTypes.TriggerTagTypesNetworkDataSource
import com.telmera.ve.network.userPreference.IUserPreferencesNetworkDataSource
import com.telmera.ve.network.userPreference.UserPreferencesNetworkDataSource
import com.telmera.ve.network.vod.deviceInfo.DeviceInfoDataSource
import com.telmera.ve.network.vod.deviceInfo.IDeviceInfoDataSource
import com.telmera.ve.network.vod.replay.IReplayNetworkDataSource
import com.telmera.ve.network.vod.replay.ReplayNetworkDataSource
import com.telmera.ve.network.vod.snapshots.IVodSnapshotDataSource
import com.telmera.ve.network.vod.snapshots.VodSnapshotDataSource
import com.telmera.ve.pendo.IPendoHelper
import com.telmera.ve.pendo.PendoHelper
import com.telmera.ve.resourceHelper.IVideoFleetResourceHelper
import com.telmera.ve.resourceHelper.VideoFleetResourceHelper
import com.telmera.ve.sharedPreferences.IUserSharedPreferencesHelper
import com.telmera.ve.sharedPreferences.TriggerTagTypesPreferencesHelper
import com.telmera.ve.sharedPreferences.UserPreferencesHelper
import com.telmera.ve.sharedPreferences.UserSharedPreferencesHelper
import com.telmera.ve.userPermission.IUserPermission
import com.telmera.ve.userPermission.UserPermission
import org.koin.android.ext.koin.androidApplication
import org.koin.android.ext.koin.androidContext
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.core.qualifier.named
import org.koin.dsl.module

/**
 * Must be loaded by a startKoin call that also registers an Android context, because
 * `androidContext()` and `androidApplication()` throw without one; `androidApplication()` also
 * requires that context to be an Application.
 */
val VEModule = module {
    // The two authorization providers and the executors are shared singletons, so every consumer
    // sees the same instance and its state.
    single { ProvidesVideoAuthorization() }
    single { ProvidesSelfInstallAuthorization() }
    single { AppExecutors() }
    // Bound to the same interface as the next definition but under the "replay" qualifier. A plain
    // `get<IRetrofitClient>()` never returns this client; only `get(named("replay"))` does.
    factory<IRetrofitClient>(named("replay")) {
        ReplayRetrofitClient(get(), get(), get(), androidApplication())
    }
    // The unqualified default client. Because it is a factory, each data source below receives its
    // own new client instance.
    factory<IRetrofitClient> { RetrofitClient(get(), get(), get(), androidApplication()) }
    factory<IVideoNetworkDataSource> { VideoNetworkDataSource(get()) }
    factory<IHierarchyNetworkDataSource> { HierarchyNetworkDataSource(get()) }
    factory<IEventListNetworkDataSource> { EventListNetworkDataSource(get()) }
    factory<IUserPreferencesNetworkDataSource> { UserPreferencesNetworkDataSource(get()) }
    factory<ITrackingNetworkDataSource> { TrackingNetworkDataSource(get()) }
    factory<IUserFeedbackNetworkDataSource> { UserFeedbackNetworkDataSource(get()) }
    factory<IDeviceInfoDataSource> { DeviceInfoDataSource(get()) }
    factory<IVodSnapshotDataSource> { VodSnapshotDataSource(get()) }
    // This is the only definition that asks for the qualified client, so replay requests go
    // through `ReplayRetrofitClient` while every other data source uses `RetrofitClient`.
    factory<IReplayNetworkDataSource> { ReplayNetworkDataSource(get(named("replay"))) }
    // As a singleton, any factory-scoped dependency resolved here is created once and then kept
    // for as long as this singleton lives, instead of being renewed per use.
    single<IDownloadUtility> { DownloadUtility(get(), get(), androidContext(), androidApplication(), get(), get()) }
    single<IUserSharedPreferencesHelper> { UserSharedPreferencesHelper(get(), androidApplication(), get()) }
    single<IPendoHelper> { PendoHelper() }
    single { TriggerTagTypesPreferencesHelper(get(), get(), androidContext()) }
    single<IDateFormatHelperApi> { DateFormatHelper(androidContext()) }
    // A factory, so each injection gets a fresh `UserPermission` bound to the registered context.
    factory<IUserPermission> { UserPermission(androidContext()) }
    single { DispatcherProvider() }
    // A parameterised factory: callers must supply the app name, e.g.
    // `get<IVideoFleetResourceHelper> { parametersOf("X") }` builds `VideoFleetResourceHelper("X",
    // …)`. Resolving it without a parameter fails.
    factory<IVideoFleetResourceHelper> { (appName: String) -> VideoFleetResourceHelper(appName, get()) }
    single { UserPreferencesHelper() }
    factory<ITriggerTagTypesNetworkDataSource> { TriggerTagTypesNetworkDataSource(get()) }
    // Each injection creates a separate `ExoPlayerHelper`, so two consumers never share one helper
    // instance.
    factory<IExoPlayerHelper> { ExoPlayerHelper(androidApplication(), get(), get(), get()) }
    factory { DownloadManagerProvider(androidApplication(), get()) }
    single<IVideoFileHandler> { VideoFileHandler(androidContext(), get(), androidApplication()) }

    // Koin builds these through the ViewModel machinery, so a screen gets one instance per
    // ViewModelStoreOwner that survives configuration changes. Its arguments are resolved only
    // when that instance is first created.
    viewModel { EventQueryRequestViewModel(get()) }
    // Any factory-scoped helper injected here stays alive for as long as this view model does.
    viewModel { EventsListViewModel(androidApplication(), get(), get(), get(), get(), get()) }
    viewModel { FiltersCategoriesInternalViewModel(get()) }
    viewModel { FiltersTriggersViewModel(get(), get(), get()) }
    viewModel { FiltersViewModel(get(), get()) }
    viewModel { NavigationViewModel(get(), get(), get()) }
    viewModel { SettingsViewModel(get()) }
    viewModel { StartingLoadingViewModel(get()) }
    viewModel { VideoDetailViewModel(get(), get(), get(), get(), get(), get()) }
    viewModel {
        VODDateSelectionViewModel(
            get(),
            get()
        )
    }
    viewModel { VODDriverSelectionViewModel(get(), get()) }
    viewModel { VODPlotViewModel(get(), get()) }
    viewModel { VODSnapshotViewModel(get(), get()) }
    // The VOD view models each take two resolved dependencies. A `get()` whose type matches both a
    // qualified and an unqualified binding resolves to the unqualified one.
    viewModel { VODTimelineViewModel(get(), get()) }
}
