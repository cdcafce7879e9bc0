/*
 * Provides two dialog layouts, each also wrapped in a Surface: lambda_1 passes both action titles,
 * while lambda_3 passes only the confirm title.
 */
package com.telmera.selfinstall.ui.common

import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable

internal object `ComposableSingletons$DialogComponentKt` {
    /**
     * All texts are fixed literals rather than string resources, and the confirm action does
     * nothing when pressed.
     */
    internal val lambda_1: @Composable () -> Unit = {
        DialogComponent(
            title = "Title",
            description = "Description",
            confirmActionTitle = "Confirm",
            dismissActionTitle = "Dismiss",
            onConfirmAction = {},
        )
    }
    /**
     * The Surface provides the themed background and content colour behind the dialog.
     */
    internal val lambda_2: @Composable () -> Unit = {
        Surface(
            content = `ComposableSingletons$DialogComponentKt`.lambda_1,
        )
    }
    /**
     * Leaves out dismissActionTitle to show the single-button form of the dialog.
     */
    internal val lambda_3: @Composable () -> Unit = {
        DialogComponent(
            title = "Title",
            description = "Description",
            confirmActionTitle = "Confirm",
            onConfirmAction = {},
        )
    }
    internal val lambda_4: @Composable () -> Unit = {
        Surface(
            content = `ComposableSingletons$DialogComponentKt`.lambda_3,
        )
    }
}
