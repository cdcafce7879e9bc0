/*
 * Holds the filters screen's state in one data class: the event query being built, a date range
 * kept both as optional text and as Calendars, and paired lists of available and selected
 * classifications, coaching statuses and viewed statuses, plus apply-button, group and category
 * values.
 */
package com.telmera.ve.ui.screen.filters

import com.telmera.ve.R
import com.telmera.ve.data.model.CoachingStatusEnum
import com.telmera.ve.data.model.videoDetail.ViewedStatus
import com.telmera.ve.data.network.eventList.model.EventQueryRequest
import com.telmera.ve.domain.access.VideoHostTypeEnum
import java.util.Calendar
import java.util.Date

/**
 * Defaults such as Calendar.getInstance() are evaluated on each construction that omits them, so
 * each new state gets its own Calendar. copy() passes the same Calendar objects on, though, so
 * changing one in place changes every copy.
 */
data class FiltersState(
    val eventQueryRequest: EventQueryRequest = EventQueryRequest(),
    val fromDateString: String? = null,
    val toDateString: String? = null,
    val toCalendar: Calendar = Calendar.getInstance(),
    val fromCalendar: Calendar = Calendar.getInstance(),
    val earliestAvailableDateOption: Date? = null,
    val selectedClassifications: List<Int> = emptyList(),
    val classifications: List<Int> = emptyList(),
    val coachingEnabled: Boolean = false,
    val selectedCoachingStatus: List<CoachingStatusEnum> = emptyList(),
    val coachingStatus: List<CoachingStatusEnum> = emptyList(),
    val selectedViewedStatus: List<ViewedStatus> = emptyList(),
    val viewedStatus: List<ViewedStatus> = emptyList(),
    val buttonApplyEnabled: Boolean = false,
    val groupsNumberSelected: Int? = null,
    val categoriesSelected: Int? = null,
    val categoriesDescription: Int = R.string.fleet_filter_screen_category_hint,
    val isRevealAccount: Boolean = true,
    val eventGenerationTypes: List<Int> = emptyList(),
    val eventStartTimeUtc: String = "",
    val userType: VideoHostTypeEnum = VideoHostTypeEnum.Standalone,
)
