/*
 * Models each screen of a guided camera installation as an immutable state value, so one object is
 * enough to render a screen and an exhaustive when can pick its layout. Every state carries its
 * place in the sequence as step and totalSteps. Most screens are nested sealed groups. Their
 * RoadFacing, DriverFacing, DualFacing or RoadDualFacing variants differ only in default resource
 * ids and flags, so a caller usually supplies step and totalSteps and lets the variant fill in the
 * rest. Screens whose content changes while shown hold that part as a field (assignmentState,
 * cameraState, isNextEnabled), which data class copy can replace while keeping step and
 * totalSteps.
 */
package com.telmera.selfinstall.ui.kp2.installGuide

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import com.telmera.selfinstall.ui.R
import com.telmera.selfinstall.ui.cp2.cameraAlignment.components.CameraPreviewUiState

/**
 * Being sealed, a when over this type must cover every leaf or intermediate group. Matching a
 * group such as MountCamera covers all its variants at once and exposes that group's abstract
 * fields.
 */
sealed class Kp2InstallGuideUiState {
    /**
     * step and totalSteps are taken as given, with no check here that step stays within
     * totalSteps. For example, step 4 with totalSteps 9 is stored unchanged.
     */
    abstract val step: Int
    abstract val totalSteps: Int

    /**
     * Each variant supplies its own default drawable. assignmentState starts at
     * CameraAssignmentState.Loading in all three, so a freshly built state reports loading until a
     * copy with a new assignmentState replaces it.
     */
    sealed class CameraAssignment : Kp2InstallGuideUiState() {
        abstract val imageRes: Int
        abstract val assignmentState: CameraAssignmentState

        data class RoadFacing(
            override val step: Int,
            override val totalSteps: Int,
            @DrawableRes override val imageRes: Int = R.drawable.kp2_rfc,
            override val assignmentState: CameraAssignmentState = CameraAssignmentState.Loading
        ) : CameraAssignment()

        data class DriverFacing(
            override val step: Int,
            override val totalSteps: Int,
            @DrawableRes override val imageRes: Int = R.drawable.kp2_dfc,
            override val assignmentState: CameraAssignmentState = CameraAssignmentState.Loading
        ) : CameraAssignment()

        data class DualFacing(
            override val step: Int,
            override val totalSteps: Int,
            @DrawableRes override val imageRes: Int = R.drawable.kp2_dual,
            override val assignmentState: CameraAssignmentState = CameraAssignmentState.Loading
        ) : CameraAssignment()
    }

    /**
     * Has no per-camera variants and carries nothing but its position.
     */
    data class PlugIn(
        override val step: Int,
        override val totalSteps: Int
    ) : Kp2InstallGuideUiState()

    /**
     * Only two variants exist. DriverFacing has its own title, while road and dual setups share
     * RoadDualFacing, the only variant here with a right-hand-drive flag.
     */
    sealed class ConnectToPower : Kp2InstallGuideUiState() {
        abstract val titleRes: Int

        data class DriverFacing(
            override val step: Int,
            override val totalSteps: Int,
            override val titleRes: Int = R.string.kp2_dfc_connect_to_power_title
        ) : ConnectToPower()

        /**
         * isRightHandDrive has no default here, unlike every other isRightHandDrive in this
         * hierarchy, so callers must always pass it.
         */
        data class RoadDualFacing(
            override val step: Int,
            override val totalSteps: Int,
            override val titleRes: Int = R.string.connect_to_power_title,
            val isRightHandDrive: Boolean
        ) : ConnectToPower()
    }

    /**
     * There is no DriverFacing variant, so a when over MountCamera has only road and dual cases.
     * isRightHandDrive defaults to false in both.
     */
    sealed class MountCamera : Kp2InstallGuideUiState() {
        abstract val isRightHandDrive: Boolean

        data class RoadFacing(
            override val step: Int,
            override val totalSteps: Int,
            override val isRightHandDrive: Boolean = false
        ) : MountCamera()

        data class DualFacing(
            override val step: Int,
            override val totalSteps: Int,
            override val isRightHandDrive: Boolean = false
        ) : MountCamera()
    }

    /**
     * helpInfoText is a string resource id, not text, and its default depends on the variant.
     */
    sealed class MountingPosition : Kp2InstallGuideUiState() {
        abstract val isRightHandDrive: Boolean
        abstract val helpInfoText: Int

        data class RoadFacing(
            override val step: Int,
            override val totalSteps: Int,
            override val isRightHandDrive: Boolean = false,
            @StringRes override val helpInfoText: Int = R.string.mounting_position_info_box_rfc
        ) : MountingPosition()

        data class DualFacing(
            override val step: Int,
            override val totalSteps: Int,
            override val isRightHandDrive: Boolean = false,
            @StringRes override val helpInfoText: Int = R.string.mounting_position_info_box_dual
        ) : MountingPosition()
    }

    /**
     * All three setups have a variant, each defaulting to a different drawable id.
     */
    sealed class RemoveSidePanel : Kp2InstallGuideUiState() {
        abstract val imageRes: Int

        data class DriverFacing(
            override val step: Int,
            override val totalSteps: Int,
            @DrawableRes override val imageRes: Int = R.drawable.kp2_dfc_remove_side_panel
        ) : RemoveSidePanel()

        data class RoadFacing(
            override val step: Int,
            override val totalSteps: Int,
            @DrawableRes override val imageRes: Int = R.drawable.kp2_rfc_remove_side_panel
        ) : RemoveSidePanel()

        data class DualFacing(
            override val step: Int,
            override val totalSteps: Int,
            @DrawableRes override val imageRes: Int = R.drawable.kp2_dual_remove_side_panel
        ) : RemoveSidePanel()
    }

    /**
     * Not split by camera setup. Its right-hand-drive flag is declared directly instead of through
     * an abstract group property, so it is reachable only after matching CleanWindshield itself.
     */
    data class CleanWindshield(
        override val step: Int,
        override val totalSteps: Int,
        val isRightHandDrive: Boolean = false
    ) : Kp2InstallGuideUiState()

    /**
     * This group covers road and dual setups, while LockCameraDfc covers driver and dual, so only
     * the dual setup has a variant in both. Neither group adds fields beyond step and totalSteps.
     */
    sealed class LockCameraRfc : Kp2InstallGuideUiState() {
        data class RoadFacing(
            override val step: Int,
            override val totalSteps: Int
        ) : LockCameraRfc()

        data class DualFacing(
            override val step: Int,
            override val totalSteps: Int
        ) : LockCameraRfc()
    }

    /**
     * Both variants default to CameraPreviewUiState.LoadingPreview, isNextEnabled true and
     * isImperial true. Only their default titleRes differs.
     */
    sealed class CameraAlignmentRfc : Kp2InstallGuideUiState() {
        abstract val titleRes: Int
        abstract val cameraState: CameraPreviewUiState
        abstract val isNextEnabled: Boolean
        abstract val isImperial: Boolean

        data class RoadFacing(
            override val step: Int,
            override val totalSteps: Int,
            @StringRes override val titleRes: Int = R.string.kp2_rfc_camera_alignment_title,
            override val cameraState: CameraPreviewUiState = CameraPreviewUiState.LoadingPreview,
            override val isNextEnabled: Boolean = true,
            override val isImperial: Boolean = true
        ) : CameraAlignmentRfc()

        data class DualFacing(
            override val step: Int,
            override val totalSteps: Int,
            @StringRes override val titleRes: Int = R.string.kp2_dual_rfc_camera_alignment_title,
            override val cameraState: CameraPreviewUiState = CameraPreviewUiState.LoadingPreview,
            override val isNextEnabled: Boolean = true,
            override val isImperial: Boolean = true
        ) : CameraAlignmentRfc()
    }

    /**
     * Like MountCamera, this group has road and dual variants only, and isRightHandDrive defaults
     * to false.
     */
    sealed class TidyWires : Kp2InstallGuideUiState() {
        abstract val isRightHandDrive: Boolean

        data class RoadFacing(
            override val step: Int,
            override val totalSteps: Int,
            override val isRightHandDrive: Boolean = false
        ) : TidyWires()

        data class DualFacing(
            override val step: Int,
            override val totalSteps: Int,
            override val isRightHandDrive: Boolean = false
        ) : TidyWires()
    }

    /**
     * Counterpart of LockCameraRfc for the driver side, with DriverFacing and DualFacing variants.
     */
    sealed class LockCameraDfc : Kp2InstallGuideUiState() {
        data class DriverFacing(
            override val step: Int,
            override val totalSteps: Int
        ) : LockCameraDfc()

        data class DualFacing(
            override val step: Int,
            override val totalSteps: Int
        ) : LockCameraDfc()
    }

    /**
     * All three setups have a variant here, each with isRightHandDrive defaulting to false.
     */
    sealed class PrivacyCovers : Kp2InstallGuideUiState() {
        abstract val isRightHandDrive: Boolean

        data class RoadFacing(
            override val step: Int,
            override val totalSteps: Int,
            override val isRightHandDrive: Boolean = false
        ) : PrivacyCovers()

        data class DriverFacing(
            override val step: Int,
            override val totalSteps: Int,
            override val isRightHandDrive: Boolean = false
        ) : PrivacyCovers()

        data class DualFacing(
            override val step: Int,
            override val totalSteps: Int,
            override val isRightHandDrive: Boolean = false
        ) : PrivacyCovers()
    }

    /**
     * Driver-side counterpart of CameraAlignmentRfc without titleRes or isImperial. Only the
     * preview state and the Next flag vary, starting at LoadingPreview and true.
     */
    sealed class CameraAlignmentDfc : Kp2InstallGuideUiState() {
        abstract val cameraState: CameraPreviewUiState
        abstract val isNextEnabled: Boolean

        data class DriverFacing(
            override val step: Int,
            override val totalSteps: Int,
            override val cameraState: CameraPreviewUiState = CameraPreviewUiState.LoadingPreview,
            override val isNextEnabled: Boolean = true
        ) : CameraAlignmentDfc()

        data class DualFacing(
            override val step: Int,
            override val totalSteps: Int,
            override val cameraState: CameraPreviewUiState = CameraPreviewUiState.LoadingPreview,
            override val isNextEnabled: Boolean = true
        ) : CameraAlignmentDfc()
    }
}
