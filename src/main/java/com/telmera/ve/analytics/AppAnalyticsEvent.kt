/*
 * Defines the closed set of analytics events the app can report, each as a subtype of the shared
 * AnalyticsEvent contract, whose two methods, eventName and parameters, both take a provider
 * argument. Every subtype here returns one fixed name string whatever provider is passed, so the
 * provider never changes what is reported. Most cases are parameterless singleton objects that
 * inherit a null parameter map from the base class. The four classes at the end carry a string map
 * given at construction and return it from parameters. Callers pick a case and read its name and
 * parameters; there is no shared state and no required call order.
 */
package com.telmera.ve.analytics

import com.telmera.analyticscore.AnalyticsEvent
import com.telmera.analyticscore.AnalyticsProvider

/**
 * Being sealed, this type's set of direct subtypes is fixed at compile time, so a when over
 * AppAnalyticsEvent can be exhaustive without an else branch, and adding a case makes such
 * exhaustive whens fail to compile until they handle it.
 */
sealed class AppAnalyticsEvent : AnalyticsEvent {

    /**
     * Default for every case that does not override it: null means no parameters, not an empty
     * map, so code that reads parameters must handle null. Only the four map-carrying classes at
     * the end override this.
     */
    override fun parameters(provider: AnalyticsProvider): Map<String, Any>? = null

    /**
     * Objects are singletons, so each of these cases has exactly one instance, holds no state and
     * compares equal only to itself, which lets the same instance be reused for every report.
     */
    object VIDEOFINISHED : AppAnalyticsEvent() {
        /**
         * The provider argument is ignored here and in every other case in this file; the name
         * depends only on which case is chosen.
         */
        override fun eventName(provider: AnalyticsProvider): String {
            // Names in this file mix lower snake case, as here, with Area_Action names further
            // down; the string is returned exactly as written, so its case and spelling are what
            // identify the event.
            return "video_finished"
        }
    }

    object VIDEOCLOSED : AppAnalyticsEvent() {
        override fun eventName(provider: AnalyticsProvider): String {
            return "video_closed"
        }
    }

    object APPOPENED : AppAnalyticsEvent() {
        override fun eventName(provider: AnalyticsProvider): String {
            return "app_opened"
        }
    }

    /**
     * The string starts with lowercase "vod_", so a case-sensitive match on the "VOD_" prefix used
     * further down does not find this event.
     */
    object VODCOMPLETE : AppAnalyticsEvent() {
        override fun eventName(provider: AnalyticsProvider): String {
            return "vod_complete"
        }
    }

    /**
     * From here on, the strings share a prefix before the first underscore (EventList, Filter,
     * Settings, VOD, EventDetails) that groups related events; the grouping exists only inside the
     * string, not as a separate field.
     */
    object EVENTLIST_GETVIDEO : AppAnalyticsEvent() {
        override fun eventName(provider: AnalyticsProvider): String {
            return "EventList_GetVideo"
        }
    }

    object EVENTLIST_SETTINGS : AppAnalyticsEvent() {
        override fun eventName(provider: AnalyticsProvider): String {
            return "EventList_Settings"
        }
    }

    object EVENTLIST_FILTERS : AppAnalyticsEvent() {
        override fun eventName(provider: AnalyticsProvider): String {
            return "EventList_Filters"
        }
    }

    object FILTER_APPLY : AppAnalyticsEvent() {
        override fun eventName(provider: AnalyticsProvider): String {
            return "Filter_Apply"
        }
    }

    /**
     * The sent string is "Filter_ResetFilter", which does not follow the object name; when
     * matching reported data back to code, search for the string rather than the Kotlin name.
     */
    object FILTER_RESET : AppAnalyticsEvent() {
        override fun eventName(provider: AnalyticsProvider): String {
            return "Filter_ResetFilter"
        }
    }

    object FILTER_STARTDATE : AppAnalyticsEvent() {
        override fun eventName(provider: AnalyticsProvider): String {
            return "Filter_StartDate"
        }
    }

    object FILTER_ENDDATE : AppAnalyticsEvent() {
        override fun eventName(provider: AnalyticsProvider): String {
            return "Filter_EndDate"
        }
    }

    /**
     * Each classification filter is its own object with no parameter, so which classification was
     * involved is carried only by the name suffix.
     */
    object FILTER_CLASSIFICATION_COLLISION : AppAnalyticsEvent() {
        override fun eventName(provider: AnalyticsProvider): String {
            return "Filter_Classification_Collision"
        }
    }

    object FILTER_CLASSIFICATION_DANGEROUS : AppAnalyticsEvent() {
        override fun eventName(provider: AnalyticsProvider): String {
            return "Filter_Classification_Dangerous"
        }
    }

    object FILTER_CLASSIFICATION_HARSHDRIVING : AppAnalyticsEvent() {
        override fun eventName(provider: AnalyticsProvider): String {
            return "Filter_Classification_HarshDriving"
        }
    }

    object FILTER_CLASSIFICATION_LOWRISK : AppAnalyticsEvent() {
        override fun eventName(provider: AnalyticsProvider): String {
            return "Filter_Classification_LowRisk"
        }
    }

    object FILTER_CLASSIFICATION_REQUESTED : AppAnalyticsEvent() {
        override fun eventName(provider: AnalyticsProvider): String {
            return "Filter_Classification_Requested"
        }
    }

    object FILTER_CATEGORY : AppAnalyticsEvent() {
        override fun eventName(provider: AnalyticsProvider): String {
            return "Filter_Category"
        }
    }

    /**
     * The object name is plural, but the string is singular "Filter_Trigger_Event".
     */
    object FILTER_TRIGGER_EVENTS : AppAnalyticsEvent() {
        override fun eventName(provider: AnalyticsProvider): String {
            return "Filter_Trigger_Event"
        }
    }

    object FILTER_CATEGORY_GROUPS : AppAnalyticsEvent() {
        override fun eventName(provider: AnalyticsProvider): String {
            return "Filter_Category_Groups"
        }
    }

    object FILTER_CATEGORY_VEHICLES : AppAnalyticsEvent() {
        override fun eventName(provider: AnalyticsProvider): String {
            return "Filter_Category_Vehicles"
        }
    }

    object FILTER_CATEGORY_DRIVERS : AppAnalyticsEvent() {
        override fun eventName(provider: AnalyticsProvider): String {
            return "Filter_Category_Drivers"
        }
    }

    /**
     * This sends "Filter_Category_ResetFilter", a different name from FILTER_RESET's
     * "Filter_ResetFilter", so the two resets are reported separately.
     */
    object FILTER_CATEGORY_RESET_FILTER : AppAnalyticsEvent() {
        override fun eventName(provider: AnalyticsProvider): String {
            return "Filter_Category_ResetFilter"
        }
    }

    /**
     * The three apply cases below drop the Filter_ prefix from their strings. For example,
     * FILTER_CATEGORY_GROUP_APPLY sends "Category_Groups_Apply", while FILTER_CATEGORY_GROUPS
     * sends "Filter_Category_Groups".
     */
    object FILTER_CATEGORY_GROUP_APPLY : AppAnalyticsEvent() {
        override fun eventName(provider: AnalyticsProvider): String {
            return "Category_Groups_Apply"
        }
    }

    object FILTER_CATEGORY_VEHICLES_APPLY : AppAnalyticsEvent() {
        override fun eventName(provider: AnalyticsProvider): String {
            return "Category_Vehicles_Apply"
        }
    }

    object FILTER_CATEGORY_DRIVERS_APPLY : AppAnalyticsEvent() {
        override fun eventName(provider: AnalyticsProvider): String {
            return "Category_Drivers_Apply"
        }
    }

    object SETTINGS_ADDNEWCAMERA : AppAnalyticsEvent() {
        override fun eventName(provider: AnalyticsProvider): String {
            return "Settings_AddNewCamera"
        }
    }

    /**
     * The object name is singular, but the string is plural "Settings_PurchaseCameras".
     */
    object SETTINGS_PURCHASE_CAMERA : AppAnalyticsEvent() {
        override fun eventName(provider: AnalyticsProvider): String {
            return "Settings_PurchaseCameras"
        }
    }

    object SETTINGS_HELPCENTER : AppAnalyticsEvent() {
        override fun eventName(provider: AnalyticsProvider): String {
            return "Settings_HelpCenter"
        }
    }

    object SETTINGS_CONTACTUS : AppAnalyticsEvent() {
        override fun eventName(provider: AnalyticsProvider): String {
            return "Settings_ContactUs"
        }
    }

    object SETTINGS_PRIVACYPOLICY : AppAnalyticsEvent() {
        override fun eventName(provider: AnalyticsProvider): String {
            return "Settings_PrivacyPolicy"
        }
    }

    object SETTINGS_LOGOUT : AppAnalyticsEvent() {
        override fun eventName(provider: AnalyticsProvider): String {
            return "Settings_LogOut"
        }
    }

    object VOD_SELECT_THE_VEHICLE_NEXT : AppAnalyticsEvent() {
        override fun eventName(provider: AnalyticsProvider): String {
            return "VOD_SelectTheVehicle_Next"
        }
    }

    object VOD_SELECT_THE_DATE_NEXT : AppAnalyticsEvent() {
        override fun eventName(provider: AnalyticsProvider): String {
            return "VOD_SelectTheDate_Next"
        }
    }

    object VOD_SELECT_THE_TIME_NEXT : AppAnalyticsEvent() {
        override fun eventName(provider: AnalyticsProvider): String {
            return "VOD_SelectTheTime_Next"
        }
    }

    object VOD_TIMELINE_NEXT_HOUR : AppAnalyticsEvent() {
        override fun eventName(provider: AnalyticsProvider): String {
            return "VOD_Timeline_NextHour"
        }
    }

    object VOD_TIMELINE_PREVIOUS_HOUR : AppAnalyticsEvent() {
        override fun eventName(provider: AnalyticsProvider): String {
            return "VOD_Timeline_PreviousHour"
        }
    }

    object VOD_TIMELINE_PREVIEW_VIDEO : AppAnalyticsEvent() {
        override fun eventName(provider: AnalyticsProvider): String {
            return "VOD_Timeline_PreviewVideo"
        }
    }

    object VOD_TIMELINE_PLOT : AppAnalyticsEvent() {
        override fun eventName(provider: AnalyticsProvider): String {
            return "VOD_Timeline_Plot"
        }
    }

    object VOD_VIDEO_PREVIEW_GET_VIDEO : AppAnalyticsEvent() {
        override fun eventName(provider: AnalyticsProvider): String {
            return "VOD_VideoPreview_GetVideo"
        }
    }

    object VOD_VIDEO_PREVIEW_RELOAD : AppAnalyticsEvent() {
        override fun eventName(provider: AnalyticsProvider): String {
            return "VOD_VideoPreview_Reload"
        }
    }

    object VOD_VIDEO_PREVIEW_NEXT_SNAPSHOT : AppAnalyticsEvent() {
        override fun eventName(provider: AnalyticsProvider): String {
            return "VOD_VideoPreview_NextSnapshot"
        }
    }

    object VOD_VIDEO_PREVIEW_PREVIOUS_SNAPSHOT : AppAnalyticsEvent() {
        override fun eventName(provider: AnalyticsProvider): String {
            return "VOD_VideoPreview_PreviousSnapshot"
        }
    }

    /**
     * The string uses a "VidOnTheWay" middle segment, while VOD_BACK_TO_EVENT_LIST below uses
     * "YourVideoIsOnTheWay", so the two related cases do not share a prefix beyond "VOD_".
     */
    object VOD_REQUEST_ANOTHER_VIDEO : AppAnalyticsEvent() {
        override fun eventName(provider: AnalyticsProvider): String {
            return "VOD_VidOnTheWay_RequestAnotherVideo"
        }
    }

    object VOD_BACK_TO_EVENT_LIST : AppAnalyticsEvent() {
        override fun eventName(provider: AnalyticsProvider): String {
            return "VOD_YourVideoIsOnTheWay_BackToEventList"
        }
    }

    object EVENT_DETAILS_WATCH_AGAIN : AppAnalyticsEvent() {
        override fun eventName(provider: AnalyticsProvider): String {
            return "EventDetails_WatchItAgain"
        }
    }

    object EVENT_DETAILS_FULL_SCREENVIEW_DFC : AppAnalyticsEvent() {
        override fun eventName(provider: AnalyticsProvider): String {
            return "EventDetails_FullScreenViewDFC"
        }
    }

    object EVENT_DETAILS_FULL_SCREENVIEW : AppAnalyticsEvent() {
        override fun eventName(provider: AnalyticsProvider): String {
            return "EventDetails_FullScreenView"
        }
    }

    object EVENT_DETAILS_FULL_SCREENVIEW_SWITCH_VIEW : AppAnalyticsEvent() {
        override fun eventName(provider: AnalyticsProvider): String {
            return "EventDetails_FullScreenView_SwitchView"
        }
    }

    object EVENT_DETAILS_ANALYSIS_TOOLTIP : AppAnalyticsEvent() {
        override fun eventName(provider: AnalyticsProvider): String {
            return "EventDetails_AnalysisTooltip"
        }
    }

    object EVENT_DETAILS_TRIGGER_TOOL_TIP : AppAnalyticsEvent() {
        override fun eventName(provider: AnalyticsProvider): String {
            return "EventDetails_TriggerTooltip"
        }
    }

    object EVENT_DETAILS_EVENT_TOOL_TIP : AppAnalyticsEvent() {
        override fun eventName(provider: AnalyticsProvider): String {
            return "EventDetails_EventTooltip"
        }
    }

    object EVENT_DETAILS_ANALYSIS_TOOLTIP_READMORE : AppAnalyticsEvent() {
        override fun eventName(provider: AnalyticsProvider): String {
            return "EventDetails_AnalysisTooltip_ReadMore"
        }
    }

    object EVENT_DETAILS_TRIGGER_TOOLTIP_READMORE : AppAnalyticsEvent() {
        override fun eventName(provider: AnalyticsProvider): String {
            return "EventDetails_TriggerTooltip_ReadMore"
        }
    }

    /**
     * This sends "EventDetails_EventDetailsTooltip", which is distinct from
     * EVENT_DETAILS_EVENT_TOOL_TIP's "EventDetails_EventTooltip" even though the object names are
     * close.
     */
    object EVENT_DETAILS_TOOLTIP : AppAnalyticsEvent() {
        override fun eventName(provider: AnalyticsProvider): String {
            return "EventDetails_EventDetailsTooltip"
        }
    }

    object EVENT_DETAILS_GOOGLE_MAP_VIEW : AppAnalyticsEvent() {
        override fun eventName(provider: AnalyticsProvider): String {
            // Unlike its neighbours, this string begins with lowercase "details_" rather than
            // "EventDetails_", so a prefix match on "EventDetails_" does not find it.
            return "details_GoogleMapView"
        }
    }

    /**
     * Five separate objects encode a value from 1 to 5 in the name instead of a parameter. A
     * caller holding a number must map it to a case itself, for example 3 to
     * EVENT_DETAILS_VIDEO_ACCURACY_3, and a value outside 1 to 5 has no case.
     */
    object EVENT_DETAILS_VIDEO_ACCURACY_1 : AppAnalyticsEvent() {
        override fun eventName(provider: AnalyticsProvider): String {
            return "EventDetails_VideoAccuracy_1"
        }
    }

    object EVENT_DETAILS_VIDEO_ACCURACY_2 : AppAnalyticsEvent() {
        override fun eventName(provider: AnalyticsProvider): String {
            return "EventDetails_VideoAccuracy_2"
        }
    }

    object EVENT_DETAILS_VIDEO_ACCURACY_3 : AppAnalyticsEvent() {
        override fun eventName(provider: AnalyticsProvider): String {
            return "EventDetails_VideoAccuracy_3"
        }
    }

    object EVENT_DETAILS_VIDEO_ACCURACY_4 : AppAnalyticsEvent() {
        override fun eventName(provider: AnalyticsProvider): String {
            return "EventDetails_VideoAccuracy_4"
        }
    }

    object EVENT_DETAILS_VIDEO_ACCURACY_5 : AppAnalyticsEvent() {
        override fun eventName(provider: AnalyticsProvider): String {
            return "EventDetails_VideoAccuracy_5"
        }
    }

    object EVENT_DETAILS_VIDEO_RECLASSIFY_COLLISION : AppAnalyticsEvent() {
        override fun eventName(provider: AnalyticsProvider): String {
            return "EventDetails_VideoReclassify_Collision"
        }
    }

    object EVENT_DETAILS_VIDEO_RECLASSIFY_DANGEROUS : AppAnalyticsEvent() {
        override fun eventName(provider: AnalyticsProvider): String {
            return "EventDetails_VideoReclassify_Dangerous"
        }
    }

    object EVENT_DETAILS_VIDEO_RECLASSIFY_HARSH_DRIVING : AppAnalyticsEvent() {
        override fun eventName(provider: AnalyticsProvider): String {
            // This string uses "Vid" where the other four reclassify strings use "Video", so the
            // prefix "EventDetails_VideoReclassify_" matches only four of the five.
            return "EventDetails_VidReclassify_HarshDriving"
        }
    }

    object EVENT_DETAILS_VIDEO_RECLASSIFY_LOW_RISK : AppAnalyticsEvent() {
        override fun eventName(provider: AnalyticsProvider): String {
            return "EventDetails_VideoReclassify_LowRisk"
        }
    }

    object EVENT_DETAILS_VIDEO_RECLASSIFY_OTHER : AppAnalyticsEvent() {
        override fun eventName(provider: AnalyticsProvider): String {
            return "EventDetails_VideoReclassify_Other"
        }
    }

    object EVENT_DETAILS_DOWNLOAD_EVENT : AppAnalyticsEvent() {
        override fun eventName(provider: AnalyticsProvider): String {
            return "EventDetails_DownloadEvent"
        }
    }

    /**
     * The two prepare-video strings omit the "DownloadEvent" segment that their object names
     * contain.
     */
    object EVENT_DETAILS_DOWNLOAD_EVENT_SEPARATE_VIDEOS_PREPARE_VIDEO : AppAnalyticsEvent() {
        override fun eventName(provider: AnalyticsProvider): String {
            return "EventDetails_SeparateVideos_PrepareVideo"
        }
    }

    object EVENT_DETAILS_DOWNLOAD_EVENT_COMBINED_VIDEOS_PREPARE_VIDEO : AppAnalyticsEvent() {
        override fun eventName(provider: AnalyticsProvider): String {
            return "EventDetails_CombinedVideos_PrepareVideo"
        }
    }

    /**
     * The string ends in "BackToEventList", a suffix it shares with VOD_BACK_TO_EVENT_LIST's
     * string.
     */
    object EVENT_DETAILS_DOWNLOAD_EVENT_BACK_TO_EVENT_LIST : AppAnalyticsEvent() {
        override fun eventName(provider: AnalyticsProvider): String {
            return "EventDetails_Download_BackToEventList"
        }
    }

    object EVENT_DETAILS_DOWNLOAD_COMBINED_VIDEO : AppAnalyticsEvent() {
        override fun eventName(provider: AnalyticsProvider): String {
            // This sends "EventDetails_DownloadEvent_Download", which starts with
            // EVENT_DETAILS_DOWNLOAD_EVENT's full string, so a prefix match on that string returns
            // both events.
            return "EventDetails_DownloadEvent_Download"
        }
    }

    /**
     * From here the cases are classes, not objects, because each report carries its own map, so a
     * new instance is built per report. They are not data classes, so two instances built from
     * equal maps are still unequal under ==.
     */
    class ERROR_PARSING_FLEET_PUSH_MESSAGE(private val params: Map<String, String>) : AppAnalyticsEvent() {
        /**
         * Returns the constructor's map itself, with no copy made here. A Map<String, String> is
         * accepted as Map<String, Any>? because Kotlin's Map is covariant in its value type. If
         * the caller passed a mutable map and changes it later, later reads see the change. An
         * empty map comes back empty, not null.
         */
        override fun parameters(provider: AnalyticsProvider): Map<String, Any>? = params
        override fun eventName(provider: AnalyticsProvider): String {
            return "Error_parsing_fleet_push_message"
        }
    }

    class PUSH_MESSAGE_RECEIVED_SUCCESSFULLY(private val params: Map<String, String>) : AppAnalyticsEvent() {
        override fun parameters(provider: AnalyticsProvider): Map<String, Any>? = params
        override fun eventName(provider: AnalyticsProvider): String {
            // The string "Notification_received" shares no wording with the object name.
            return "Notification_received"
        }
    }

    class EVENT_DETAILS_VIDEO_PLAYBACK(private val params: Map<String, String>) : AppAnalyticsEvent() {
        /**
         * Example: EVENT_DETAILS_VIDEO_PLAYBACK(mapOf("k" to "v")).parameters(p) returns the
         * one-entry map {k=v}, whereas VIDEOFINISHED.parameters(p) returns null from the base
         * class.
         */
        override fun parameters(provider: AnalyticsProvider): Map<String, Any>? = params
        override fun eventName(provider: AnalyticsProvider): String {
            // The playback event sends "EventDetails_Classification", while its finished
            // counterpart below sends "PlayToEndEvent_Classification", so the pair share only the
            // "_Classification" suffix.
            return "EventDetails_Classification"
        }
    }

    class EVENT_DETAILS_VIDEO_PLAYBACK_FINISHED(private val params: Map<String, String>) : AppAnalyticsEvent() {
        override fun parameters(provider: AnalyticsProvider): Map<String, Any>? = params
        override fun eventName(provider: AnalyticsProvider): String {
            // Unlike the other "EventDetails" cases, this string has no "EventDetails_" prefix, so
            // it is found only by its own name or the shared suffix.
            return "PlayToEndEvent_Classification"
        }
    }
}
