/*
 * Models the three alignment steps as a sealed hierarchy in which each subclass fixes its own
 * zero-based page index and description text. The caller supplies only the learn-more string
 * resource and, for the last page, the camera state. Progress can be read as currentPage against
 * totalPages, e.g. AlignCameraPage is index 1 of 3.
 */
package com.telmera.selfinstall.ui.cp2.cameraAlignment

import androidx.annotation.StringRes
import com.telmera.selfinstall.ui.R
import com.telmera.selfinstall.ui.cp2.cameraAlignment.components.CameraPreviewUiState

/**
 * Must match the number of subclasses below, which take the indexes 0, 1 and 2.
 */
private const val ALIGNMENT_PAGES_COUNT = 3

/**
 * State class used to populate alignment pages
 *
 * @param [stepDescription] Resource to populate description text
 * @param [currentPage] Index of the current page
 * @param [isNextButtonEnabled] UI state used to enable next button
 */
sealed class Cp2RfcAlignmentUiState(
    val currentPage: Int,
    open val isNextButtonEnabled: Boolean,
    @StringRes val stepDescription: Int,
    @StringRes open val learnMoreUrl: Int
) {
    val totalPages = ALIGNMENT_PAGES_COUNT

    /**
     * Last step: the override is passed up to the base constructor, so both views of the flag
     * agree; it starts enabled unless the caller passes false.
     */
    data class CameraPreviewPage(
        @StringRes override val learnMoreUrl: Int,
        val cameraState: CameraPreviewUiState,
        override val isNextButtonEnabled: Boolean = true
    ) : Cp2RfcAlignmentUiState(
        currentPage = 2,
        isNextButtonEnabled = isNextButtonEnabled,
        stepDescription = R.string.alignment_detail_step_3,
        learnMoreUrl = learnMoreUrl
    )

    /**
     * The first two steps hard-code a disabled Next button and differ only in description and
     * default illustration drawable.
     */
    data class TwistBracketPage(
        @StringRes override val learnMoreUrl: Int,
        val imageRes: Int = R.drawable.cp2_twist_bracket
    ) : Cp2RfcAlignmentUiState(
        currentPage = 0,
        isNextButtonEnabled = false,
        stepDescription = R.string.alignment_detail_step_1,
        learnMoreUrl = learnMoreUrl
    )

    data class AlignCameraPage(
        @StringRes override val learnMoreUrl: Int,
        val imageRes: Int = R.drawable.cp2_align_camera
    ) : Cp2RfcAlignmentUiState(
        currentPage = 1,
        isNextButtonEnabled = false,
        stepDescription = R.string.alignment_detail_step_2,
        learnMoreUrl = learnMoreUrl
    )
}
