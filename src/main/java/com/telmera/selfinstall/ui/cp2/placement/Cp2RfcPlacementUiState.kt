/*
 * Screen state holding only the string resource id of the learn-more link, which defaults to the
 * choose-placement URL.
 */
package com.telmera.selfinstall.ui.cp2.placement

import androidx.annotation.StringRes
import com.telmera.selfinstall.ui.R

data class Cp2RfcPlacementUiState(
    @StringRes val learnMoreUrlRes: Int = R.string.cp2_install_guide_choose_placement_url,
)
