/*
 * Shows a full-screen black page saying there is no connection, with a top bar holding a single
 * close text. The screen keeps no state and does no navigation itself: tapping close only calls
 * onClose, and the caller decides what happens next. Below the bar, a centred column stacks the
 * logo, a no-signal image, a headline and a description that includes the device name. The
 * container and image carry tags from NoConnectionScreenTag so UI tests can find them.
 */
package com.telmera.selfinstall.ui.noConnection

import androidx.activity.compose.BackHandler
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.telmera.selfinstall.ui.ExhaustivePreview
import com.telmera.selfinstall.ui.R
import com.telmera.selfinstall.ui.common.BodyMedium
import com.telmera.selfinstall.ui.common.HeadlineLarge
import com.telmera.selfinstall.ui.common.LogoImage
import com.telmera.selfinstall.ui.common.SpacerSize16
import com.telmera.selfinstall.ui.common.SpacerSize32
import com.telmera.selfinstall.ui.theme.VsiTheme
import com.telmera.selfinstall.ui.util.ExcludeFromJacocoGeneratedReport

/**
 * Preview only; it passes an empty onClose, so tapping close in the preview does nothing.
 */
@Composable
@ExhaustivePreview
@ExcludeFromJacocoGeneratedReport
private fun NoConnectionSheetPreview() {
    VsiTheme {
        NoConnectionScreen(
            onClose = {}
        )
    }
}

@Composable
fun NoConnectionScreen(
    modifier: Modifier = Modifier,
    onClose: () -> Unit
) {
    // Because enabled is false, this handler never intercepts system back, so onClose is not
    // called on back presses and back is left to the next handler in the chain.
    BackHandler(
        enabled = false,
        onBack = { onClose() }
    )

    // The horizontal padding sits on the Scaffold itself, so the top bar and the content are both
    // inset by 16dp.
    Scaffold(
        modifier = modifier
            .testTag(NoConnectionScreenTag.SCREEN_CONTAINER)
            .background(Color.Black)
            .padding(horizontal = 16.dp),
        topBar = {
            Row(
                modifier = modifier
                    .background(Color.Black)
                    .height(56.dp)
                    .fillMaxWidth(),
                horizontalArrangement = Arrangement.Absolute.Right,
                verticalAlignment = Alignment.CenterVertically
            ) {
                // Tapping the close text is the only path to onClose. Its "closeButton" tag is a
                // literal and is not defined in NoConnectionScreenTag.
                BodyMedium(
                    modifier = Modifier
                        .clickable { onClose() }
                        .testTag("closeButton"),
                    text = stringResource(R.string.all_close),
                    color = Color.White
                )
            }
        }
    ) {
        // Padding by the scaffold's inner values keeps the column below the 56dp top bar.
        Column(
            modifier = Modifier
                .fillMaxSize()
                .padding(it),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            SpacerSize16()
            LogoImage()
            SpacerSize32()
            // With a null contentDescription, screen readers skip this image and rely on the
            // headline text.
            Image(
                modifier = Modifier
                    .padding(horizontal = 8.dp)
                    .testTag(NoConnectionScreenTag.NO_CONNECTION_IMAGE),
                painter = painterResource(id = R.drawable.no_wifi_signal),
                contentScale = ContentScale.Fit,
                contentDescription = null,
            )
            SpacerSize32()
            // At 0.9 of the width, the headline has a margin on each side, so long text wraps
            // before the screen edges.
            HeadlineLarge(
                modifier = Modifier
                    .fillMaxWidth(
                        fraction = 0.9f
                    ),
                text = stringResource(id = R.string.no_connection_header),
                textAlign = TextAlign.Center,
                color = Color.White
            )
            SpacerSize16()
            // The device-name string is passed as a format argument into the description resource.
            BodyMedium(
                text = stringResource(
                    id = R.string.no_connection_description,
                    stringResource(id = R.string.device_name_capitalised)
                ),
                textAlign = TextAlign.Center,
                color = Color.White
            )
            SpacerSize16()
        }
    }
}
