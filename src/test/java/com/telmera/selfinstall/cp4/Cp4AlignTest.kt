package com.telmera.selfinstall.cp4

import androidx.compose.ui.test.assertIsEnabled
import androidx.compose.ui.test.assertIsNotEnabled
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithTag
import androidx.compose.ui.test.onNodeWithTag
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import com.google.gson.JsonParser
import com.telmera.selfinstall.awaitLoaded
import com.telmera.selfinstall.awaitTag
import com.telmera.selfinstall.awaitText
import com.telmera.selfinstall.contract.VzcSelfInstallContract
import com.telmera.selfinstall.domain.model.VzcSelfInstallResult
import com.telmera.selfinstall.launchSelfInstall
import com.telmera.selfinstall.result
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import standin.StandInServer

/** Check alignment: a camera's view on the channel picked for it, its position, and what follows. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h891dp")
class Cp4AlignTest {
    /**
     * An empty rule: launchSelfInstall starts the activity this rule then finds.
     */
    @get:Rule val compose = createEmptyComposeRule()

    // Each test starts from the DVRs as their data files give them (no assignment kept).
    @Before fun freshStandIn() = StandInServer.reset()

    // From the ESN check through before you begin, the DVR's status, the camera list (the camera
    // by its ESN) and its channel (counted from 1 in the channel grid) to check alignment.
    private fun toCheckAlignment(dvr: String, camera: String, channel: Int, proInstall: Boolean = false) =
        launchSelfInstall(
            VzcSelfInstallContract.ExtendedViewCameras(
                deviceEsn = dvr, vehicleEsn = "VE3103", workTicketId = "W1", lineItemId = "L1", accountId = "A1",
                isProInstall = proInstall,
            )
        ).also {
            compose.awaitTag("get_started_button")
            compose.onNodeWithTag("get_started_button").performClick()
            // The DVR must show as Online before Next leads on to the cameras.
            compose.awaitText("Online")
            compose.onNodeWithTag("next_button").performClick()
            compose.awaitTag("camera_item")
            // Matches by substring: the camera item holds the ESN among other text.
            compose.onNodeWithText(camera, substring = true).performClick()
            // Waiting for all four tiles keeps the index below in range.
            compose.waitUntil(5_000) { compose.onAllNodesWithTag("channel_grid_item").fetchSemanticsNodes().size == 4 }
            // Picks only once the channels' snapshots have loaded.
            compose.awaitLoaded()
            // Channels are counted from 1, indexes from 0: channel 3 is index 2.
            compose.onAllNodesWithTag("channel_grid_item")[channel - 1].performClick()
            compose.onNodeWithTag("next_button").performClick()
            compose.awaitTag("evc_check_alignment_screen")
        }

    /**
     * Opens the position sheet and picks the position by its label.
     */
    private fun pickPosition(position: String) {
        compose.onNodeWithTag("location_dropdown").performClick()
        compose.awaitTag("location_bottom_sheet")
        compose.onNodeWithText(position).performClick()
    }

    // Channel 1 has a view: no troubleshooting. Next waits for a position; then the camera is
    // assigned to the channel and position (kept by the install API), back on the camera list.
    @Test fun positionedCameraIsAssignedToItsChannelAndPosition() {
        toCheckAlignment("DV400CP4DVR01", camera = "EC400CAM00011", channel = 1)
        compose.awaitText("Channel 1")
        // (the link shows until the channel's snapshot has loaded)
        compose.waitUntil(5_000) { compose.onAllNodesWithTag("troubleshooting_button").fetchSemanticsNodes().isEmpty() }
        // Next stays disabled until a position is picked.
        compose.onNodeWithTag("next_button").assertIsNotEnabled()
        pickPosition("Driver side")
        compose.onNodeWithTag("next_button").assertIsEnabled().performClick()
        compose.awaitTag("set_up_cameras_screen")
        val camera = JsonParser.parseString(StandInServer.state["cp4:dvr:DV400CP4DVR01"] as String).asJsonObject.getAsJsonArray("cameras")[0].asJsonObject
        assertEquals(1, camera.get("channelNumber").asInt)
        assertEquals("DRIVER_SIDE", camera.get("assignedFunction").asString)
        // Requests are recorded as "METHOD path" strings.
        assert("POST /installs/api/v1/csi/controlunits/EC400CAM00011/camera" in StandInServer.received)
    }

    // The DVR's first camera holds channel 1 with no position yet, so the grid offers the channel
    // but the install API refuses it for the second camera: the first refusal offers Try again,
    // the second also Skip, which goes back to the cameras with nothing assigned.
    @Test fun refusedAssignmentOffersTryAgainThenSkipBackToTheCameras() {
        toCheckAlignment("DV400CP4ALN01", camera = "EC400CAM00112", channel = 1)
        pickPosition("Rear")
        compose.onNodeWithTag("next_button").performClick()
        compose.awaitText("Something went wrong")
        // The first refusal offers no Skip.
        compose.onNodeWithTag("generic_skip_button_tag").assertDoesNotExist()
        compose.onNodeWithTag("generic_confirm_button_tag").performClick()
        compose.awaitTag("generic_skip_button_tag")
        compose.onNodeWithTag("generic_skip_button_tag").performClick()
        compose.awaitTag("set_up_cameras_screen")
        // Two POSTs: the first Next and the Try again.
        assertEquals(2, StandInServer.received.count { it == "POST /installs/api/v1/csi/controlunits/EC400CAM00112/camera" })
        // Skipping keeps nothing for the DVR.
        assertNull(StandInServer.state["cp4:dvr:DV400CP4ALN01"])
    }

    // A channel with no view offers troubleshooting; a second load with no view opens the
    // camera-unavailable sheet by itself, whose fail-install ends a pro install as failed.
    @Test fun channelWithoutViewOpensTheUnavailableSheetWhoseFailInstallEndsTheFlow() {
        // Channel 3 of DVR01 has no view; the sheet's fail-install button ends the flow as failed.
        val scenario = toCheckAlignment("DV400CP4DVR01", camera = "EC400CAM00011", channel = 3, proInstall = true)
        compose.awaitTag("troubleshooting_button")
        // The first load without a view only offers troubleshooting.
        compose.onNodeWithTag("camera_unavailable_screen").assertDoesNotExist()
        // The refresh is the second load without a view.
        compose.onNodeWithTag("refresh_camera_button").performClick()
        compose.awaitTag("camera_unavailable_screen")
        compose.onNodeWithTag("fail_install_button").performClick()
        // Lets the activity finish and set its result before it is read.
        compose.waitForIdle()
        assertEquals(VzcSelfInstallResult.InstallFail, scenario.result())
    }
}
