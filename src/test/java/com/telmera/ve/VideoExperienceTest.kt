package com.telmera.ve

import androidx.compose.ui.test.ExperimentalTestApi
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.test.hasAnyAncestor
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.performSemanticsAction
import androidx.compose.ui.test.hasTestTag
import androidx.compose.ui.test.onAllNodesWithTag
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithTag
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import androidx.compose.ui.test.performScrollToNode
import android.os.Looper
import androidx.lifecycle.ViewModelProvider
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import com.telmera.selfinstall.navigation.SelfInstallActivity
import com.telmera.ve.data.network.eventList.model.EventQueryRequest
import com.telmera.ve.data.sharedPreferences.UserPreferencesHelper
import com.telmera.ve.domain.di.VEIsolatedKoinContext
import com.telmera.ve.ui.MainComposeActivity
import com.telmera.ve.ui.screen.filters.FiltersEvent
import com.telmera.ve.ui.screen.filters.FiltersViewModel
import com.telmera.videoexperience.AppTesting
import com.telmera.ve.ui.navigation.NavigationEvent
import com.telmera.ve.ui.navigation.NavigationViewModel
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import standin.StandInServer

/** The video experience as the app opens it: a stand-in user signs in, the app starts the module. */
@OptIn(ExperimentalTestApi::class)
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h891dp") // a phone's screen: the settings links sit below a small default screen's fold
class VideoExperienceTest {
    @get:Rule val compose = createEmptyComposeRule()
    private lateinit var scenario: ActivityScenario<MainComposeActivity>

    @Before fun start() {
        scenario = startVideoExperience()
    }

    @After fun close() = scenario.close()

    private fun waitFor(text: String) = compose.waitUntilAtLeastOneExists(hasText(text), 15_000)

    @Test fun landsOnTheEventsListFromTheStandIn() {
        waitFor("Van 12")
        compose.onNodeWithText("Alex Rivera").assertExists()
        assertTrue(StandInServer.received.contains("GET /v1/userpreferences"))
        assertTrue(StandInServer.received.contains("GET /v1/trigger-tag-types"))
    }

    @Test fun starringAnEventListsItUnderStarred() {
        waitFor("Van 12")
        // The Starred page beside the All page holds only the event the data stars (Truck 7).
        val shown = compose.onAllNodesWithText("Van 12").fetchSemanticsNodes().size
        compose.onAllNodesWithTag("EventsListItemStar")[0].performClick()
        waitFor("Added to your starred videos")
        assertEquals(mapOf("evt-9001" to true), StandInServer.state["ve.starred"])
        // Both lists reload: the starred Van 12 now shows on the Starred page too.
        compose.waitUntil(15_000) { compose.onAllNodesWithText("Van 12").fetchSemanticsNodes().size == shown + 1 }
    }

    @Test fun settingsLaunchSelfInstallOpenLinksAndLogOut() {
        waitFor("Van 12")
        compose.onNodeWithTag("SettingsIconButton").performClick()
        waitFor("Morgan Fleet")
        val app = ApplicationProvider.getApplicationContext<android.app.Application>()
        compose.onNodeWithTag("GoToAddCamera").performClick()
        assertEquals(SelfInstallActivity::class.java.name, shadowOf(app).nextStartedActivity.component?.className)
        compose.onNodeWithTag("HelpCenterButton").performClick()
        assertEquals(app.getString(R.string.settings_help_center_url), shadowOf(app).nextStartedActivity.dataString)
        compose.onNodeWithTag("LogoutButton").performClick()
        // The dialog is a window of its own, where Robolectric injects no touch: its click action is run directly.
        compose.onNode(hasClickAction() and hasText("Log out") and hasAnyAncestor(hasTestTag("StandardDialog")))
            .performSemanticsAction(SemanticsActions.OnClick)
        AppTesting.waitFor { !AppTesting.app.authHelper.isLoggedIn() }
    }

    @Test fun errorScreensLeadBackToTheEventsList() {
        waitFor("Van 12")
        val app = ApplicationProvider.getApplicationContext<android.app.Application>()
        // The oldest event (Van 14 in Leicester) is outside the account's data plan: its video request answers 402.
        compose.onAllNodesWithTag("EventsListPaginatedList")[0].performScrollToNode(hasText("Ring Road, Leicester"))
        compose.onNodeWithText("Ring Road, Leicester").performClick()
        waitFor("Video not available under your data plan")
        compose.onNodeWithText("More info").performClick()
        assertEquals(app.getString(R.string.data_plan_more_info_url), shadowOf(app).nextStartedActivity.dataString)
        scenario.onActivity { ViewModelProvider(it)[NavigationViewModel::class.java].onEvent(NavigationEvent.OnNavigateToEventNotFound) }
        waitFor("Event not found")
        compose.onNodeWithTag("TopBarExit").performClick()
        waitFor("Van 12")
    }

    @Test fun filtersSaveClassificationsAndNarrowTheList() {
        waitFor("Van 12")
        compose.onNodeWithTag("FilterIconButtonOff").performClick()
        compose.waitUntilAtLeastOneExists(hasTestTag("FiltersCategoriesItemCheckBox_3"), 15_000)
        // Critical off, then Apply: the choice is saved in the user preferences and the list asks again.
        compose.onNodeWithTag("FiltersCategoriesItemCheckBox_3").performScrollTo().performClick()
        compose.onNodeWithTag("apply_button").performClick()
        compose.waitUntilAtLeastOneExists(hasTestTag("FilterIconButtonOn"), 15_000)
        compose.waitUntil(15_000) { StandInServer.state["ve.preferredClassifications"] != null }
        assertTrue((StandInServer.state["ve.preferredClassifications"] as String).contains("\"collision\":false"))
        waitFor("Truck 7")
        compose.onNodeWithText("Van 12").assertDoesNotExist()
        // The filtered All query says "starred": false; the starred Truck 7 stays on it, beside the Starred page's.
        compose.waitUntil(15_000) { compose.onAllNodesWithText("Truck 7").fetchSemanticsNodes().size == 2 }
    }

    @Test fun anEarlierEndDateLeavesAnUnsetStartAtThePlanStart() {
        waitFor("Van 12")
        val filters = VEIsolatedKoinContext.koin.get<FiltersViewModel>()
        val planStart = runBlocking { VEIsolatedKoinContext.koin.get<UserPreferencesHelper>().getDataPlanDateUTCString() }
        // The view model shares its state on the main thread, so it is watched there and the wait runs that thread's
        // queue: a blocked main thread never saw an update that landed after the watch began.
        val watch = MainScope()
        val seen = filters.state.filter { it.viewedStatus.isNotEmpty() }.stateIn(watch, SharingStarted.Eagerly, null)
        filters.onEvent(FiltersEvent.OnScreenLaunch(EventQueryRequest(eventStartTimeUtc = planStart)))
        compose.waitUntil(10_000) { shadowOf(Looper.getMainLooper()).idle(); seen.value != null }
        val launched = seen.value!!
        watch.cancel()
        assertNull(launched.fromDateString)
        // The picker gives midnight UTC of the chosen day: two days ago, before the start's placeholder (now).
        val day = 24 * 60 * 60_000L
        filters.onEvent(FiltersEvent.OnSetToDate(System.currentTimeMillis() / day * day - 2 * day))
        assertEquals(launched.eventStartTimeUtc, filters.applyFilters(EventQueryRequest()).eventStartTimeUtc)
    }

    @Test fun vehicleCategoryShowsOnlyItsEvents() {
        waitFor("Van 12")
        compose.onNodeWithTag("FilterIconButtonOff").performClick()
        compose.onNodeWithTag("FiltersCategoriesHeader_category").performScrollTo().performClick()
        compose.onNodeWithText("Vehicles").performClick()
        compose.waitUntilAtLeastOneExists(hasTestTag("FiltersCategoriesItemCheckBox_302"), 15_000)
        compose.onNodeWithTag("FiltersCategoriesItemCheckBox_302").performClick()
        compose.onNodeWithTag("apply_button").performClick()
        // Apply leads back to the categories screen. Only the screen is awaited: its count reads the stored selection,
        // whose write may land after the screen has loaded. The vehicle filter holds at once, so two backs show the list.
        compose.waitUntil(15_000) {
            compose.onAllNodes(hasTestTag("FiltersCategoriesText") and hasText("Vehicles"), useUnmergedTree = true).fetchSemanticsNodes().isNotEmpty()
        }
        scenario.onActivity { it.onBackPressedDispatcher.onBackPressed() }
        scenario.onActivity { it.onBackPressedDispatcher.onBackPressed() }
        waitFor("Truck 7")
        compose.waitUntil(15_000) { compose.onAllNodesWithText("Van 12").fetchSemanticsNodes().isEmpty() }
    }

    @Test fun triggerTypesAndGroupsComeFromTheStandIn() {
        waitFor("Van 12")
        compose.onNodeWithTag("FilterIconButtonOff").performClick()
        // Groups: the hierarchy, then a group inside it, applied back to the filters.
        compose.onNodeWithTag("FiltersCategoriesHeader_groups").performClick()
        waitFor("All vehicles")
        compose.onNodeWithTag("GroupsListItemArrow").performClick()
        waitFor("South depot")
        compose.onAllNodesWithTag("GroupsListItemCheckBox")[0].performClick()
        compose.onNodeWithTag("apply_button").performClick()
        compose.waitUntilAtLeastOneExists(hasTestTag("FiltersTriggersHeader_trigger_events"), 15_000)
        compose.waitUntil(15_000) { StandInServer.received.contains("GET /v1/hierarchy") }
        // Trigger events: the tag types the starting screen fetched; Hard braking keeps only the event tagged so.
        compose.onNodeWithTag("FiltersTriggersHeader_trigger_events").performScrollTo().performClick()
        waitFor("Hard braking")
        compose.onNodeWithText("Hard braking").performClick()
        compose.onNodeWithTag("apply_button").performClick()
        compose.waitUntilAtLeastOneExists(hasTestTag("FiltersTriggersHeader_trigger_events"), 15_000)
        scenario.onActivity { it.onBackPressedDispatcher.onBackPressed() }
        waitFor("Alex Rivera")
        compose.waitUntil(15_000) { compose.onAllNodesWithText("Truck 7").fetchSemanticsNodes().isEmpty() }
    }
}
