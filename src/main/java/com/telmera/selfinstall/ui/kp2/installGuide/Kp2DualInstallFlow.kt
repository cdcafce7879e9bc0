/*
 * Supplies the ordered screen states for the dual-facing camera install guide. The full sequence
 * has twelve steps; the short one keeps only the two alignment screens and assignment. Each state
 * carries its 1-based position and the length of its list. The region info is queried while both
 * lists are built, so the right-hand-drive and imperial flags stay fixed for the life of the
 * instance. get chooses between the two lists and returns the same list instances on every call.
 */
package com.telmera.selfinstall.ui.kp2.installGuide

import com.telmera.selfinstall.ui.kp2.installGuide.Kp2InstallGuideUiState.CameraAlignmentDfc
import com.telmera.selfinstall.ui.kp2.installGuide.Kp2InstallGuideUiState.CameraAlignmentRfc
import com.telmera.selfinstall.ui.kp2.installGuide.Kp2InstallGuideUiState.CameraAssignment
import com.telmera.selfinstall.ui.kp2.installGuide.Kp2InstallGuideUiState.CleanWindshield
import com.telmera.selfinstall.ui.kp2.installGuide.Kp2InstallGuideUiState.ConnectToPower
import com.telmera.selfinstall.ui.kp2.installGuide.Kp2InstallGuideUiState.LockCameraDfc
import com.telmera.selfinstall.ui.kp2.installGuide.Kp2InstallGuideUiState.LockCameraRfc
import com.telmera.selfinstall.ui.kp2.installGuide.Kp2InstallGuideUiState.MountCamera
import com.telmera.selfinstall.ui.kp2.installGuide.Kp2InstallGuideUiState.MountingPosition
import com.telmera.selfinstall.ui.kp2.installGuide.Kp2InstallGuideUiState.PrivacyCovers
import com.telmera.selfinstall.ui.kp2.installGuide.Kp2InstallGuideUiState.RemoveSidePanel
import com.telmera.selfinstall.ui.kp2.installGuide.Kp2InstallGuideUiState.TidyWires
import com.telmera.selfinstall.util.RegionInfo

/**
 * Matches the number of entries in items, so adding or removing a screen means updating this value
 * and every step number together.
 */
private const val TOTAL_STEPS = 12
/**
 * Matches skipItems, whose steps are renumbered from 1 instead of reusing full-flow steps 4, 5 and
 * 12.
 */
private const val SKIP_STEPS = 3

internal data class Kp2DualInstallFlow(
    private val regionInfo: RegionInfo
) {
    /**
     * Connecting power comes first here, whereas the driver-facing flow places it third, after the
     * side panel and plug-in screens. isImperial is passed only to the CameraAlignmentRfc screen.
     */
    private val items: List<Kp2InstallGuideUiState> = listOf(
        ConnectToPower.RoadDualFacing(
            step = 1,
            totalSteps = TOTAL_STEPS,
            isRightHandDrive = regionInfo.isRightHandDrive()
        ),
        RemoveSidePanel.DualFacing(step = 2, totalSteps = TOTAL_STEPS),
        MountingPosition.DualFacing(
            step = 3,
            totalSteps = TOTAL_STEPS,
            isRightHandDrive = regionInfo.isRightHandDrive()
        ),
        CameraAlignmentRfc.DualFacing(
            step = 4,
            totalSteps = TOTAL_STEPS,
            isImperial = regionInfo.isImperial()
        ),
        CameraAlignmentDfc.DualFacing(step = 5, totalSteps = TOTAL_STEPS),
        CleanWindshield(
            step = 6,
            totalSteps = TOTAL_STEPS,
            isRightHandDrive = regionInfo.isRightHandDrive()
        ),
        MountCamera.DualFacing(
            step = 7,
            totalSteps = TOTAL_STEPS,
            isRightHandDrive = regionInfo.isRightHandDrive()
        ),
        LockCameraRfc.DualFacing(step = 8, totalSteps = TOTAL_STEPS),
        LockCameraDfc.DualFacing(step = 9, totalSteps = TOTAL_STEPS),
        TidyWires.DualFacing(
            step = 10,
            totalSteps = TOTAL_STEPS,
            isRightHandDrive = regionInfo.isRightHandDrive()
        ),
        PrivacyCovers.DualFacing(
            step = 11,
            totalSteps = TOTAL_STEPS,
            isRightHandDrive = regionInfo.isRightHandDrive()
        ),
        CameraAssignment.DualFacing(step = 12, totalSteps = TOTAL_STEPS)
    )

    private val skipItems: List<Kp2InstallGuideUiState> = listOf(
        CameraAlignmentRfc.DualFacing(
            step = 1,
            totalSteps = SKIP_STEPS,
            isImperial = regionInfo.isImperial()
        ),
        CameraAlignmentDfc.DualFacing(step = 2, totalSteps = SKIP_STEPS),
        CameraAssignment.DualFacing(step = 3, totalSteps = SKIP_STEPS)
    )

    /**
     * skipped set to true returns the three-item list, and false returns all twelve.
     */
    fun get(
        skipped: Boolean
    ): List<Kp2InstallGuideUiState> = if (skipped) {
        skipItems
    } else {
        items
    }
}
