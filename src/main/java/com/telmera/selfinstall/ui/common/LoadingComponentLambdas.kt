/*
 * Two lambdas: lambda_1 renders LoadingComponent on its own, and lambda_2 renders it again on a
 * themed Surface background.
 */
package com.telmera.selfinstall.ui.common

import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable

/**
 * Shared lambdas showing the loading indicator with a fixed message.
 */
internal object `ComposableSingletons$LoadingComponentKt` {
    /**
     * The message is a literal, not a string resource, so it is not localized.
     */
    internal val lambda_1: @Composable () -> Unit = {
        LoadingComponent(
            message = "Test",
        )
    }
    internal val lambda_2: @Composable () -> Unit = {
        Surface(
            content = `ComposableSingletons$LoadingComponentKt`.lambda_1,
        )
    }
}
