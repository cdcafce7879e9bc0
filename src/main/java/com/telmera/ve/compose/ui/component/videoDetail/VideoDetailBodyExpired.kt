/*
 * Shows the detail body for a video that can no longer be played. On entry it locks the screen to
 * portrait once. It draws a black player-sized box with a white expiry message, and below it the
 * shared scrollable section. Both view models come from the activity's store, so this screen
 * shares their state with other composables in the same activity.
 */
package com.telmera.ve.compose.ui.component.videoDetail

import android.content.pm.ActivityInfo
import androidx.activity.ComponentActivity
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.rememberScrollState
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import com.telmera.ve.R
import com.telmera.ve.compose.ui.viewModel.NavigationViewModel
import com.telmera.ve.compose.ui.viewModel.VideoDetailViewModel
import org.koin.androidx.compose.koinViewModel

/**
 * Both default arguments cast LocalContext to ComponentActivity, so this must be hosted in one;
 * any other context throws ClassCastException.
 */
@Composable
fun VideoDetailBodyExpired(
    navigationViewModel: NavigationViewModel = koinViewModel(viewModelStoreOwner = LocalContext.current as ComponentActivity),
    videoDetailViewModel: VideoDetailViewModel = koinViewModel(viewModelStoreOwner = LocalContext.current as ComponentActivity),
    showEnablePermissionsFromSettings: () -> Unit,
    setOrientationForScreen: (Int) -> Unit
) {
    // Expired videos cannot be played, so keep the screen in portrait
    LaunchedEffect("VideoDetailBodyExpired") {
        // The effect key is a constant, so this runs only when the composable enters composition,
        // not on every recomposition. SENSOR_PORTRAIT still allows upside-down portrait.
        setOrientationForScreen(ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT)
    }
    Column(
        modifier = Modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // The 1.78 ratio is width to height. For example, a 360dp width gives a height of about
        // 202dp, which is the 16:9 area a player would take.
        Box(
            modifier = Modifier
                .aspectRatio(1.78f)
                .fillMaxWidth()
                .background(Color.Black)
                .testTag("VideoDetailBodyExpired"),
            contentAlignment = Alignment.Center
        ) {
            Text(
                text = stringResource(id = R.string.event_detail_video_expired),
                color = Color.White,
                modifier = Modifier.testTag("VideoDetailBodyExpiredText")
            )
        }
        // It passes no vehicle and turns off both event-group orientation and the in-progress
        // video, so the section shows only its expired-state content.
        VideoDetailBodyScrollablePart(
            rememberScrollState(),
            vehicle = null,
            videoDetailViewModel = videoDetailViewModel,
            model = navigationViewModel,
            eventGroupOrientation = false,
            showEnablePermissionsFromSettings = showEnablePermissionsFromSettings,
            showInProgressVideo = false
        )
    }
}
