/*
 * Shows one drawable resource inside a full-width card, for reuse wherever a static image is
 * needed. The card fills the width and wraps its height to its content. A centered column inside
 * it paints the onPrimary background. The image in that column gets a fixed height in dp, the
 * shared LOCAL_IMAGE test tag and the resource id through drawableSemantics, so UI tests can
 * locate it by tag.
 */
package com.telmera.selfinstall.ui.common

import androidx.annotation.DrawableRes
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import com.telmera.selfinstall.ui.R.drawable
import com.telmera.selfinstall.ui.common.LocalImageComponentTag.LOCAL_IMAGE
import com.telmera.selfinstall.ui.theme.VsiTheme
import com.telmera.selfinstall.ui.util.ExcludeFromJacocoGeneratedReport
import com.telmera.selfinstall.ui.util.drawableSemantics

/**
 * Preview only and excluded from coverage; it renders the qr_3_android drawable inside VsiTheme.
 */
@ExcludeFromJacocoGeneratedReport
@Preview(showBackground = true)
@Composable
private fun LocalImageComponentPreview() {
    VsiTheme {
        LocalImageComponent(
            imageRes = drawable.qr_3_android,
            contentDescription = ""
        )
    }
}

/**
 * Height is taken in dp and defaults to 200. With the default ContentScale.Fit, the image scales
 * to fit within that height and the column width while keeping its aspect ratio.
 */
@Composable
fun LocalImageComponent(
    modifier: Modifier = Modifier,
    height: Int = 200,
    @DrawableRes imageRes: Int,
    contentDescription: String,
    contentScale: ContentScale = ContentScale.Fit
) {
    // The caller's modifier comes first, so full width and wrapped height are added after whatever
    // the caller set.
    Card(
        modifier = modifier
            .fillMaxWidth()
            .wrapContentHeight(),
        colors = CardDefaults.cardColors(
            containerColor = MaterialTheme.colorScheme.surfaceContainerLow
        )
    ) {
        // The onPrimary background covers the card's surfaceContainerLow color, so it is the color
        // seen around a narrower image.
        Column(
            modifier = Modifier.fillMaxWidth()
                .background(MaterialTheme.colorScheme.onPrimary),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // The fixed height reserves the same vertical space whatever the drawable's own size.
            Image(
                modifier = Modifier.testTag(LOCAL_IMAGE)
                    .height(height.dp)
                    .drawableSemantics(imageRes),
                painter = painterResource(imageRes),
                contentDescription = contentDescription,
                contentScale = contentScale
            )
        }
    }
}
