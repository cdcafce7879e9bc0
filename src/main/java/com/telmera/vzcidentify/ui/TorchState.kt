/*
 * Torch on or off; CameraScannerUiState starts with OFF by default.
 */
package com.telmera.vzcidentify.ui

enum class TorchState {
    ON,
    OFF,
}
