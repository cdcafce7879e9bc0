/*
 * Fades a fixed full-width PopupMessage in and out at the bottom edge of the available space,
 * driven only by the caller's visible flag, which nothing here sets or clears.
 */
package com.telmera.ve.compose.ui.component

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import com.telmera.ve.R

@Composable
fun ResetFiltersMessagePopup(
    visible: Boolean
) {
    // The Box fills all the space so the message can sit at its bottom; the message's own
    // BottomStart alignment overrides the TopStart default.
    Box(
        modifier = Modifier
            .fillMaxSize(),
        contentAlignment = Alignment.TopStart,
        content = {
            AnimatedVisibility(
                visible = visible,
                modifier = Modifier.align(Alignment.BottomStart),
                enter = fadeIn(),
                exit = fadeOut(),
                content = {
                    PopupMessage(
                        modifier = Modifier.fillMaxWidth(),
                        text = stringResource(id = R.string.label_filters_reset_counter)
                    )
                }
            )
        }
    )
}
