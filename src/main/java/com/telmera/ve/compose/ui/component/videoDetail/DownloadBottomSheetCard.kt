/*
 * Draws a clickable option card with an image on the left and a title above a description on the
 * right. The card keeps no selection state of its own: the caller passes clicked, updates it from
 * onClickOnIt, and the card restyles on recomposition.
 */
package com.telmera.ve.compose.ui.component.videoDetail

import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Card
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp

@Composable
fun DownloadBottomSheetCard(
    modifier: Modifier,
    title: String,
    description: String,
    imageRes: Int,
    clicked: Boolean,
    onClickOnIt: () -> Unit
) {
    // The test tag lets UI tests find the card, and clickable makes the whole card surface the
    // click target.
    Card(
        modifier = modifier
            .testTag("DownloadBottomSheetCard")
            .clickable { onClickOnIt() },
        backgroundColor = if (clicked) {
            // A selected card gets a translucent tint of the theme's primary variant and a zero
            // elevation, so it looks pressed; an unselected card stays white and raised at 10 dp.
            MaterialTheme.colors.primaryVariant.copy(alpha = 0.2f)
        } else {
            Color.White
        },
        elevation = if (clicked) 0.dp else 10.dp
    ) {
        Row(verticalAlignment = Alignment.CenterVertically) {
            // The image takes 30% of the row's width, and its 12 dp padding already separates it
            // from the text, so the column below uses no start padding.
            Image(
                painter = painterResource(id = imageRes),
                contentDescription = "separate videos image",
                modifier = Modifier
                    .fillMaxWidth(0.3f)
                    .padding(12.dp)
            )
            Column(
                modifier = Modifier.padding(
                    start = 0.dp,
                    top = 12.dp,
                    end = 12.dp,
                    bottom = 12.dp
                ),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start,
            ) {
                Text(
                    text = title,
                    style = MaterialTheme.typography.h6,
                    modifier = Modifier.padding(0.dp,0.dp,0.dp,8.dp),
                )
                Text(text = description)
            }
        }
    }
}
