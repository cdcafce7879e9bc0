/*
 * Declares the app's screen and sheet identifiers as plain constants with no data. They cover the
 * starting load, event lists, filters, video detail and its bottom sheets, and the VOD steps.
 */
package com.telmera.ve.compose.ui.model

enum class EnumScreen {
    StartingLoading,
    EventsList,
    EventsListAll,
    EventsListStarred,
    Settings,
    Filters,
    FiltersTriggers,
    FiltersCategories,
    FiltersGroups,
    FiltersVehicles,
    FiltersDrivers,
    VideoDetail,
    AnalysisBottomSheet,
    TriggerBottomSheet,
    EventsBottomSheet,
    EventDetailBottomSheet,
    DownloadBottomSheet,
    PreparingDownloadBottomSheet,
    DataPlanExceeded,
    VODDriverSelection,
    VODDateSelection,
    VODTimeline,
    VODPlot,
    VODSnapshot,
    VODSuccess
}
