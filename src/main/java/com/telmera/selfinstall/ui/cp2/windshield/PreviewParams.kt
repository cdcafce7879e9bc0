/*
 * Supplies two sample windshield states for Compose previews: the first page with its next button
 * disabled, and the second and last page with it enabled.
 */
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
     * Positions 0 and 1 with totalPages = 2 follow the view model's indexing, where currentPage is
     * the page's index in its list.
     */
    override val values: Sequence<WindshieldUiState> =
        sequenceOf(
            WindshieldUiState(
                totalPages = 2,
                currentPage = 0,
                isNextButtonEnabled = false,
                stepDescription = R.string.windshield_detail_step_1,
                imageRes = R.drawable.clean_windshield
            ),
            WindshieldUiState(
                totalPages = 2,
                currentPage = 1,
                isNextButtonEnabled = true,
                stepDescription = R.string.windshield_detail_step_2,
                imageRes = R.drawable.cp2_sticker_peel
            )
        )
}
