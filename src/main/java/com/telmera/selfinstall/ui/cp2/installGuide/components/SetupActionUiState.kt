/*
 * Fixes a closed set of setup actions. Each case passes its title, button label and image
 * resources to the sealed base constructor, so a screen can render any action from the same three
 * shared ids.
 */
package com.telmera.selfinstall.ui.cp2.installGuide.components

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import com.telmera.selfinstall.ui.R

sealed class SetupActionUiState(
    @StringRes val titleRes: Int,
    @StringRes val buttonTitleRes: Int,
    @DrawableRes val imageRes: Int,
) {
    /**
     * isRecommended is the only per-instance data, and it leaves the resources unchanged.
     */
    data class InstallAction(
        val isRecommended: Boolean,
    ): SetupActionUiState(
        titleRes = R.string.setup_dfc_install_title,
        buttonTitleRes = R.string.setup_dfc_install_action,
        imageRes = R.drawable.tool_spanner,
    )
    /**
     * A singleton, because it carries no data of its own.
     */
    object ActivateAction: SetupActionUiState(
        titleRes = R.string.setup_dfc_activate_title,
        buttonTitleRes = R.string.setup_dfc_activate_action,
        imageRes = R.drawable.cp2_dfc
    )
}
