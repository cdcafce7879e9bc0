package com.telmera.selfinstall

import androidx.compose.ui.test.hasAnyAncestor
import androidx.compose.ui.test.hasTestTag
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithTag
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextInput
import com.telmera.selfinstall.contract.VzcSelfInstallContract
import com.telmera.selfinstall.domain.model.VzcSelfInstallResult
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h891dp")
class ManualInputTest {
    @get:Rule val compose = createEmptyComposeRule()

    private fun submit(serial: String) {
        compose.onNodeWithTag("MacAddressInputField").performTextInput(serial)
        compose.onNodeWithTag("NextButton").performClick()
    }

    @Test fun typedSerialLeadsToTheVehicleList() {
        launchSelfInstall(VzcSelfInstallContract.StandAlone())
        // StandAlone opens on the scanner. This button switches it to typed input.
        compose.onNodeWithTag("ManualInputButton").performClick()
        submit("SQ100CP2DFC01")
        // Seeing a vehicle name shows the list loaded for the typed serial.
        compose.awaitText("Van 12")
    }

    // An unknown serial is answered 404: the first time the screen says the device was not found,
    // the second time it hands over to troubleshooting, whose "install later" ends the flow.
    @Test fun malformedSerialShowsNotFoundThenTroubleshootingInstallLaterReturnsToTheCaller() {
        val scenario = launchSelfInstall(VzcSelfInstallContract.StandAlone())
        compose.onNodeWithTag("ManualInputButton").performClick()
        submit("12-AB")
        compose.awaitText("Device not found")
        compose.onNodeWithTag("DialogConfirmButton").performClick()
        // Next is pressed again without retyping. This second submission is the one that opens
        // troubleshooting.
        compose.onNodeWithTag("NextButton").performClick()
        compose.awaitTag("TroubleshootScreen")
        // The link text inside the "install later" entry is what takes the click.
        compose.onNode(hasTestTag("action") and hasAnyAncestor(hasTestTag("InstallLaterLink"))).performClick()
        // Lets the activity finish and deliver its result before the result is read.
        compose.waitForIdle()
        assertEquals(VzcSelfInstallResult.InstallLater, scenario.result())
    }
}
