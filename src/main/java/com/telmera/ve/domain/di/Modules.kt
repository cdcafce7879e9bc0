package com.telmera.ve.domain.di

import com.telmera.ve.data.network.APIHosts
import com.telmera.ve.data.network.IRetrofitClient
import com.telmera.ve.data.network.MyOkHttpClient
import com.telmera.ve.data.network.RetrofitClient
import com.telmera.ve.data.network.driverProfile.DriverProfileNetworkDataSource
// PENDING: import com.telmera.ve.data.network.driverProfile.DriverProfileNetworkRepository
import com.telmera.ve.data.network.driverProfile.IDriverProfileNetworkDataSource
import com.telmera.ve.data.network.eventDetail.coachingNetwork.CoachingNetworkDataSource
import com.telmera.ve.data.network.eventDetail.coachingNetwork.ICoachingNetworkDataSource
import com.telmera.ve.data.network.eventDetail.trackingNetwork.ITrackingNetworkDataSource
import com.telmera.ve.data.network.eventDetail.trackingNetwork.TrackingNetworkDataSource
import com.telmera.ve.data.network.eventDetail.userFeedback.IUserFeedbackNetworkDataSource
import com.telmera.ve.data.network.eventDetail.userFeedback.UserFeedbackNetworkDataSource
import com.telmera.ve.data.network.eventDetail.videoNetwork.IVideoNetworkDataSource
import com.telmera.ve.data.network.eventDetail.videoNetwork.OverlayExtractorOkHttpClient
import com.telmera.ve.data.network.eventDetail.videoNetwork.OverlayExtractorRepository
import com.telmera.ve.data.network.eventDetail.videoNetwork.VideoNetworkDataSource
import com.telmera.ve.data.network.eventList.EventListNetworkDataSource
import com.telmera.ve.data.network.eventList.IEventListNetworkDataSource
import com.telmera.ve.data.network.filterCategory.HierarchyNetworkDataSource
import com.telmera.ve.data.network.filterCategory.HierarchyNetworkRepository
import com.telmera.ve.data.network.filterCategory.IHierarchyNetworkDataSource
import com.telmera.ve.data.network.triggerTagTypes.ITriggerTagTypesNetworkDataSource
import com.telmera.ve.data.network.triggerTagTypes.TriggerTagTypesNetworkDataSource
import com.telmera.ve.data.network.userPreference.IUserPreferencesNetworkDataSource
import com.telmera.ve.data.network.userPreference.UserPreferencesNetworkDataSource
import com.telmera.ve.data.network.vod.deviceInfo.DeviceInfoDataSource
import com.telmera.ve.data.network.vod.deviceInfo.IDeviceInfoDataSource
import com.telmera.ve.data.network.vod.replay.IReplayNetworkDataSource
import com.telmera.ve.data.network.vod.replay.ReplayNetworkDataSource
import com.telmera.ve.data.network.vod.snapshots.IVodSnapshotDataSource
import com.telmera.ve.data.network.vod.snapshots.VodSnapshotDataSource
import com.telmera.ve.data.network.vod.snapshots.VodSnapshotRepository
import com.telmera.ve.data.sharedPreferences.SharedPreferencesHelper
import com.telmera.ve.data.sharedPreferences.TriggerTagTypesPreferencesHelper
import com.telmera.ve.data.sharedPreferences.UserPreferencesHelper
import com.telmera.ve.domain.access.IVideoAuthorizationProvider
import com.telmera.ve.domain.dispatcher.DispatcherProvider
import com.telmera.ve.domain.download.DownloadUseCase
import com.telmera.ve.domain.download.DownloadUtility
import com.telmera.ve.domain.download.IDownloadUtility
import com.telmera.ve.domain.exoplayer.ExoPlayerHelper
import com.telmera.ve.domain.permissionsUtils.IUserSubscription
import com.telmera.ve.domain.permissionsUtils.UserSubscription
import com.telmera.ve.ui.navigation.NavigationViewModel
// PENDING: import com.telmera.ve.ui.screen.driverProfile.behaviors.DriverProfileBehaviorsViewModel
// PENDING: import com.telmera.ve.ui.screen.driverProfile.behaviorsTrend.DriverProfileBehaviorsTrendViewModel
// PENDING: import com.telmera.ve.ui.screen.driverProfile.eventComments.DriverProfileEventCommentsViewModel
// PENDING: import com.telmera.ve.ui.screen.driverProfile.filters.DriverProfileFiltersViewModel
// PENDING: import com.telmera.ve.ui.screen.driverProfile.info.DriverProfileInfoViewModel
// PENDING: import com.telmera.ve.ui.screen.driverProfile.list.DriverProfileListViewModel
// PENDING: import com.telmera.ve.ui.screen.driverProfile.profile.DriverProfileViewModel
// PENDING: import com.telmera.ve.ui.screen.driverProfile.safetyScore.DriverProfileSafetyScoreViewModel
// PENDING: import com.telmera.ve.ui.screen.driverProfile.videoClassLevels.DriverProfileVideoClassLevelsViewModel
// PENDING: import com.telmera.ve.ui.screen.driverProfile.videoSummary.DriverProfileVideoSummaryViewModel
import com.telmera.ve.ui.screen.eventList.EventsListViewModel
import com.telmera.ve.ui.screen.filters.FiltersViewModel
import com.telmera.ve.ui.screen.filtersCategories.FiltersCategoriesViewModel
import com.telmera.ve.ui.screen.filtersCategoriesInternal.FiltersCategoriesInternalViewModel
import com.telmera.ve.ui.screen.filtersTriggers.FiltersTriggersViewModel
import com.telmera.ve.ui.screen.groups.GroupsViewModel
import com.telmera.ve.ui.screen.settings.SettingsViewModel
import com.telmera.ve.ui.screen.startingLoading.StartingLoadingViewModel
import com.telmera.ve.ui.screen.videoDetail.VideoDetailViewModel
import com.telmera.ve.ui.screen.videoDetail.downloadBottomSheet.DownloadBottomSheetViewModel
// PENDING: import com.telmera.ve.ui.screen.vodDateSelection.VODDateSelectionViewModel
// PENDING: import com.telmera.ve.ui.screen.vodPlot.VODPlotViewModel
// PENDING: import com.telmera.ve.ui.screen.vodSnapshot.VODSnapshotViewModel
// PENDING: import com.telmera.ve.ui.screen.vodTimeline.VODTimelineViewModel
// PENDING: import com.telmera.ve.ui.screen.vodVehicleSelection.VODVehicleSelectionViewModel
import com.telmera.ve.ui.viewModel.EventQueryRequestViewModel
import kotlinx.serialization.json.Json
import org.koin.core.module.Module
import org.koin.core.module.dsl.bind
import org.koin.core.module.dsl.factoryOf
import org.koin.core.module.dsl.singleOf
import org.koin.core.module.dsl.viewModelOf
import org.koin.core.qualifier.named
import org.koin.dsl.module

/**
 * Koin module wiring the video and coaching features: network clients, data sources, preference
 * helpers and every screen's view model. Scopes matter here: `single` entries live for the whole
 * Koin context, `factory` entries are built fresh on every lookup, and view models follow their
 * owner's lifecycle.
 */
val VEModule: Module = module {
    // One shared Json instance, so every Retrofit client and anything else that injects Json
    // parses with the same rules.
    single<Json> {
        Json {
            prettyPrint = true
            isLenient = true
            // Unknown response fields are skipped rather than failing decoding, so the server can
            // add fields without breaking parsing here.
            ignoreUnknownKeys = true
            // With explicitNulls off, null properties are left out when encoding, and a missing
            // key decodes to null when the property is nullable.
            explicitNulls = false
            // Properties still at their default value are written out instead of being dropped
            // from request bodies.
            encodeDefaults = true
        }
    }
    // One OkHttp wrapper shared by both Retrofit clients below.
    singleOf(::MyOkHttpClient)

    // The named qualifier is the only thing telling this client apart from the unqualified one
    // below. Consumers must ask for named("coaching") explicitly, as the coaching and driver
    // profile data sources do. A plain get() resolves to the video host.
    single<IRetrofitClient>(named("coaching")) {
        RetrofitClient(
            APIHosts.coaching,
            get<IVideoAuthorizationProvider>(),
            get<MyOkHttpClient>(),
            get<Json>()
        )
    }

    // Default IRetrofitClient for the video host. Constructor-injected data sources built with
    // factoryOf receive this one.
    single<IRetrofitClient> {
        RetrofitClient(
            APIHosts.video,
            get<IVideoAuthorizationProvider>(),
            get<MyOkHttpClient>(),
            get<Json>()
        )
    }

    // factoryOf resolves constructor arguments by type, so an IRetrofitClient parameter here gets
    // the unqualified video client.
    factoryOf(::VideoNetworkDataSource) { bind<IVideoNetworkDataSource>() }
    // Written as a lambda rather than factoryOf so the coaching-qualified client can be passed in;
    // factoryOf would have injected the video client instead.
    factory<ICoachingNetworkDataSource> {
        CoachingNetworkDataSource(get(named("coaching")))
    }
    factoryOf(::HierarchyNetworkDataSource) { bind<IHierarchyNetworkDataSource>() }
    factoryOf(::HierarchyNetworkRepository)
    factoryOf(::EventListNetworkDataSource) { bind<IEventListNetworkDataSource>() }
    factoryOf(::UserPreferencesNetworkDataSource) { bind<IUserPreferencesNetworkDataSource>() }
    factoryOf(::TrackingNetworkDataSource) { bind<ITrackingNetworkDataSource>() }
    factoryOf(::UserFeedbackNetworkDataSource) { bind<IUserFeedbackNetworkDataSource>() }

    factoryOf(::DeviceInfoDataSource) { bind<IDeviceInfoDataSource>() }
    factoryOf(::VodSnapshotDataSource) { bind<IVodSnapshotDataSource>() }
    factoryOf(::VodSnapshotRepository)
    factoryOf(::ReplayNetworkDataSource) { bind<IReplayNetworkDataSource>() }

    // Kept as a single so every caller shares one DownloadUtility instance and whatever state it
    // holds.
    singleOf(::DownloadUtility) { bind<IDownloadUtility>() }
    factoryOf(::DownloadUseCase)
    // The preference helpers are singles, so all injectors see the same instance.
    singleOf(::SharedPreferencesHelper)
    singleOf(::UserPreferencesHelper)
    singleOf(::TriggerTagTypesPreferencesHelper)
    factoryOf(::UserSubscription) { bind<IUserSubscription>() }
    // Registered against the interface type, so tests can swap in other dispatchers by overriding
    // this binding.
    single<DispatcherProvider> { DispatcherProvider.StandardDispatchers() }
    factoryOf(::TriggerTagTypesNetworkDataSource) { bind<ITriggerTagTypesNetworkDataSource>() }
    factoryOf(::ExoPlayerHelper)

    //DriverProfile
    factory<IDriverProfileNetworkDataSource> {
        // Uses the coaching-qualified client for the same reason as CoachingNetworkDataSource
        // above.
        DriverProfileNetworkDataSource(get(named("coaching")))
    }
    // PENDING(issue 7): factoryOf(::DriverProfileNetworkRepository)


    //Video Overlay
    singleOf(::OverlayExtractorOkHttpClient)
    // A new repository is built per lookup, while the OverlayExtractorOkHttpClient it may depend
    // on is shared as a single.
    factoryOf(::OverlayExtractorRepository)

    // viewModelOf builds each view model by resolving its constructor parameters from the bindings
    // above. Adding a parameter type that has no binding fails at resolution time, not at compile
    // time.
    viewModelOf(::EventQueryRequestViewModel)
    viewModelOf(::EventsListViewModel)
    viewModelOf(::FiltersCategoriesInternalViewModel)
    viewModelOf(::FiltersCategoriesViewModel)
    viewModelOf(::GroupsViewModel)
    viewModelOf(::FiltersTriggersViewModel)
    viewModelOf(::FiltersViewModel)
    viewModelOf(::NavigationViewModel)
    viewModelOf(::SettingsViewModel)
    viewModelOf(::StartingLoadingViewModel)
    viewModelOf(::VideoDetailViewModel)
    // PENDING(issue 6): viewModelOf(::VODDateSelectionViewModel)
    // PENDING(issue 6): viewModelOf(::VODVehicleSelectionViewModel)
    // PENDING(issue 6): viewModelOf(::VODPlotViewModel)
    // PENDING(issue 6): viewModelOf(::VODSnapshotViewModel)
    // PENDING(issue 6): viewModelOf(::VODTimelineViewModel)
    viewModelOf(::DownloadBottomSheetViewModel)

    //DriverProfile
    // PENDING(issue 7): viewModelOf(::DriverProfileListViewModel)
    // PENDING(issue 7): viewModelOf(::DriverProfileViewModel)
    // PENDING(issue 7): viewModelOf(::DriverProfileFiltersViewModel)
    // PENDING(issue 7): viewModelOf(::DriverProfileInfoViewModel)
    // PENDING(issue 7): viewModelOf(::DriverProfileVideoSummaryViewModel)
    // PENDING(issue 7): viewModelOf(::DriverProfileVideoClassLevelsViewModel)
    // PENDING(issue 7): viewModelOf(::DriverProfileSafetyScoreViewModel)
    // PENDING(issue 7): viewModelOf(::DriverProfileBehaviorsTrendViewModel)
    // PENDING(issue 7): viewModelOf(::DriverProfileBehaviorsViewModel)
    // PENDING(issue 7): viewModelOf(::DriverProfileEventCommentsViewModel)
}

/**
 * List form handed to Koin at startup. New modules are appended here.
 */
val VEModules = listOf(VEModule)
