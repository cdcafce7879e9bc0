package com.telmera.ve.vod

import android.os.Looper
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.test.ExperimentalTestApi
import androidx.compose.ui.test.assertTextEquals
import androidx.compose.ui.test.hasAnyAncestor
import androidx.compose.ui.test.hasAnyDescendant
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasTestTag
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.isDialog
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithTag
import androidx.compose.ui.test.onNodeWithTag
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollToNode
import androidx.compose.ui.test.performSemanticsAction
import androidx.test.core.app.ActivityScenario
import com.google.android.gms.dynamic.ObjectWrapper
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.internal.ICameraUpdateFactoryDelegate
import com.telmera.ve.startVideoExperience
import com.telmera.ve.ui.MainComposeActivity
import com.telmera.ve.data.network.vod.snapshots.VodSnapshotRepository
import com.telmera.ve.domain.di.VEIsolatedKoinContext
import com.telmera.ve.domain.dispatcher.DispatcherProvider
import com.telmera.ve.ui.screen.vodSnapshot.VODSnapshotViewModel
import com.telmera.ve.ui.screen.vodTimeline.VODTimelineViewModel
import java.lang.reflect.Proxy
import kotlinx.coroutines.Dispatchers
import org.koin.core.module.dsl.viewModel
import org.koin.dsl.module
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import standin.StandInServer

/** Video on demand from the events list's "Get video", through MainComposeActivity and its NavHost, on the stand-in. */
@OptIn(ExperimentalTestApi::class)
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h891dp")
class VideoOnDemandTest {
    @get:Rule val compose = createEmptyComposeRule()
    private lateinit var scenario: ActivityScenario<MainComposeActivity>

    @Before fun start() {
        scenario = startVideoExperience()
        // The timeline and snapshots call back from their IO work and the screens launch the navigation in their
        // composition scope: on a device that scope runs on the main thread, under the compose test's unconfined
        // dispatcher it would run on the IO thread. Here their "IO" is the main thread (the network calls suspend).
        VEIsolatedKoinContext.koin.loadModules(listOf(module {
            viewModel { VODTimelineViewModel(MainDispatchers, get<VodSnapshotRepository>()) }
            viewModel { VODSnapshotViewModel(MainDispatchers, get(), get(), get()) }
        }), allowOverride = true)
        // On a device, the map's start hands CameraUpdateFactory the Play services delegate; Robolectric has none, so a
        // stand-in delegate makes the camera updates (each wraps its argument; with no map attached nothing moves).
        CameraUpdateFactory.zza(Proxy.newProxyInstance(javaClass.classLoader, arrayOf(ICameraUpdateFactoryDelegate::class.java)) { _, _, args ->
            ObjectWrapper.wrap<Any>(args?.firstOrNull() ?: Unit)
        } as ICameraUpdateFactoryDelegate)
        compose.waitUntilAtLeastOneExists(hasText("Van 12"), 15_000)
    }

    @After fun close() = scenario.close()

    // Each poll runs what the view models posted to the main thread meanwhile.
    private fun waitUntil(condition: () -> Boolean) = compose.waitUntil(15_000) { shadowOf(Looper.getMainLooper()).idle(); condition() }
    private fun waitFor(text: String) = waitUntil { compose.onAllNodes(hasText(text)).fetchSemanticsNodes().isNotEmpty() }
    private fun waitForTag(tag: String) = waitUntil { compose.onAllNodes(hasTestTag(tag)).fetchSemanticsNodes().isNotEmpty() }

    /** Events list -> vehicle -> today's date in the picker -> first hour with activity -> timeline. */
    private fun openTimelineOf(vehicle: String, offline: Boolean) {
        compose.onNodeWithTag("EventsListScreenGoToVOD").performClick()
        waitFor("Select the vehicle")
        waitFor(vehicle)
        compose.onNodeWithText(vehicle).performClick()
        waitFor("Select the date")
        if (offline) {
            // The offline notice is a window of its own: closing it (back) leaves the pickers.
            waitFor("Camera offline")
            // The latest dialog is the offline notice; back closes it from the main thread.
            scenario.onActivity { ShadowDialog.getLatestDialog().onBackPressed() }
        }
        waitForTag("VODDateSection")
        // The date section's clickable child opens the picker.
        compose.onNode(hasClickAction() and hasAnyAncestor(hasTestTag("VODDateSection"))).performClick()
        // The picker opens on today; its OK button is run directly (Robolectric injects no touch into a dialog window).
        compose.waitUntilAtLeastOneExists(isDialog(), 5_000)
        compose.onNode(hasClickAction() and hasText("OK") and hasAnyAncestor(isDialog())).performSemanticsAction(SemanticsActions.OnClick)
        waitForTag("TimeSelectionListItem")
        compose.onAllNodesWithTag("TimeSelectionListItem")[0].performClick()
        compose.onNodeWithTag("apply_button").performClick()
        waitForTag("TimelineListItemButton")
    }

    @Test fun offlineCameraRequestsTheClipFromTheTimelineAndTheListShowsItRequested() {
        openTimelineOf("Truck 7", offline = true)
        // Truck 7's first plot of the day is at 09:05 UTC: the clip runs from 5 s before to 35 s after it.
        compose.onAllNodesWithTag("TimelineListItemButton")[0].performClick()
        waitFor("Your video is on the way")
        compose.onNodeWithText("The camera is offline: your video is uploaded as soon as it is back online.").assertExists()
        @Suppress("UNCHECKED_CAST")
        val clip = (StandInServer.state["vod.clipRequests"] as List<Map<String, Any>>).single()
        assertEquals(302, clip["vehicleId"])
        assertEquals(false, clip["online"])
        // 09:05:00 - 5 s = 09:04:55, and 09:05:00 + 35 s = 09:05:35. The first check shows the
        // actual time when it fails.
        assertTrue(clip["startTimeUtc"].toString(), clip["startTimeUtc"].toString().endsWith("T09:04:55.000Z"))
        assertTrue(clip["endTimeUtc"].toString().endsWith("T09:05:35.000Z"))
        assertEquals("Requested", clip["status"])
        // Back on the events list, the request is an event of its own: Truck 7's, marked Requested.
        compose.onNodeWithTag("VodSuccessBackToEventList").performClick()
        waitForTag("EventsListPaginatedList")
        // The list queries again on its return: until its answer comes, it shows the events as they were.
        waitUntil { runCatching { compose.onAllNodesWithTag("EventsListPaginatedList")[0].performScrollToNode(hasText("Requested")) }.isSuccess }
        // Truck 7 may have other rows: only the one showing Requested is taken.
        compose.onNode(hasTestTag("EventsListItem") and hasText("Truck 7") and hasAnyDescendant(hasText("Requested"))).performClick()
        // Its detail is the requested state: no analysis, no driver yet.
        waitForTag("VideoDetailTriggersRequested")
        compose.onNodeWithTag("VideoDetailHeaderVehicleName").assertTextEquals("Truck 7")
        compose.onNodeWithText("This video was requested from the camera, so it has no analysis.").assertExists()
        compose.onNodeWithTag("VideoDetailDriverUnassigned").assertExists()
    }

    @Test fun onlineCameraRequestsSnapshotsThenTheClip() {
        openTimelineOf("Van 12", offline = false)
        // The plot screen (map and cards) previews the moment: the snapshots screen.
        compose.onAllNodesWithTag("TimelineListItemToPlotSection")[0].performClick()
        waitForTag("PlotListItemButton")
        compose.onAllNodesWithTag("PlotListItemButton")[0].performClick()
        waitFor("Video preview")
        waitUntil { StandInServer.state["vod.snapshotRequests"] != null }
        waitForTag("VodSnapshotGetVideo")
        compose.onNodeWithTag("VodSnapshotGetVideo").performClick()
        waitFor("Your video is on the way")
        @Suppress("UNCHECKED_CAST")
        val snapshots = StandInServer.state["vod.snapshotRequests"] as List<String>
        // Every snapshot request names vehicle 301 first, the same vehicle as the clip.
        assertTrue(snapshots.all { it.startsWith("301|") })
        @Suppress("UNCHECKED_CAST")
        val clip = (StandInServer.state["vod.clipRequests"] as List<Map<String, Any>>).single()
        assertEquals(301, clip["vehicleId"])
        assertEquals(true, clip["online"])
        assertTrue(StandInServer.received.any { it.matches(Regex("GET /cameras/v1/vehicles/301/timeline/.*/snapshots")) })
    }
}

/**
 * io and default run on the main thread as well; unconfined is left as it is.
 */
private object MainDispatchers : DispatcherProvider {
    override val main get() = Dispatchers.Main
    override val io get() = Dispatchers.Main
    override val default get() = Dispatchers.Main
    override val unconfined get() = Dispatchers.Unconfined
}
