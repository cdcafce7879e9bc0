/*
 * Builds an OrientationEventListener that waits for the device to physically match a requested
 * sensor portrait or landscape orientation. Once it matches, the listener hands orientation back
 * to the sensor 200 ms later. This function only creates the listener and does not enable it.
 */
package com.telmera.ve.compose.ui.viewModel

import android.app.Application
import android.content.pm.ActivityInfo
import android.view.OrientationEventListener
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

private fun VideoDetailViewModel.enableOrientationListener2(
    requestedOrientation: Int,
    changeOrientation: (Int) -> Unit
): OrientationEventListener =
    object : OrientationEventListener(getApplication<Application>()) {
        override fun onOrientationChanged(orientation: Int) {
            // This is true below 15 or above 345 degrees, so 350 counts as portrait, and it also
            // covers the upside-down range 165..195. An input of -1 also falls in the first case.
            val isPortrait = !(orientation <= 345 && orientation >= 15) ||
                    (orientation in 165..195)
            // The two ranges cover turns in either direction, e.g. 90 or 270.
            val isLandscapeRightAndLeft = (orientation in 255..285) || (orientation in 75..105)

            val isPortraitReached = (requestedOrientation == ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT) &&
                    isPortrait

            val isLandscapeReached = (requestedOrientation == ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE) &&
                    isLandscapeRightAndLeft

            // Once the device matches the requested orientation, hand control back to the sensor
            if (isPortraitReached || isLandscapeReached) {
                // Every matching event launches its own coroutine, so a burst of events can call
                // changeOrientation several times.
                viewModelScope.launch {
                    delay(200)
                    changeOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR)
                }
            }
        }
    }
