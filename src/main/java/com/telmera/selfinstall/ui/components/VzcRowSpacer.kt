package com.telmera.selfinstall.ui.components

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.Dp
import com.telmera.selfinstall.ui.space4
import com.telmera.selfinstall.ui.space8

/**
 * These spacers set only a height and no width, so inside a Row they add no horizontal gap.
 */
internal object VzcRowSpacer {
    @Composable
    private fun RowScope.Spacer(
        height: Dp
    ) {
        // Passing a Modifier makes this call the foundation Spacer, not this private overload.
        Spacer(Modifier.height(height))
    }

    @Composable
    fun RowScope.Spacer4() = Spacer(height = space4)

    @Composable
    fun RowScope.Spacer8() = Spacer(height = space8)
}
