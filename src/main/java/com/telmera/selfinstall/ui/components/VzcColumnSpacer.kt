/*
 * Provides fixed vertical gaps for Column content: each public function emits an empty Spacer
 * whose height is one value from the shared space scale.
 */
package com.telmera.selfinstall.ui.components

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.Dp
import com.telmera.selfinstall.ui.space12
import com.telmera.selfinstall.ui.space16
import com.telmera.selfinstall.ui.space24
import com.telmera.selfinstall.ui.space28
import com.telmera.selfinstall.ui.space4
import com.telmera.selfinstall.ui.space60
import com.telmera.selfinstall.ui.space8

internal object VzcColumnSpacer {

    @Composable
    private fun Spacer(
        height: Dp
    ) {
        // Passing a Modifier instead of a Dp makes this call resolve to the Compose foundation
        // Spacer, not back into this private overload.
        Spacer(Modifier.height(height))
    }

    @Composable
    fun Spacer4() = Spacer(height = space4)

    @Composable
    fun Spacer8() = Spacer(height = space8)

    @Composable
    fun Spacer12() = Spacer(height = space12)

    @Composable
    fun Spacer16() = Spacer(height = space16)

    @Composable
    fun Spacer24() = Spacer(height = space24)

    @Composable
    fun Spacer28() = Spacer(height = space28)

    @Composable
    fun Spacer60() = Spacer(height = space60)
}
