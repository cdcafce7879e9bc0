/*
 * Defines the closed set of analytics events, each pairing a fixed event-name string with an
 * optional map of parameters. Parameterless events are singleton objects, and events with
 * parameters are data classes. Each data class turns its constructor values into the params map
 * during construction and hands both values to the sealed base. Callers can read eventName and
 * params from any instance without knowing its subtype. Reported names are the string literals,
 * which often differ from the Kotlin names.
 */
package com.telmera.ve.domain.analytics

import com.telmera.ve.data.sharedPreferences.model.DriverProfileDriversSortEnum

/**
 * Every subtype sets these two values once. params defaults to null, so events that omit it and
 * events that pass null explicitly report the same thing. Values are typed Any? so that entries
 * can be Int, Boolean, String, Long or List.
 */
sealed class AppAnalyticsEvent(
    val eventName: String,
    val params: Map<String, Any?>? = null
) {
    /**
     * Settings-screen events have no parameters, so each one is a single shared instance that
     * equals only itself.
     */
    data object SettingsContactUs : AppAnalyticsEvent("SettingsContactUs")
    data object SettingsAddNewCamera : AppAnalyticsEvent("SettingsAddNewCamera")
    data object SettingsPurchaseCameras : AppAnalyticsEvent("SettingsPurchaseCameras")
    data object SettingsPrivacyPolicy : AppAnalyticsEvent("SettingsPrivacyPolicy")
    data object SettingsHelpCenter : AppAnalyticsEvent("SettingsHelpCenter")
    /**
     * Reports "SettingsLogOut" with a capital O. Renaming the object leaves the reported string
     * unchanged, and changing the string changes what gets recorded.
     */
    data object SettingsLogout : AppAnalyticsEvent("SettingsLogOut")

    data object FiltersGroups : AppAnalyticsEvent("FiltersGroups")
    /**
     * The constructor value is private, so it appears only in the params map. For example,
     * GroupsFiltersApply(3) reports {"nItems": 3}.
     */
    data class GroupsFiltersApply(
        private val nItems: Int
    ) : AppAnalyticsEvent(
        eventName = "GroupsFiltersApply",
        params = mapOf("nItems" to nItems)
    )

    /**
     * The Kotlin names begin with EventList, but the reported strings begin with EventsList.
     */
    data object EventListFilters : AppAnalyticsEvent("EventsListFilters")
    data object EventListSettings : AppAnalyticsEvent("EventsListSettings")
    data object EventListGetVideo : AppAnalyticsEvent("EventsListGetVideo")
    /**
     * The Boolean is reported under the key "starred" rather than the field name. For example,
     * EventsListStar(true) gives {"starred": true}.
     */
    data class EventsListStar(private val addToStarred: Boolean) : AppAnalyticsEvent(
        "EventsListStar",
        mapOf("starred" to addToStarred)
    )

    /**
     * classification is passed through as a raw Int, with no mapping to a label.
     */
    data class EventsListVideo(private val classification: Int) : AppAnalyticsEvent(
        "EventsListVideo",
        mapOf("classification" to classification)
    )

    data object EventsListReload : AppAnalyticsEvent("EventsListReload")
    data object EventsListStarredTab : AppAnalyticsEvent("EventsListStarredTab")

    /**
     * The launch and resume events report names that share no wording with their Kotlin names.
     */
    data object AppOpened : AppAnalyticsEvent(
        "IntegratedVideoOpen"
    )

    data object AppResume : AppAnalyticsEvent(
        "IntegratedVideoResume"
    )

    data object VODSelectVehicle : AppAnalyticsEvent("VODSelectVehicle")
    data object VODSelectTimeRangeApply : AppAnalyticsEvent("VODSelectTimeRangeApply")
    data object VODPlotPreviewVideo : AppAnalyticsEvent("VODPlotPreviewVideo")
    /**
     * Several VOD objects report strings that differ from their names. VODRequestAnotherVideo
     * reports "VODSuccessRequest" and VODBackToEventList reports "VODSuccessBack".
     */
    data object VODTimelinePreviewVideo : AppAnalyticsEvent("VODPreviewVideo")
    data object VODTimelinePreviousHour : AppAnalyticsEvent("VODPreviousHour")
    data object VODTimelineNextHour : AppAnalyticsEvent("VODNextHour")
    data object VODRequestAnotherVideo : AppAnalyticsEvent("VODSuccessRequest")
    data object VODBackToEventList : AppAnalyticsEvent("VODSuccessBack")
    data object VODVideoPreviewReload : AppAnalyticsEvent("VODVideoPreviewReload")
    data object VODVideoPreviewGetVideo : AppAnalyticsEvent("VODVideoPreviewGetVideo")

    /**
     * Reports "EventDetailsDownloadVideo", not a name built from StartDownloadEvent.
     */
    data object StartDownloadEvent : AppAnalyticsEvent("EventDetailsDownloadVideo")
    data object EventDetailsFullScreen : AppAnalyticsEvent("EventDetailsFullScreen")
    data object EventDetailsTriggerTooltip : AppAnalyticsEvent("EventDetailsTriggerTooltip")
    data object EventDetailsAnalysisTooltip : AppAnalyticsEvent("EventDetailsAnalysisTooltip")
    data object EventDetailsEventDetailsTooltip : AppAnalyticsEvent("EventDetailsEventDetailsTooltip")
    data object EventDetailsEventsTooltip : AppAnalyticsEvent("EventDetailsEventTooltip")
    /**
     * Uses the same "starred" key as EventsListStar, so only the event name "EventDetailsStar"
     * tells the two screens apart.
     */
    data class EventsDetailStar(private val addToStarred: Boolean) : AppAnalyticsEvent(
        "EventDetailsStar",
        mapOf("starred" to addToStarred)
    )

    data object EventDetailsGoogleMapView : AppAnalyticsEvent("EventDetailsOpenOnMap")
    data object EventDetailsFromEmail : AppAnalyticsEvent("EventDetailsFromEmail")
    /**
     * The key "DriverId" is capitalised, unlike the camel-case keys used by most other events.
     */
    data class EventDetailToDriverProfile(private val driverId: String) :
        AppAnalyticsEvent(
            "EventDetailsDriverProfile",
            mapOf("DriverId" to driverId)
        )

    /**
     * Produces a two-entry map. For example, EventDetailsMirrorCam(true, "front") gives
     * {"isFullscreen": true, "cameraType": "front"}.
     */
    data class EventDetailsMirrorCam(private val isFullscreen: Boolean, private val cameraType: String) :
        AppAnalyticsEvent(
            "EventDetailsVideoMirrored",
            mapOf("isFullscreen" to isFullscreen, "cameraType" to cameraType)
        )

    /**
     * Both Booleans are reported unchanged under keys matching their field names.
     */
    data class EventDetailsDownloadOrPrepare(private val withData: Boolean, private val directDownload: Boolean) :
        AppAnalyticsEvent(
            "EventDetailsDownloadPrepare",
            mapOf("withData" to withData, "directDownload" to directDownload)
        )

    data object EventDetailsVideoEnd : AppAnalyticsEvent("EventDetailsVideoEnd")
    data object EventDetailsDownloadBackToEventList :
        AppAnalyticsEvent("EventDetailsDownloadBack")

    data object EventDetailsCoachingDisabled : AppAnalyticsEvent("EventDetailsCoachingDisabled")
    /**
     * The Boolean becomes a label: true reports switchMethod "chip" and false reports
     * "fullscreen". For example, (false, "rear") gives {"switchMethod": "fullscreen",
     * "cameraType": "rear"}.
     */
    data class EventDetailsSwitchCam(private val switchMethodChip: Boolean, private val cameraType: String) :
        AppAnalyticsEvent(
            "EventDetailsSwitchCam",
            mapOf("switchMethod" to if (switchMethodChip) "chip" else "fullscreen", "cameraType" to cameraType)
        )

    /**
     * save is mapped to a word under the key "Options": true sends "Add" and false sends
     * "Discard".
     */
    data class CoachingCommentSaveCancel(private val save: Boolean) : AppAnalyticsEvent(
        "EventDetailsComment",
        mapOf("Options" to if (save) "Add" else "Discard")
    )

    data class CoachingStatusChange(
        private val coachingCode: String
    ) : AppAnalyticsEvent(
        eventName = "EventDetailsCoachingStatus",
        params = mapOf("CoachingCode" to coachingCode)
    )

    /**
     * The Normalized objects report names ending in "Per1000" and explicitly pass null params.
     */
    data object DPBehaviorsTableNormalized :
        AppAnalyticsEvent(eventName = "BehaviorsTablePer1000", params = null)

    data object DPBehaviorsTableTotal : AppAnalyticsEvent(eventName = "BehaviorsTableTotal", params = null)

    /**
     * The table's Minor event sends toggle as a Boolean. DPBehaviorsTrendMinor and
     * DPClassificationLevelsMinor send toggle.toString(), so consumers receive true here but the
     * String "true" there.
     */
    data class DPBehaviorsTableMinor(
        private val toggle: Boolean
    ) : AppAnalyticsEvent(eventName = "BehaviorsTableMinor", params = mapOf("Toggle" to toggle))

    /**
     * The week count goes under "NumberOfWeeks", the key shared by every Weeks event in this
     * hierarchy.
     */
    data class DPBehaviorsTableWeeks(private val weeks: Int) : AppAnalyticsEvent(
        eventName = "BehaviorsTableWeeks",
        params = mapOf("NumberOfWeeks" to weeks)
    )

    data object DPBehaviorsTable : AppAnalyticsEvent(eventName = "DriverProfileBehaviorsTable", params = null)

    data object DriverListSearch : AppAnalyticsEvent(eventName = "DriverListSearch", params = null)
    data object DriverListFilters : AppAnalyticsEvent(eventName = "DriverListFilter", params = null)
    /**
     * Reports the enum constant's name, so renaming a constant in DriverProfileDriversSortEnum
     * changes the recorded value.
     */
    data class DriverListFilterSort(
        private val driversSortEnum: DriverProfileDriversSortEnum
    ) : AppAnalyticsEvent(eventName = "DriverListFilterSort", params = mapOf("sort" to driversSortEnum.name))

    data object DriverListToDriverProfile : AppAnalyticsEvent(eventName = "DriverListDriverProfile", params = null)

    /**
     * Reports "EventsListDriverList", which has the EventsList prefix despite the Kotlin name.
     */
    data object ClickDriverProfileListTab :
        AppAnalyticsEvent(eventName = "EventsListDriverList", params = null)

    data object DPVideoSummary : AppAnalyticsEvent(eventName = "DriverProfileVideoSummary", params = null)
    data class DPVideoSummaryWeeks(private val weeks: Int) : AppAnalyticsEvent(
        eventName = "VideoSummaryWeeks",
        params = mapOf("NumberOfWeeks" to weeks)
    )

    data class DPVideoSummaryElement(private val element: String) : AppAnalyticsEvent(
        eventName = "VideoSummaryStatus",
        params = mapOf("Indicator" to element)
    )

    data object DriverProfileInfo : AppAnalyticsEvent(eventName = "DriverProfileInfo", params = null)

    data object DriverProfileCall : AppAnalyticsEvent(eventName = "DriverInfoCall", params = null)
    data object DriverProfileMessage : AppAnalyticsEvent(eventName = "DriverInfoMessage", params = null)
    data object DPSafetyScore : AppAnalyticsEvent(eventName = "DriverProfileSafetyScore", params = null)
    /**
     * Follows the same Weeks pattern: for example, DPSafetyScoreWeeks(4) gives {"NumberOfWeeks":
     * 4}.
     */
    data class DPSafetyScoreWeeks(private val weeks: Int) : AppAnalyticsEvent(
        eventName = "SafetyScoreWeeks",
        params = mapOf("NumberOfWeeks" to weeks)
    )

    data object DPBehaviorsTrendNormalized :
        AppAnalyticsEvent(eventName = "BehaviorsTrendPer1000", params = null)

    data object DPBehaviorsTrendTotal :
        AppAnalyticsEvent(eventName = "BehaviorsTrendTotal", params = null)

    /**
     * toggle.toString() yields the Strings "true" or "false", not a Boolean.
     */
    data class DPBehaviorsTrendMinor(
        private val toggle: Boolean
    ) : AppAnalyticsEvent(
        eventName = "BehaviorsTrendMinor",
        params = mapOf("Toggle" to toggle.toString())
    )

    /**
     * The Long id is sent unchanged under "KpiTypeId".
     */
    data class DPBehaviorsTrendKpi(
        private val kpiId: Long
    ) : AppAnalyticsEvent(eventName = "BehaviorsTrendBehavior", params = mapOf("KpiTypeId" to kpiId))

    data class DPBehaviorsTrendWeeks(
        private val weeks: Int
    ) : AppAnalyticsEvent(
        eventName = "BehaviorsTrendWeeks",
        params = mapOf("NumberOfWeeks" to weeks)
    )

    data object DPBehaviorsTrend : AppAnalyticsEvent(eventName = "DriverProfileBehaviorsTrend", params = null)
    data object DPClassificationLevelsNormalized :
        AppAnalyticsEvent(eventName = "ClassificationLevelsPer1000", params = null)

    data object DPClassificationLevelsTotal :
        AppAnalyticsEvent(eventName = "ClassificationLevelsTotal", params = null)

    /**
     * Like DPBehaviorsTrendMinor, this sends the toggle as a String.
     */
    data class DPClassificationLevelsMinor(
        private val toggle: Boolean
    ) : AppAnalyticsEvent(
        eventName = "ClassificationLevelsMinor",
        params = mapOf("Toggle" to toggle.toString())
    )

    data class DPClassificationLevelsWeeks(
        private val weeks: Int
    ) : AppAnalyticsEvent(
        eventName = "ClassificationLevelsWeeks",
        params = mapOf("NumberOfWeeks" to weeks)
    )

    data object DPClassificationLevels :
        AppAnalyticsEvent(eventName = "DriverProfileClassificationLevels", params = null)

    data object DPComments : AppAnalyticsEvent(eventName = "DriverProfileComments", params = null)
    data object DPCommentsToVideoDetail :
        AppAnalyticsEvent(eventName = "EventCommentsEventDetails", params = null)

    /**
     * Reports under the EventComments prefix rather than DriverProfile, with the shared
     * "NumberOfWeeks" key.
     */
    data class DPCommentsWeeks(
        private val weeks: Int
    ) : AppAnalyticsEvent(
        eventName = "EventCommentsWeeks",
        params = mapOf("NumberOfWeeks" to weeks)
    )

    /**
     * The two arrays are flattened to Strings in params, while the time values pass through as
     * given. The key "endTImeUTc" keeps the field's spelling exactly, so any change to it alters
     * the recorded key.
     */
    data class FilterApply(
        private val classification: Array<Int>?,
        private val viewed: Boolean?,
        private val coachingStatus: Array<Int>?,
        private val startTimeUTC: String,
        private val endTImeUTc: String
    ) : AppAnalyticsEvent(
        eventName = "FiltersApply",
        params = params(
            classification = classification,
            viewed = viewed,
            coachingStatus = coachingStatus,
            startTimeUTC = startTimeUTC,
            endTImeUTc = endTImeUTc
        )
    ) {
        /**
         * The builder lives in the companion so it can run inside the superclass constructor call,
         * before any instance exists.
         */
        companion object {
            // The "viewed" entry is only reported when a value was chosen
            private fun params(
                classification: Array<Int>?,
                viewed: Boolean?,
                coachingStatus: Array<Int>?,
                startTimeUTC: String,
                endTImeUTc: String
            ): Map<String, Any?> {
                // When viewed is null, its entry is left out rather than stored as null. For
                // example, viewed = false gives five entries and viewed = null gives four.
                return if (viewed != null) {
                    // contentDeepToString on a nullable array returns "null" for a null array. For
                    // example, arrayOf(1, 2) becomes "[1, 2]".
                    mutableMapOf(
                        "classification" to classification.contentDeepToString(),
                        "coachingStatus" to coachingStatus.contentDeepToString(),
                        "startTimeUTC" to startTimeUTC,
                        "endTImeUTc" to endTImeUTc,
                        "viewed" to viewed
                    )
                } else {
                    mutableMapOf(
                        "classification" to classification.contentDeepToString(),
                        "coachingStatus" to coachingStatus.contentDeepToString(),
                        "startTimeUTC" to startTimeUTC,
                        "endTImeUTc" to endTImeUTc
                    )
                }
            }
        }
    }

    data object FilterReset : AppAnalyticsEvent(
        eventName = "FiltersReset"
    )

    /**
     * A null list is replaced by an empty list, so the "triggers" key is always present. The value
     * stays a List rather than being turned into a String.
     */
    data class FilterTriggerEvent(
        private val triggers: List<String>?
    ) : AppAnalyticsEvent(
        eventName = "FiltersTriggersEvents",
        params = mapOf("triggers" to (triggers ?: emptyList()))
    )

    data object FilterCategory : AppAnalyticsEvent(
        eventName = "FiltersCategory"
    )

    /**
     * CategoryVehicles and CategoryDrivers use the same "nItems" key as GroupsFiltersApply, so the
     * event name separates the three counts.
     */
    data class CategoryVehicles(
        private val nItems: Int
    ) : AppAnalyticsEvent(
        eventName = "CategoryVehicles",
        params = mapOf("nItems" to nItems)
    )

    data class CategoryDrivers(
        private val nItems: Int
    ) : AppAnalyticsEvent(
        eventName = "CategoryDrivers",
        params = mapOf("nItems" to nItems)
    )

    /**
     * Reports "CategoryFiltersReset", with the word order differing from the Kotlin name.
     */
    data object FilterCategoryResetFilter : AppAnalyticsEvent(
        eventName = "CategoryFiltersReset"
    )
}
