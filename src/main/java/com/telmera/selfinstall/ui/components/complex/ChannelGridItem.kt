/*
 * Draws one square, selectable channel card. When an image URL is present and there is no error,
 * it shows the camera image; otherwise it shows a placeholder with a spinner or a status message.
 * A translucent tag in the top-left corner shows the channel name, and a radio row sits along the
 * bottom. The single shouldDisable flag is computed first and then gates the card tap, the radio
 * tap, the radio's enabled state and the colour of the radio label. The previews below render the
 * loading, no-camera, image, assigned and error states.
 */
package com.telmera.selfinstall.ui.components.complex

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.RadioButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import coil.compose.AsyncImage
import coil.request.ImageRequest
import com.telmera.selfinstall.ui.ExhaustivePreview
import com.telmera.selfinstall.ui.R
import com.telmera.selfinstall.ui.common.BodyLarge
import com.telmera.selfinstall.ui.common.BodyMedium
import com.telmera.selfinstall.ui.components.VzcColumnSpacer
import com.telmera.selfinstall.ui.components.VzcRowSpacer
import com.telmera.selfinstall.ui.space12
import com.telmera.selfinstall.ui.space2
import com.telmera.selfinstall.ui.space4
import com.telmera.selfinstall.ui.space8
import com.telmera.selfinstall.ui.theme.VsiTheme
import com.telmera.selfinstall.ui.util.ExcludeFromJacocoGeneratedReport

/**
 * The side length in dp of the square card, applied both to the Card and to the loaded image so
 * the crop fills the whole card.
 */
private const val CHANNEL_CARD_SIZE = 250

/**
 * imagePathUrl may be null or blank, and both are treated the same through isNullOrBlank, so the
 * default "" means no image. Both tap targets call onRadioButtonClick, and only when shouldDisable
 * is false.
 */
@Composable
fun ChannelGridItem(
    modifier: Modifier = Modifier,
    text: String,
    imagePathUrl: String? = "",
    onRadioButtonClick: () -> Unit,
    isSelected: Boolean = false,
    isAssigned: Boolean = false,
    isLoading: Boolean = false,
    hasErrors: Boolean = false,
) {
    // Selection is blocked while loading, once assigned, or when no camera is detected
    val shouldDisable = when {
        // Loading or assigned wins outright; otherwise an error keeps the card usable. For
        // example, url "" with hasErrors=true gives false, so an errored card can still be picked,
        // while url "" with hasErrors=false gives true.
        isLoading || isAssigned -> true
        else -> imagePathUrl.isNullOrBlank() && !hasErrors
    }

    // The card itself stays enabled, and a disabled tap is simply dropped here rather than by
    // Card, so the whole card surface acts as the radio's hit area.
    Card(
        onClick = { if (!shouldDisable) { onRadioButtonClick() } },
        modifier = modifier.size(CHANNEL_CARD_SIZE.dp),
        colors = CardDefaults.cardColors(
            containerColor = MaterialTheme.colorScheme.surfaceBright,
        ),
        elevation = CardDefaults.outlinedCardElevation(),
        border = BorderStroke(1.dp, MaterialTheme.colorScheme.outlineVariant),
    ) {
        // The outer Box layers its children: image or placeholder with the tag first, then the
        // bottom radio row, which is drawn last and so sits on top.
        Box(
            modifier = Modifier.fillMaxWidth(),
        ) {
            // The name tag is declared after the image or placeholder in this Box, so it is
            // painted over it.
            Box(contentAlignment = Alignment.Center) {
                // This is the negation of shouldDisable's final branch, so whenever the image
                // shows and the item is neither loading nor assigned, the card is enabled.
                if (!imagePathUrl.isNullOrBlank() && !hasErrors) {
                    // Coil loads the URL asynchronously with a crossfade; ContentScale.Crop fills
                    // the 250 dp square and cuts off whatever overflows.
                    AsyncImage(
                        model = ImageRequest
                            .Builder(LocalContext.current)
                            .data(imagePathUrl)
                            .crossfade(true)
                            .build(),
                        contentDescription = null,
                        modifier = Modifier
                            .fillMaxSize()
                            .align(Alignment.Center)
                            .size(CHANNEL_CARD_SIZE.dp),
                        contentScale = ContentScale.Crop,
                    )
                } else {
                    // The placeholder takes the error container colour only when hasErrors is
                    // true; in the loading and not-detected states it stays transparent.
                    Column(
                        modifier = Modifier
                            .fillMaxSize()
                            .background(
                                color = if (hasErrors) {
                                    MaterialTheme.colorScheme.errorContainer
                                } else {
                                    Color.Transparent
                                },
                            ),
                        verticalArrangement = Arrangement.Center,
                        horizontalAlignment = Alignment.CenterHorizontally,
                    ) {
                        // The spinner appears only in the placeholder branch, so a loading item
                        // that already has a usable image URL shows the image without a spinner.
                        if (isLoading) {
                            CircularProgressIndicator(
                                modifier = Modifier
                                    .testTag("gridItemLoading")
                                    .size(space12),
                                strokeWidth = 1.dp,
                            )
                            VzcColumnSpacer.Spacer8()
                        }
                        // Priority is loading, then error, then not detected. With isLoading=true
                        // and hasErrors=true, the background is the error colour but the text is
                        // the camera-preview message.
                        val message = when {
                            isLoading -> stringResource(R.string.evc_channel_item_camera_preview)
                            hasErrors -> stringResource(
                                R.string.evc_channel_item_camera_detected_view_unavailable,
                            )
                            else -> stringResource(R.string.evc_channel_item_camera_not_detected)
                        }

                        BodyMedium(
                            textAlign = TextAlign.Center,
                            text = message,
                        )
                    }
                }

                // The tag has only its top-start and bottom-end corners rounded, tucking it into
                // the card corner, and its 40% alpha primary background lets the image show
                // through.
                Row(
                    modifier = Modifier
                        .align(Alignment.TopStart)
                        .clip(
                            RoundedCornerShape(
                                topStart = space8,
                                bottomEnd = space8,
                            ),
                        )
                        .background(
                            MaterialTheme
                                .colorScheme
                                .primary
                                .copy(alpha = 0.4f),
                        )
                        .padding(space4),
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.Top,
                ) {
                    // The check icon appears only for assigned items; Color.Unspecified leaves the
                    // drawable's own colours untinted.
                    if (isAssigned) {
                        Icon(
                            painter = painterResource(R.drawable.ic_white_check),
                            contentDescription = stringResource(
                                R.string.blue_check_icon_content_description,
                            ),
                            modifier = Modifier
                                .align(alignment = Alignment.CenterVertically)
                                .padding(start = space2, end = space8),
                            tint = Color.Unspecified,
                        )
                    }
                    // The text is fixed to white so it stays readable on the translucent primary
                    // tag in every state.
                    BodyLarge(
                        modifier = Modifier
                            .padding(vertical = space2),
                        text = text,
                        color = Color.White,
                    )
                }
            }

            // Aligned to the bottom of the outer Box over the image, with an onPrimary background
            // so the radio and label stay legible on any photo.
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .background(MaterialTheme.colorScheme.onPrimary)
                    .align(Alignment.BottomStart),
                verticalAlignment = Alignment.CenterVertically,
            ) {
                // enabled=false greys out the radio; the onClick guard repeats the shouldDisable
                // check so both tap paths behave alike.
                RadioButton(
                    selected = isSelected,
                    onClick = { if (!shouldDisable) onRadioButtonClick() },
                    enabled = !shouldDisable,
                )
                with(VzcRowSpacer) { Spacer8() }
                BodyMedium(
                    text = stringResource(R.string.evc_channel_item_select_channel),
                    color = if (shouldDisable) {
                        // The label dims to outlineVariant to match the disabled radio.
                        MaterialTheme.colorScheme.outlineVariant
                    } else {
                        MaterialTheme.colorScheme.primary
                    },
                )
            }
        }
    }
}

/**
 * Each preview is annotated for multi-configuration rendering and excluded from coverage
 * reporting.
 */
@ExhaustivePreview
@ExcludeFromJacocoGeneratedReport
@Composable
fun ChannelGridItemLoadingPreview() {
    VsiTheme {
        // imagePathUrl defaults to "", so the placeholder shows with the spinner and preview
        // message, and the card is disabled.
        ChannelGridItem(
            modifier = Modifier,
            text = "Interior",
            onRadioButtonClick = {},
            isLoading = true,
        )
    }
}

@ExhaustivePreview
@ExcludeFromJacocoGeneratedReport
@Composable
fun ChannelNoCameraDetectedPreview() {
    VsiTheme {
        // No URL and no error, so the not-detected message shows and shouldDisable is true.
        ChannelGridItem(
            modifier = Modifier,
            text = "Interior",
            isLoading = false,
            onRadioButtonClick = {},
        )
    }
}

@ExhaustivePreview
@ExcludeFromJacocoGeneratedReport
@Composable
fun ChannelGridSnapshotPreview() {
    VsiTheme {
        // A non-blank URL takes the image branch; the card is enabled and the radio is shown
        // selected.
        ChannelGridItem(
            modifier = Modifier,
            text = "Road",
            isLoading = false,
            isSelected = true,
            isAssigned = false,
            imagePathUrl = "something",
            onRadioButtonClick = {},
        )
    }
}

@ExhaustivePreview
@ExcludeFromJacocoGeneratedReport
@Composable
fun ChannelSnapshotAssignedPreview() {
    VsiTheme {
        // Assigned adds the check icon to the tag and disables selection even though an image is
        // present.
        ChannelGridItem(
            modifier = Modifier,
            text = "Driver",
            isLoading = false,
            isSelected = true,
            isAssigned = true,
            imagePathUrl = "something",
            onRadioButtonClick = {},
        )
    }
}

@ExhaustivePreview
@ExcludeFromJacocoGeneratedReport
@Composable
fun ChannelCameraErrorsPreview() {
    VsiTheme {
        // The error with a blank URL gives the error-coloured placeholder with the
        // view-unavailable message, while the card stays selectable.
        ChannelGridItem(
            modifier = Modifier,
            text = "Driver",
            isLoading = false,
            hasErrors = true,
            isSelected = true,
            isAssigned = false,
            onRadioButtonClick = {},
        )
    }
}
