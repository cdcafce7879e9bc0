/*
 * Gathers the package's definition objects into one Koin module. veModuleDeclaration binds each
 * interface or class to its definition: single entries are built once and shared by every
 * injection, while factory entries call their definition again on each injection. Definitions
 * resolve one another through the same scope, for example UserPreferencesHelper needs
 * IUserSharedPreferencesHelper, and PendoHelper needs UserPreferencesHelper. Lookups happen only
 * when a definition runs, so the order of entries does not matter. No IRetrofitClient binding is
 * declared here, so resolving a network data source needs one from another loaded module.
 */
package com.telmera.ve.di

import com.telmera.selfinstall.access.ProvidesSelfInstallAuthorization
import com.telmera.ve.access.ProvidesVideoAuthorization
import com.telmera.ve.dispatcher.DispatcherProvider
import com.telmera.ve.download.IDownloadUtility
import com.telmera.ve.format.IDateFormatHelperApi
import com.telmera.ve.network.eventDetail.trackingNetwork.ITrackingNetworkDataSource
import com.telmera.ve.network.eventDetail.userFeedback.IUserFeedbackNetworkDataSource
import com.telmera.ve.network.triggerTagTypes.ITriggerTagTypesNetworkDataSource
import com.telmera.ve.network.vod.deviceInfo.IDeviceInfoDataSource
import com.telmera.ve.network.vod.replay.IReplayNetworkDataSource
import com.telmera.ve.network.vod.snapshots.IVodSnapshotDataSource
import com.telmera.ve.pendo.IPendoHelper
import com.telmera.ve.resourceHelper.IVideoFleetResourceHelper
import com.telmera.ve.sharedPreferences.IUserSharedPreferencesHelper
import com.telmera.ve.sharedPreferences.TriggerTagTypesPreferencesHelper
import com.telmera.ve.sharedPreferences.UserPreferencesHelper
import com.telmera.ve.userPermission.IUserPermission
import org.koin.dsl.ModuleDeclaration
import org.koin.dsl.module

// Declared before VEModule so it is initialized when the module is built
private val veModuleDeclaration: ModuleDeclaration = {
    single<ProvidesVideoAuthorization>(definition = VideoAuthorizationDefinition)
    single<ProvidesSelfInstallAuthorization>(definition = SelfInstallAuthorizationDefinition)
    factory<ITrackingNetworkDataSource>(definition = TrackingNetworkDataSourceFactory)
    factory<IUserFeedbackNetworkDataSource>(definition = UserFeedbackNetworkDataSourceFactory)
    factory<IDeviceInfoDataSource>(definition = DeviceInfoDataSourceFactory)
    factory<IVodSnapshotDataSource>(definition = VodSnapshotDataSourceFactory)
    factory<IReplayNetworkDataSource>(definition = ReplayNetworkDataSourceFactory)
    single<IDownloadUtility>(definition = DownloadUtilityDefinition)
    single<IUserSharedPreferencesHelper>(definition = UserSharedPreferencesHelperDefinition)
    single<IPendoHelper>(definition = PendoHelperDefinition)
    single<TriggerTagTypesPreferencesHelper>(definition = TriggerTagTypesPreferencesHelperDefinition)
    single<IDateFormatHelperApi>(definition = DateFormatHelperDefinition)
    factory<IUserPermission>(definition = UserPermissionDefinition)
    single<DispatcherProvider>(definition = DispatcherProviderDefinition)
    factory<IVideoFleetResourceHelper>(definition = VideoFleetResourceHelperFactory)
    single<UserPreferencesHelper>(definition = UserPreferencesHelperDefinition)
    factory<ITriggerTagTypesNetworkDataSource>(definition = TriggerTagTypesNetworkDataSourceFactory)
}

/**
 * createdAtStart = false keeps the single entries lazy. Each one is built on its first injection,
 * not when the module is loaded, so a missing dependency surfaces only at that point.
 */
val VEModule = module(
    createdAtStart = false,
    moduleDeclaration = veModuleDeclaration
)

/**
 * List form that fits Koin's modules(List) call; it holds only VEModule.
 */
val VEModules = listOf(VEModule)
