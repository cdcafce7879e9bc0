/*
 * Renders one selectable option card for the download bottom sheets, with an illustration on the
 * left and a title and description stacked on the right. The caller owns the selection state: it
 * passes `highlighted` in and gets taps back through `onClickOnIt`. That one flag picks both the
 * border color and the container color.
 */
package com.telmera.ve.ui.component.videoDetail

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.Card
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp

/**
 * Card component used inside the download bottom sheets.
 *
 * @param title Card title (already resolved string).
 * @param description Card description (already resolved string).
 * @param imageRes Drawable resource for the card illustration.
 * @param highlighted Whether this card is currently selected. Drives border and container color.
 * @param onClickOnIt Lambda executed when the card is tapped.
 */
@Composable
fun DownloadBottomSheetCard(
    modifier: Modifier,
    title: String,
    description: String,
    imageRes: Int,
    highlighted: Boolean,
    onClickOnIt: () -> Unit
) {
    // Both states use a 1dp stroke, so switching the selection changes only the color and not the
    // card's size.
    val border = if (highlighted) {
        BorderStroke(1.dp, MaterialTheme.colorScheme.tertiary)
    } else {
        BorderStroke(1.dp, MaterialTheme.colorScheme.outlineVariant)
    }

    // The selected card gets a 20% alpha tint of the same tertiary color as its border; unselected
    // cards are plain white.
    val containerColor = if (highlighted) {
        MaterialTheme.colorScheme.tertiary.copy(alpha = 0.2f)
    } else {
        Color.White
    }

    // The test tag and click handler are chained after the caller's modifier, so every card is
    // tappable and findable in tests whatever the caller passes.
    Card(
        modifier = modifier
            .testTag("DownloadBottomSheetCard")
            .clickable(onClick = onClickOnIt),
        colors = CardDefaults.cardColors(containerColor = containerColor),
        border = border
    ) {
        Row(
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // The Row measures the image first, so it takes 30% of the row's width. For example,
            // on a 360dp row the image slot is 108dp, and the 12dp padding leaves 84dp for the
            // drawing. The null content description marks the image as decorative.
            Image(
                painter = painterResource(imageRes),
                modifier = Modifier
                    .fillMaxWidth(WEIGHT_WIDTH)
                    .padding(12.dp),
                contentDescription = null
            )
            // There is no start padding here because the image's 12dp end padding already
            // separates the text from it.
            Column(
                modifier = Modifier
                    .padding(top = 12.dp, end = 12.dp, bottom = 12.dp),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                Text(
                    text = title,
                    modifier = Modifier.padding(bottom = 8.dp),
                    style = MaterialTheme.typography.titleMedium
                )
                Text(
                    text = description,
                    style = MaterialTheme.typography.bodyLarge
                )
            }
        }
    }
}

/**
 * This is the fraction of the row's width given to the illustration.
 */
private const val WEIGHT_WIDTH = 0.30f
