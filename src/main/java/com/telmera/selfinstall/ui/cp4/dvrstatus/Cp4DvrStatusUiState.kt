/*
 * Holds the DVR display model plus an optional error message, where null means no error.
 */
package com.telmera.selfinstall.ui.cp4.dvrstatus

import com.telmera.selfinstall.ui.cp4.models.DvrUiModel

data class Cp4DvrStatusUiState(
    val dvrUiModel: DvrUiModel,
    val errorMessage: String? = null
)
