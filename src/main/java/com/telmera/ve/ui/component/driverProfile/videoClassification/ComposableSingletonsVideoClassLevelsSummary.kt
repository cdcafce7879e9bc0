/*
 * Defines one shared piece of row content: a small caption followed by an open-in-new icon. It is
 * kept as a single value on an object, so every caller reuses the same lambda instead of building
 * a new one.
 */
package com.telmera.ve.ui.component.driverProfile.videoClassification

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.width
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.OpenInNew
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.telmera.ve.R

@Suppress("unused")
object ComposableSingletonsVideoClassLevelsSummaryKt {
    /**
     * The RowScope receiver means this lambda can only run inside a Row. The 4 dp spacer separates
     * the caption from the icon, and the null content description means only the text is read
     * aloud.
     */
    val lambda1: @Composable RowScope.() -> Unit = {
        Text(
            text = stringResource(id = R.string.driver_profile_discretion_required),
            style = MaterialTheme.typography.bodySmall
        )
        Spacer(modifier = Modifier.width(4.dp))
        Icon(imageVector = Icons.AutoMirrored.Filled.OpenInNew, contentDescription = null)
    }
}
