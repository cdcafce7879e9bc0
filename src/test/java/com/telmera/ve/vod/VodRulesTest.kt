package com.telmera.ve.vod

import com.telmera.videoexperience.AppTesting
import com.telmera.ve.data.model.vod.PlotsByTimeUtil
import com.telmera.ve.domain.di.VEIsolatedKoinContext
import com.telmera.ve.ui.model.UIStateForGenericScreen
import com.telmera.ve.ui.screen.vodDateSelection.VODDateSelectionEvent
import com.telmera.ve.ui.screen.vodDateSelection.VODDateSelectionState
import com.telmera.ve.ui.screen.vodDateSelection.VODDateSelectionViewModel
import com.telmera.ve.ui.screen.vodSnapshot.VODSnapshotEvent
import com.telmera.ve.ui.screen.vodSnapshot.VODSnapshotViewModel
import android.os.Looper
import java.util.TimeZone
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import standin.StandInServer

/** The rules the video-on-demand screens rest on, through their view models and the stand-in. */
@RunWith(RobolectricTestRunner::class)
class VodRulesTest {
    /**
     * 24 x 60 x 60_000 = 86_400_000 ms.
     */
    private val day = 24 * 60 * 60_000L

    @Before fun start() {
        AppTesting.start()
        // The account's zone, as the starting screen sets it.
        TimeZone.setDefault(TimeZone.getTimeZone("UTC"))
        AppTesting.signIn()
    }

    private fun dateSelection() = VEIsolatedKoinContext.koin.get<VODDateSelectionViewModel>()

    /**
     * Throws if no matching state comes within 10 s.
     */
    private fun VODDateSelectionViewModel.awaitState(until: (VODDateSelectionState) -> Boolean) =
        runBlocking { withTimeout(10_000) { state.first(until) } }

    /** Loads the camera of [vehicleId], then the hours of the day [daysAgo] days before today (UTC). */
    private fun VODDateSelectionViewModel.hoursOf(vehicleId: Int, daysAgo: Int): VODDateSelectionState {
        onEvent(VODDateSelectionEvent.OnScreenLaunch(vehicleId))
        // The date is set only once the camera has loaded.
        awaitState { it.uiState == UIStateForGenericScreen.WaitingState }
        // Midnight UTC of the day, [daysAgo] days back.
        onEvent(VODDateSelectionEvent.OnSetDate(System.currentTimeMillis() / day * day - daysAgo * day))
        // The empty message also ends the wait, so a day with no plots returns instead of timing
        // out.
        return awaitState { it.plots.isNotEmpty() || it.showEmptyPlotMessage }
    }

    @Test fun hoursStartAfterTheEarliestRecordingAndRepeatedPlotsCountOnce() {
        // Car 3's camera records from 12:00 two days ago: its 08:00 and 11:30 plots that day are not offered; the
        // 13:15 plot comes twice.
        val state = dateSelection().hoursOf(303, daysAgo = 2)
        assertEquals(listOf(13), state.plots.map { it.first })
        // substring(10) drops the ten-character date, leaving the time; 13:15 is listed once.
        assertEquals(listOf("T13:15:00.000Z", "T13:40:00.000Z"), PlotsByTimeUtil.getPlotsByTime()[13]!!.map { it.timeUtc.substring(10) })
        assertTrue(StandInServer.received.any { it == "GET /v1/vehicles/303/plots" })
    }

    @Test fun aDayBeforeTheEarliestRecordingHasNoTravelActivity() {
        val state = dateSelection().hoursOf(303, daysAgo = 3)
        assertTrue(state.showEmptyPlotMessage)
        assertTrue(state.plots.isEmpty())
    }

    @Test fun aVehicleWithoutCameraEndsInANetworkError() {
        val viewModel = dateSelection()
        // Vehicle 999 has no camera.
        viewModel.onEvent(VODDateSelectionEvent.OnScreenLaunch(999))
        val state = viewModel.awaitState { it.uiState == UIStateForGenericScreen.OnNetworkErrorState }
        assertEquals(null, state.deviceInfo)
    }

    @Test fun aCameraOfflineAtPreviewTimeGetsNoSnapshotRequest() {
        // Truck 7's hours load as usual; at preview time its camera answers offline.
        val slot = dateSelection().hoursOf(302, daysAgo = 0).plots.first().first
        val snapshots = VEIsolatedKoinContext.koin.get<VODSnapshotViewModel>()
        snapshots.onEvent(VODSnapshotEvent.OnScreenLaunch(302, 0, slot))
        // The state is shared on the main thread while someone collects it: collect, and run the main looper meanwhile.
        val collector = CoroutineScope(Dispatchers.Main).launch { snapshots.state.collect {} }
        val end = System.currentTimeMillis() + 10_000
        // Each round runs the main looper's due work, then sleeps 20 ms so the network calls can
        // progress, for up to 10 s.
        while (!snapshots.state.value.deviceOffLine && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
        // The collector is cancelled so it does not outlive the test.
        collector.cancel()
        val state = snapshots.state.value
        assertTrue(state.deviceOffLine)
        assertEquals(UIStateForGenericScreen.WaitingState, state.uiState)
        assertTrue(StandInServer.received.none { it.contains("/snapshots") })
    }
}
