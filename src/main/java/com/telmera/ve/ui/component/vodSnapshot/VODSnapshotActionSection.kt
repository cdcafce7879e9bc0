package com.telmera.ve.ui.component.vodSnapshot

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.NavigateBefore
import androidx.compose.material.icons.automirrored.filled.NavigateNext
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import com.telmera.ve.R

/**
 * Bar of controls for stepping through snapshots. Back and next stay in the layout even when
 * disabled, so their positions never shift; hasBack and hasNext only switch whether they respond.
 */
@Composable
fun VODSnapshotActionSection(
    isActive: Boolean,
    onClickReloadButton: () -> Unit,
    isFinite: Boolean,
    hasBack: Boolean,
    onClickBack: () -> Unit,
    hasNext: Boolean,
    onClickNext: () -> Unit,
    modifier: Modifier = Modifier
) {
    // SpaceBetween pins the two arrows to the edges. When the reload button is present it sits
    // between them; when it is absent the arrows still hold the ends.
    Row(
        modifier = modifier.fillMaxWidth(),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // Previous snapshot
        IconButton(
            onClick = onClickBack,
            enabled = hasBack
        ) {
            // The icon has no content description, so screen readers get no label for this button.
            Icon(
                imageVector = Icons.AutoMirrored.Filled.NavigateBefore,
                contentDescription = null,
                tint = MaterialTheme.colorScheme.onBackground
            )
        }
        // Reloading only applies to snapshots of a non-finite recording
        if (!isFinite) {
            // isActive only enables or disables the reload button. It has no effect on the arrows,
            // which hang on hasBack and hasNext alone.
            ButtonTertiary(
                onClick = onClickReloadButton,
                enabled = isActive
            ) {
                // Tests look up the reload button through this tag, so renaming the tag breaks
                // them.
                Text(
                    text = stringResource(id = R.string.label_reload_snapshots),
                    modifier = Modifier
                        .padding(8.dp)
                        .testTag("VODSnapshotReloadButtonText")
                )
            }
        }
        // Next snapshot
        IconButton(
            onClick = onClickNext,
            enabled = hasNext
        ) {
            Icon(
                imageVector = Icons.AutoMirrored.Filled.NavigateNext,
                contentDescription = null,
                tint = MaterialTheme.colorScheme.onBackground
            )
        }
    }
}

@Preview
@Composable
fun VODSnapshotActionSectionPreview() {
    VODSnapshotActionSection(
        isActive = true,
        onClickReloadButton = { },
        isFinite = false,
        hasNext = true,
        hasBack = true,
        onClickNext = { },
        onClickBack = { }
    )
}
