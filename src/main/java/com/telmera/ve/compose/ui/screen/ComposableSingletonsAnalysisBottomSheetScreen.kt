/*
 * Holds one shared composable lambda for a link button's row content. It shows a body1 text label
 * taken from string resources, then a 4 dp gap, then an open-in-new icon.
 */
package com.telmera.ve.compose.ui.screen

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.width
import androidx.compose.material.Icon
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.OpenInNew
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.telmera.ve.R

/**
 * A val on an object is created once, so every caller reuses the same lambda instance. The
 * RowScope receiver means it can only be invoked inside a row-based slot, which is why the
 * Spacer's width gives a horizontal gap.
 */
internal object `ComposableSingletons$AnalysisBottomSheetScreenKt` {
    // Content of the tertiary link button on the analysis info sheet
    @Suppress("ktlint:standard:property-naming")
    internal val `lambda-1`: @Composable RowScope.() -> Unit = {
        Text(text = stringResource(id = R.string.info_sheet_link_text), style = MaterialTheme.typography.body1)
        Spacer(modifier = Modifier.width(4.dp))
        Icon(Icons.Filled.OpenInNew, "icon link")
    }
}
