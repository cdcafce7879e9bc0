package com.telmera.selfinstall.cp4

import androidx.compose.ui.test.assertIsEnabled
import androidx.compose.ui.test.assertIsNotEnabled
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithTag
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithTag
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import com.google.gson.JsonObject
import com.telmera.selfinstall.awaitTag
import com.telmera.selfinstall.awaitText
import com.telmera.selfinstall.contract.VzcSelfInstallContract
import com.telmera.selfinstall.launchSelfInstall
import org.junit.Assert.assertEquals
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
    @get:Rule val compose = createEmptyComposeRule()

    // From the ESN check through before you begin, the DVR's status, the camera list and its
    // channel (counted from 1 in the channel grid) to check alignment.
    private fun toCheckAlignment(dvr: String, camera: Int, channel: Int, proInstall: Boolean = false) =
        launchSelfInstall(
            VzcSelfInstallContract.ExtendedViewCameras(
                deviceEsn = dvr, vehicleEsn = "VE3103", workTicketId = "W1", lineItemId = "L1", accountId = "A1",
                isProInstall = proInstall,
            )
        ).also {
            compose.awaitTag("get_started_button")
            compose.onNodeWithTag("get_started_button").performClick()
            compose.awaitText("Online")
            compose.onNodeWithTag("next_button").performClick()
            compose.awaitTag("camera_item")
            compose.onAllNodesWithTag("camera_item")[camera - 1].performClick()
            compose.waitUntil(5_000) { compose.onAllNodesWithTag("channel_grid_item").fetchSemanticsNodes().size == 4 }
            compose.onAllNodesWithTag("channel_grid_item")[channel - 1].performClick()
            compose.onNodeWithTag("next_button").performClick()
            compose.awaitTag("evc_check_alignment_screen")
        }

    private fun pickPosition(position: String) {
        compose.onNodeWithTag("location_dropdown").performClick()
        compose.awaitTag("location_bottom_sheet")
        compose.onNodeWithText(position).performClick()
    }

    // Channel 1 has a view: no troubleshooting. Next waits for a position; then the camera is
    // assigned to the channel and position, and the camera list shows it.
    @Test fun positionedCameraIsAssignedToItsChannelAndTheCameraListShowsIt() {
        toCheckAlignment("DV400CP4DVR01", camera = 1, channel = 1)
        compose.awaitText("Channel 1")
        compose.onNodeWithTag("troubleshooting_button").assertDoesNotExist()
        compose.onNodeWithTag("next_button").assertIsNotEnabled()
        pickPosition("Driver side")
        compose.onNodeWithTag("next_button").assertIsEnabled().performClick()
        compose.waitUntil(5_000) { compose.onAllNodesWithText("Driver side", substring = true).fetchSemanticsNodes().isNotEmpty() }
        val camera = (StandInServer.state["cp4:dvr:DV400CP4DVR01"] as JsonObject).getAsJsonArray("cameras")[0].asJsonObject
        assertEquals(1, camera.get("channelNumber").asInt)
        assertEquals("DRIVER_SIDE", camera.get("assignedFunction").asString)
        assert("POST /installs/api/v1/csi/controlunits/EC400CAM00011/camera" in StandInServer.received)
    }
}
