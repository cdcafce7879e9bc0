/*
 * Shows the localized privacy-policy label text for a settings button.
 */
package com.telmera.ve.ui.screen.settings

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.telmera.ve.R

/**
 * The RowScope receiver limits calls to a Row's content lambda.
 */
@Composable
fun RowScope.PrivacyPolicyButtonText() {
    Text(text = stringResource(R.string.settings_privacy_policy_button_text))
}
