package com.telmera.ve.compose.ui.screen

import android.Manifest
import android.os.Build
import androidx.activity.ComponentActivity
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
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
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.scale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.google.accompanist.permissions.ExperimentalPermissionsApi
import com.google.accompanist.permissions.rememberMultiplePermissionsState
import com.telmera.ve.R
import com.telmera.ve.compose.ui.component.ButtonPrimary
import com.telmera.ve.compose.ui.component.Loader
import com.telmera.ve.compose.ui.component.videoDetail.DownloadBottomSheetCard
import com.telmera.ve.compose.ui.component.videoDetail.EnablePermissionsFromSettingsDialog
import com.telmera.ve.compose.ui.viewModel.NavigationViewModel
import com.telmera.ve.compose.ui.viewModel.VideoDetailViewModel
import org.koin.androidx.compose.koinViewModel

/**
 * Both view models are scoped to the hosting ComponentActivity rather than this destination, so
 * state set here is shared with other screens in the same activity; the cast fails if the context
 * is not a ComponentActivity.
 */
@OptIn(ExperimentalPermissionsApi::class)
@Composable
fun DownloadBottomSheetScreen(
    navigationViewModel: NavigationViewModel = koinViewModel(viewModelStoreOwner = LocalContext.current as ComponentActivity),
    videoDetailViewModel: VideoDetailViewModel = koinViewModel(viewModelStoreOwner = LocalContext.current as ComponentActivity),
    onBack: () -> Unit
) {

    var toExpand by remember { mutableStateOf(false) }
    // The sheet content is drawn only after the first composition has run this effect, so it
    // appears one frame later than the sheet itself.
    LaunchedEffect(true) {
        toExpand = true
    }

    // Tri-state choice: null means nothing chosen yet, true is the combined video and false is
    // separate videos.
    var isCombined by remember { mutableStateOf<Boolean?>(null) }
    // Set before either download call and cleared by hideLoader or by the permanently denied path.
    var showLoader by remember { mutableStateOf(false) }

    // Below Android 13 the download needs WRITE_EXTERNAL_STORAGE; from Android 13 on,
    // POST_NOTIFICATIONS is requested instead, since the progress is shown as a notification.
    val permission = if (Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU) {
        listOf(Manifest.permission.WRITE_EXTERNAL_STORAGE)
    } else {
        listOf(Manifest.permission.POST_NOTIFICATIONS)
    }
    // One state covers the single permission chosen above; it is handed to the view model, which
    // decides whether to request it or report denial.
    val permissionState = rememberMultiplePermissionsState(permission)
    val context = LocalContext.current
    var showEnablePermissionsFromSettings by remember {
        mutableStateOf(false)
    }
    if (toExpand) {
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .wrapContentHeight()
                .testTag("DownloadBottomSheetScreen"),
            contentAlignment = Alignment.TopStart
        ) {
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .wrapContentHeight()
                    .padding(vertical = 16.dp),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {


                Icon(
                    imageVector = Icons.Filled.Close,
                    contentDescription = "exit",
                    modifier = Modifier
                        .scale(1.5f)
                        .padding(horizontal = 16.dp)
                        .clickable {
                            // Closing only calls onBack; it does not cancel anything already
                            // started by the download button.
                            onBack()
                        })

                Text(
                    text = stringResource(id = R.string.prepare_video_download_header),
                    modifier = Modifier.padding(16.dp),
                    style = MaterialTheme.typography.h6
                )

                Text(
                    text = stringResource(id = R.string.prepare_video_download_message),
                    modifier = Modifier.padding(
                        start = 16.dp,
                        top = 0.dp,
                        end = 16.dp,
                        bottom = 12.dp
                    )
                )
                // isCombined is null until the user picks a card, so neither card starts selected;
                // null maps to false here rather than true.
                val isSeparatedCardSelected = !(isCombined ?: true)
                DownloadBottomSheetCard(
                    modifier = Modifier
                        .padding(
                            start = 16.dp,
                            top = 0.dp,
                            end = 16.dp,
                            bottom = 12.dp
                        )
                        .testTag("DownloadBottomSheetCardSeparate"),
                    title = stringResource(id = R.string.separate_videos_btn_header),
                    description = stringResource(id = R.string.separate_videos_btn_message),
                    imageVector = R.drawable.ic_illustration_separeted_videos,
                    isSelected = isSeparatedCardSelected
                ) {
                    // Selecting a card only records the choice; nothing starts until the primary
                    // button is pressed.
                    isCombined = false
                }
                val isCombinedCardSelected = isCombined ?: false
                DownloadBottomSheetCard(
                    modifier = Modifier
                        .padding(
                            start = 16.dp,
                            top = 0.dp,
                            end = 16.dp,
                            bottom = 12.dp
                        )
                        .testTag("DownloadBottomSheetCardCombined"),
                    title = stringResource(id = R.string.combined_videos_btn_header),
                    description = stringResource(id = R.string.combined_videos_btn_message),
                    imageVector = R.drawable.ic_illustration_combined_videos,
                    isSelected = isCombinedCardSelected
                ) {
                    isCombined = true
                }

                // The button stays disabled until one of the two cards has been picked, so the
                // click handler never runs with isCombined still null.
                val isButtonEnabled = isCombined != null
                ButtonPrimary(
                    onClick = {
                        showLoader = true
                        if (isCombined == true) videoDetailViewModel.downloadCombined(
                            permissionState, context,
                            onDeniedForever = {
                                showLoader = false
                                showEnablePermissionsFromSettings = true
                            },
                            onDenied = { onBack() },
                            onGranted =
                            {
                                onBack()
                                navigationViewModel.activityNavController.navigate("PreparingDownloadBottomSheet")
                            },
                            hideLoader = { showLoader = false },
                        )
                        else videoDetailViewModel.downloadOrShowPermission(
                            permissionState, context,
                            onDeniedForever = {
                                showLoader = false
                                showEnablePermissionsFromSettings = true
                            },
                            onDenied = { onBack() },
                            hideLoader = { showLoader = false }
                        )
                    },
                    enabled = isButtonEnabled,
                    modifier = Modifier
                        .fillMaxWidth()
                        .testTag("DownloadBottomVideo")
                        .padding(start = 16.dp, end = 16.dp),
                ) {
                    // The label follows the current choice; with nothing chosen yet it shows the
                    // separate videos wording.
                    Text(
                        text = if (isCombined == true) stringResource(id = R.string.label_prepare_videos) else stringResource(
                            id = R.string.label_generate_videos
                        ),
                        style = MaterialTheme.typography.button
                    )
                }

            }
            // Drawn after the column inside the Box, so it sits on top of the sheet content while
            // a request is in progress.
            if (showLoader) {
                Loader(Modifier.align(Alignment.Center))
            }
            // The dialog receives its visibility flag, so it is composed on every pass; confirming
            // first hides it, then opens the phone settings so a permanently denied permission can
            // be granted there.
            EnablePermissionsFromSettingsDialog(showEnablePermissionsFromSettings) {
                showEnablePermissionsFromSettings = false
                navigationViewModel.goToPhoneSettings(context)
            }
        }
    }
}
