package com.telmera.selfinstall.kp2

import android.app.Activity
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithTag
import androidx.compose.ui.test.onNodeWithText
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
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import standin.StandInServer

/** The realignment contract: the installed cameras of a vehicle, then the alignment screen that fits them. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h891dp")
class RealignmentTest {
    @get:Rule val compose = createEmptyComposeRule()
    private lateinit var scenario: ActivityScenario<SelfInstallActivity>

    // Closed, so that no screen of this test keeps the next test's compose from getting idle.
    @After fun close() = scenario.close()

    /**
     * The camera to align is put last in the list, after any others, so the label alone must pick
     * it.
     */
    private fun realign(cameraEsn: String, vehicleEsn: String = "VE3102", otherEsns: List<String> = emptyList()) {
        StandInServer.reset() // the vehicles' cameras as the data has them
        scenario = launchSelfInstall(
            VzcSelfInstallContract.CameraRealignment(camerasEsn = otherEsns + cameraEsn, vehicleEsn = vehicleEsn, showCongratulationScreen = false),
        )
        compose.awaitTag("realignmentImage")
        // The alignment check is what opens the previews; the first screen only shows the
        // realignment picture.
        compose.onNodeWithTag("checkAlignmentButton").performClick()
    }

    // A dual KP2 camera: its road-facing picture, then the driver-facing one, then back to finish.
    @Test fun kp2CameraShowsBothPreviewsAndFinishesWithItsLabel() {
        realign("SQ200KP2VZ002")
        compose.awaitText("Road-facing camera preview")
        compose.awaitTag("cameraPreviewImage")
        // The dual camera has two previews; this moves from the road-facing to the driver-facing
        // one.
        compose.onNodeWithText("Next camera").performClick()
        compose.awaitText("Driver-facing camera preview")
        compose.awaitTag("cameraPreviewImage")

        // Closing the previews goes back to the finish screen, and not straight to the result.
        compose.onNodeWithTag("closeButton", useUnmergedTree = true).performClick()
        compose.awaitTag("finishButton")
        compose.onNodeWithTag("finishButton").performClick()
        compose.waitUntil(5_000) { runCatching { scenario.result() }.isSuccess }
        // The result names the camera type that was realigned.
        assertEquals("Kp2Dual", (scenario.result() as VzcSelfInstallResult.Success).deviceName)
    }

    // The camera picked by its label (the dual KP2) is the one aligned, though a CP2 camera comes
    // first in the list.
    @Test fun cameraPickedByLabelIsAlignedWhereverItIsListed() {
        realign("SQ200KP2VZ002", otherEsns = listOf("SQ100CP2RFC01"))
        compose.awaitText("Road-facing camera preview")
    }

    // Backing out of the first screen cancels the flow, and the result code says so.
    @Test fun backOnTheFirstScreenCancelsWithResultCanceled() {
        // No alignment check is clicked, so the back press happens on the first screen.
        StandInServer.reset()
        scenario = launchSelfInstall(
            VzcSelfInstallContract.CameraRealignment(camerasEsn = listOf("SQ100CP2RFC01"), vehicleEsn = "VE3102", showCongratulationScreen = false),
        )
        compose.awaitTag("realignmentImage")
        // The back press is sent through the activity's own dispatcher, on its thread.
        scenario.onActivity { it.onBackPressedDispatcher.onBackPressed() }
        // The cancel must have finished the activity before its result is read.
        compose.waitForIdle()
        assertEquals(Activity.RESULT_CANCELED, scenario.result.resultCode)
    }

    // CP2 cameras go to the road-facing alignment of the CP2 install.
    @Test fun cp2CameraGoesToTheRoadFacingAlignment() {
        realign("SQ100CP2RFC01")
        compose.awaitTag("alignmentScreenContainer")
    }

    // No snapshot for this camera: the first failure shows the error with a retry, the second
    // opens troubleshooting.
    @Test fun previewFailingTwiceOpensTroubleshooting() {
        realign("SQ200KP2VZ001", vehicleEsn = "VE3101")
        compose.awaitTag("cameraPreviewTryAgain")
        // The retry fails again, and this second failure must lead to troubleshooting, not another
        // error.
        compose.onNodeWithTag("cameraPreviewTryAgain").performClick()
        compose.awaitTag("TroubleshootScreen")
    }
}
