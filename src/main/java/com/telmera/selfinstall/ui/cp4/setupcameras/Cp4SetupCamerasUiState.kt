/*
 * Holds the camera setup screen's DVR model and loading flag, and derives whether Next is enabled.
 */
package com.telmera.selfinstall.ui.cp4.setupcameras

import com.telmera.selfinstall.ui.cp4.models.DvrUiModel

data class Cp4SetupCamerasUiState(
    val dvrUiModel: DvrUiModel? = null,
    val isLoading: Boolean = false,
) {
    /**
     * Next needs every camera to have a nonzero channel and a position text. A null model or
     * camera list gives false, and an empty camera list gives true.
     */
    val enableNextBtn = dvrUiModel?.cameras?.all {
        it.channelNumber != 0 && it.assignedFunction?.positionText != null
    } ?: false
}
