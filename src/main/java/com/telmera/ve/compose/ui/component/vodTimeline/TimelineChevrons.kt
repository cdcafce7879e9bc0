/*
 * Holds two composable lambdas that draw the filled before and next arrow icons in the theme's
 * onBackground color, with no content description. As plain values, they can fill any @Composable
 * () -> Unit slot.
 */
package com.telmera.ve.compose.ui.component.vodTimeline

import androidx.compose.material.Icon
import androidx.compose.material.MaterialTheme
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.NavigateBefore
import androidx.compose.material.icons.filled.NavigateNext
import androidx.compose.runtime.Composable

val previousChevron: @Composable () -> Unit = {
    Icon(
        imageVector = Icons.Filled.NavigateBefore,
        contentDescription = null,
        tint = MaterialTheme.colors.onBackground
    )
}
val nextChevron: @Composable () -> Unit = {
    Icon(
        imageVector = Icons.Filled.NavigateNext,
        contentDescription = null,
        tint = MaterialTheme.colors.onBackground
    )
}
