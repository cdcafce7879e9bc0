/*
 * Holds reusable composable lambdas for two navigation arrow icons and a reload-snapshots text
 * label. They are stored as values so callers can pass them straight into icon or button content
 * slots.
 */
package com.telmera.ve.compose.ui.component.vodSnapshot

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Icon
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.NavigateBefore
import androidx.compose.material.icons.filled.NavigateNext
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp

import com.telmera.ve.R

/**
 * The null contentDescription means accessibility services skip this icon, so any button around it
 * needs its own label. The tint follows the theme's onBackground color.
 */
internal val navigateBeforeIcon: @Composable () -> Unit = {
    Icon(
        imageVector = Icons.Filled.NavigateBefore,
        contentDescription = null,
        tint = MaterialTheme.colors.onBackground
    )
}

/**
 * The RowScope receiver fits Row-based button content slots, and the test tag lets UI tests find
 * the label text.
 */
internal val reloadSnapshotsButtonContent: @Composable RowScope.() -> Unit = {
    Text(
        text = stringResource(R.string.label_reload_snapshots),
        modifier = Modifier.padding(8.dp).testTag("VODSnapshotReloadButtonText")
    )
}

/**
 * Mirrors navigateBeforeIcon: it has no accessibility label and uses the same onBackground tint.
 */
internal val navigateNextIcon: @Composable () -> Unit = {
    Icon(
        imageVector = Icons.Filled.NavigateNext,
        contentDescription = null,
        tint = MaterialTheme.colors.onBackground
    )
}
