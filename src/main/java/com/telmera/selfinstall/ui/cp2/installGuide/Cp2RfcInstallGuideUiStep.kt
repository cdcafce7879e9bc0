/*
 * One install step: its position, string resources for title, description and URL, and a duration.
 */
package com.telmera.selfinstall.ui.cp2.installGuide

import androidx.annotation.StringRes

data class Cp2RfcInstallGuideUiStep(
    val position: Int,
    @param:StringRes val titleRes: Int,
    @param:StringRes val descriptionRes: Int,
    @param:StringRes val stepUrlRes: Int,
    val duration: Int
)
