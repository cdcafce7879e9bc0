package com.telmera.selfinstall

import androidx.compose.ui.test.junit4.createEmptyComposeRule
import com.telmera.selfinstall.contract.VzcSelfInstallContract
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import standin.StandInServer

/** Contracts that name the device and the vehicle start at the ESN check, which picks the flow. */
@RunWith(RobolectricTestRunner::class)
class EsnCheckTest {
    @get:Rule val compose = createEmptyComposeRule()

    /**
     * Resetting before each test matters because installs made by earlier tests would otherwise
     * change which ESNs count as assigned.
     */
    @Before fun shippedData() = StandInServer.reset() // the cameras installed as the data has them

    @Test fun kp2CameraForAVehicleWithoutCamerasGoesToTheKp2Install() {
        launchSelfInstall(VzcSelfInstallContract.SmartWitness(deviceEsn = "SQ200KP2VZ001", vehicleEsn = "VE3101")).use {
            compose.awaitText("Before you begin")
        } // closed: its view model releases the install video's player
    }

    @Test fun dvrGoesToTheCp4FlowWithTheVehicleFromTheDvrList() {
        launchSelfInstall(
            VzcSelfInstallContract.ExtendedViewCameras(
                deviceEsn = "DV400CP4DVR01", vehicleEsn = "VE3103", workTicketId = "W1", lineItemId = "L1", accountId = "A1",
            )
        )
        compose.awaitTag("before_you_begin_screen")
        compose.awaitText("ESN: EC400CAM00011") // the DVR's camera, listed in the kit
    }

    @Test fun monitorAddOnGoesToTheMonitorInstall() {
        // Add-ons carry a device type and no vehicle ESN.
        launchSelfInstall(VzcSelfInstallContract.ExtendedViewCamerasAddOns(deviceEsn = "MN500MON0001", deviceType = "monitor"))
        compose.awaitTag("monitor_install_screen")
    }

    @Test fun installedKp2CameraIsRefusedAsAlreadyAssigned() {
        // The reset data already has this ESN installed, so the check refuses it.
        launchSelfInstall(VzcSelfInstallContract.SmartWitness(deviceEsn = "SQ200KP2VZ002", vehicleEsn = "VE3102"))
        compose.awaitText("Device already assigned")
    }

    @Test fun cp2RoadFacingCameraGoesStraightToTheCp2Install() {
        // Unlike the KP2 and DVR flows, this one skips the before-you-begin screen.
        launchSelfInstall(VzcSelfInstallContract.SmartWitness(deviceEsn = "SQ100CP2RFC01", vehicleEsn = "VE3102"))
        compose.awaitTag("cp2InstallGuideScreenContainer")
    }
}
