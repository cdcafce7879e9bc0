package com.telmera.ve.compose.ui.screen

import android.os.Build
import androidx.activity.ComponentActivity
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import coil.ImageLoader
import coil.compose.rememberAsyncImagePainter
import coil.decode.GifDecoder
import coil.decode.ImageDecoderDecoder
import coil.request.ImageRequest
import coil.size.Size
import com.telmera.ve.R
import com.telmera.ve.compose.ui.component.ButtonPrimary
import com.telmera.ve.compose.ui.component.ButtonTertiary
import com.telmera.ve.compose.ui.viewModel.NavigationViewModel
import org.koin.androidx.compose.koinViewModel

/**
 * Both defaults resolve LocalContext, so this must be hosted by a ComponentActivity or the cast
 * throws ClassCastException.
 */
@Suppress("CognitiveComplexMethod")
@Composable
fun VODSuccessScreen(
    // Scoped to the hosting activity so the navigation state is shared across screens
    navigationViewModel: NavigationViewModel = koinViewModel(
        viewModelStoreOwner = LocalContext.current as ComponentActivity
    ),
    onBack: () -> Unit = {},
    imageLoader: ImageLoader = ImageLoader.Builder(LocalContext.current).components {
        // ImageDecoderDecoder relies on android.graphics.ImageDecoder, which exists only from API
        // 28 (P), so older devices fall back to GifDecoder to keep the animated drawable playing.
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
        // Size.ORIGINAL decodes the drawable at its intrinsic size rather than the layout bounds;
        // the square fillMaxWidth box below then scales it.
        val vodSuccessRequest = ImageRequest.Builder(context)
            .data(R.drawable.vod_success)
            .size(Size.ORIGINAL) // Set the target size to load the image at.
            .crossfade(true).build()
        // The loader is built as a default parameter, so a new one is created whenever the caller
        // omits it and the default is evaluated; pass one in to reuse it.
        val painter = rememberAsyncImagePainter(vodSuccessRequest, imageLoader)

        // Three equal-weight spacers split the leftover height evenly: above the image, between
        // image and text, and above the buttons.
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
            style = MaterialTheme.typography.h6,
            textAlign = TextAlign.Center
        )
        Text(
            text = stringResource(R.string.label_video_request_in_queue),
            modifier = Modifier.padding(horizontal = 16.dp),
            style = MaterialTheme.typography.body1,
            textAlign = TextAlign.Center
        )

        Spacer(Modifier.weight(1f))

        ButtonTertiary(
            onClick = {
                onBack.invoke()
            },
            modifier = Modifier.padding(horizontal = 16.dp)
                .fillMaxWidth()
                .testTag("VodSuccessBack")
        ) {}

        // Unlike the tertiary button, this bypasses the caller's onBack and resets navigation
        // through the shared view model.
        ButtonPrimary(
            onClick = {
                navigationViewModel.navigateToStartDestination()
            },
            modifier = Modifier.padding(16.dp)
                .fillMaxWidth()
                .testTag("VodSuccessBackToEventList")
        ) {}
    }
}
