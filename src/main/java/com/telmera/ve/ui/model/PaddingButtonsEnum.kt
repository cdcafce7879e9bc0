package com.telmera.ve.ui.model

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.ui.unit.dp

/** Content padding of the app's buttons: Large for full-width actions, Small for inline ones. */
enum class PaddingButtonsEnum(val paddingValues: PaddingValues) {
    /**
     * Large doubles both of Small's values: 12 to 24 horizontal, 8 to 16 vertical.
     */
    Small(PaddingValues(horizontal = 12.dp, vertical = 8.dp)),
    Large(PaddingValues(horizontal = 24.dp, vertical = 16.dp)),
}
