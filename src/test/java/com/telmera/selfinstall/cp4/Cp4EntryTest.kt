package com.telmera.selfinstall.cp4

import androidx.compose.ui.test.assertIsEnabled
import androidx.compose.ui.test.assertTextEquals
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithTag
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextInput
import com.telmera.selfinstall.awaitTag
import com.telmera.selfinstall.awaitText
import com.telmera.selfinstall.contract.VzcSelfInstallContract
import com.telmera.selfinstall.launchSelfInstall
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** The CP4 entry: a DVR reaches "before you begin", then its status from the install API. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h891dp")
class Cp4EntryTest {
    /**
     * An empty rule: launchSelfInstall starts the activity this rule then finds.
     */
    @get:Rule val compose = createEmptyComposeRule()

    /**
     * Get started leads from before you begin to the DVR status.
     */
    private fun getStartedToTheDvrStatus() {
        compose.awaitTag("get_started_button")
        compose.onNodeWithTag("get_started_button").performClick()
        compose.awaitTag("dvr_status_screen")
    }

    // A typed DVR serial with no vehicle yet goes through the EVC vehicle list (only vehicles ready
    // for a DVR install), then before you begin, then the DVR's status: online, so Next is enabled.
    @Test fun dvrWithoutVehiclePicksOneFromTheEvcListThenShowsTheDvrOnline() {
        // The stand-alone contract starts at the scanner, with no DVR or vehicle given.
        launchSelfInstall(VzcSelfInstallContract.StandAlone())
        compose.onNodeWithTag("ManualInputButton").performClick()
        compose.onNodeWithTag("MacAddressInputField").performTextInput("DV400CP4DVR01")
        compose.onNodeWithTag("NextButton").performClick()
        // Pickup 3 showing marks the EVC list as loaded.
        compose.awaitText("Pickup 3")
        compose.onNodeWithText("Van 12").assertExists()
        compose.onNodeWithText("Truck 7").assertDoesNotExist() // a KP2 vehicle, not ready for a DVR
        compose.onNodeWithText("Pickup 3").performClick()
        compose.awaitTag("next_btn")
        compose.onNodeWithTag("next_btn").performClick()
        getStartedToTheDvrStatus()
        // The status loads after the screen shows, so Online is awaited before Next is checked.
        compose.awaitText("Online")
        compose.onNodeWithTag("next_button").assertIsEnabled()
    }

    // An offline DVR: the first check shows Offline with Try again; a second failed check hands
    // over to troubleshooting.
    @Test fun offlineDvrOffersTryAgainThenTroubleshooting() {
        // Given the DVR and vehicle ESNs, the flow opens on before you begin, with no scanner or
        // vehicle list.
        launchSelfInstall(
            VzcSelfInstallContract.ExtendedViewCameras(
                deviceEsn = "DV400CP4DVR03", vehicleEsn = "VE3103", workTicketId = "W1", lineItemId = "L1", accountId = "A1",
            )
        )
        getStartedToTheDvrStatus()
        compose.awaitText("Offline")
        // The status node holds exactly "Offline", not just text containing it.
        compose.onNodeWithTag("dvr_status_text").assertTextEquals("Offline")
        // Try again is the second check; failing again, it hands over to troubleshooting.
        compose.onNodeWithTag("try_again_button").performClick()
        compose.awaitTag("TroubleshootScreen")
    }
}
