/*
 * Supplies the ordered screen states for the driver-facing camera install guide, either as a full
 * seven-step sequence or as a shortened two-step one. Both lists are built once, when the instance
 * is constructed. Each state carries its 1-based position and the length of its list. The region
 * info is read during construction to set the right-hand-drive flag on the privacy-cover screen. A
 * caller picks one list with get.
 */
package com.telmera.selfinstall.ui.kp2.installGuide

import com.telmera.selfinstall.ui.kp2.installGuide.Kp2InstallGuideUiState.CameraAlignmentDfc
import com.telmera.selfinstall.ui.kp2.installGuide.Kp2InstallGuideUiState.CameraAssignment
import com.telmera.selfinstall.ui.kp2.installGuide.Kp2InstallGuideUiState.ConnectToPower
import com.telmera.selfinstall.ui.kp2.installGuide.Kp2InstallGuideUiState.LockCameraDfc
import com.telmera.selfinstall.ui.kp2.installGuide.Kp2InstallGuideUiState.PlugIn
import com.telmera.selfinstall.ui.kp2.installGuide.Kp2InstallGuideUiState.PrivacyCovers
import com.telmera.selfinstall.ui.kp2.installGuide.Kp2InstallGuideUiState.RemoveSidePanel
import com.telmera.selfinstall.util.RegionInfo

/**
 * Must equal the number of entries in items, because each state shows its step against this total.
 */
private const val TOTAL_STEPS = 7
private const val SKIP_STEPS = 2

internal data class Kp2DfcInstallFlow(
    private val regionInfo: RegionInfo
) {
    private val items: List<Kp2InstallGuideUiState> = listOf(
        RemoveSidePanel.DriverFacing(step = 1, totalSteps = TOTAL_STEPS),
        PlugIn(step = 2, totalSteps = TOTAL_STEPS),
        ConnectToPower.DriverFacing(step = 3, totalSteps = TOTAL_STEPS),
        CameraAlignmentDfc.DriverFacing(step = 4, totalSteps = TOTAL_STEPS),
        LockCameraDfc.DriverFacing(step = 5, totalSteps = TOTAL_STEPS),
        PrivacyCovers.DriverFacing(
            step = 6,
            totalSteps = TOTAL_STEPS,
            isRightHandDrive = regionInfo.isRightHandDrive()
        ),
        CameraAssignment.DriverFacing(step = 7, totalSteps = TOTAL_STEPS)
    )

    /**
     * The skip path keeps only alignment and assignment, renumbered as steps 1 and 2 of 2.
     */
    private val skipItems: List<Kp2InstallGuideUiState> = listOf(
        CameraAlignmentDfc.DriverFacing(step = 1, totalSteps = SKIP_STEPS),
        CameraAssignment.DriverFacing(step = 2, totalSteps = SKIP_STEPS)
    )

    fun get(
        skipped: Boolean
    ): List<Kp2InstallGuideUiState> = if (skipped) {
        skipItems
    } else {
        items
    }
}
