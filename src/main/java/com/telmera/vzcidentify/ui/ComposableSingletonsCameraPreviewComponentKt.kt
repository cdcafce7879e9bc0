package com.telmera.vzcidentify.ui

import androidx.compose.runtime.Composable

@Suppress("ktlint:standard:class-naming")
internal object ComposableSingletonsCameraPreviewComponentKt {
    /**
     * Holds a default-state preview lambda whose body passes an empty trailing lambda.
     */
    var lambda1: @Composable () -> Unit = {
        // First parameter is left at its default value
        CameraPreviewComponent(uiState = CameraScannerUiState()) {}
    }
}
