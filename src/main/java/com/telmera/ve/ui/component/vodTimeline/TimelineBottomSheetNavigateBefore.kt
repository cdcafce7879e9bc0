/*
 * Shows a previous-arrow icon in the theme's onBackground color; the auto-mirrored variant points
 * the other way in right-to-left layouts.
 */
package com.telmera.ve.ui.component.vodTimeline

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.NavigateBefore
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable

@Composable
internal fun TimelineBottomSheetNavigateBefore() {
    Icon(
        Icons.AutoMirrored.Filled.NavigateBefore,
        contentDescription = null,
        tint = MaterialTheme.colorScheme.onBackground
    )
}
