/*
 * Supplies a row-scoped composable that shows the localized logout string in the theme's body1
 * style.
 */
package com.telmera.ve.compose.ui.component.settings

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.telmera.ve.R

/**
 * As a RowScope extension, it can be invoked only inside a Row's content.
 */
internal val logoutLabel: @Composable RowScope.() -> Unit = {
    val body1 = MaterialTheme.typography.body1
    Text(
        text = stringResource(id = R.string.settings_logout),
        style = body1
    )
}
