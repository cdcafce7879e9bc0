package com.telmera.selfinstall.cp4

import android.content.Context
import android.net.ConnectivityManager
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.test.SemanticsMatcher
import androidx.compose.ui.test.assertIsEnabled
import androidx.compose.ui.test.assertIsNotEnabled
import androidx.compose.ui.test.getUnclippedBoundsInRoot
import androidx.compose.ui.test.hasTestTag
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithTag
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onFirst
import androidx.compose.ui.test.onNodeWithTag
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import androidx.compose.ui.unit.dp
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import com.telmera.selfinstall.awaitLoaded
import com.telmera.selfinstall.awaitTag
import com.telmera.selfinstall.awaitText
import com.telmera.selfinstall.contract.VzcSelfInstallContract
import com.telmera.selfinstall.domain.model.VzcSelfInstallResult
import com.telmera.selfinstall.launchSelfInstall
import com.telmera.selfinstall.navigation.SelfInstallActivity
import com.telmera.selfinstall.result
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import standin.StandInServer

/**
 * CP4 set up cameras and select channel, reached from the ESN check through before you begin and
 * the DVR status. DV400CP4DVR04 (stand-in) carries a side camera awaiting setup and a cargo camera
 * already on channel 2; DVR01 a camera awaiting setup; DVR05 no snapshots at all.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h891dp")
class Cp4SetupTest {
    @get:Rule val compose = createEmptyComposeRule()

    // The stand-in forgets what earlier tests assigned (check alignment's test assigns DVR01's camera).
    private fun toSetUpCameras(dvr: String, isProInstall: Boolean = false): ActivityScenario<SelfInstallActivity> {
        StandInServer.reset()
        val scenario = launchSelfInstall(
            VzcSelfInstallContract.ExtendedViewCameras(
                deviceEsn = dvr, vehicleEsn = "VE3103", workTicketId = "W1", lineItemId = "L1", accountId = "A1",
                isProInstall = isProInstall,
            )
        )
        compose.awaitTag("get_started_button")
        compose.onNodeWithTag("get_started_button").performClick()
        compose.awaitText("Online")
        compose.onNodeWithTag("next_button").performClick()
        compose.awaitTag("set_up_cameras_screen")
        compose.waitForIdle()
        return scenario
    }

    private fun chooseCamera(esn: String) {
        compose.awaitText("ESN: $esn")
        compose.onNodeWithText("ESN: $esn").performClick()
        compose.awaitTag("select_channel_screen")
        compose.waitForIdle()
    }

    // The cameras with their status; choosing the one awaiting setup opens its DVR's channels (the
    // cargo camera's channel is not offered), the chosen channel goes to check alignment, whose assignment brings the camera back with its
    // channel and position, and then every camera is set up.
    @Test fun cameraGetsItsChannelThroughSelectChannelAndShowsItBackOnSetUpCameras() {
        toSetUpCameras("DV400CP4DVR04")
        compose.onNodeWithText("Channel 2 · Cargo").assertExists()
        compose.onNodeWithText("Awaiting setup").assertExists()
        compose.onNodeWithTag("next_button").assertIsNotEnabled()
        chooseCamera("EC400CAM00041")
        compose.onNodeWithText("Select the channel that shows the view of the side camera.").assertExists()
        compose.awaitText("Channel 1")
        compose.awaitLoaded()
        compose.onNodeWithText("Channel 2").performClick() // the cargo camera's: not offered
        compose.onNodeWithTag("next_button").performScrollTo().assertIsNotEnabled()
        compose.onNodeWithText("Channel 1").performClick()
        compose.onNodeWithTag("next_button").assertIsEnabled().performClick()
        compose.awaitTag("location_dropdown")
        compose.onNodeWithTag("location_dropdown").performClick()
        compose.awaitText("Driver side")
        compose.onNode(hasTestTag("location_option") and hasText("Driver side")).performClick()
        compose.waitForIdle()
        compose.onAllNodesWithTag("next_button").onFirst().performClick()
        compose.awaitText("Channel 1 · Driver side")
        compose.onNodeWithTag("next_button").assertIsEnabled()
    }

    // Next only once a channel is chosen; back returns to the cameras.
    @Test fun nextWaitsForAChannelAndBackReturnsToTheCameras() {
        toSetUpCameras("DV400CP4DVR01")
        compose.onNodeWithText("Rear camera").assertExists()
        chooseCamera("EC400CAM00011")
        compose.awaitText("Channel 4")
        compose.onNodeWithTag("next_button").performScrollTo().assertIsNotEnabled()
        compose.awaitLoaded()
        compose.onAllNodesWithText("Camera detected, view unavailable").onFirst().assertExists() // channels 3 and 4: no view
        compose.onNodeWithText("Channel 2").performClick()
        compose.onNodeWithTag("next_button").assertIsEnabled()
        compose.onNodeWithTag("backButton", useUnmergedTree = true).performClick()
        compose.awaitTag("set_up_cameras_screen")
    }

    // The error branch: "Can't see your camera? Get help" opens the camera-unavailable sheet; a pro
    // installer may fail the installation from it, which ends the flow with InstallFail.
    @Test fun cameraUnavailableSheetLetsAProInstallerFailTheInstallation() {
        val scenario = toSetUpCameras("DV400CP4DVR01", isProInstall = true)
        chooseCamera("EC400CAM00011")
        compose.onNodeWithText("Can't see your camera?", substring = true).performScrollTo().performClick()
        compose.awaitTag("camera_unavailable_screen")
        compose.onNodeWithTag("fail_install_button").performClick()
        compose.waitForIdle()
        assertEquals(VzcSelfInstallResult.InstallFail, scenario.result())
    }

    // DV400CP4DVR05 has no snapshots at all (the stand-in answers 404), so no channel shows a
    // camera: the first refresh only reloads, the second in a row opens the camera-unavailable sheet.
    @Test fun secondRefreshWithoutACameraOpensTheCameraUnavailableSheet() {
        toSetUpCameras("DV400CP4DVR05")
        chooseCamera("EC400CAM00051")
        compose.awaitText("Channel 4")
        compose.onNodeWithTag("refresh_camera_button").performScrollTo().performClick()
        compose.waitForIdle()
        compose.onNodeWithTag("camera_unavailable_screen").assertDoesNotExist()
        compose.onNodeWithTag("refresh_camera_button").performClick()
        compose.awaitTag("camera_unavailable_screen")
    }

    // Each channel's footer keeps an 8.dp gap between the radio button and "Select this channel".
    @Test fun channelFooterSpacesTheRadioButtonFromItsLabel() {
        toSetUpCameras("DV400CP4DVR01")
        chooseCamera("EC400CAM00011")
        compose.awaitText("Channel 1")
        val radio = compose.onAllNodes(SemanticsMatcher.expectValue(SemanticsProperties.Role, Role.RadioButton), useUnmergedTree = true)
            .onFirst().getUnclippedBoundsInRoot()
        val label = compose.onAllNodesWithText("Select this channel", useUnmergedTree = true).onFirst().getUnclippedBoundsInRoot()
        val card = compose.onAllNodesWithTag("channel_grid_item").onFirst().getUnclippedBoundsInRoot()
        // The radio's circle is centred in its touch target: the gap on its right is its inset on the left plus the spacer.
        assertEquals(8.dp, (label.left - radio.right) - (radio.left - card.left))
    }

    // Without a network the channels cannot load: select channel hands over to the no-connection screen.
    @Test fun channelsWithoutANetworkShowNoConnection() {
        toSetUpCameras("DV400CP4DVR01")
        shadowOf(ApplicationProvider.getApplicationContext<Context>().getSystemService(ConnectivityManager::class.java)).clearAllNetworks()
        compose.onNodeWithText("ESN: EC400CAM00011").performClick()
        compose.awaitTag("noConnectionScreen")
    }
}
