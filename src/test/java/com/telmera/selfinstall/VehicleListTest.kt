/*
 * Drives the stand-alone self-install flow on a phone-sized Robolectric screen to the vehicle
 * list, then checks its search, the road-facing camera dialog for a driver-facing serial, and the
 * way back from troubleshooting. Every test starts with openVehicleListFor, which resets
 * StandInServer, enters the serial by hand and waits for Van 12. The vehicles and dialogs each
 * test expects depend on the data StandInServer serves for each serial.
 */
package com.telmera.selfinstall

import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.test.assertCountEquals
import androidx.compose.ui.test.hasAnyAncestor
import androidx.compose.ui.test.hasTestTag
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithTag
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performImeAction
import androidx.compose.ui.test.performTextInput
import com.telmera.selfinstall.contract.VzcSelfInstallContract
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import standin.StandInServer

@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h891dp")
class VehicleListTest {
    /**
     * The empty rule opens no activity itself: launchSelfInstall starts it, and the rule only
     * finds nodes and waits.
     */
    @get:Rule val compose = createEmptyComposeRule()

    private fun openVehicleListFor(serial: String) {
        StandInServer.reset()
        launchSelfInstall(VzcSelfInstallContract.StandAlone())
        compose.onNodeWithTag("ManualInputButton").performClick()
        compose.onNodeWithTag("MacAddressInputField").performTextInput(serial)
        compose.onNodeWithTag("NextButton").performClick()
        // Van 12 showing marks the list as loaded, so the tests can act on it.
        compose.awaitText("Van 12")
    }

    // The field is disabled while the list reloads (after a cancel, for one).
    private fun search(text: String) {
        // Polls for up to 5,000 ms until the Disabled property leaves the field's semantics; past
        // that, waitUntil fails the test.
        compose.waitUntil(5_000) { SemanticsProperties.Disabled !in compose.onNodeWithTag("search_field").fetchSemanticsNode().config }
        compose.onNodeWithTag("search_field").performClick()
        compose.onNodeWithTag("search_field").performTextInput(text)
        compose.onNodeWithTag("search_field").performImeAction()
    }

    @Test fun searchNarrowsTheListAndAnUnknownVehicleLeavesItEmptyWithHelp() {
        openVehicleListFor("SQ100CP2RFC01")
        search("truck")
        compose.awaitText("Truck 7")
        // A count of zero proves Van 12 was filtered out, not merely that Truck 7 also appeared.
        compose.onAllNodesWithText("Van 12").assertCountEquals(0)

        compose.onNodeWithTag("cancel_search_row").performClick()
        search("no such vehicle")
        compose.awaitTag("help_link_text")
        compose.onAllNodesWithText("Truck 7").assertCountEquals(0)
    }

    // A driver-facing camera needs the vehicle's road-facing camera: Van 12 has none.
    @Test fun driverFacingCameraOnAVehicleWithoutCameraShowsTheNoRoadFacingCameraDialog() {
        openVehicleListFor("SQ100CP2DFC01")
        compose.onNodeWithText("Van 12").performClick()
        compose.awaitText("No road-facing camera")
    }

    // The second error on a vehicle opens troubleshooting; its "try again" reloads the list, and
    // the same vehicle can then be checked again.
    @Test fun afterTroubleshootingTryAgainTheSameVehicleIsCheckedAgain() {
        openVehicleListFor("SQ100CP2DFC01")
        compose.onNodeWithText("Van 12").performClick()
        compose.awaitText("No road-facing camera")
        compose.onNodeWithTag("DialogConfirmButton").performClick()
        // Tapping Van 12 again after dismissing the dialog is its second error, which opens
        // troubleshooting.
        compose.onNodeWithText("Van 12").performClick()
        compose.awaitTag("TroubleshootScreen")
        // Matching the action node inside TryAgainLink picks that link's own child rather than any
        // node tagged action.
        compose.onNode(hasTestTag("action") and hasAnyAncestor(hasTestTag("TryAgainLink"))).performClick()
        compose.awaitText("Van 12")
        compose.onNodeWithText("Van 12").performClick()
        // The first-error dialog returns instead of troubleshooting.
        compose.awaitText("No road-facing camera")
    }
}
