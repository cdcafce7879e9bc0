/*
 * Draws a bordered camera-snapshot card for one channel. When an image URL is present it shows the
 * cropped remote image; otherwise it shows a centered status column whose message and background
 * come from the loading and error flags, plus an optional clickable troubleshooting link. A
 * translucent label in the top-left corner shows either the alignment text or a formatted channel
 * title. All state comes from the caller's arguments and nothing is remembered between
 * recompositions, while the previews below render the states at one of the two heights declared at
 * the end.
 */
package com.telmera.selfinstall.ui.components.complex

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import coil.compose.AsyncImage
import coil.request.ImageRequest
import com.telmera.selfinstall.ui.ExhaustivePreview
import com.telmera.selfinstall.ui.R
import com.telmera.selfinstall.ui.components.VzcColumnSpacer
import com.telmera.selfinstall.ui.common.BodyLarge
import com.telmera.selfinstall.ui.common.BodyMedium
import com.telmera.selfinstall.ui.space12
import com.telmera.selfinstall.ui.space16
import com.telmera.selfinstall.ui.space2
import com.telmera.selfinstall.ui.space4
import com.telmera.selfinstall.ui.space8
import com.telmera.selfinstall.ui.theme.VsiTheme
import com.telmera.selfinstall.ui.util.ExcludeFromJacocoGeneratedReport

/**
 * The default imagePathUrl of "" counts as blank, so without a URL the card always starts in the
 * status-column layout.
 */
@Composable
fun ChannelSnapshot(
    modifier: Modifier? = Modifier,
    channelNumber: Int? = null,
    alignmentText: String? = null,
    imagePathUrl: String? = "",
    isLoading: Boolean = false,
    hasErrors: Boolean = false,
    showTroubleshooting: Boolean = false,
    troubleshootingOnClick: () -> Unit = { },
) {
    Card(
        // A null modifier falls back to a full-width card of the standard snapshot height
        modifier = modifier ?: Modifier.height(CHANNEL_SNAPSHOT_HEIGHT.dp).fillMaxWidth(),
        shape = RoundedCornerShape(space4),
        colors =
            CardDefaults.cardColors(MaterialTheme.colorScheme.surfaceBright),
        elevation = CardDefaults.outlinedCardElevation(),
        border = BorderStroke(1.dp, MaterialTheme.colorScheme.outlineVariant),
    ) {
        Box(
            modifier = Modifier.fillMaxWidth(),
            contentAlignment = Alignment.TopStart,
        ) {
            // Both the image-or-status content and the corner label are children of this Box, so
            // the label is drawn over the content and is positioned by its own align(TopStart).
            Box(
                contentAlignment = Alignment.Center,
            ) {
                // A null, empty or whitespace-only URL counts as no image. When a URL is present,
                // isLoading, hasErrors and showTroubleshooting have no effect because they are
                // only read in the else branch.
                if (!imagePathUrl.isNullOrBlank()) {
                    // Coil loads the URL asynchronously and crossfades the image in once it
                    // arrives. Crop scaling fills the card at the standard height, cutting off
                    // overflow instead of letterboxing, and the null content description keeps the
                    // image out of accessibility readouts.
                    AsyncImage(
                        model =
                            ImageRequest.Builder(LocalContext.current)
                                .data(imagePathUrl)
                                .crossfade(true)
                                .build(),
                        contentDescription = null,
                        modifier =
                            Modifier
                                .fillMaxSize()
                                .background(MaterialTheme.colorScheme.onPrimary)
                                .align(Alignment.Center)
                                .height(CHANNEL_SNAPSHOT_HEIGHT.dp)
                                .fillMaxWidth(),
                        contentScale = ContentScale.Crop,
                    )
                } else {
                    // The fallback column fills the card and stacks the optional spinner, the
                    // message and the optional link, centered on both axes.
                    Column(
                        Modifier
                            .fillMaxSize()
                            .background(
                                if (hasErrors) {
                                    // The error tint depends only on hasErrors, so a card that is
                                    // both loading and in error gets this background with the
                                    // loading message.
                                    MaterialTheme.colorScheme.errorContainer
                                } else {
                                    Color.Transparent
                                },
                            ),
                        verticalArrangement = Arrangement.Center,
                        horizontalAlignment = Alignment.CenterHorizontally,
                    ) {
                        // The small spinner and its following 8 spacer appear only while loading,
                        // which pushes the message down by that amount.
                        if (isLoading) {
                            CircularProgressIndicator(
                                modifier = Modifier.size(space12),
                                strokeWidth = 1.dp,
                            )
                            VzcColumnSpacer.Spacer8()
                        }
                        // The order of the branches sets the priority: isLoading=true with
                        // hasErrors=true picks the preview string, hasErrors alone picks the
                        // view-unavailable string, and neither flag picks the camera-not-detected
                        // string.
                        val text =
                            when {
                                isLoading -> {
                                    stringResource(R.string.evc_channel_item_camera_preview)
                                }

                                hasErrors -> {
                                    stringResource(R.string.evc_channel_item_camera_detected_view_unavailable)
                                }

                                else -> {
                                    stringResource(R.string.evc_channel_item_camera_not_detected)
                                }
                            }
                        BodyMedium(
                            text = text,
                            modifier = Modifier.padding(space16),
                            textAlign = TextAlign.Center,
                        )
                        // This spacer is added even when no troubleshooting link follows, so the
                        // message sits slightly above center in every status state.
                        VzcColumnSpacer.Spacer8()
                        // The test tag lets UI tests find the link, and a tap forwards straight to
                        // the caller's lambda with no state change here.
                        if (showTroubleshooting) {
                            BodyMedium(
                                text = stringResource(R.string.evc_check_alignment_snapshot_troubleshooting),
                                textAlign = TextAlign.Center,
                                modifier =
                                    Modifier
                                        .testTag("troubleshooting_button")
                                        .clickable {
                                            troubleshootingOnClick()
                                        },
                                color = MaterialTheme.colorScheme.tertiary,
                            )
                        }
                    }
                }
                // The label appears if either source of text exists. For example, channelNumber=3
                // with alignmentText=null shows the label, while both null or alignmentText="   "
                // with no channel number hides it.
                if (channelNumber != null || !alignmentText.isNullOrBlank()) {
                    // The clip rounds only the top-start corner to match the card and the
                    // bottom-end corner into a tab shape. The primary color at 40% alpha keeps the
                    // image visible underneath.
                    Row(
                        Modifier
                            .align(Alignment.TopStart)
                            .clip(RoundedCornerShape(topStart = space4, bottomEnd = space8))
                            .background(MaterialTheme.colorScheme.primary.copy(alpha = .4f))
                            .padding(horizontal = space4, vertical = space4),
                        horizontalArrangement = Arrangement.Start,
                        verticalAlignment = Alignment.Top,
                    ) {
                        BodyLarge(
                            text =
                                alignmentText ?: if (channelNumber != null) {
                                    stringResource(
                                        R.string.evc_channel_item_title,
                                        channelNumber,
                                    )
                                } else {
                                    ""
                                },
                            modifier =
                                Modifier.padding(
                                    horizontal = space4,
                                    vertical = space2,
                                ),
                            color = Color.White,
                        )
                    }
                }
            }
        }
    }
}

/**
 * Renders the spinner and preview message at the taller congratulations height, with no label
 * because neither channel number nor alignment text is given.
 */
@ExhaustivePreview
@ExcludeFromJacocoGeneratedReport
@Composable
fun ChannelSnapshotLoadingPreview() {
    VsiTheme {
        ChannelSnapshot(
            modifier =
                Modifier
                    .fillMaxWidth()
                    .height(CONGRATULATIONS_CHANNEL_SNAPSHOT_HEIGHT.dp),
            isLoading = true,
        )
    }
}

/**
 * With no URL and no flags, this shows the camera-not-detected message under a label formatted
 * from channel 1.
 */
@ExhaustivePreview
@ExcludeFromJacocoGeneratedReport
@Composable
fun ChannelSnapshotNoCameraPreview() {
    VsiTheme {
        ChannelSnapshot(
            modifier =
                Modifier
                    .fillMaxWidth()
                    .height(CONGRATULATIONS_CHANNEL_SNAPSHOT_HEIGHT.dp),
            channelNumber = 1,
        )
    }
}

/**
 * Passes the same arguments as the no-camera preview, so it renders the same not-detected state
 * with the channel 1 label.
 */
@ExhaustivePreview
@ExcludeFromJacocoGeneratedReport
@Composable
fun ChannelSnapshotPreview() {
    VsiTheme {
        ChannelSnapshot(
            modifier =
                Modifier
                    .fillMaxWidth()
                    .height(CONGRATULATIONS_CHANNEL_SNAPSHOT_HEIGHT.dp),
            channelNumber = 1,
        )
    }
}

/**
 * Shows the error background and view-unavailable message, with no label because neither channel
 * number nor alignment text is given.
 */
@ExhaustivePreview
@ExcludeFromJacocoGeneratedReport
@Composable
fun ChannelSnapshotErrorsPreview() {
    VsiTheme {
        ChannelSnapshot(
            modifier =
                Modifier
                    .fillMaxWidth()
                    .height(CONGRATULATIONS_CHANNEL_SNAPSHOT_HEIGHT.dp),
            hasErrors = true,
        )
    }
}

/**
 * Combines the error state with the troubleshooting link at the standard height, and the label
 * shows the literal alignment text.
 */
@ExhaustivePreview
@ExcludeFromJacocoGeneratedReport
@Composable
fun SnapshotTroubleshootingPreview() {
    VsiTheme {
        ChannelSnapshot(
            modifier =
                Modifier
                    .fillMaxWidth()
                    .height(CHANNEL_SNAPSHOT_HEIGHT.dp),
            hasErrors = true,
            alignmentText = "Driver Face",
            showTroubleshooting = true,
        )
    }
}

/**
 * Both flags are false, so this renders the not-detected message under the alignment-text label at
 * the standard height.
 */
@ExhaustivePreview
@ExcludeFromJacocoGeneratedReport
@Composable
fun SnapshotPreview() {
    VsiTheme {
        ChannelSnapshot(
            modifier =
                Modifier
                    .fillMaxWidth()
                    .height(CHANNEL_SNAPSHOT_HEIGHT.dp),
            isLoading = false,
            hasErrors = false,
            alignmentText = "Driver Face",
        )
    }
}

/**
 * The standard card height in dp, used for the default card when the modifier is null and for the
 * height of the loaded image.
 */
const val CHANNEL_SNAPSHOT_HEIGHT = 150
/**
 * A taller card height in dp, used by the first four previews.
 */
const val CONGRATULATIONS_CHANNEL_SNAPSHOT_HEIGHT = 165
