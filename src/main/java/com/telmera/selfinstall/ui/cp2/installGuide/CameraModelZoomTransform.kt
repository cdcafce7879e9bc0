package com.telmera.selfinstall.ui.cp2.installGuide

import androidx.compose.runtime.MutableFloatState
import androidx.compose.runtime.MutableState
import androidx.compose.ui.geometry.Offset
import kotlin.ranges.coerceIn

/**
 * Transform gesture handler for the camera model image: applies the zoom within the allowed scale range
 * and pans the image, resetting the offset once the image is back at its minimum scale.
 */
class CameraModelZoomTransform(
    private val scaleDelegate: MutableFloatState,
    private val offsetDelegate: MutableState<Offset>,
) : (Offset, Offset, Float, Float) -> Unit {
    /**
     * Centroid and rotation are ignored, so zoom is never anchored to the fingers.
     */
    override fun invoke(
        centroid: Offset,
        pan: Offset,
        zoom: Float,
        rotation: Float,
    ) {
        // Zoom is a per-gesture multiplier, so the scale compounds: 1.5 then 2.5 gives 3.75 before
        // the clamp brings it back to 3.
        scaleDelegate.floatValue = scaleDelegate.floatValue * zoom
        scaleDelegate.floatValue =
            scaleDelegate.floatValue
                .coerceIn(
                    Cp2DfcInstallGuideScreenTag.ZOOM_SCALE_MIN,
                    Cp2DfcInstallGuideScreenTag.ZOOM_SCALE_MAX,
                )
        // Exact equality is reliable here because the clamp returns ZOOM_SCALE_MIN itself whenever
        // the product falls below it.
        val newPoint =
            if (scaleDelegate.floatValue == Cp2DfcInstallGuideScreenTag.ZOOM_SCALE_MIN) {
                // At minimum scale any pan is dropped and the image snaps back to centre.
                Offset.Zero
            } else {
                offsetDelegate.value + pan
            }
        offsetDelegate.value = newPoint
    }
}
