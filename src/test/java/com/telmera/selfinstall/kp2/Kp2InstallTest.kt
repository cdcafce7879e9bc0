package com.telmera.selfinstall.kp2

import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithTag
import androidx.compose.ui.test.performClick
import com.telmera.selfinstall.awaitTag
import com.telmera.selfinstall.awaitText
import com.telmera.selfinstall.contract.VzcSelfInstallContract
import com.telmera.selfinstall.domain.model.VzcSelfInstallResult
import com.telmera.selfinstall.launchSelfInstall
import com.telmera.selfinstall.result
import androidx.test.core.app.ActivityScenario
import com.telmera.selfinstall.navigation.SelfInstallActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import standin.StandInServer

/** The KP2 road-facing install from the ESN check: before you begin, the install guide, the camera preview. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h891dp")
class Kp2InstallTest {
    @get:Rule val compose = createEmptyComposeRule()
    private lateinit var scenario: ActivityScenario<SelfInstallActivity>

    // Destroying the activity clears its view models, which release the install video's player.
    @After fun close() = scenario.close()

    private fun start(deviceEsn: String) {
        StandInServer.reset()
        scenario = launchSelfInstall(VzcSelfInstallContract.SmartWitness(deviceEsn = deviceEsn, vehicleEsn = "VE3101"))
        compose.awaitTag("kp2BeforeBeginSkipButton")
    }

    private fun next() = compose.onNodeWithTag("kp2InstallGuideNextButton").performClick()

    // The road-facing guide: power, side panel, mounting position, alignment (with the camera's
    // snapshot), windshield, mount, lock, cables, privacy cover, then the assignment.
    @Test fun guideWalksEveryStepAssignsTheCameraShowsItsPreviewAndEndsInSuccess() {
        start("SQ200KP2RFC01")
        compose.onNodeWithTag("kp2BeforeBeginNextButton").performClick()
        for (step in 1..9) {
            compose.awaitText("Step $step of 10")
            if (step == 4) compose.awaitTag("cameraPreviewImage")
            next()
        }
        compose.awaitTag("cameraAssignmentSuccessText")
        assertEquals(3101L, StandInServer.state["kp2.assignment.SQ200KP2RFC01"])

        compose.onNodeWithTag("cameraAssignmentCheckPreviewButton").performClick()
        compose.awaitTag("kp2CameraPreviewScreenContainer")
        compose.awaitTag("cameraPreviewImage")
        compose.onNodeWithTag("closeButton", useUnmergedTree = true).performClick()

        compose.awaitTag("cameraAssignmentSuccessText")
        next()
        compose.waitUntil(5_000) { runCatching { scenario.result() }.isSuccess }
        assertEquals("Kp2RoadFacing", (scenario.result() as VzcSelfInstallResult.Success).deviceName)
    }

    // The install API refuses the camera for this vehicle and the compatibility check confirms it.
    @Test fun incompatibleCameraShowsTheAssignmentFailureMessage() {
        start("SQ200KP2RFC02")
        // Skipping the instructions leaves the alignment and the assignment.
        compose.onNodeWithTag("kp2BeforeBeginSkipButton").performClick()
        compose.awaitText("Step 1 of 2")
        compose.awaitTag("cameraPreviewImage")
        next()
        compose.awaitText("We could not complete the request. Please try again.")
        assertEquals(null, StandInServer.state["kp2.assignment.SQ200KP2RFC02"])
    }

    // The camera was assigned meanwhile (an earlier attempt went through): the install API refuses it
    // again, the compatibility check by its provider device id finds it on the vehicle, and that counts as done.
    @Test fun cameraAlreadyOnTheVehicleEndsInSuccess() {
        start("SQ200KP2RFC01")
        compose.onNodeWithTag("kp2BeforeBeginSkipButton").performClick()
        compose.awaitText("Step 1 of 2")
        compose.awaitTag("cameraPreviewImage")
        StandInServer.state["kp2.assignment.SQ200KP2RFC01"] = 3101L
        next()
        compose.awaitTag("cameraAssignmentSuccessText")
        assertTrue("GET /installs/api/v1/Compatibility/camera/PD-7101/vehicle/3101" in StandInServer.received)
    }

    // Retake tapped twice before the screen redraws queues the same preview load twice: both are
    // handled, and the guide's later actions (here Help) still run.
    @Test fun retakeTappedTwiceAtOnceStillLetsTheGuideGoOn() {
        start("SQ200KP2RFC01")
        compose.onNodeWithTag("kp2BeforeBeginSkipButton").performClick()
        compose.awaitTag("cameraPreviewImage")
        val retake = compose.onNodeWithTag("cameraPreviewRetake").fetchSemanticsNode().config[SemanticsActions.OnClick]
        compose.runOnUiThread { repeat(2) { retake.action?.invoke() } }
        compose.waitForIdle()
        compose.onNodeWithTag("helpButton", useUnmergedTree = true).performClick()
        compose.awaitTag("TroubleshootScreen")
    }
}
