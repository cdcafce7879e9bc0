/*
 * Adapts a Boolean orientation callback into a no-argument action that always passes true.
 */
package com.telmera.ve.compose.ui.component.videoDetail

class DoubleVideoPlayerLayoutChangeOrientationTrue(
    private val changeOrientation: (Boolean) -> Unit,
) : () -> Unit {
    override fun invoke() {
        changeOrientation(true)
    }
}
