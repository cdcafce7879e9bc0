/*
 * Describes each screen of a camera install guide as a closed set of states. Every state carries
 * string and drawable resource ids for a title, a subtitle and an image. Each subtype fixes those
 * base ids through the superclass constructor. The data-class steps add their own text ids, which
 * have defaults and can be overridden when an instance is built. Because the hierarchy is sealed,
 * a `when` over it can be exhaustive.
 */
package com.telmera.selfinstall.ui.cp2.installGuide

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import com.telmera.selfinstall.ui.R

/**
 * Each subtype passes constant ids here, so stepTitle, stepSubtitle and imageRes are the same for
 * every instance of one subtype.
 */
sealed class Cp2DfcInstallGuideUiState(
    @StringRes val stepTitle: Int,
    @StringRes val stepSubtitle: Int,
    @DrawableRes val imageRes: Int
) {
    /**
     * Parameterless singletons. CameraModelA and CameraModelB share the same title and subtitle
     * ids and differ only in imageRes.
     */
    object CameraModelA : Cp2DfcInstallGuideUiState(
        stepTitle = R.string.cp2_dfc_install_guide_step_1_camera_title,
        stepSubtitle = R.string.cp2_dfc_install_guide_step_1_camera_subtitle,
        imageRes = R.drawable.cp2_dfc_install_guide_camera_a
    )
    object CameraModelB : Cp2DfcInstallGuideUiState(
        stepTitle = R.string.cp2_dfc_install_guide_step_1_camera_title,
        stepSubtitle = R.string.cp2_dfc_install_guide_step_1_camera_subtitle,
        imageRes = R.drawable.cp2_dfc_install_guide_camera_b
    )
    /**
     * Equality uses only the constructor fields, so two CameraModelSelection() instances with the
     * default footerRes are equal.
     */
    data class CameraModelSelection(
        @StringRes val footerRes: Int = R.string.cp2_dfc_install_guide_step_1_footer
    ) : Cp2DfcInstallGuideUiState(
        stepTitle = R.string.cp2_dfc_install_guide_step_1,
        stepSubtitle = R.string.cp2_dfc_install_guide_step_1_subtitle,
        imageRes = R.drawable.cp2_dfc_install_guide_step_1
    )
    /**
     * Has the same field shape as CameraAlignment; the two differ only in their default and base
     * resource ids.
     */
    data class CameraPlacement(
        @StringRes val contentRes: Int = R.string.cp2_dfc_install_guide_step_2_content,
        @StringRes val helperRes: Int = R.string.cp2_dfc_install_guide_step_2_message
    ) : Cp2DfcInstallGuideUiState(
        stepTitle = R.string.cp2_dfc_install_guide_step_2,
        stepSubtitle = R.string.cp2_dfc_install_guide_step_2_subtitle,
        imageRes = R.drawable.cp2_dfc_install_guide_step_2
    )
    data class CameraAlignment(
        @StringRes val contentRes: Int = R.string.cp2_dfc_install_guide_step_3_content,
        @StringRes val helperRes: Int = R.string.cp2_dfc_install_guide_step_3_message
    ) : Cp2DfcInstallGuideUiState(
        stepTitle = R.string.cp2_dfc_install_guide_step_3,
        stepSubtitle = R.string.cp2_dfc_install_guide_step_3_subtitle,
        imageRes = R.drawable.cp2_dfc_install_guide_step_3
    )
    /**
     * Its content comes as separate prefix and suffix string ids instead of a single contentRes.
     */
    data class CameraWindshield(
        @StringRes val contentPrefixRes: Int = R.string.cp2_dfc_install_guide_step_4_content_prefix,
        @StringRes val contentSuffixRes: Int = R.string.cp2_dfc_install_guide_step_4_content_suffix,
        @StringRes val helperRes: Int = R.string.cp2_dfc_install_guide_step_4_message
    ) : Cp2DfcInstallGuideUiState(
        stepTitle = R.string.cp2_dfc_install_guide_step_4,
        stepSubtitle = R.string.cp2_dfc_install_guide_step_4_subtitle,
        imageRes = R.drawable.cp2_dfc_install_guide_step_4
    )
    /**
     * Besides CameraModelSelection, this is the only state with a footerRes.
     */
    data class CameraActivation(
        @StringRes val contentRes: Int = R.string.cp2_dfc_install_guide_step_5_content,
        @StringRes val helperRes: Int = R.string.cp2_dfc_install_guide_step_5_message,
        @StringRes val footerRes: Int = R.string.cp2_dfc_install_guide_step_5_footer
    ) : Cp2DfcInstallGuideUiState(
        stepTitle = R.string.cp2_dfc_install_guide_step_5,
        stepSubtitle = R.string.cp2_dfc_install_guide_step_5_subtitle,
        imageRes = R.drawable.cp2_dfc_install_guide_step_5
    )
}
