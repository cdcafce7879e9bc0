package com.telmera.ve.ui.component.vodSnapshot

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import com.telmera.ve.R

/**
 * Fixed 480dp block: the caller's snapshot content with a play button drawn on top of it, and a
 * privacy link underneath.
 */
@Composable
fun VODSnapshotMainImage(
    onClickImage: () -> Unit,
    onClickPrivacyButton: () -> Unit,
    modifier: Modifier = Modifier,
    content: @Composable () -> Unit
) {
    Column(
        modifier = modifier.height(480.dp)
    ) {
        // weight(1f) lets the image area take whatever height is left of the 480dp once the
        // privacy row below has been measured.
        Box(
            modifier = Modifier.fillMaxWidth().weight(1f),
            contentAlignment = Alignment.Center
        ) {
            // The content is drawn first so that the play button, drawn after it, stays on top and
            // can receive clicks.
            content()
            // Play button drawn over the snapshot
            IconButton(onClick = onClickImage) {
                Icon(
                    painter = painterResource(id = R.drawable.ic_play_button),
                    contentDescription = null,
                    tint = MaterialTheme.colorScheme.background
                )
            }
        }

        Column(modifier = Modifier.fillMaxWidth().padding(top = 20.dp)) {
            ButtonTertiary(
                onClick = onClickPrivacyButton
            ) {
                // Tests look up the privacy button through this tag.
                Text(
                    text = stringResource(id = R.string.vod_time_label_privacy_link),
                    modifier = Modifier
                        .padding(8.dp)
                        .testTag("VODSnapshotPrivacyButtonText")
                )
            }
        }
    }
}

@Preview
@Composable
fun VODSnapshotMainImagePreview() {
    VODSnapshotMainImage(
        onClickImage = { },
        onClickPrivacyButton = {}
    ) {}
}
