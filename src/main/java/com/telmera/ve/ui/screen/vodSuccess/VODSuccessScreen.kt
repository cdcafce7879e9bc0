/*
 * Shows the confirmation screen after a video request: an animated image, a title, a message that
 * depends on whether the device is online, and two buttons. Each button sends a navigation event
 * and then logs an analytics event. VODSuccessInitScreen gets NavigationViewModel through Koin and
 * passes its onEvent to VODSuccessScreen, which holds no state of its own and only reports clicks
 * through that callback.
 */
package com.telmera.ve.ui.screen.vodSuccess

import android.os.Build
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.lifecycle.ViewModelStoreOwner
import coil.ImageLoader
import coil.compose.rememberAsyncImagePainter
import coil.decode.GifDecoder
import coil.decode.ImageDecoderDecoder
import coil.request.ImageRequest
import coil.size.Size
import com.telmera.ve.R
import com.telmera.ve.domain.analytics.AppAnalyticsEvent
import com.telmera.ve.domain.analytics.VideoAnalytics
import com.telmera.ve.ui.component.ButtonPrimary
import com.telmera.ve.ui.component.ButtonTertiary
import com.telmera.ve.ui.navigation.NavigationEvent
import com.telmera.ve.ui.navigation.NavigationViewModel
import org.koin.compose.viewmodel.koinViewModel

/**
 * LocalContext.current must be a ViewModelStoreOwner, such as an activity, or the cast throws; the
 * view model is then scoped to that owner rather than to the current navigation entry.
 */
@Composable
fun VODSuccessInitScreen(
    deviceOnline: Boolean,
    navigationViewModel: NavigationViewModel = koinViewModel(viewModelStoreOwner = LocalContext.current as ViewModelStoreOwner),
) {
    VODSuccessScreen(deviceOnline = deviceOnline, onNavigationEvent = navigationViewModel::onEvent)
}

/**
 * The request is on its way: for an offline camera it waits until the camera is back online.
 */
@Composable
fun VODSuccessScreen(
    deviceOnline: Boolean,
    onNavigationEvent: (NavigationEvent) -> Unit = {},
    imageLoader: ImageLoader = ImageLoader.Builder(LocalContext.current).components {
        // ImageDecoderDecoder relies on android.graphics.ImageDecoder, which exists only from API
        // 28 (P), so older devices fall back to GifDecoder; without either decoder the animated
        // drawable would not animate.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            add(ImageDecoderDecoder.Factory())
        } else {
            add(GifDecoder.Factory())
        }
    }.build()
) {
    Column(
        modifier = Modifier.fillMaxSize(),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        val context = LocalContext.current
        // Size.ORIGINAL decodes the drawable at its own pixel size instead of the layout size, and
        // crossfade fades the image in once it has loaded.
        val vodSuccessRequest = ImageRequest.Builder(context)
            .data(R.drawable.vod_success)
            .size(Size.ORIGINAL)
            .crossfade(true).build()
        // The painter is remembered across recompositions and loads the request asynchronously
        // with the given loader.
        val painter = rememberAsyncImagePainter(vodSuccessRequest, imageLoader)

        // The three equal-weight spacers split the leftover height evenly: above the image,
        // between the image and the text, and above the buttons.
        Spacer(Modifier.weight(1f))

        Image(
            painter = painter,
            contentDescription = null,
            modifier = Modifier.fillMaxWidth().aspectRatio(1f).testTag(
                "VODSuccessScreenImage"
            )
        )

        Spacer(Modifier.weight(1f))

        Text(
            text = stringResource(R.string.label_video_is_on_the_way),
            modifier = Modifier.padding(16.dp),
            style = MaterialTheme.typography.titleLarge,
            textAlign = TextAlign.Center
        )
        // A true deviceOnline shows the in-queue message; a false one shows the offline-device
        // message.
        Text(
            text = stringResource(
                if (deviceOnline) R.string.label_video_request_in_queue else R.string.label_request_video_body_offline_device
            ),
            modifier = Modifier.padding(horizontal = 16.dp),
            style = MaterialTheme.typography.bodyLarge,
            textAlign = TextAlign.Center
        )

        Spacer(Modifier.weight(1f))

        // Returns to the request flow with OnGoToVOD; the navigation event is sent before the
        // analytics event is logged.
        ButtonTertiary(
            onClick = {
                onNavigationEvent(NavigationEvent.OnGoToVOD)
                VideoAnalytics.logEvent(AppAnalyticsEvent.VODRequestAnotherVideo)
            },
            modifier = Modifier.padding(horizontal = 16.dp)
                .fillMaxWidth()
                .testTag("VodSuccessBack")
        ) {
            Text(text = stringResource(R.string.label_request_another_video))
        }

        // Resets navigation to the events list.
        ButtonPrimary(
            onClick = {
                onNavigationEvent(NavigationEvent.OnNavigateToStartDestination())
                VideoAnalytics.logEvent(AppAnalyticsEvent.VODBackToEventList)
            },
            modifier = Modifier.padding(16.dp)
                .fillMaxWidth()
                .testTag("VodSuccessBackToEventList")
        ) {
            // The click sends OnNavigateToStartDestination with its default arguments and then
            // logs VODBackToEventList.
            Text(text = stringResource(R.string.label_back_event_tab))
        }
    }
}
