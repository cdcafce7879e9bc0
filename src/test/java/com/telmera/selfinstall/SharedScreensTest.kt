package com.telmera.selfinstall

import android.content.Context
import android.net.ConnectivityManager
import androidx.compose.ui.test.hasAnyAncestor
import androidx.compose.ui.test.hasTestTag
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithTag
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextInput
import androidx.test.core.app.ApplicationProvider
import com.telmera.selfinstall.contract.VzcSelfInstallContract
import com.telmera.selfinstall.domain.model.VzcSelfInstallResult
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import standin.StandInServer

@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h891dp")
class SharedScreensTest {
    @get:Rule val compose = createEmptyComposeRule()

    /**
     * The order matters: the manual input button reveals the input field that the text goes into.
     */
    private fun submitManually(serial: String) {
        compose.onNodeWithTag("ManualInputButton").performClick()
        compose.onNodeWithTag("MacAddressInputField").performTextInput(serial)
        compose.onNodeWithTag("NextButton").performClick()
    }

    @Test fun offlineLookupShowsNoConnectionAndCloseGoesBack() {
        launchSelfInstall(VzcSelfInstallContract.StandAlone())
        val connectivity = ApplicationProvider.getApplicationContext<Context>().getSystemService(ConnectivityManager::class.java)
        // Networks are removed after launch and before the lookup, so the lookup itself meets no
        // connection.
        shadowOf(connectivity).clearAllNetworks()
        submitManually("SQ100CP2RFC01")
        compose.awaitTag("noConnectionScreen")
        compose.onNodeWithTag("closeButton").performClick()
        // Closing leads back to the manual input screen rather than ending the flow.
        compose.awaitTag("ManualInputScreen")
    }

    @Test fun howToUnassignOpensTheHelpPage() {
        // Done before the launch, so the lookup sees the device as assigned.
        StandInServer.reset() // SQ200KP2VZ002 on Truck 7, as the data has it
        launchSelfInstall(VzcSelfInstallContract.StandAlone())
        submitManually("SQ200KP2VZ002")
        compose.awaitText("Device already assigned")
        // On this dialog the dismiss button is the how-to-unassign action, which opens the web
        // view help page.
        compose.onNodeWithTag("DialogDismissButton").performClick()
        compose.awaitTag("WebViewScreenContainer")
    }

    // Only a pro installer is offered "install failed" by troubleshooting; it ends the flow with that result.
    @Test fun proInstallerCanReportTheInstallFailed() {
        // isProInstall = true is what makes troubleshooting offer the install-failed link.
        val scenario = launchSelfInstall(VzcSelfInstallContract.StandAlone(isProInstall = true))
        submitManually("00")
        compose.awaitText("Device not found")
        compose.onNodeWithTag("DialogConfirmButton").performClick()
        // Submitting again after the dialog leads to troubleshooting.
        compose.onNodeWithTag("NextButton").performClick()
        compose.awaitTag("InstallFailLink")
        // The tap goes to the node tagged action inside the link, not to the link itself.
        compose.onNode(hasTestTag("action") and hasAnyAncestor(hasTestTag("InstallFailLink"))).performClick()
        // Lets the flow finish and set its result before result() reads it.
        compose.waitForIdle()
        assertEquals(VzcSelfInstallResult.InstallFail, scenario.result())
    }
}
