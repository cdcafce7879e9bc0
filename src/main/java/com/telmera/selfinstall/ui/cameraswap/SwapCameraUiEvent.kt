/*
 * Marker type for swap-camera UI events; it declares no members.
 */
package com.telmera.selfinstall.ui.cameraswap

internal sealed interface SwapCameraUiEvent
