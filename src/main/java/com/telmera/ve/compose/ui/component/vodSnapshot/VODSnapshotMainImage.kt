/*
 * Provides two composable slot lambdas, a play icon and a privacy-link text label, stored as
 * values for reuse in icon and button content slots.
 */
package com.telmera.ve.compose.ui.component.vodSnapshot

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Icon
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp

import com.telmera.ve.R

/**
 * Tinted with the theme background color, unlike the onBackground arrow icons. The null
 * description leaves it unlabelled for accessibility.
 */
internal val playButtonIcon: @Composable () -> Unit = {
    Icon(
        painter = painterResource(R.drawable.ic_play_button),
        contentDescription = null,
        tint = MaterialTheme.colors.background
    )
}

/**
 * The RowScope receiver fits button content slots, and the test tag lets UI tests locate this
 * label.
 */
internal val privacyButtonContent: @Composable RowScope.() -> Unit = {
    Text(
        text = stringResource(id = R.string.vod_time_label_privacy_link),
        modifier = Modifier.padding(8.dp).testTag("VODSnapshotPrivacyButtonText")
    )
}
