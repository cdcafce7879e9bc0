/*
 * Builds the road-facing step lists from region settings, passing the right-hand-drive flag to the
 * steps that take it and the imperial flag to the alignment step. The view model walks a list by
 * step number, so each entry's step must be unique and consecutive from 1, and its total must
 * equal the list length.
 */
package com.telmera.selfinstall.ui.kp2.installGuide

import com.telmera.selfinstall.util.RegionInfo

/**
 * Must equal the number of entries in items, since each entry carries it as its total.
 */
private const val TOTAL_STEPS = 10
private const val SKIP_STEPS = 2

/**
 * Instructions flow for KP2 Road facing installation
 *
 * Instructions flow is shortened when the instructions are skipped
 */
internal data class Kp2RfcInstallFlow(private val regionInfo: RegionInfo) {

    private val items: List<Kp2InstallGuideUiState> = listOf(
        Kp2InstallGuideUiState.ConnectToPower.RoadDualFacing(step = 1, totalSteps = TOTAL_STEPS, isRightHandDrive = regionInfo.isRightHandDrive()),
        Kp2InstallGuideUiState.RemoveSidePanel.RoadFacing(step = 2, totalSteps = TOTAL_STEPS),
        Kp2InstallGuideUiState.MountingPosition.RoadFacing(step = 3, totalSteps = TOTAL_STEPS, regionInfo.isRightHandDrive()),
        Kp2InstallGuideUiState.CameraAlignmentRfc.RoadFacing(step = 4, totalSteps = TOTAL_STEPS, isImperial = regionInfo.isImperial()),
        Kp2InstallGuideUiState.CleanWindshield(step = 5, totalSteps = TOTAL_STEPS, isRightHandDrive = regionInfo.isRightHandDrive()),
        Kp2InstallGuideUiState.MountCamera.RoadFacing(6, TOTAL_STEPS, regionInfo.isRightHandDrive()),
        Kp2InstallGuideUiState.LockCameraRfc.RoadFacing(7, TOTAL_STEPS),
        Kp2InstallGuideUiState.TidyWires.RoadFacing(step = 8, totalSteps = TOTAL_STEPS, isRightHandDrive = regionInfo.isRightHandDrive()),
        Kp2InstallGuideUiState.PrivacyCovers.RoadFacing(step = 9, totalSteps = TOTAL_STEPS, isRightHandDrive = regionInfo.isRightHandDrive()),
        Kp2InstallGuideUiState.CameraAssignment.RoadFacing(10, TOTAL_STEPS)
    )

    /**
     * Renumbered from 1 so next and previous can walk it: alignment is step 1 of 2 here but step 4
     * of 10 in the full list.
     */
    private val skipItems: List<Kp2InstallGuideUiState> = listOf(
        Kp2InstallGuideUiState.CameraAlignmentRfc.RoadFacing(step = 1, totalSteps = SKIP_STEPS, isImperial = regionInfo.isImperial()),
        Kp2InstallGuideUiState.CameraAssignment.RoadFacing(2, SKIP_STEPS)
    )

    fun get(skipped: Boolean): List<Kp2InstallGuideUiState> = if (skipped) {
        skipItems
    } else {
        items
    }
}
