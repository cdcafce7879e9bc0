/*
 * Lays out the body of a bottom sheet shown while a download is being prepared: a title, a
 * centered illustration, a message and a full-width secondary button. Pressing the button calls
 * the caller's navigation callback first and then records an analytics event. Each element carries
 * a test tag for UI tests.
 */
package com.telmera.ve.ui.screen.videoDetail

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp

import com.telmera.ve.R
import com.telmera.ve.domain.analytics.AppAnalyticsEvent
import com.telmera.ve.domain.analytics.VideoAnalytics
import com.telmera.ve.ui.component.ButtonSecondary

@Composable
fun PreparingDownloadBottomSheetScreen(
    onBack: () -> Unit,
    navigateToStartDestination: () -> Unit
) {
    // wrapContentHeight sizes the column to its children, so the sheet is only as tall as its
    // content; the Start alignment applies to every child except the image.
    Column(
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
        modifier = Modifier
            .fillMaxWidth()
            .wrapContentHeight()
    ) {
        Text(
            text = stringResource(id = R.string.preparing_download_header),
            style = MaterialTheme.typography.titleLarge,
            modifier = Modifier
                .padding(horizontal = 16.dp)
                .testTag("PreparingDownloadBottomSheetScreenTitle")
        )
        // Takes half the column's width and centers itself, overriding the column's Start
        // alignment; the null contentDescription marks it as decorative for accessibility
        // services.
        Image(
            painter = painterResource(id = R.drawable.ic_illustration_wait),
            contentDescription = null,
            modifier = Modifier
                .fillMaxWidth(0.5f)
                .padding(16.dp)
                .align(Alignment.CenterHorizontally)
                .testTag("PreparingDownloadBottomSheetScreenImage")
        )
        // No style is given, so this text uses the ambient default style instead of titleLarge.
        Text(
            text = stringResource(id = R.string.preparing_download_message),
            modifier = Modifier
                .padding(horizontal = 16.dp, vertical = 12.dp)
                .testTag("PreparingDownloadBottomSheetScreenDescription")
        )
        // Navigation is requested before the event is logged, and both happen on every click.
        ButtonSecondary(
            onClick = {
                navigateToStartDestination.invoke()
                VideoAnalytics.logEvent(AppAnalyticsEvent.EventDetailsDownloadBackToEventList)
            },
            modifier = Modifier
                .fillMaxWidth()
                .padding(
                    start = 16.dp,
                    end = 16.dp,
                ).testTag("PreparingDownloadButtonTestTag"),
        ) {
            Text(stringResource(id = R.string.back_to_events))
        }
    }
}
