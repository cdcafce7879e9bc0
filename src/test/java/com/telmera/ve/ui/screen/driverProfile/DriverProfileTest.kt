/*
 * Drives the driver profile feature through the UI under Robolectric: each test starts the app,
 * waits for the first list, switches to the Drivers tab, then clicks, types and waits on Compose
 * nodes found by tag or text. Requests are checked through the lines StandInServer.received holds,
 * and intents through Robolectric's shadow of the application. A few tests reach the view model or
 * UserPreferencesHelper directly through VEIsolatedKoinContext.koin. Tests that change stored
 * preferences set them back before they end.
 */
package com.telmera.ve.ui.screen.driverProfile

import android.content.Intent
import android.os.Looper
import java.time.Duration
import androidx.compose.ui.test.ExperimentalTestApi
import androidx.compose.ui.test.assertTextEquals
import androidx.compose.ui.test.hasTestTag
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.test.onAllNodesWithTag
import androidx.compose.ui.test.onNodeWithTag
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import androidx.compose.ui.test.performTextInput
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import com.telmera.ve.startVideoExperience
import com.telmera.ve.data.network.driverProfile.model.DriverProfileVideoSummaryElementEnum
import com.telmera.ve.data.network.eventList.model.EventQueryRequest
import com.telmera.ve.ui.model.UIStateForGenericScreen
import com.telmera.ve.ui.screen.driverProfile.videoSummary.DriverProfileVideoSummaryEvent
import com.telmera.ve.ui.screen.driverProfile.videoSummary.DriverProfileVideoSummaryViewModel
import com.telmera.ve.data.sharedPreferences.UserPreferencesHelper
import com.telmera.ve.data.sharedPreferences.model.DriverProfileDriversSortEnum
import com.telmera.ve.domain.di.VEIsolatedKoinContext
import kotlinx.coroutines.runBlocking
import com.telmera.ve.ui.MainComposeActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import standin.StandInServer

/** The driver profile as the app opens it: the Drivers tab of MainComposeActivity, then a driver and its screens. */
@OptIn(ExperimentalTestApi::class)
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h891dp")
class DriverProfileTest {
    /**
     * An empty rule launches no activity of its own, so the tree it queries is that of the
     * activity start() opens through ActivityScenario.
     */
    @get:Rule val compose = createEmptyComposeRule()
    private lateinit var scenario: ActivityScenario<MainComposeActivity>
    /**
     * A getter, so each use asks ApplicationProvider again; the intent checks read the activities
     * started on this context.
     */
    private val app get() = ApplicationProvider.getApplicationContext<android.app.Application>()

    /**
     * Runs before every test: the Drivers tab is clicked only once "Van 12" shows, and each test
     * begins once "Taylor Brooks" is listed.
     */
    @Before fun start() {
        scenario = startVideoExperience()
        waitFor("Van 12")
        compose.onNodeWithTag("BottomBarElementDriversIcon", useUnmergedTree = true).performClick()
        waitFor("Taylor Brooks")
    }

    /**
     * Closing the scenario ends the activity, so the next test's start() launches a fresh one.
     */
    @After fun close() = scenario.close()

    /**
     * Matches substrings, so texts inside longer labels count; the 15-second limit makes a slow
     * load fail the test instead of hanging it.
     */
    private fun waitFor(text: String) = compose.waitUntilAtLeastOneExists(hasText(text, substring = true), 15_000)

    /**
     * Waiting for "Driver info" makes the caller's next clicks land on the profile, not on the
     * list it leaves.
     */
    private fun openProfile(name: String) {
        compose.onNodeWithText(name).performClick()
        compose.waitUntilAtLeastOneExists(hasText("Driver info"), 15_000)
    }

    /**
     * Scrolls first so entries lower in the profile are in view before the click.
     */
    private fun openMenu(title: String) {
        compose.onNodeWithText(title).performScrollTo().performClick()
    }

    @Test fun searchFindsADriverAndOpensTheProfile() {
        compose.onNodeWithTag("TopBarSearch").performClick()
        compose.onNodeWithTag("SearchBarTextField").performTextInput("sam")
        // Alex Rivera disappearing shows the search has filtered the list, so the click below hits
        // the filtered list.
        compose.waitUntil(5_000) { compose.onAllNodes(hasText("Alex Rivera")).fetchSemanticsNodes().isEmpty() }
        openProfile("Sam Chen")
        // Opening the profile must have asked for driver 502's last-week safety score summary, the
        // id the path gives for Sam Chen.
        assertTrue(StandInServer.received.contains("GET /coachingbffapi/v1/driver-safety-profile/502/last-week-safety-score-summary"))
        compose.onNodeWithTag("DriverProfileName").assertExists()
    }

    @Test fun anEmptySearchShowsTheEmptyState() {
        compose.onNodeWithTag("TopBarSearch").performClick()
        compose.onNodeWithTag("SearchBarTextField").performTextInput("zzz")
        // The empty state quotes the query back, so the typed text is part of the expected
        // message.
        waitFor("No results for \"zzz\"")
    }

    @Test fun callAndMessageStartTheirIntents() {
        openProfile("Sam Chen")
        compose.onNodeWithTag("DriverProfileCall").performClick()
        // nextStartedActivity removes the intent it returns, so the second check sees the message
        // intent, not the dial one again.
        shadowOf(app).nextStartedActivity.let {
            assertEquals(Intent.ACTION_DIAL, it.action)
            assertEquals("tel:+15550102", it.dataString)
        }
        compose.onNodeWithTag("DriverProfileMessage").performClick()
        shadowOf(app).nextStartedActivity.let {
            assertEquals(Intent.ACTION_SENDTO, it.action)
            assertEquals("smsto:+15550102", it.dataString)
        }
    }

    @Test fun infoShowsTheDriversDetails() {
        openProfile("Sam Chen")
        openMenu("Driver info")
        waitFor("+15550102")
    }

    @Test fun videoSummaryCountsTheDriversEvents() {
        openProfile("Alex Rivera")
        openMenu("Video summary")
        // Four weeks of data/driverprofile: to review 1+3+2+1, coaching needed 0+2+1+1.
        compose.waitUntilAtLeastOneExists(hasTestTag("DriverVideoSummaryRecapButton_Review pending") and hasText("7"), 15_000)
        // Both counters must show together, each on its own tagged button, with the summed values
        // from the comment above.
        compose.onNode(hasTestTag("DriverVideoSummaryRecapButton_Coaching needed") and hasText("4")).assertExists()
    }

    // The request keeps what an earlier counter set: Review pending, then Requested, lists the requested videos of any status.
    @Test fun aLaterCounterDropsTheEarlierCoachingStatus() {
        // Taken from Koin rather than through the screen, so applyFilters can be called on it
        // directly after it is launched for driver 501.
        val summary = VEIsolatedKoinContext.koin.get<DriverProfileVideoSummaryViewModel>()
        summary.onEvent(DriverProfileVideoSummaryEvent.OnScreenLaunch("501"))
        // applyFilters is called only once the state has reached WaitingState.
        compose.waitUntil(15_000) { summary.state.value.uiState == UIStateForGenericScreen.WaitingState }
        // One request goes to both calls, so the second call sees what the first set.
        val request = EventQueryRequest()
        try {
            runBlocking {
                summary.applyFilters(request, DriverProfileVideoSummaryElementEnum.ReviewPending)
                summary.applyFilters(request, DriverProfileVideoSummaryElementEnum.Requested)
            }
            assertNull(request.coachingStatusIds)
        } finally {
            // Runs in finally, so the selected drivers are cleared for later tests even when the
            // assertion fails.
            runBlocking { VEIsolatedKoinContext.koin.get<UserPreferencesHelper>().setDriversSelected(null) }
        }
    }

    @Test fun classificationLevelsCountBySeverity() {
        openProfile("Alex Rivera")
        openMenu("Video classification levels")
        compose.waitUntilAtLeastOneExists(hasTestTag("VideoClassLevelsSummaryTotal"), 15_000)
        // Minor events stay out until the switch asks for them.
        assertTrue(StandInServer.received.any { it.endsWith("/kpis/501/counters-by-severity") })
        // The second segment is chosen before the check, since the expected total is the one that
        // holds only after it.
        compose.onNodeWithTag("SingleChoiceSegmentedButton_1").performClick()
        // Weekly average of the four weeks' moderate to critical events: (1+5+4+3) / 4.
        compose.onNodeWithTag("VideoClassLevelsSummaryTotal").assertTextEquals("3.2")
    }

    // The weekly averages divide by the range's weeks: on the week's first day too, four weeks.
    @Test fun fourWeekRangeCountsFourWeeksOnEveryWeekday() {
        for (day in 13..19) { // Sunday 13 to Saturday 19 December 2026
            // Locale.US makes Sunday the week's first day, so the loop covers one week from its
            // first day to its last.
            val today = java.util.GregorianCalendar(java.util.Locale.US).apply { set(2026, java.util.Calendar.DECEMBER, day, 10, 0) }
            // Four weeks of seven days give 28, whatever weekday is passed as today.
            assertEquals(28, com.telmera.ve.domain.utils.DateTimeStringUtils.generateTimeRangeFromToday(4, today).numberOfDaysForGraph)
        }
    }

    @Test fun safetyScoreShowsScoresAndPenalties() {
        openProfile("Alex Rivera")
        compose.onNodeWithTag("DriverProfileSafetyScoreItem").performClick()
        // The last completed week is highlighted: its score, then each KPI's penalty.
        compose.waitUntilAtLeastOneExists(hasTestTag("SafetyScoreSummaryScoreValue") and hasText("84"), 15_000)
        // The KPI penalties lie below the score, so the row is scrolled into view before the
        // check.
        compose.onNodeWithText("Phone distraction").performScrollTo().assertExists()
    }

    @Test fun behavioursTrendFollowsTheChosenBehaviour() {
        openProfile("Alex Rivera")
        openMenu("Behaviours trend")
        // Harsh braking is the starting choice; the drop-down then switches to Speeding.
        compose.waitUntilAtLeastOneExists(hasTestTag("BehaviorsTrendDropDown") and hasText("Harsh braking"), 15_000)
        compose.onNodeWithTag("BehaviorsTrendDropDown").performClick()
        compose.onNodeWithText("Speeding").performClick()
        compose.waitUntilAtLeastOneExists(hasTestTag("BehaviorsTrendDropDown") and hasText("Speeding"), 15_000)
        // Exactly two counters-by-kpi requests, one for the first load and one for the change; an
        // extra reload or a skipped one breaks the count.
        assertTrue(StandInServer.received.count { it.endsWith("/kpis/501/counters-by-kpi") } == 2)
    }

    @Test fun behavioursCountEachBehaviour() {
        openProfile("Alex Rivera")
        openMenu("Behaviours")
        waitFor("Harsh acceleration")
        // The second segment leaves minor events out, which the totals below depend on.
        compose.onNodeWithTag("SingleChoiceSegmentedButton_1").performClick()
        // Totals without minor events over four weeks: harsh braking 1+3+4, harsh acceleration 1+2.
        fun texts(tag: String) = compose.onAllNodesWithTag(tag).fetchSemanticsNodes().map { it.config[SemanticsProperties.Text].joinToString() }
        // zip pairs names and values by position, so both tags must list their nodes in the same
        // order; any surplus on either side is dropped.
        val values = texts("BehaviorsItemText").zip(texts("BehaviorsItemValue")).toMap()
        assertEquals("8", values["Harsh braking"])
        assertEquals("3", values["Harsh acceleration"])
    }

    @Test fun eventCommentsListTheWeeksComments() {
        openProfile("Alex Rivera")
        openMenu("Event comments")
        // The comments' pager starts after a 500 ms debounce on the main looper, whose clock Robolectric moves only when told.
        compose.waitUntil(15_000) {
            // Moves the main looper clock 100 ms on each poll, so the 500 ms debounce passes after
            // five polls.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            compose.onAllNodes(hasText("Talked through the braking events on Route 9.", substring = true)).fetchSemanticsNodes().isNotEmpty()
        }
        compose.onNodeWithText("Phone in the cradle from now on.", substring = true).assertExists()
        // This comment text must not be shown anywhere on the screen.
        assertTrue(compose.onAllNodes(hasText("Good week, keep it up.", substring = true)).fetchSemanticsNodes().isEmpty())
    }

    @Test fun theChosenSortOrdersTheList() {
        compose.onNodeWithTag("DriverProfileListScreenFilters").performClick()
        // The sort choices are waited for, since the filters screen opens after the click.
        compose.waitUntilAtLeastOneExists(hasTestTag("DPFiltersSortListItemRadio_LowestScore"), 15_000)
        compose.onNodeWithTag("DPFiltersSortListItemRadio_LowestScore").performClick()
        compose.onNodeWithTag("apply_button").performClick()
        // Lowest last-week score first, the driver without a score last.
        val expected = listOf("Sam Chen", "Taylor Brooks", "Alex Rivera", "Jo Patel", "Morgan Lee")
        // Polls until the names match the expected order exactly, as the list reloads after apply.
        compose.waitUntil(15_000) {
            compose.onAllNodesWithTag("DriverProfileListItemText", useUnmergedTree = true).fetchSemanticsNodes()
                .map { it.config[SemanticsProperties.Text].joinToString() } == expected
        }
        // Sets the sort back to Name, so later tests see the list start() expects.
        runBlocking { VEIsolatedKoinContext.koin.get<UserPreferencesHelper>().setDriverProfileDriversSort(DriverProfileDriversSortEnum.Name) }
    }

    @Test fun selectedGroupsKeepOnlyTheirDrivers() {
        val prefs = VEIsolatedKoinContext.koin.get<UserPreferencesHelper>()
        runBlocking {
            // Group 7 and the drivers 501 and 503 are stored before the list reloads.
            prefs.setGroupsSelected(arrayOf(7))
            prefs.setDriversFromGroups(arrayOf(501, 503))
        }
        try {
            // The list loads again when it comes back into view.
            openProfile("Jo Patel")
            // Going back to the list makes it load again with the stored groups.
            compose.onNodeWithTag("TopBarExit").performClick()
            // The filters image tagged with the _true suffix shows once the list is back with the
            // group filter in effect.
            compose.waitUntil(15_000) { compose.onAllNodesWithTag("DriverProfileListScreenFiltersImage_true", useUnmergedTree = true).fetchSemanticsNodes().isNotEmpty() }
            // Only the two drivers with ids 501 and 503 remain, in this order.
            assertEquals(listOf("Alex Rivera", "Jo Patel"),
                compose.onAllNodesWithTag("DriverProfileListItemText", useUnmergedTree = true).fetchSemanticsNodes()
                    .map { it.config[SemanticsProperties.Text].joinToString() })
        } finally {
            // The preferences' DataStore outlives the test's application: no group stays selected for the next tests.
            runBlocking { prefs.setGroupsSelected(emptyArray()) }
        }
    }
}
