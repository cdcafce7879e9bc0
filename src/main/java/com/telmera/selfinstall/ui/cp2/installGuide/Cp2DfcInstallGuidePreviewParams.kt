/*
 * Supplies Compose previews of the install guide UI state, one per variant. The four camera steps
 * are built with default arguments, next come the two camera model objects, then model selection.
 */
package com.telmera.selfinstall.ui.cp2.installGuide

import androidx.compose.ui.tooling.preview.PreviewParameterProvider
import com.telmera.selfinstall.ui.util.ExcludeFromJacocoGeneratedReport
import kotlin.sequences.Sequence
import kotlin.sequences.sequenceOf

@ExcludeFromJacocoGeneratedReport
internal class Cp2DfcInstallGuidePreviewParams : PreviewParameterProvider<Cp2DfcInstallGuideUiState> {
    /**
     * Because this is a getter, each read builds a fresh sequence of new state instances.
     */
    override val values: Sequence<Cp2DfcInstallGuideUiState>
        get() = sequenceOf(
            Cp2DfcInstallGuideUiState.CameraActivation(),
            Cp2DfcInstallGuideUiState.CameraWindshield(),
            Cp2DfcInstallGuideUiState.CameraAlignment(),
            Cp2DfcInstallGuideUiState.CameraPlacement(),
            Cp2DfcInstallGuideUiState.CameraModelB,
            Cp2DfcInstallGuideUiState.CameraModelA,
            Cp2DfcInstallGuideUiState.CameraModelSelection()
        )
}
