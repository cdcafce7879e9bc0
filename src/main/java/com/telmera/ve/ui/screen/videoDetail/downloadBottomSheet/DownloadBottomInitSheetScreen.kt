/*
 * Lets the user pick one of two download modes on a pair of cards, then starts the download by
 * sending one event to the download view model. Two pieces of local state drive the sheet: the
 * chosen mode, which enables the button, and a loader flag, which is set on click and cleared by
 * whichever callback the view model runs. The event carries the permission state, the context and
 * both callbacks, so the view model decides whether to finish at once or to hand off. Both
 * callbacks close this sheet, and the hand-off callback then asks the activity-scoped navigation
 * view model to open the preparing sheet.
 */
@file:OptIn(com.google.accompanist.permissions.ExperimentalPermissionsApi::class)

package com.telmera.ve.ui.screen.videoDetail.downloadBottomSheet

import android.Manifest
import android.os.Build
import androidx.compose.foundation.clickable
import androidx.activity.compose.LocalActivity
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.lifecycle.ViewModelStoreOwner
import com.google.accompanist.permissions.rememberMultiplePermissionsState
import com.telmera.ve.R
import com.telmera.ve.ui.component.ButtonPrimary
import com.telmera.ve.ui.component.Loader
import com.telmera.ve.ui.component.videoDetail.DownloadBottomSheetCard
import com.telmera.ve.ui.navigation.NavigationEvent
import com.telmera.ve.ui.navigation.NavigationViewModel
import com.telmera.ve.ui.navigation.Screen
import org.koin.compose.viewmodel.koinViewModel

/**
 * The download sheet of video detail: the
 * videos without data or one video with the event's data drawn on it, then the download. A video
 * the server still has to make sends the user on to the preparing sheet.
 */
@Composable
internal fun DownloadBottomInitSheetScreen(
    videoUrlList: List<String>,
    eventKey: String,
    onBackClick: () -> Unit,
    downloadBottomSheetViewModel: DownloadBottomSheetViewModel = koinViewModel(),
    // In the sheet's window LocalContext is a theme wrapper, so the activity's store comes from LocalActivity.
    navigationViewModel: NavigationViewModel = koinViewModel(viewModelStoreOwner = LocalActivity.current as ViewModelStoreOwner),
) {
    // Read here in composition, because the click lambda below runs outside composition and can't
    // read composition locals; it is passed to the view model inside the event.
    val context = LocalContext.current
    // Before API 33 downloads need storage write access, from 33 on notifications.
    val permissionState = rememberMultiplePermissionsState(
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU) {
            listOf(Manifest.permission.WRITE_EXTERNAL_STORAGE)
        } else {
            listOf(Manifest.permission.POST_NOTIFICATIONS)
        }
    )
    // Null means no card has been tapped yet, and the button stays disabled until then. Tapping a
    // card sets true or false, and after that it can't go back to null.
    var withData by remember { mutableStateOf<Boolean?>(null) }
    // True from the button click until one of the two callbacks runs. While it is true, the loader
    // shows and the button is disabled, so a second tap can't send a duplicate event.
    var showLoader by remember { mutableStateOf(false) }

    Column(
        modifier = Modifier
            .fillMaxWidth()
            .wrapContentHeight()
            .padding(vertical = 16.dp)
            .testTag("DownloadBottomSheetScreen"),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        Icon(
            imageVector = Icons.Filled.Close,
            contentDescription = "exit",
            modifier = Modifier
                .padding(horizontal = 16.dp)
                .clickable { onBackClick() }
        )
        Text(
            text = stringResource(id = R.string.prepare_video_download_header),
            modifier = Modifier.padding(16.dp),
            style = MaterialTheme.typography.titleLarge
        )
        Text(
            text = stringResource(id = R.string.prepare_video_download_message),
            modifier = Modifier.padding(start = 16.dp, end = 16.dp, bottom = 12.dp)
        )
        // Highlighted only when the value is exactly false, so in the starting null state neither
        // card is highlighted. Tapping this card and then the other card just switches the
        // highlight.
        DownloadBottomSheetCard(
            modifier = Modifier
                .padding(start = 16.dp, end = 16.dp, bottom = 12.dp)
                .testTag("DownloadBottomSheetCardSeparate"),
            title = stringResource(id = R.string.separate_videos_btn_header),
            description = stringResource(id = R.string.separate_videos_btn_message),
            imageRes = R.drawable.ic_single_download_no_data,
            highlighted = withData == false
        ) {
            withData = false
        }
        DownloadBottomSheetCard(
            modifier = Modifier
                .padding(start = 16.dp, end = 16.dp, bottom = 12.dp)
                .testTag("DownloadBottomSheetCardCombined"),
            title = stringResource(id = R.string.combined_videos_btn_header),
            description = stringResource(id = R.string.combined_videos_btn_message),
            imageRes = R.drawable.ic_single_download_with_data,
            highlighted = withData == true
        ) {
            withData = true
        }
        // Shown only while the view model works on the event. If neither callback is ever called,
        // the loader stays on and the button stays disabled.
        if (showLoader) {
            Loader(modifier = Modifier.align(Alignment.CenterHorizontally))
        }
        // In the click handler the loader flag is set before the event is sent, so the next
        // recomposition disables the button. The mode is mapped with == true, which would turn
        // null into false. That case can't reach the view model, because the enabled check needs a
        // non-null choice. For example, choosing the combined card sends downloadWithMetaData =
        // true.
        ButtonPrimary(
            onClick = {
                showLoader = true
                downloadBottomSheetViewModel.onEvent(
                    DownloadBottomSheetEvent.OnDownloadButtonClick(
                        videoUrlList = videoUrlList,
                        eventKey = eventKey,
                        multiplePermissionsState = permissionState,
                        context = context,
                        downloadWithMetaData = withData == true,
                        onDownloadFlowFinished = {
                            showLoader = false
                            onBackClick()
                        },
                        onPrepareVideoDownload = {
                            showLoader = false
                            onBackClick()
                            navigationViewModel.onEvent(NavigationEvent.OnNavigate(Screen.PreparingDownloadBottomSheet))
                        }
                    )
                )
            },
            enabled = withData != null && !showLoader,
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 16.dp)
                .testTag("DownloadBottomSheetDownloadButton")
        ) {
            // The label is the same for both modes; only the flag sent with the event differs.
            Text(text = stringResource(id = R.string.label_download_video))
        }
    }
}
