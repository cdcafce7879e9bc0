/*
 * Width counterpart of the column spacers; its functions are RowScope extensions, so they need a
 * RowScope receiver, as inside a Row's content lambda.
 */
package com.telmera.selfinstall.ui.components

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.Dp
import com.telmera.selfinstall.ui.space4
import com.telmera.selfinstall.ui.space8

/**
 * Fixed horizontal gaps for Row content, taken from the shared space scale.
 */
internal object VzcRowSpacer {
    @Composable
    private fun RowScope.Spacer(
        width: Dp
    ) {
        // A Modifier argument resolves this to the foundation Spacer rather than recursing into
        // this private Dp overload.
        Spacer(Modifier.width(width))
    }

    @Composable
    fun RowScope.Spacer4() = Spacer(width = space4)

    @Composable
    fun RowScope.Spacer8() = Spacer(width = space8)
}
