/*
 * Adapts a Boolean orientation callback into a no-argument action that always passes false.
 */
package com.telmera.ve.compose.ui.component.videoDetail

class DoubleVideoPlayerLayoutChangeOrientationFalse(
    private val changeOrientation: (Boolean) -> Unit,
) : () -> Unit {
    override fun invoke() {
        changeOrientation(false)
    }
}
