/*
 * Holds one shared composable lambda for a button's row content, drawing the help center label
 * from string resources in body1 style.
 */
package com.telmera.ve.compose.ui.screen

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.telmera.ve.R

/**
 * Needs a RowScope receiver, so it must be passed to a row-based content slot.
 */
internal object `ComposableSingletons$DataPlanExceededScreenKt` {
    // Content of the help center button on the data plan exceeded screen
    @Suppress("ktlint:standard:property-naming")
    internal val `lambda-1`: @Composable RowScope.() -> Unit = {
        Text(text = stringResource(id = R.string.label_data_plan_help_center), style = MaterialTheme.typography.body1)
    }
}
