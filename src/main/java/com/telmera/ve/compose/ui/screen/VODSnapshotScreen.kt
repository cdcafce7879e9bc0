/*
 * Shows video snapshots for one vehicle and time slot and lets the user request a video for the
 * chosen snapshot. On entry, and on refresh or retry, it asks the view model to start loading. It
 * then draws a loader, a network-error dialog or the full snapshot UI, based on the view model's
 * uiState. In the full UI the pager state links the snapshot list, the action section, a page
 * clamp and the request button, which all read the same current page. An offline dialog can appear
 * over any of these states.
 */
package com.telmera.ve.compose.ui.screen

import androidx.activity.ComponentActivity
import androidx.compose.foundation.MutatePriority
import androidx.compose.foundation.border
import androidx.compose.foundation.gestures.stopScroll
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.google.accompanist.pager.rememberPagerState
import com.telmera.ve.R
import com.telmera.ve.compose.ui.component.ButtonPrimary
import com.telmera.ve.compose.ui.component.Loader
import com.telmera.ve.compose.ui.component.NoNetworkDialog
import com.telmera.ve.compose.ui.component.TopBar
import com.telmera.ve.compose.ui.component.vodSnapshot.DeviceOfflineDialog
import com.telmera.ve.compose.ui.component.vodSnapshot.VODSnapshotActionSection
import com.telmera.ve.compose.ui.component.vodSnapshot.VODSnapshotList
import com.telmera.ve.compose.ui.component.vodSnapshot.VODSnapshotMainImage
import com.telmera.ve.compose.ui.model.UIStateForGenericScreen
import com.telmera.ve.compose.ui.viewModel.NavigationViewModel
import com.telmera.ve.compose.ui.viewModel.VODSnapshotViewModel
import kotlinx.coroutines.launch
import org.koin.androidx.compose.koinViewModel

@Composable
fun VODSnapshotScreen(
    selectedVehicleId: Int,
    selectedPlotPosition: Int,
    selectedTimeSlot: Int,
    navigationViewModel: NavigationViewModel = koinViewModel(viewModelStoreOwner = LocalContext.current as ComponentActivity),
    viewModel: VODSnapshotViewModel = koinViewModel(viewModelStoreOwner = LocalContext.current as ComponentActivity),
    onBack: () -> Unit = {},
) {
    // The constant key means this runs once when the screen enters composition; recomposition, or
    // new argument values, do not rerun it. Arguments go in the order plot position, time slot,
    // vehicle id, which differs from this function's parameter order.
    LaunchedEffect("VODSnapshotScreen") {
        viewModel.onScreenStateChange(
            UIStateForGenericScreen.OnStartState,
            selectedPlotPosition,
            selectedTimeSlot,
            selectedVehicleId
        )
    }
    // Read here because openUrl in the privacy callback needs a Context, and composition locals
    // cannot be read inside that lambda.
    val context = LocalContext.current
    val coroutineScope = rememberCoroutineScope()
    Column(
        modifier = Modifier.fillMaxSize(),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        TopBar(
            title = stringResource(R.string.label_video_preview),
            onBackPress = onBack
        )
        // Only the four listed states draw anything inside the column; any other state leaves just
        // the top bar.
        when (viewModel.uiState) {
            UIStateForGenericScreen.WaitingState -> {
        Text(
            text = stringResource(R.string.label_snapshots_sub_header),
                    modifier = Modifier.padding(16.dp),
                    style = MaterialTheme.typography.body1
        )

                VODSnapshotMainImage(
                    link = viewModel.urlForMainPreview,
                    privateSection = viewModel.privateSection,
                    enableVideoPlay = !viewModel.privateSection && viewModel.sectionIsLoaded() && viewModel.currentPositionPlayed == null,
                    goToVODPrivacyInfo = {
                        navigationViewModel.openUrl(
                            context,
                            context.getString(navigationViewModel.videoFleetResourceHelper.vodPrivacyUrl)
                        )
                    },
                    onCLickPlay = { viewModel.onCLickPlay() },
                )

                // This state lives only while the WaitingState branch is in composition. Leaving
                // and returning to that branch recreates it at its initial page.
                val state = rememberPagerState(initialPage = 8)

                VODSnapshotActionSection(
                    videoSnapshots = state,
                    timerExchanged = viewModel.timeOutHappen,
                    timeLeft = viewModel.snapshots.lastIndex - 3,
                    refreshImages = {
                        viewModel.onScreenStateChange(
                            UIStateForGenericScreen.OnStartState,
                            selectedPlotPosition,
                            selectedTimeSlot,
                            selectedVehicleId
                        )
                    }
                )

                // Keyed on the current page, so each page change cancels the previous run and
                // starts a new one. Exceptions are printed so that a failed scroll does not crash
                // the screen.
                LaunchedEffect(state.currentPage) {
                    try {
                        // Keep the pager from moving past the last selectable snapshot
                        if (state.currentPage > (viewModel.snapshots.lastIndex - 3)) {
                            // A fling still in progress is stopped first, so it cannot carry the
                            // pager past the limit again after the snap back. The snap changes
                            // currentPage, which starts this effect once more. The view model can
                            // therefore receive the clamped page twice.
                            state.stopScroll(MutatePriority.PreventUserInput)
                            state.scrollToPage(viewModel.snapshots.lastIndex - 3)
                        }
                        // This is read after any clamping, so the view model never receives a page
                        // above lastIndex - 3 from this call.
                        viewModel.pageChanged(state.currentPage)
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }

                Box(modifier = Modifier.fillMaxWidth()) {
                    VODSnapshotList(
                        videoSnapshots = state,
                        snapshots = viewModel.snapshots,
                        privatePositions = viewModel.privatePositions,
                        currentPositionPlayed = viewModel.currentPositionPlayed
                    )

                    // The outer box is full width with height equal to width/5. The inner bordered
                    // box fills that height at a 4:1 ratio and is centred, so on a 500dp row it is
                    // about 100dp tall and 400dp wide. It is drawn on top of the list as a fixed
                    // frame.
                    Box(Modifier.fillMaxWidth().aspectRatio(5f)) {
                        Box(
                            modifier = Modifier
                                .fillMaxHeight()
                                .padding(end = 4.dp)
                                .align(Alignment.Center)
                                .aspectRatio(4f)
                                .border(4.dp, MaterialTheme.colors.primaryVariant)
                        )
                    }
                }

                // The weighted spacer takes the leftover column height and pushes the button to
                // the bottom.
                Spacer(Modifier.weight(1f))

                // state.currentPage is read when the button is clicked, not when the lambda is
                // built, so the request uses the page shown at that moment.
                val requestVideo: () -> Unit = {
                    viewModel.requestVodVideo(
                        videoSnapshots = state.currentPage,
                        selectedVehicleId = selectedVehicleId,
                        selectedPlotPosition = selectedPlotPosition,
                        start = selectedTimeSlot
                    ) {
                        // Navigation runs in the composition's scope, so it is cancelled if the
                        // screen leaves composition first.
                        coroutineScope.launch {
                            navigationViewModel.activityNavController.navigate("VODSuccess")
                        }
                    }
                }

                // Only the privacy flag disables the button. Unlike play, it does not wait for the
                // section to load.
                ButtonPrimary(
                    onClick = requestVideo,
                    modifier = Modifier
                        .padding(
                            start = 16.dp,
                            top = 0.dp,
                            end = 16.dp,
                            bottom = 16.dp,
                        )
                        .fillMaxWidth()
                        .testTag("VodSnapshotGetVideo"),
                    enabled = !viewModel.privateSection
                ) {
                    Text(text = stringResource(R.string.label_get_video))
                }
            }
            // Both states show the same centred loader.
            UIStateForGenericScreen.OnStartState, UIStateForGenericScreen.OnLoadingState -> {
                Box(modifier = Modifier.fillMaxSize()) {
                    Loader(modifier = Modifier.align(Alignment.Center))
                }
            }
            UIStateForGenericScreen.OnNetworkErrorState -> {
                // Retry sends the same start request as the first effect and the refresh action.
                // Close leaves the screen.
                NoNetworkDialog(
                    retry = {
                        viewModel.onScreenStateChange(
                            UIStateForGenericScreen.OnStartState,
                            selectedPlotPosition, selectedTimeSlot, selectedVehicleId
                        )
                    },
                    close = { onBack() }
                )
            }
            else -> {}
        }
    }

    // Drawn outside the column, so this dialog can show over any uiState branch. Dismissing it
    // leaves the screen.
    if (viewModel.deviceOffLine) {
        DeviceOfflineDialog {
            onBack()
        }
    }
}
