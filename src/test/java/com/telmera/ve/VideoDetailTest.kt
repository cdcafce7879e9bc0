/*
 * Opens video detail the two ways the app does: by clicking the first events-list item, or by
 * launching the intent that VECoordinator builds for an event id. Each test then checks the screen
 * together with StandInServer's request log and its stored state. The two download tests grant the
 * notification permission before opening the screen. One test checks a download that has to be
 * prepared, and the other checks a video handed to the system DownloadManager. Both waiting
 * helpers give up after 15 seconds.
 */
package com.telmera.ve

import android.Manifest
import android.app.Application
import android.app.DownloadManager
import android.os.Looper
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.test.ExperimentalTestApi
import androidx.compose.ui.test.hasTestTag
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithTag
import androidx.compose.ui.test.onNodeWithTag
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import androidx.compose.ui.test.performSemanticsAction
import androidx.compose.ui.test.performTextInput
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import com.telmera.ve.domain.access.VECoordinator
import com.telmera.ve.ui.MainComposeActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import standin.StandInServer

/** Video detail as the app opens it: from an events-list item, or from a push notification's intent. */
@OptIn(ExperimentalTestApi::class)
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h891dp")
class VideoDetailTest {
    @get:Rule val compose = createEmptyComposeRule()
    /**
     * Nullable, so that close does nothing when a test fails before any scenario is launched.
     */
    private var scenario: ActivityScenario<MainComposeActivity>? = null

    @After fun close() { scenario?.close() }

    /**
     * Polls the semantics tree until a node with the text shows up, and throws if it doesn't
     * within 15,000 ms.
     */
    private fun waitFor(text: String) = compose.waitUntilAtLeastOneExists(hasText(text), 15_000)
    private fun waitForTag(tag: String) = compose.waitUntilAtLeastOneExists(hasTestTag(tag), 15_000)

    /** From the events list, the first item (Van 12, event 9001) opens its detail. */
    private fun openFirstEvent() {
        scenario = startVideoExperience()
        waitFor("Van 12")
        compose.onAllNodesWithTag("EventsListItem")[0].performClick()
        // The header tag appears only once the detail screen has loaded, so the checks that follow
        // can read it at once.
        waitForTag("VideoDetailHeaderVehicleName")
    }

    @Test fun anEventsListItemOpensItsDetail() {
        openFirstEvent()
        compose.onNodeWithTag("VideoDetailHeaderVehicleName").assertExists()
        waitFor("Alex Rivera")
        // Scrolling also fails when no node has that text, so this asserts that the address is
        // shown.
        compose.onNodeWithText("14 Harbour Road, Portsmouth").performScrollTo()
        // The detail, videos and tracking calls use the plain id 9001, while the activity call
        // uses "evt-9001".
        for (call in listOf("GET /events/v1/events/9001", "GET /events/v1/events/9001/videos",
            "GET /events/v1/events/9001/tracking", "GET /events/v1/events/evt-9001/activity")) {
            assertTrue(call, StandInServer.received.contains(call))
        }
        // The viewed mark is written asynchronously, so it is polled. Before the first write the
        // map is null and the check reads null, which is not true.
        compose.waitUntil(5_000) { (StandInServer.state["vd.viewed"] as Map<*, *>?)?.containsKey("evt-9001") == true }
    }

    @Test fun aNoteAddedShowsInTheActivity() {
        openFirstEvent()
        compose.onNodeWithTag("VideoDetailEventActivityCommentButton").performScrollTo().performClick()
        waitForTag("AddCommentTextField")
        compose.onNodeWithTag("AddCommentTextField").performTextInput("Talked it through with Alex")
        // Runs the node's click action directly instead of injecting a touch.
        compose.onNodeWithTag("AddCommentBottomSheetButtonAdd").performSemanticsAction(SemanticsActions.OnClick)
        // The note appears in the activity list only after the POST checked below.
        waitFor("Talked it through with Alex")
        assertTrue(StandInServer.received.contains("POST /events/v1/events/evt-9001/activity"))
    }

    @Test fun aDownloadWithDataIsRequestedAndPrepared() {
        val app = ApplicationProvider.getApplicationContext<Application>()
        // Granted before the screen opens, so the download does not stop to ask for it.
        shadowOf(app).grantPermissions(Manifest.permission.POST_NOTIFICATIONS)
        openFirstEvent()
        compose.onNodeWithTag("VideoDetailHeaderDownloadButton").performScrollTo().performClick()
        waitForTag("DownloadBottomSheetCardCombined")
        compose.onNodeWithTag("DownloadBottomSheetCardCombined").performSemanticsAction(SemanticsActions.OnClick)
        compose.onNodeWithTag("DownloadBottomSheetDownloadButton").performSemanticsAction(SemanticsActions.OnClick)
        waitForTag("PreparingDownloadBottomSheetScreenTitle")
        // Compared as a whole map, so any extra download entry also fails the test.
        assertEquals(mapOf("evt-9001" to true), StandInServer.state["vd.downloads"])
    }

    @Test fun aReadyVideoGoesToTheDownloadManager() {
        val app = ApplicationProvider.getApplicationContext<Application>()
        shadowOf(app).grantPermissions(Manifest.permission.POST_NOTIFICATIONS)
        // Two cameras without data: the server has the video ready at once, so it is downloaded, not prepared.
        scenario = startVideoExperience { VECoordinator.generateIntentForVEModuleInEventDetail(it, "9002", null) }
        waitForTag("VideoDetailHeaderDownloadButton")
        compose.onNodeWithTag("VideoDetailHeaderDownloadButton").performScrollTo().performClick()
        waitForTag("DownloadBottomSheetCardSeparate")
        compose.onNodeWithTag("DownloadBottomSheetCardSeparate").performSemanticsAction(SemanticsActions.OnClick)
        compose.onNodeWithTag("DownloadBottomSheetDownloadButton").performSemanticsAction(SemanticsActions.OnClick)
        // The shadow records every request the app hands to the DownloadManager.
        val downloads = shadowOf(app.getSystemService(DownloadManager::class.java))
        // The use case hands over on the main thread, which a condition on no node does not run: it is idled here.
        compose.waitUntil(15_000) { shadowOf(Looper.getMainLooper()).idle(); downloads.requestCount == 1 }
        // False here, compared with true for the event whose download had to be prepared.
        assertEquals(mapOf("evt-9002" to false), StandInServer.state["vd.downloads"])
        // The request ids are not known here, so ids 0 to 2 are tried; firstNotNullOf throws if
        // none of them holds a request.
        assertEquals("https://video-experience.us.vehicle-portal.example/media/evt-9002-combined.mp4",
            shadowOf((0L..2L).firstNotNullOf { downloads.getRequest(it) }).uri.toString())
        // The activity POST follows the hand-over, so it is polled rather than asserted straight
        // away.
        compose.waitUntil(5_000) { StandInServer.received.contains("POST /events/v1/events/evt-9002/activity") }
    }

    @Test fun aPushNotificationOpensTheDetail() {
        // The same intent a push notification carries opens event 9002 directly, without going
        // through the list.
        scenario = startVideoExperience { VECoordinator.generateIntentForVEModuleInEventDetail(it, "9002", null) }
        waitFor("Truck 7")
        waitFor("Spoke with Sam about the lane change.")
        assertTrue(StandInServer.received.contains("GET /events/v1/events/9002"))
    }
}
