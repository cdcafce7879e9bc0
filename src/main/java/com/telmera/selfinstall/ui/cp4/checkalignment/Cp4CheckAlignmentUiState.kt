/*
 * Holds the screen's immutable state: the DVR, the selected channel snapshot, location choices as
 * string resource ids, the current assignment, and dialog and loading flags, plus two flags
 * derived from them.
 */
package com.telmera.selfinstall.ui.cp4.checkalignment

import com.telmera.selfinstall.ui.R
import com.telmera.selfinstall.ui.cp4.models.DvrUiModel
import com.telmera.selfinstall.ui.cp4.models.SnapshotUiModel

data class Cp4CheckAlignmentUiState(
    val dvrUiModel: DvrUiModel = DvrUiModel(),
    val selectedChannel: SnapshotUiModel = SnapshotUiModel(channelNumber = 0),
    val locationOptions: List<Int> = listOf(
        R.string.evc_camera_assignment_driver,
        R.string.evc_camera_assignment_passenger,
        R.string.evc_camera_assignment_cargo,
        R.string.evc_camera_assignment_rear,
        R.string.evc_camera_assignment_other
    ),
    val isProInstall: Boolean = false,
    val assignedPosition: String? = null,
    val assignedFunctionType: String? = null,
    val showDialog: Cp4CheckAlignmentDialog? = null,
    val isLoading: Boolean = false
) {
    /**
     * Both derived values are computed at construction, so each copy() re-derives them; Next needs
     * only a function type, not a position.
     */
    val enableNext = assignedFunctionType != null
    /**
     * A null, empty or whitespace-only snapshot path shows troubleshooting.
     */
    val showTroubleshooting = selectedChannel.urlPath.isNullOrBlank()
}
