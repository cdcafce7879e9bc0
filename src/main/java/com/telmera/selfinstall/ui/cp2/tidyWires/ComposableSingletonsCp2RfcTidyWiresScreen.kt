/*
 * Exposes the two tidy-wires preview composables as internal lambdas: the bare screen preview and
 * that preview inside a Surface.
 */
package com.telmera.selfinstall.ui.cp2.tidyWires

import androidx.compose.runtime.Composable

object `ComposableSingletons$Cp2RfcTidyWiresScreenKt` {
    internal val `lambda-1`: @Composable () -> Unit = TidyWiresScreenPreviewLambda
    internal val `lambda-2`: @Composable () -> Unit = TidyWiresSurfacePreviewLambda
}
