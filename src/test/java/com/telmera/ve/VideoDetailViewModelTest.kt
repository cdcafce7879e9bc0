/*
 * Tests VideoDetailViewModel without any UI: a signed-in app is started, a view model is taken
 * from the isolated Koin context, and OnScreenLaunch is sent with an event id. The view model's
 * state and StandInServer's stored state are then polled with until, which runs the main looper's
 * queued work between checks. The tests cover feedback that is asked for until it is saved, a
 * coaching-status change that succeeds followed by one that fails, an unknown event, and an
 * expired one.
 */
package com.telmera.ve

import com.telmera.videoexperience.AppTesting
import android.os.Looper
import com.telmera.ve.data.model.CoachingStatusEnum
import com.telmera.ve.data.model.videoDetail.EventActivityTypeEnum
import com.telmera.ve.data.network.eventDetail.userFeedback.model.UserFeedbackResponse
import com.telmera.ve.domain.di.VEIsolatedKoinContext
import com.telmera.ve.ui.model.UIStateForVideoDetailScreen
import com.telmera.ve.ui.screen.videoDetail.VideoDetailEvent
import com.telmera.ve.ui.screen.videoDetail.VideoDetailViewModel
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Assert.fail
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import standin.StandInServer

/** The rules video detail's jobs rest on, through the view model the screen gets from Koin and the stand-in. */
@RunWith(RobolectricTestRunner::class)
class VideoDetailViewModelTest {
    /**
     * Runs before each test, so the Koin context and a signed-in user exist before open is called.
     */
    @Before fun start() {
        AppTesting.start()
        AppTesting.signIn()
    }

    /**
     * Up to 300 tries with a 50 ms sleep each, about 15 s in all. Under Robolectric, work posted
     * to the main thread runs only when the looper is idled, so it is idled on every try.
     */
    private fun until(what: String, condition: () -> Boolean) {
        repeat(300) {
            shadowOf(Looper.getMainLooper()).idle()
            if (condition()) return
            Thread.sleep(50)
        }
        fail("never: $what")
    }

    /**
     * The first lambda does nothing; onNotFound counts calls only in the unknown-event test.
     */
    private fun open(id: String, onNotFound: () -> Unit = {}): VideoDetailViewModel =
        VEIsolatedKoinContext.koin.get<VideoDetailViewModel>().apply {
            onEvent(VideoDetailEvent.OnScreenLaunch(id, {}, onNotFound))
        }

    /**
     * Loaded means the screen state has reached WaitingState.
     */
    private fun VideoDetailViewModel.loaded() = until("loaded") { state.value.uiState == UIStateForVideoDetailScreen.WaitingState }

    @Test fun feedbackIsAskedUntilSavedAndSavedFeedbackComesBack() {
        val first = open("9001")
        first.loaded()
        until("feedback asked") { first.state.value.needToShowUserFeedback }
        // Saving feedback should hide the layout and send the response to the server.
        first.onEvent(VideoDetailEvent.OnHideFeedbackLoop(UserFeedbackResponse(accuracyRating = 2, proposedClassification = 1, comment = "Not harsh")))
        until("feedback saved") { (StandInServer.state["vd.feedback"] as Map<*, *>?)?.containsKey("evt-9001") == true }
        assertFalse(first.state.value.feedbackLayoutVisible)
        // The stored feedback is JSON text that must carry the comment that was sent.
        assertTrue((StandInServer.state["vd.feedback"] as Map<*, *>)["evt-9001"].toString().contains("\"comment\":\"Not harsh\""))

        val again = open("9001")
        again.loaded()
        // The flag starts false, so polling for false would pass at once. The fixed wait instead
        // gives a wrong true time to appear before the check.
        Thread.sleep(500)
        shadowOf(Looper.getMainLooper()).idle()
        assertFalse(again.state.value.needToShowUserFeedback)
    }

    @Test fun aCoachingStatusChangeIsKeptAndListedAFailedOneIsNot() {
        val vm = open("9001")
        vm.loaded()
        // The error callback fails the test if this valid change reports an error.
        vm.onEvent(VideoDetailEvent.OnCoachingStatusChanged("evt-9001", CoachingStatusEnum.Needed) { fail("no error expected") })
        until("status changed") { vm.state.value.coachingStatus == CoachingStatusEnum.Needed && !vm.state.value.coachingLoading }
        until("listed") { vm.state.value.eventActivities.any { it.activityTypeId == EventActivityTypeEnum.CoachingStatus.id } }

        var errors = 0
        // evt-0000 is an event the server rejects, so the callback runs once and the status stays
        // Needed.
        vm.onEvent(VideoDetailEvent.OnCoachingStatusChanged("evt-0000", CoachingStatusEnum.Complete) { errors++ })
        until("error reported") { errors == 1 }
        assertEquals(CoachingStatusEnum.Needed, vm.state.value.coachingStatus)
    }

    @Test fun anUnknownEventGoesToNotFoundAndAnExpiredOneGetsNoPlayers() {
        var notFound = 0
        // An id the server doesn't know should call onNotFound exactly once.
        open("9999") { notFound++ }
        until("not found") { notFound == 1 }

        val expired = open("9004")
        expired.loaded()
        // An expired event still loads, but gets no video players and a disabled download button.
        assertTrue(expired.state.value.videoPlayers.isEmpty())
        assertFalse(expired.state.value.downloadButtonEnabled)
    }
}
