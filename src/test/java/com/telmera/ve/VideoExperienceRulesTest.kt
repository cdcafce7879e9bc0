/*
 * Checks the events list's rules without any screen: EventQueryRequest equality, how saved
 * classifications map to query codes and back, a group code lookup, and where NavigationViewModel
 * shows the bottom bar. Each test builds its objects directly.
 */
package com.telmera.ve

import com.telmera.ve.compose.domain.videoDetail.model.TagEventFamily
import com.telmera.ve.data.model.PreferredClassifications
import com.telmera.ve.data.network.eventList.EventQueryRequestHelper
import com.telmera.ve.data.network.eventList.model.EventQueryRequest
import com.telmera.ve.ui.navigation.NavigationEvent
import com.telmera.ve.ui.navigation.NavigationViewModel
import com.telmera.ve.ui.navigation.Screen
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The rules the events list and its filters rest on. */
@RunWith(RobolectricTestRunner::class)
class VideoExperienceRulesTest {
    @Test fun queriesCompareIdsInAnyOrderAndTimesByDay() {
        // a and b differ only in classification order (3, 1 against 1, 3) and in time of day on
        // the same date (08:00 against 17:30), yet compare equal.
        val a = EventQueryRequest(classifications = arrayOf(3, 1), eventStartTimeUtc = "2026-12-01T08:00:00.000Z")
        val b = EventQueryRequest(classifications = arrayOf(1, 3), eventStartTimeUtc = "2026-12-01T17:30:00.000Z")
        // A changed request is a new query: the list reloads, the filters' Apply is enabled.
        assertEquals(a, b)
        // Adding a tag or setting viewed to false does make a different query.
        assertNotEquals(a, b.copy(tags = listOf("hde_detection:HardBraking")))
        assertNotEquals(a, b.copy(viewed = false))
    }

    @Test fun savedClassificationsMapBothWays() {
        val prefs = PreferredClassifications(collision = false, lowRisk = true, harshDriving = true, dangerous = false)
        // With VOD permission and collision and dangerous off, the expected codes are minor,
        // moderate and requested, in that order.
        val codes = EventQueryRequestHelper.fromPreferredClassificationsToArray(hasVODPermission = true, preferredClassifications = prefs)
        assertArrayEquals(arrayOf(EventQueryRequestHelper.QUERY_MINOR, EventQueryRequestHelper.QUERY_MODERATE, EventQueryRequestHelper.QUERY_REQUESTED), codes)
        // Mapping the codes back yields the same preferences, so this round trip loses nothing.
        assertEquals(prefs, EventQueryRequestHelper.fromArrayToPreferredClassification(codes))
    }

    @Test fun driverFacingGroupCodeFindsItsFamily() {
        assertEquals(TagEventFamily.DriverFacingEvents, TagEventFamily.getByGroupType("DFE"))
    }

    @Test fun bottomBarShowsOnlyOnTheTabRoots() {
        val vm = NavigationViewModel()
        vm.onEvent(NavigationEvent.OnCurrentScreenChange(Screen.EventsList(starredOpened = true)))
        assertTrue(vm.state.value.shouldShowBottomBar)
        // Filters hides the bar; the next change back to a tab root shows it again, so the flag
        // follows each change.
        vm.onEvent(NavigationEvent.OnCurrentScreenChange(Screen.Filters))
        assertFalse(vm.state.value.shouldShowBottomBar)
        vm.onEvent(NavigationEvent.OnCurrentScreenChange(Screen.DriverProfileList))
        assertTrue(vm.state.value.shouldShowBottomBar)
    }
}
