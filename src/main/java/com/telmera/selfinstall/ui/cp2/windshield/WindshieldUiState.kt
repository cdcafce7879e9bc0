/*
 * Renderable snapshot of the current step: the page count, the current index, Next availability,
 * and the text and image resources.
 */
package com.telmera.selfinstall.ui.cp2.windshield

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes

internal data class WindshieldUiState(
    val totalPages: Int,
    val currentPage: Int,
    val isNextButtonEnabled: Boolean,
    @param:StringRes val stepDescription: Int,
    @param:DrawableRes val imageRes: Int,
)
