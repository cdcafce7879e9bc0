/*
 * Wraps the given children in a Box and hands them to a Layout that sizes and positions them with
 * StaggeredGridCustomMeasurePolicy's row-wrapping rules.
 */
package com.telmera.ve.compose.ui.component

import androidx.compose.foundation.layout.Box
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.Layout

@Composable
fun StaggeredGridCustom(modifier: Modifier = Modifier, content: @Composable () -> Unit) {
    Box(modifier) {
        Layout(
            content = content,
            measurePolicy = StaggeredGridCustomMeasurePolicy,
        )
    }
}
