/*
 * Renders the bottom sheet shown while a download is being prepared: a close icon, a title, an
 * illustration, a message and a secondary button stacked in one column. The sheet has two exits.
 * The close icon calls the caller-supplied onBack. The button instead asks the activity-scoped
 * NavigationViewModel to navigate to the start destination.
 */
package com.telmera.ve.compose.ui.screen

import androidx.activity.ComponentActivity
import androidx.compose.foundation.clickable
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.material.Icon
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.scale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.telmera.ve.R
import com.telmera.ve.compose.ui.component.ButtonSecondary
import com.telmera.ve.compose.ui.viewModel.NavigationViewModel
import org.koin.androidx.compose.koinViewModel

/**
 * LocalContext.current is cast to ComponentActivity, so this screen must be hosted in a
 * ComponentActivity context when the default model is used, or the cast throws ClassCastException.
 */
@Composable
fun PreparingDownloadBottomSheetScreen(
    // Scoped to the hosting activity so navigation state is shared across screens
    model: NavigationViewModel = koinViewModel(viewModelStoreOwner = LocalContext.current as ComponentActivity),
    onBack: () -> Unit,
) {
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .wrapContentHeight()
            .padding(vertical = 16.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        // The clickable modifier comes after padding, so the 16dp horizontal padding lies outside
        // the touch target, while scale(1.5f) enlarges the drawn icon and its hit area together.
        Icon(
            Icons.Filled.Close,
            "exit",
            modifier = Modifier
                .scale(1.5f)
                .padding(horizontal = 16.dp)
                .clickable { onBack() },
        )
        // The test tags on this text, the description and the button let UI tests find these
        // nodes.
        Text(
            stringResource(R.string.preparing_download_header),
            modifier = Modifier
                .padding(16.dp)
                .testTag("PreparingDownloadBottomSheetScreenTitle"),
            style = MaterialTheme.typography.h6,
        )
        // The image takes 30% of the column width and overrides the column's Start alignment to
        // sit centred.
        Image(
            painter = painterResource(id = R.drawable.ic_illustration_wait),
            modifier = Modifier
                .fillMaxWidth(0.3f)
                .padding(12.dp)
                .align(Alignment.CenterHorizontally),
            contentDescription = "PreparingDownloadBottomSheetScreenImage",
        )

        Text(
            stringResource(R.string.preparing_download_message),
            modifier =
                Modifier.padding(
                    start = 16.dp,
                    end = 16.dp,
                    bottom = 12.dp,
                ).testTag("PreparingDownloadBottomSheetScreenDescription"),
        )
        // The click goes through the shared model rather than onBack, so the caller's back handler
        // does not run for this button.
        ButtonSecondary(
            onClick = {
                model.navigateToStartDestination()
            },
            modifier =
                Modifier
                    .fillMaxWidth()
                    .padding(
                        start = 16.dp,
                        end = 16.dp,
                    ).testTag("PreparingDownloadButtonTestTag"),
        ) {
            Text(stringResource(R.string.preparing_download_button))
        }
    }
}
