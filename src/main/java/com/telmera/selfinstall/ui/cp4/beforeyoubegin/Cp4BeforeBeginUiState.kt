/*
 * Screen state holds only the DVR display model mapped from the route arguments.
 */
package com.telmera.selfinstall.ui.cp4.beforeyoubegin

import com.telmera.selfinstall.ui.cp4.models.DvrUiModel

internal data class Cp4BeforeBeginUiState(
    val dvrUiModel: DvrUiModel
)
