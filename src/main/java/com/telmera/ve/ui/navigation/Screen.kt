/*
 * Defines every navigation destination of the app as one serializable sealed hierarchy. Plain
 * screens are data objects. Screens with inputs are data classes whose defaulted fields keep
 * arguments optional. NavigationViewModel builds these values and passes them to navigate, and it
 * also checks the current one against EventsList and DriverProfileList to decide the bottom bar.
 */
package com.telmera.ve.ui.navigation

import com.telmera.ve.data.model.videoDetail.TagEventEnum
import kotlinx.serialization.Serializable

/**
 * The routes of the video experience. Each is a type-safe navigation route, so its arguments
 * travel in the back stack entry and come back through toRoute().
 */
@Serializable
sealed class Screen {
    @Serializable data object StartingLoading : Screen()
    /**
     * NavigationViewModel sets this from its gotoStarred flag when it rebuilds the back stack.
     */
    @Serializable data class EventsList(val starredOpened: Boolean = false) : Screen()
    // Tabs of the events list: pages inside EventsList, not destinations of their own.
    @Serializable data object EventsListAll : Screen()
    @Serializable data object EventsListStarred : Screen()
    @Serializable data object Settings : Screen()
    @Serializable data object Filters : Screen()
    @Serializable data object FiltersTriggers : Screen()
    @Serializable data object FiltersCategories : Screen()
    /**
     * previousScreen holds a screen class's simple name, as built in NavigationViewModel, and is
     * empty when that name is null.
     */
    @Serializable data class Groups(
        val searchScreen: Boolean = false,
        val id: Int? = null,
        val previousScreen: String = "",
    ) : Screen()
    @Serializable data object FiltersVehicles : Screen()
    @Serializable data object FiltersDrivers : Screen()
    @Serializable data object DataPlanExceeded : Screen()
    @Serializable data object EventNotFound : Screen()
    /**
     * id is the event identifier that the detail screen loads, and downloadUrl is forwarded from
     * the video-detail navigation event.
     */
    @Serializable data class VideoDetail(
        val id: String,
        val downloadUrl: String? = null,
        val source: String? = null,
    ) : Screen()
    @Serializable data object VODDriverSelection : Screen()
    @Serializable data class VODDateSelection(val id: Int, val vehicleName: String? = null) : Screen()
    @Serializable data class VODTimeline(
        val id: Int,
        val vehicleName: String? = null,
        val date: String? = null,
        val timeSlot: Int? = null,
        val deviceOnline: Boolean = false,
    ) : Screen()
    @Serializable data class VODPlot(
        val id: Int,
        val plotPosition: Int? = null,
        val timeSlot: Int? = null,
        val deviceOnline: Boolean = false,
    ) : Screen()
    @Serializable data class VODSnapshot(val id: Int, val plotPosition: Int? = null, val timeSlot: Int? = null) : Screen()
    @Serializable data class VODSuccess(val deviceOnline: Boolean = false) : Screen()
    /**
     * The video detail passes the event classification as its toString text.
     */
    @Serializable data class AnalysisBottomSheet(val classification: String? = null) : Screen()
    /**
     * Carries the current trigger enum value, or null.
     */
    @Serializable data class TriggerBottomSheet(val tagEventEnum: TagEventEnum? = null) : Screen()
    /**
     * The two lists run in parallel: entry i of the descriptions belongs to entry i of the names.
     */
    @Serializable data class EventsBottomSheet(
        val tagNameList: List<String> = emptyList(),
        val tagDescList: List<String> = emptyList(),
    ) : Screen()
    @Serializable data object EventDetailBottomSheet : Screen()
    /**
     * The video detail passes the event key, empty if missing, and only the video URLs that are
     * non-null.
     */
    @Serializable data class DownloadBottomSheet(
        val eventKey: String = "",
        val videoUrlList: List<String> = emptyList(),
    ) : Screen()
    @Serializable data object PreparingDownloadBottomSheet : Screen()
    @Serializable data class DisabledCoachingBottomSheet(
        val buttonDisabledText: Int? = null,
        val isDismissed: Boolean = false,
    ) : Screen()
    @Serializable data object DriverProfileList : Screen()
    @Serializable data object DriverProfileFilters : Screen()
    /**
     * id is the driver's numeric id turned into a string. Each profile sub-page below takes that
     * same id.
     */
    @Serializable data class DriverProfile(val id: String) : Screen()
    @Serializable data class DriverProfileInfo(val id: String) : Screen()
    @Serializable data class DriverProfileVideoSummary(val id: String) : Screen()
    @Serializable data class DriverProfileVideoClassLevels(val id: String) : Screen()
    @Serializable data class DriverProfileSafetyScore(val id: String) : Screen()
    @Serializable data class DriverProfileBehaviorsTrend(val id: String) : Screen()
    @Serializable data class DriverProfileBehaviors(val id: String) : Screen()
    @Serializable data class DriverProfileEventComments(val id: String) : Screen()
}
