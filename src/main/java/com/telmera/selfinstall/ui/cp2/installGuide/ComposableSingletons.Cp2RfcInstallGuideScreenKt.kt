/*
 * Supplies two reusable composable blocks that show the RFC install guide screen with sample
 * state: one draws the screen and the other places that block inside a Surface.
 */
package com.telmera.selfinstall.ui.cp2.installGuide

import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.runtime.internal.composableLambdaInstance

@Suppress("UNCHECKED_CAST")
object `ComposableSingletons$Cp2RfcInstallGuideScreenKt` {
    internal val lambda_1: @Composable () -> Unit = composableLambdaInstance(
        key = -1968144293,
        tracked = false,
        block = @Composable {
            // The empty handler drops every event, so the screen only ever shows
            // StatePreview.state.
            Cp2RfcInstallGuideScreen(
                state = StatePreview.state,
                onEvent = {
                },
            )
        },
    ) as @Composable () -> Unit

    internal val lambda_2: @Composable () -> Unit = composableLambdaInstance(
        key = -417980330,
        tracked = false,
        block = @Composable {
            // Wraps the shared lambda_1 instance, giving the screen the Surface's default
            // background.
            Surface(
                content = `ComposableSingletons$Cp2RfcInstallGuideScreenKt`.lambda_1,
            )
        },
    ) as @Composable () -> Unit
}
