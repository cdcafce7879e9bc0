/*
 * Holds one row-scoped composable block for the camera covered "more" link: a label, a 4dp gap and
 * an open-in-new icon. Kept in an object field, so callers across the module reuse one lambda
 * instance.
 */
@file:Suppress("ktlint:standard:function-naming")

package com.telmera.ve.ui.component.driverProfile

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

/**
 * Button content for the camera covered "more" link: label, spacer and an open-in-new icon.
 */
object `ComposableSingletons$NotAccourateMessageKt` {
    /**
     * Uses bodySmall rather than the footer link's bodyMedium, so this label renders smaller. The
     * icon has a null content description, so screen readers read only the text.
     */
    internal val `lambda-1`: @Composable RowScope.() -> Unit = {
        Text(
            text = stringResource(R.string.camera_covered_message_more),
            style = MaterialTheme.typography.bodySmall,
        )
        Spacer(modifier = Modifier.width(4.dp))
        Icon(
            imageVector = Icons.AutoMirrored.Filled.OpenInNew,
            contentDescription = null,
        )
    }
}
