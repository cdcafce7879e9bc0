/*
 * Maps a navigation back stack entry to a Screen value by reducing its route to a simple class
 * name and matching that name against each Screen subtype's simpleName. fromRoute does the string
 * reduction and hands the name to screenFromName. Both fall back to Screen.EventsList() when
 * nothing matches, so callers always get a non-null Screen. instanceOf is a separate reflection
 * helper for type checks.
 */
package com.telmera.ve.ui.navigation

import androidx.navigation.NavBackStackEntry
import kotlin.reflect.KClass

internal object ScreenSerializer {

    /**
     * The order of the steps matters. Query text after "?" is dropped first, then path arguments
     * after "/", and only then the package prefix, so dots inside arguments cannot shift the
     * result. For example, "a.b.Screen.VODPlot/{id}?x=1" becomes "VODPlot".
     */
    fun NavBackStackEntry?.fromRoute(): Screen {
        val raw = this?.destination?.route
            ?.substringBefore("?")
            ?.substringBefore("/")
            ?.substringAfterLast(".")

        // A null entry, destination or route yields the EventsList default, the same as an
        // unrecognised name does.
        return raw?.let { screenFromName(it) } ?: Screen.EventsList()
    }

    /**
     * Branches are checked top to bottom and the first equal simpleName wins. Screens that take
     * arguments are built with "" or 0, so no argument value from the route reaches the result.
     */
    fun screenFromName(name: String): Screen = when {
        name == Screen.StartingLoading::class.simpleName -> Screen.StartingLoading
        name == Screen.EventsList::class.simpleName -> Screen.EventsList()
        name == Screen.Settings::class.simpleName -> Screen.Settings
        name == Screen.Filters::class.simpleName -> Screen.Filters
        name == Screen.FiltersTriggers::class.simpleName -> Screen.FiltersTriggers
        name == Screen.FiltersCategories::class.simpleName -> Screen.FiltersCategories
        name == Screen.Groups::class.simpleName -> Screen.Groups()
        name == Screen.FiltersVehicles::class.simpleName -> Screen.FiltersVehicles
        name == Screen.FiltersDrivers::class.simpleName -> Screen.FiltersDrivers
        name == Screen.DataPlanExceeded::class.simpleName -> Screen.DataPlanExceeded
        name == Screen.EventNotFound::class.simpleName -> Screen.EventNotFound
        name == Screen.VideoDetail::class.simpleName -> Screen.VideoDetail("")
        name == Screen.VODDriverSelection::class.simpleName -> Screen.VODDriverSelection
        name == Screen.VODDateSelection::class.simpleName -> Screen.VODDateSelection(0)
        name == Screen.VODTimeline::class.simpleName -> Screen.VODTimeline(0)
        name == Screen.VODPlot::class.simpleName -> Screen.VODPlot(0)
        name == Screen.VODSnapshot::class.simpleName -> Screen.VODSnapshot(0)
        name == Screen.VODSuccess::class.simpleName -> Screen.VODSuccess()
        name == Screen.AnalysisBottomSheet::class.simpleName -> Screen.AnalysisBottomSheet()
        name == Screen.TriggerBottomSheet::class.simpleName -> Screen.TriggerBottomSheet()
        name == Screen.EventsBottomSheet::class.simpleName -> Screen.EventsBottomSheet()
        name == Screen.EventDetailBottomSheet::class.simpleName -> Screen.EventDetailBottomSheet
        name == Screen.DownloadBottomSheet::class.simpleName -> Screen.DownloadBottomSheet()
        name == Screen.PreparingDownloadBottomSheet::class.simpleName -> Screen.PreparingDownloadBottomSheet
        name == Screen.DisabledCoachingBottomSheet::class.simpleName -> Screen.DisabledCoachingBottomSheet()
        name == Screen.DriverProfileList::class.simpleName -> Screen.DriverProfileList
        name == Screen.DriverProfileFilters::class.simpleName -> Screen.DriverProfileFilters
        name == Screen.DriverProfile::class.simpleName -> Screen.DriverProfile("")
        name == Screen.DriverProfileInfo::class.simpleName -> Screen.DriverProfileInfo("")
        name == Screen.DriverProfileVideoSummary::class.simpleName -> Screen.DriverProfileVideoSummary(
            ""
        )

        name == Screen.DriverProfileVideoClassLevels::class.simpleName -> Screen.DriverProfileVideoClassLevels(
            ""
        )

        name == Screen.DriverProfileSafetyScore::class.simpleName -> Screen.DriverProfileSafetyScore(
            ""
        )

        name == Screen.DriverProfileBehaviorsTrend::class.simpleName -> Screen.DriverProfileBehaviorsTrend(
            ""
        )

        name == Screen.DriverProfileBehaviors::class.simpleName -> Screen.DriverProfileBehaviors("")
        name == Screen.DriverProfileEventComments::class.simpleName -> Screen.DriverProfileEventComments(
            ""
        )

        else -> Screen.EventsList()
    }

    /**
     * True when the receiver is an instance of type or of any subtype of it, checked through the
     * Java class.
     */
    fun Any.instanceOf(type: KClass<*>): Boolean = type.java.isInstance(this)
}
