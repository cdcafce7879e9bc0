/*
 * Holds shared button padding: 24dp at the sides and 10dp at top and bottom, or 12dp at the sides
 * for text buttons.
 */
package com.telmera.composeComponents.components.buttons

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.ui.unit.dp

object VzcButtonDefaults {
    val contentPadding: PaddingValues = PaddingValues(horizontal = 24.dp, vertical = 10.dp)
    private val textButtonHorizontalPadding = 12.dp
    /**
     * Reads contentPadding, so it must stay declared after it; top and bottom both come out as
     * 10dp.
     */
    val textButtonContentPadding: PaddingValues = PaddingValues(
        start = textButtonHorizontalPadding,
        top = contentPadding.calculateTopPadding(),
        end = textButtonHorizontalPadding,
        bottom = contentPadding.calculateBottomPadding()
    )
}
