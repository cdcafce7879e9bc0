/*
 * Robolectric tests for the scanner start screen of the stand-alone flow. No camera exists here,
 * so ShadowImageAnalysis records the analyzer that the app hands to ImageAnalysis.setAnalyzer. A
 * test then calls it directly as a BarcodeAnalyser with a serial, as if a barcode had been read.
 * The first test follows that scan through the vehicle list to the CP2 install guide. The second
 * opens the scanner's help.
 */
package com.telmera.selfinstall

import androidx.camera.core.ImageAnalysis
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithTag
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithTag
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import com.telmera.camera.BarcodeAnalyser
import com.telmera.selfinstall.contract.VzcSelfInstallContract
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import java.util.concurrent.Executor

/** The camera is absent here: this keeps the analyser CameraPreview hands to CameraX, so a test can report barcodes. */
@Implements(ImageAnalysis::class)
class ShadowImageAnalysis {
    @Implementation
    fun setAnalyzer(executor: Executor, analyzer: ImageAnalysis.Analyzer) {
        // Each call overwrites the field, so it holds the most recently set analyzer.
        last = analyzer
    }

    companion object {
        /**
         * Held in the companion, so the test can read it without access to the shadow instance.
         */
        var last: ImageAnalysis.Analyzer? = null
    }
}

/**
 * instrumentedPackages lets Robolectric apply the shadow to androidx.camera.core classes; the
 * screen size qualifier fixes the layout the taps run against.
 */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [ShadowImageAnalysis::class], instrumentedPackages = ["androidx.camera.core"], qualifiers = "w411dp-h891dp")
class ScanDeviceTest {
    @get:Rule val compose = createEmptyComposeRule()

    @Test fun scannedRoadFacingCameraLeadsThroughVehicleListToTheCp2Install() {
        launchSelfInstall(VzcSelfInstallContract.StandAlone())
        // A StandAlone contract opens on the scanner, so the screen exists right after launch.
        compose.onNodeWithTag("ScannerScreen").assertExists()

        (ShadowImageAnalysis.last as BarcodeAnalyser).callback(listOf("SQ100CP2RFC01"))
        // Pickup 3: a vehicle that no other test gives a camera (the stand-in keeps assignments)
        compose.waitUntil(5_000) { compose.onAllNodesWithText("Pickup 3").fetchSemanticsNodes().isNotEmpty() }
        // Choosing a vehicle is what reveals next_btn.
        compose.onNodeWithText("Pickup 3").performClick()
        // Each waitUntil gives the screen up to 5 seconds and fails the test if the node never
        // appears.
        compose.waitUntil(5_000) { compose.onAllNodesWithTag("next_btn").fetchSemanticsNodes().isNotEmpty() }
        compose.onNodeWithTag("next_btn").performClick()
        // The test passes once the CP2 install guide container shows.
        compose.waitUntil(5_000) { compose.onAllNodesWithTag("cp2InstallGuideScreenContainer").fetchSemanticsNodes().isNotEmpty() }
    }

    @Test fun barcodeHelpOpensTheSerialNumberHelp() {
        launchSelfInstall(VzcSelfInstallContract.StandAlone())
        // Help on the scanner leads to the serial number help text awaited next.
        compose.onNodeWithTag("ScannerScreenHelp").performClick()
        compose.awaitText("Where to find the serial number")
    }
}
