/*
 * Shows the initials of a name in bold white text on a black circle, and fades the whole view in
 * or out as the name turns non-empty or null/empty. The circle's radius is worked out while
 * drawing. It is stored in state that also sets the text's vertical padding, so the layout grows
 * to make room for the circle on the next recomposition.
 */
package com.telmera.ve.ui.component.driverProfile.profile

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.drawBehind
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.text.font.FontWeight
import com.telmera.ve.domain.utils.generateAvatarInitials

@Composable
fun ColumnScope.DriverProfileInitialsLogo(
    name: String?,
    modifier: Modifier = Modifier
) {
    // Null or empty names hide the content.
    AnimatedVisibility(visible = name.isNullOrEmpty().not()) {
        Box(modifier) {
            // This starts at 0, so the first frame has no vertical padding until drawBehind stores
            // a radius.
            val ratio = remember { mutableFloatStateOf(0f) }
            val localDensity = LocalDensity.current
            Text(
                text = generateAvatarInitials(fullName = name ?: ""),
                style = MaterialTheme.typography.headlineMedium,
                color = Color.White,
                fontWeight = FontWeight.Bold,
                modifier = Modifier
                    .padding(
                        vertical = with(localDensity) { ratio.floatValue.toDp() }
                    )
                    .align(Alignment.Center)
                    .wrapContentSize(Alignment.Center)
                    .drawBehind {
                        // Circle radius follows the text size; it also feeds back into the padding
                        ratio.floatValue = size.maxDimension * 1.5f
                        // For text measuring 40 by 30 px, the radius is 60 px, and the padding
                        // above and below becomes 60 px converted to dp.
                        drawCircle(
                            color = Color.Black,
                            radius = ratio.floatValue
                        )
                    }
            )
        }
    }
}
