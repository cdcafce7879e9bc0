package com.telmera.ve.ui.screen.driverProfile.behaviors

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.OpenInNew
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.telmera.ve.R

// Footer link button content: label followed by an external-link icon.
internal val behaviorsFooterLinkContent: @Composable RowScope.() -> Unit = {
    Text(
        text = stringResource(R.string.driver_profile_behaviours_footer_link_text),
        style = MaterialTheme.typography.bodySmall
    )
    Spacer(modifier = Modifier.width(4.dp))
    Icon(
        imageVector = Icons.AutoMirrored.Filled.OpenInNew,
        contentDescription = null
    )
}
