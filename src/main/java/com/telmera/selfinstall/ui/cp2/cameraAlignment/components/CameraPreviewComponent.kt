/*
 * Shows a camera snapshot inside a fixed-height card, with one of three views picked from a
 * CameraPreviewUiState: a spinner with a "retrieving" message, an error message with a try-again
 * button, or the loaded image with a retake button laid over it. CameraCardPreviewComponent is the
 * public entry point and switches on the state. It passes the same onRetry callback to both the
 * error view and the image view, so "try again" and "retake" run the same action. Any state the
 * switch does not match leaves the card empty.
 */
package com.telmera.selfinstall.ui.cp2.cameraAlignment.components

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.PreviewParameter
import androidx.compose.ui.unit.dp
import coil.compose.AsyncImage
import coil.request.ImageRequest
import com.telmera.composeComponents.components.buttons.VzcTextButton
import com.telmera.selfinstall.ui.ExhaustivePreview
import com.telmera.selfinstall.ui.R
import com.telmera.selfinstall.ui.common.BodyMedium
import com.telmera.selfinstall.ui.theme.VsiTheme
import com.telmera.selfinstall.ui.util.ExcludeFromJacocoGeneratedReport

private const val RADIUS = 3f
private const val OFFSET = 2f

/**
 * Design-time only: draws the card in the app theme once for each state that PreviewParams
 * supplies, with a retry that does nothing.
 */
@ExhaustivePreview
@ExcludeFromJacocoGeneratedReport
@Composable
private fun CameraPreviewComponentPreview(
    @PreviewParameter(PreviewParams::class) state: CameraPreviewUiState,
) {
    VsiTheme {
        Surface {
            CameraCardPreviewComponent(
                state = state,
                onRetry = {},
            )
        }
    }
}

/**
 * height is a plain Int turned into dp, so the default of 200 gives a 200.dp card; the card always
 * fills the available width, whatever modifier is passed in.
 */
@Composable
fun CameraCardPreviewComponent(
    modifier: Modifier = Modifier,
    state: CameraPreviewUiState,
    height: Int = 200,
    onRetry: () -> Unit,
) {
    Card(
        colors = CardDefaults.cardColors(containerColor = MaterialTheme.colorScheme.surfaceBright),
        modifier = modifier
            .fillMaxWidth()
            .height(height.dp),
    ) {
        // CameraContent and PreviewError are matched by type because they are checked as classes;
        // LoadingPreview is matched by equality; any other state falls to the empty branch and
        // shows a blank card.
        when (state) {
            is CameraPreviewUiState.CameraContent -> {
                CameraPreview(
                    src = state.cameraPreviewUrl,
                    onRetry = { onRetry() },
                )
            }

            is CameraPreviewUiState.PreviewError -> {
                PreviewErrorComponent(
                    onRetry = onRetry,
                )
            }

            CameraPreviewUiState.LoadingPreview -> {
                // The test tag lets UI tests find the loading view.
                LoadingComponent(Modifier.testTag("loadingComponent"))
            }

            else -> {}
        }
    }
}

@Composable
private fun LoadingComponent(modifier: Modifier = Modifier) {
    // fillMaxSize takes the card's full height, so the centred arrangement puts the spinner and
    // text in the middle of the card.
    Column(
        modifier = modifier.fillMaxSize(),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        // The width caps the spinner at 20dp instead of its default size.
        CircularProgressIndicator(
            modifier = Modifier.width(20.dp),
            color = colorResource(R.color.secondary_grey),
            trackColor = MaterialTheme.colorScheme.surfaceVariant,
        )
        BodyMedium(
            Modifier.padding(horizontal = 36.dp),
            text = stringResource(R.string.retrieving_image),
            color = MaterialTheme.colorScheme.onSurfaceVariant,
        )
    }
}

@Composable
private fun PreviewErrorComponent(
    modifier: Modifier = Modifier,
    onRetry: () -> Unit,
) {
    Column(
        modifier = modifier.fillMaxSize(),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        // The 16dp spacers above and below the message are centred along with it, so the text
        // stays in the middle while the button sits below it.
        Spacer(modifier = Modifier.height(16.dp))
        BodyMedium(
            Modifier.padding(horizontal = 36.dp),
            text = stringResource(R.string.placement_snapshot_error),
            color = MaterialTheme.colorScheme.onSurfaceVariant,
        )
        Spacer(modifier = Modifier.height(16.dp))
        // Tagged so tests can click "try again" and check that onRetry runs.
        VzcTextButton(
            modifier = Modifier.testTag("cameraPreviewTryAgain"),
            onClick = { onRetry() },
            colors = ButtonDefaults.textButtonColors(
                contentColor = colorResource(R.color.link_text),
                disabledContentColor = MaterialTheme.colorScheme.tertiary.copy(alpha = 0.38f),
            ),
        ) {
            Text(text = stringResource(R.string.try_again))
        }
    }
}

@Composable
private fun CameraPreview(modifier: Modifier = Modifier, src: String, onRetry: () -> Unit) {
    Box(
        modifier = modifier
            .testTag("cameraPreviewImage")
            .fillMaxSize(),
    ) {
        // Coil's ImageRequest builder needs an Android Context, which is read from the
        // composition.
        val context = LocalContext.current
        // The request is built from the preview URL with crossfade on, so the image fades in once
        // it loads. It is rebuilt on every recomposition.
        val imageRequest = ImageRequest.Builder(context)
            .data(src)
            .crossfade(true)
            .build()
        // Crop scales the image to cover the whole box and cuts off what overflows. No placeholder
        // is set, so the box stays blank until the image arrives.
        AsyncImage(
            model = imageRequest,
            contentDescription = stringResource(R.string.snapshot_content_description),
            modifier = Modifier.fillMaxSize(),
            contentScale = ContentScale.Crop,
        )
        // Drawn after the image so it sits on top, anchored bottom-centre, with white text to
        // stand out against the photo.
        VzcTextButton(
            modifier = Modifier
                .testTag("cameraPreviewRetake")
                .align(Alignment.BottomCenter),
            onClick = { onRetry() },
            colors = ButtonDefaults.textButtonColors(
                contentColor = Color.White,
                disabledContentColor = MaterialTheme.colorScheme.tertiary.copy(alpha = 0.38f),
            ),
        ) {
            Text(text = stringResource(R.string.retake))
        }
    }
}
