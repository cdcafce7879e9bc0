package com.telmera.selfinstall.ui.cp2.windshield

import androidx.compose.ui.tooling.preview.PreviewParameterProvider
import com.telmera.selfinstall.ui.R
import com.telmera.selfinstall.ui.util.ExcludeFromJacocoGeneratedReport
import kotlin.sequences.Sequence

// ktlint-disable indent

@ExcludeFromJacocoGeneratedReport
internal class PreviewParams :
    PreviewParameterProvider<WindshieldUiState> {
    /**
     * Two preview pages: the first has Next disabled and the last has it enabled, showing both
     * button states.
     */
    override val values: Sequence<WindshieldUiState> =
        sequenceOf(
            WindshieldUiState(
                totalPages = 2,
                currentPage = 0,
                isNextEnabled = false,
                titleText = R.string.windshield_detail_step_1,
                image = R.drawable.clean_windshield
            ),
            WindshieldUiState(
                totalPages = 2,
                currentPage = 1,
                isNextEnabled = true,
                titleText = R.string.windshield_detail_step_2,
                image = R.drawable.cp2_sticker_peel
            )
        )
}
