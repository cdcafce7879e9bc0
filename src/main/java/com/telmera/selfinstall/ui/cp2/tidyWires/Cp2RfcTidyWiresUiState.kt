/*
 * Screen state holding the string resource id of the learn-more link.
 */
package com.telmera.selfinstall.ui.cp2.tidyWires

import com.telmera.selfinstall.ui.R

data class Cp2RfcTidyWiresUiState(
    val learnMoreUrlRes: Int = R.string.cp2_install_guide_tidy_away_the_cables_url
)
