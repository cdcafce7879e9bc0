package com.telmera.ve.ui.component.driverProfile.behaviors

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.unit.dp
import com.telmera.ve.ui.theme.onBackgroundVariantGray

/**
 * The heading of one behaviour family in the behaviours list; grey when its normalized values rest
 * on a distance that is not accurate.
 */
@Composable
fun BehaviorsFamilyItem(
    value: String,
    greyStyled: Boolean = false,
) {
    // The background comes before the padding, so the surface colour covers the padded area across
    // the full width. greyStyled only swaps the text colour to onBackgroundVariantGray.
    Text(
        text = value,
        modifier = Modifier
            .fillMaxWidth()
            .background(MaterialTheme.colorScheme.surface)
            .padding(horizontal = 16.dp, vertical = 12.dp)
            .testTag("BehaviorsFamilyItem"),
        style = MaterialTheme.typography.labelLarge,
        color = if (greyStyled) onBackgroundVariantGray else MaterialTheme.colorScheme.onBackground,
    )
}
