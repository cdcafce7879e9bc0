/*
 * Shows a name's initials in white on a gray circle, animating the badge in and out as the name
 * appears or disappears.
 */
package com.telmera.ve.ui.component

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.drawBehind
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import com.telmera.ve.domain.utils.generateAvatarInitials
import com.telmera.ve.ui.theme.onBackgroundVariantGray

@Composable
fun InitialsCircle(name: String?) {

    // Hidden for a null or empty name; the content still renders during the exit animation, so the
    // text falls back to an empty string.
    AnimatedVisibility(
        visible = !name.isNullOrEmpty()
    ) {
        Box(modifier = Modifier.padding(16.dp)) {
            Text(
                text = generateAvatarInitials(name ?: ""),
                modifier = Modifier
                    .padding(8.dp)
                    .wrapContentSize(align = Alignment.Center)
                    .drawBehind {
                        // The radius is the larger side rather than half of it, so a 40x24 text
                        // box gets an 80-wide circle that spills past the text over the
                        // surrounding padding.
                        drawCircle(
                            color = onBackgroundVariantGray,
                            radius = this.size.maxDimension
                        )
                    },
                color = Color.White,
                style = MaterialTheme.typography.titleLarge
            )
        }
    }
}
