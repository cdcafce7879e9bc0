/*
 * Watches device tilt and, once the device reaches the orientation the screen was forced into,
 * schedules a switch back to sensor-driven rotation after a short delay. Nothing happens while the
 * players are in the Error state.
 */
package com.telmera.ve.ui.screen.videoDetail

import android.app.Application
import android.content.pm.ActivityInfo
import android.view.OrientationEventListener
import androidx.lifecycle.viewModelScope
import com.telmera.ve.domain.exoplayer.PlayerStatusEnum
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class VideoDetailOrientationListener(
    private val viewModel: VideoDetailViewModel,
    private val requestedOrientation: Int,
    private val changeOrientation: (Int) -> Unit,
    application: Application
) : OrientationEventListener(application) {

    override fun onOrientationChanged(orientation: Int) {
        // Device counts as portrait or landscape within 15 degrees of the matching axis
        val isPortrait =
            orientation > (360 - 15) || orientation < 15 || (orientation in (180 - 15)..(180 + 15))
        // For example, 350 or 170 is portrait, 100 is landscape and 45 is neither; the portrait
        // bounds at 15 and 345 are exclusive.
        val isLandscape =
            orientation in (270 - 15)..(270 + 15) || orientation in (90 - 15)..(90 + 15)

        if (viewModel.state.value.playersStatus != PlayerStatusEnum.Error) {
            if (requestedOrientation == ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT && isPortrait
                || requestedOrientation == ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE && isLandscape
            ) {
                // Once the device matches the requested orientation, hand control back to the sensor
                viewModel.viewModelScope.launch(viewModel.dispatcherProvider.default) {
                    // Each matching callback launches its own delayed coroutine and none is
                    // cancelled, so several may fire.
                    delay(200)
                    changeOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR)
                }
            }
        }
    }
}
