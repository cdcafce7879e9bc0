/*
 * Shows a centered placeholder made of an image, a message and, only when a link label is given, a
 * tertiary button with an open-in-new icon that runs the supplied click callback. The column fills
 * all the space its parent allows and centers every child both vertically and horizontally, so the
 * group sits in the middle of the screen area.
 */
package com.telmera.ve.ui.component

import androidx.annotation.DrawableRes
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.OpenInNew
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp

/**
 * imageRes must name a drawable resource; leaving linkBottom null hides the button entirely, and
 * onLinkClick then defaults to a callback that does nothing.
 */
@Composable
fun EmptyComponent(
    text: String,
    @DrawableRes imageRes: Int,
    linkBottom: String? = null,
    onLinkClick: () -> Unit = {}
) {

    Column(
        modifier = Modifier.fillMaxSize(),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {

        // The image takes 30 percent of the column width, and FillWidth scales its height to keep
        // the aspect ratio; a null contentDescription marks it as decorative for accessibility
        // services.
        Image(
            painter = painterResource(id = imageRes),
            contentDescription = null,
            modifier = Modifier.fillMaxWidth(0.3f),
            contentScale = ContentScale.FillWidth
        )
        // The message is limited to 80 percent of the width inside 16 dp padding, so long text
        // wraps onto centered lines instead of touching the edges.
        Text(
            text = text,
            modifier = Modifier
                .padding(16.dp)
                .fillMaxWidth(0.8f),
            textAlign = TextAlign.Center
        )
        if (linkBottom != null) {

            // The lambda calls onLinkClick at click time; tests locate this button by the tag
            // "DriverListEmptyButton", so renaming the tag breaks those lookups.
            ButtonTertiary(
                { onLinkClick() },
                modifier = Modifier
                    .padding(horizontal = 8.dp)
                    .testTag("DriverListEmptyButton")
            ) {
                Text(
                    text = linkBottom,
                    style = MaterialTheme.typography.labelLarge,
                )

                // A 4 dp gap keeps the label from touching the trailing icon.
                Spacer(modifier = Modifier.width(4.dp))
                Icon(
                    imageVector = Icons.AutoMirrored.Filled.OpenInNew,
                    contentDescription = null,
                )
            }
        }
    }
}
