package com.telmera.selfinstall.cp4

import android.content.Context
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.hasAnyAncestor
import androidx.compose.ui.test.hasTestTag
import androidx.compose.ui.test.onNodeWithTag
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import com.google.gson.JsonObject
import com.telmera.selfinstall.TestAnalytics
import com.telmera.selfinstall.TestAuthProvider
import com.telmera.selfinstall.TestLogger
import com.telmera.selfinstall.awaitTag
import com.telmera.selfinstall.awaitText
import com.telmera.selfinstall.contract.VzcSelfInstall
import com.telmera.selfinstall.contract.VzcSelfInstallContract
import com.telmera.selfinstall.contract.VzcSelfInstallResultContract
import com.telmera.selfinstall.domain.model.Dvr
import com.telmera.selfinstall.domain.model.DvrCamera
import com.telmera.selfinstall.domain.model.DvrStatus
import com.telmera.selfinstall.domain.model.Vehicle
import com.telmera.selfinstall.domain.model.VzcSelfInstallResult
import com.telmera.selfinstall.navigation.Route
import com.telmera.selfinstall.navigation.SelfInstallActivity
import com.telmera.selfinstall.result
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import standin.StandInServer

/**
 * Assigning the DVR and its cameras to the vehicle, through the real activity and NavHost. The
 * screens before it (vehicle list, before you begin, DVR status) are not in the build yet, so the
 * flow starts at the assign-devices route, with the contract registered as the app does.
 */
@RunWith(RobolectricTestRunner::class)
class Cp4AssignTest {
    @get:Rule val compose = createEmptyComposeRule()

    // DV400CP4DVR01 with its camera set up on channel 1 at the rear (stubs/server/data/selfinstall/devices).
    private val dvr = Dvr(4001, "DV400CP4DVR01", "356938035643809", DvrStatus.Online, null,
        listOf(DvrCamera("EC400CAM00011", 1, "REAR", "RoadFacing")))

    private fun vehicle(id: Long, label: String) =
        Vehicle(id, 356938035640000 + id, "VE$id", "VIN$id", label, null, null, null, "FLT", null, emptyList())

    private fun launchAt(route: Route, showCongratulations: Boolean): ActivityScenario<SelfInstallActivity> {
        StandInServer.start()
        val context = ApplicationProvider.getApplicationContext<Context>()
        VzcSelfInstall(context, TestAuthProvider, TestLogger, TestAnalytics).initialize
        val contract = VzcSelfInstallContract.ExtendedViewCameras(
            deviceEsn = dvr.serialNumber, vehicleEsn = "VE3103", workTicketId = "W1", lineItemId = "L1", accountId = "A1",
            showCongratulationScreen = showCongratulations,
        )
        VzcSelfInstallResultContract().createIntent(context, contract) // registers the entry point
        return ActivityScenario.launchActivityForResult(SelfInstallActivity.newIntent(context, route))
    }

    private fun keptVehicleId() =
        (StandInServer.state["cp4:dvr:DV400CP4DVR01"] as JsonObject?)?.getAsJsonObject("vehicle")?.get("vehicleId")?.asLong

    @After fun leaveTheDvrAsInItsData() {
        StandInServer.state.remove("cp4:dvr:DV400CP4DVR01")
    }

    @Test fun assignedDevicesShowCongratulationsForTheVehicleAndFinishWithTheDvr() {
        val scenario = launchAt(Route.Cp4AssignDevicesRoute(dvr, vehicle(3103, "Pickup 3")), showCongratulations = true)
        compose.awaitText("These devices will be assigned to Pickup 3.")
        compose.onNodeWithTag("next_button").performClick()

        compose.awaitTag("evc_congratulations_screen")
        compose.onNodeWithText("One camera is now installed on Pickup 3.").assertExists()
        assertEquals(3103L, keptVehicleId())
        compose.onNodeWithTag("finish_button").performClick()
        compose.waitForIdle()
        assertEquals(VzcSelfInstallResult.Success(deviceName = "DV400CP4DVR01"), scenario.result())
    }

    /** Van 12 carries DV400CP4DVR02 already: the stand-in refuses, the screen shows its error, then troubleshooting. */
    @Test fun refusedAssignmentShowsTheErrorThenTroubleshootingWhoseInstallLaterEndsTheFlow() {
        val scenario = launchAt(Route.Cp4AssignDevicesRoute(dvr, vehicle(3101, "Van 12")), showCongratulations = true)
        compose.awaitText("These devices will be assigned to Van 12.")
        compose.onNodeWithTag("next_button").performClick()

        compose.awaitText("The devices could not be assigned to the vehicle. Please try again.")
        compose.onNodeWithTag("DialogConfirmButton").performClick()
        compose.awaitTag("TroubleshootScreen")
        // The link text inside the "install later" entry is what takes the click.
        compose.onNode(hasTestTag("action") and hasAnyAncestor(hasTestTag("InstallLaterLink"))).performClick()
        compose.waitForIdle()
        assertEquals(VzcSelfInstallResult.InstallLater, scenario.result())
        assertNull(keptVehicleId())
    }
}
