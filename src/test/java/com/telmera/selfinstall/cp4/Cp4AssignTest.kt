package com.telmera.selfinstall.cp4

import androidx.compose.ui.test.assertIsEnabled
import androidx.compose.ui.test.hasAnyAncestor
import androidx.compose.ui.test.hasTestTag
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithTag
import androidx.compose.ui.test.onNodeWithTag
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextInput
import com.google.gson.JsonParser
import com.telmera.selfinstall.awaitLoaded
import com.telmera.selfinstall.awaitTag
import com.telmera.selfinstall.awaitText
import com.telmera.selfinstall.contract.EntryPointProvider
import com.telmera.selfinstall.contract.VzcSelfInstallContract
import com.telmera.selfinstall.domain.model.VzcSelfInstallResult
import com.telmera.selfinstall.launchSelfInstall
import com.telmera.selfinstall.result
import org.junit.After
import org.junit.Before
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import standin.StandInServer

/** Assigning the DVR and its cameras to the vehicle, from the app's start through the real NavHost. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h891dp")
class Cp4AssignTest {
    /**
     * An empty rule: launchSelfInstall starts the activity this rule then finds.
     */
    @get:Rule val compose = createEmptyComposeRule()

    /**
     * Settles pending recompositions first, so the click lands on the current Next.
     */
    private fun next() {
        compose.waitForIdle()
        compose.onNodeWithTag("next_button").performClick()
    }

    /** Scanner (typed serial) -> EVC vehicle list -> before you begin -> DVR status -> set up cameras -> assign devices. */
    private fun setUpTheCameraOfDvr01On(vehicleLabel: String) {
        compose.onNodeWithTag("ManualInputButton").performClick()
        compose.onNodeWithTag("MacAddressInputField").performTextInput("DV400CP4DVR01")
        compose.onNodeWithTag("NextButton").performClick()
        // The vehicle label shows once the EVC list has loaded.
        compose.awaitText(vehicleLabel)
        compose.onNodeWithText(vehicleLabel).performClick()
        compose.awaitTag("next_btn")
        compose.onNodeWithTag("next_btn").performClick()
        compose.awaitTag("get_started_button")
        compose.onNodeWithTag("get_started_button").performClick()
        compose.awaitText("Online")
        next()
        compose.awaitTag("camera_item")
        // onNodeWithTag needs exactly one match: DVR01 shows a single camera.
        compose.onNodeWithTag("camera_item").performClick()
        compose.awaitTag("channel_grid_item")
        compose.awaitLoaded()
        // The first tile is channel 1.
        compose.onAllNodesWithTag("channel_grid_item")[0].performClick()
        next()
        compose.awaitTag("location_dropdown")
        compose.onNodeWithTag("location_dropdown").performClick()
        compose.awaitTag("location_option")
        // Takes the first position offered.
        compose.onAllNodesWithTag("location_option")[0].performClick()
        next()
        // Back on the cameras, refreshed from the install API: the camera now has its channel.
        compose.awaitTag("set_up_cameras_screen")
        // assertIsEnabled throws until the refreshed list enables Next; runCatching turns it into
        // the polled condition.
        compose.waitUntil(5_000) { runCatching { compose.onNodeWithTag("next_button").assertIsEnabled() }.isSuccess }
        next()
        // The confirmation names the vehicle picked at the start.
        compose.awaitText("These devices will be assigned to $vehicleLabel.")
        compose.waitForIdle()
    }

    /**
     * Reads vehicle.vehicleId from the kept DVR state; null when there is no state, no vehicle, or
     * a JSON null vehicle.
     */
    private fun keptVehicleId() =
        (StandInServer.state["cp4:dvr:DV400CP4DVR01"] as String?)?.let { JsonParser.parseString(it).asJsonObject }?.get("vehicle")?.takeUnless { it.isJsonNull }?.asJsonObject?.get("vehicleId")?.asLong

    // Each test starts from the DVRs as their data files give them (check alignment's test assigns DVR01's camera).
    @Before fun freshStandIn() = StandInServer.reset()

    /**
     * Drops DVR01's kept state, so tests in other classes do not start with this assignment.
     */
    @After fun leaveTheDvrAsInItsData() {
        StandInServer.state.remove("cp4:dvr:DV400CP4DVR01")
    }

    // From the app's start: the DVR typed in, its vehicle picked, its camera set up on a channel
    // and a position, then assigned; Finish hands the caller a success naming the DVR.
    @Test fun assignedDevicesShowCongratulationsForTheVehicleAndFinishWithTheDvr() {
        val scenario = launchSelfInstall(VzcSelfInstallContract.StandAlone(showCongratulationScreen = true))
        setUpTheCameraOfDvr01On("Pickup 3")
        // Next on assign devices sends the assignment.
        compose.onNodeWithTag("next_button").performClick()

        compose.awaitTag("evc_congratulations_screen")
        compose.onNodeWithText("One camera is now installed on Pickup 3.").assertExists()
        assertEquals(3103L, keptVehicleId())
        compose.onNodeWithTag("finish_button").performClick()
        compose.waitForIdle()
        // The success names the DVR, not the camera set up on it.
        assertEquals(VzcSelfInstallResult.Success(deviceName = "DV400CP4DVR01"), scenario.result())
    }

    // "Install another device" pops back to the scanner and flags it to reset its flow: the DVR
    // of this install is no longer cached.
    @Test fun scanAnotherReturnsToAResetScanner() {
        launchSelfInstall(VzcSelfInstallContract.StandAlone(showCongratulationScreen = true))
        setUpTheCameraOfDvr01On("Pickup 3")
        compose.onNodeWithTag("next_button").performClick()
        compose.awaitTag("add_another_device_button")
        compose.onNodeWithTag("add_another_device_button").performClick()
        compose.awaitTag("ManualInputButton")
        // Reads the flow's cache from Koin; an empty DVR entry shows the reset.
        assertNull(GlobalContext.get().get<EntryPointProvider>().cache.dvr)
    }

    /** Van 12 carries DV400CP4DVR02 already: the stand-in refuses, the screen shows its error, then troubleshooting. */
    @Test fun refusedAssignmentShowsTheErrorThenTroubleshootingWhoseInstallLaterEndsTheFlow() {
        val scenario = launchSelfInstall(VzcSelfInstallContract.StandAlone(showCongratulationScreen = true))
        setUpTheCameraOfDvr01On("Van 12")
        compose.onNodeWithTag("next_button").performClick()

        compose.awaitText("The devices could not be assigned to the vehicle. Please try again.")
        // Confirming the error leads on to troubleshooting.
        compose.onNodeWithTag("DialogConfirmButton").performClick()
        compose.awaitTag("TroubleshootScreen")
        // The link text inside the "install later" entry is what takes the click.
        compose.onNode(hasTestTag("action") and hasAnyAncestor(hasTestTag("InstallLaterLink"))).performClick()
        compose.waitForIdle()
        assertEquals(VzcSelfInstallResult.InstallLater, scenario.result())
        // The refusal leaves no vehicle kept for DVR01.
        assertNull(keptVehicleId())
    }
}
