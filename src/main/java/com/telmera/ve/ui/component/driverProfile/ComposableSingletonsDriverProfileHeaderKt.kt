/*
 * Holds one row-scoped composable block for the driver profile footer link: the link label, a
 * small gap, then an open-in-new icon. Because it lives in an object field, every caller in the
 * module shares the same lambda instance.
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
 * Button content for the driver profile footer link: label, spacer and an open-in-new icon.
 */
object `ComposableSingletons$DriverProfileHeaderKt` {
    /**
     * Runs in RowScope, so the text, the 4dp spacer and the icon sit side by side in that order.
     * The icon's null content description leaves the label as the only text screen readers
     * announce.
     */
    internal val `lambda-1`: @Composable RowScope.() -> Unit = {
        Text(
            text = stringResource(R.string.driver_profile_footer_link_text),
            style = MaterialTheme.typography.bodyMedium,
        )
        Spacer(modifier = Modifier.width(4.dp))
        Icon(
            imageVector = Icons.AutoMirrored.Filled.OpenInNew,
            contentDescription = null,
        )
    }
}
