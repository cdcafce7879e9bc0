/*
 * Wraps the tidy-wires screen preview in a Material 3 Surface, which supplies its container
 * background and content colour.
 */
package com.telmera.selfinstall.ui.cp2.tidyWires

import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable

internal val TidyWiresSurfacePreviewLambda = @Composable {
    Surface {
        TidyWiresScreenPreviewLambda()
    }
}
