/*
 * Renders the video-on-demand snapshot preview for one vehicle: a main preview image, a horizontal
 * pager of snapshots with a fixed highlight frame drawn over it, and a button that requests the
 * video for the snapshot under that frame. VODSnapshotInitScreen gets both view models from Koin,
 * collects their state with lifecycle awareness, sends OnScreenLaunch once, and hands state plus
 * event callbacks to the stateless VODSnapshotScreen. That composable switches on uiState, showing
 * the content, a loader or a retry dialog. Page changes, reloads, play and video requests go back
 * as VODSnapshotEvent, while back, URL opening and the success screen go through NavigationEvent.
 * The offline dialog is drawn over whichever state is showing.
 */
package com.telmera.ve.ui.screen.vodSnapshot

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
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.telmera.ve.R
import com.telmera.ve.domain.analytics.AppAnalyticsEvent
import com.telmera.ve.domain.analytics.VideoAnalytics
import com.telmera.ve.domain.resourceHelper.VideoFleetResourceHelper
import com.telmera.ve.ui.component.ButtonPrimary
import com.telmera.ve.ui.component.Loader
import com.telmera.ve.ui.component.NoNetworkDialog
import com.telmera.ve.ui.component.TopBar
import com.telmera.ve.ui.component.vodSnapshot.DeviceOfflineDialog
import com.telmera.ve.ui.component.vodSnapshot.VODSnapshotActionSection
import com.telmera.ve.ui.component.vodSnapshot.VODSnapshotList
import com.telmera.ve.ui.component.vodSnapshot.VODSnapshotMainImage
import com.telmera.ve.ui.model.UIStateForGenericScreen
import com.telmera.ve.ui.navigation.NavigationEvent
import com.telmera.ve.ui.navigation.NavigationViewModel
import kotlinx.coroutines.launch
import org.koin.androidx.compose.koinViewModel

/**
 * The navigation view model is scoped to the Context cast to ViewModelStoreOwner, so screens doing
 * the same share one instance; the cast throws ClassCastException if the context is not a store
 * owner.
 */
@Composable
fun VODSnapshotInitScreen(
    selectedVehicleId: Int,
    selectedPlotPosition: Int,
    selectedTimeSlot: Int,
    navigationViewModel: NavigationViewModel = koinViewModel(
        viewModelStoreOwner = LocalContext.current as ViewModelStoreOwner
    ),
    viewModel: VODSnapshotViewModel = koinViewModel()
) {
    val state by viewModel.state.collectAsStateWithLifecycle()
    val navigationState by navigationViewModel.state.collectAsStateWithLifecycle()

    // The key is a constant, so the load runs once each time this screen enters composition;
    // recomposition, or a change of the three selected values while it stays composed, does not
    // trigger it again.
    LaunchedEffect("VODSnapshotScreen") {
        viewModel.onEvent(
            VODSnapshotEvent.OnScreenLaunch(
                selectedVehicleId, selectedPlotPosition, selectedTimeSlot
            )
        )
    }

    VODSnapshotScreen(
        state = state,
        onEvent = viewModel::onEvent,
        onNavigationEvent = navigationViewModel::onEvent,
        videoFleetResourceHelper = navigationState.videoFleetResourceHelper,
        selectedVehicleId = selectedVehicleId,
        selectedPlotPosition = selectedPlotPosition,
        selectedTimeSlot = selectedTimeSlot
    )
}

/**
 * Holds no state of its own, so the no-op default callbacks let it be rendered with a fixed state.
 */
@Composable
fun VODSnapshotScreen(
    state: VODSnapshotState,
    onEvent: (event: VODSnapshotEvent) -> Unit = {},
    onNavigationEvent: (event: NavigationEvent) -> Unit = {},
    videoFleetResourceHelper: VideoFleetResourceHelper,
    selectedVehicleId: Int,
    selectedPlotPosition: Int,
    selectedTimeSlot: Int
) {
    val context = LocalContext.current
    val coroutineScope = rememberCoroutineScope()

    Column(
        modifier = Modifier.fillMaxSize(),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        TopBar(
            title = stringResource(id = R.string.label_video_preview),
            onBack = {
                onNavigationEvent(NavigationEvent.OnBack)
            }
        )

        when (state.uiState) {
            UIStateForGenericScreen.WaitingState -> {
                Text(
                    text = stringResource(id = R.string.label_snapshots_sub_header),
                    modifier = Modifier
                        .padding(16.dp)
                        .fillMaxWidth(),
                    style = MaterialTheme.typography.bodySmall
                )

                // The loaded flag passed down is true only when the section is not private, is
                // loaded and nothing is playing; e.g. privateSection false, sectionIsLoaded true
                // and currentPositionPlayed 3 gives false.
                VODSnapshotMainImage(
                    urlForMainPreview = state.urlForMainPreview.orEmpty(),
                    privateSection = state.privateSection,
                    sectionIsLoaded = state.privateSection.not() && state.sectionIsLoaded && state.currentPositionPlayed == null,
                    onPrivacyInfoClick = {
                        onNavigationEvent(
                            NavigationEvent.OnOpenUrl(
                                context = context,
                                url = context.getString(
                                    videoFleetResourceHelper.getVodPrivacyUrl()
                                ),
                            ),
                        )
                    },
                    onPlayClick = {
                        onEvent(VODSnapshotEvent.OnClickPlay)
                    }
                )

                // The pager opens on page 8, and the page count is a lambda read on demand, so it
                // follows the current size of state.snapshots instead of the size at first
                // composition.
                val pagerState = rememberPagerState(
                    initialPage = 8,
                    pageCount = {
                        state.snapshots.size
                    }
                )

                // The last selectable page is three before the end; with 12 snapshots lastIndex is
                // 11, so the limit is 8. The reload click resends OnScreenLaunch with the same
                // selection and logs a reload analytics event.
                VODSnapshotActionSection(
                    pagerState = pagerState,
                    timeOutHappen = state.timeOutHappen,
                    lastScrollablePosition = state.snapshots.lastIndex - 3,
                    onClick = {
                        onEvent(
                            VODSnapshotEvent.OnScreenLaunch(
                                selectedVehicleId = selectedVehicleId,
                                selectedPlotPosition = selectedPlotPosition,
                                selectedTimeSlot = selectedTimeSlot
                            )
                        )
                        VideoAnalytics.logEvent(
                            AppAnalyticsEvent.VODVideoPreviewReload
                        )
                    }
                )

                // Keeps the pager from resting past the last page that can be selected
                LaunchedEffect(pagerState.currentPage) {
                    try {
                        // Tracing 12 snapshots: landing on page 10 exceeds the limit 8, so any
                        // running scroll is stopped at a priority that blocks user input and the
                        // pager jumps to 8. The page reported through OnChangePage is therefore
                        // the clamped one.
                        if (pagerState.currentPage > state.snapshots.lastIndex - 3) {
                            pagerState.stopScroll(MutatePriority.PreventUserInput)
                            pagerState.scrollToPage(state.snapshots.lastIndex - 3)
                        }
                        onEvent(VODSnapshotEvent.OnChangePage(pagerState.currentPage))
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }

                // The list and the frame overlay share this Box, so the frame is drawn on top of
                // the snapshot strip.
                Box(
                    modifier = Modifier.fillMaxWidth()
                ) {
                    VODSnapshotList(
                        state = pagerState,
                        snapshots = state.snapshots,
                        privatePositions = state.privatePositions,
                        currentPositionPlayed = state.currentPositionPlayed,
                    )
                    // The overlay is one fifth as tall as it is wide, and the inner frame takes
                    // that height with a 4:1 ratio. On a 400dp-wide screen the overlay is 80dp
                    // tall, and the frame is about 320dp wide with a 4dp border, centred over the
                    // strip.
                    val width = 5f
                    Box(
                        modifier = Modifier
                            .fillMaxWidth()
                            .aspectRatio(width)
                    ) {
                        Box(
                            modifier = Modifier
                                .fillMaxHeight()
                                .padding(
                                    end = 4.dp
                                )
                                .align(Alignment.Center)
                                .aspectRatio(4f)
                                .border(
                                    4.dp, MaterialTheme.colorScheme.tertiary
                                )
                        )
                    }

                }

                // The audio notice appears only when the state reports audio as enabled.
                if (state.audioEnabled) {
                    Text(
                        text = stringResource(id = R.string.audio_enabled_vod_snapshot),
                        modifier = Modifier
                            .padding(
                                horizontal = 16.dp
                            )
                            .fillMaxWidth(),
                        style = MaterialTheme.typography.bodySmall
                    )
                }

                // Weight inside the Column takes up the leftover height, which pins the button to
                // the bottom of the screen.
                Spacer(
                    modifier = Modifier
                        .weight(1f)
                )

                // The position sent is the pager page at click time, the one the clamping effect
                // allows. The success callback navigates and logs in the screen's remembered
                // scope, and that scope is cancelled if the screen has left composition. The
                // button is disabled while the section is private.
                ButtonPrimary(
                    onClick = {
                        onEvent(
                            VODSnapshotEvent.OnRequestVodVideo(
                                snapshotsPosition = pagerState.currentPage,
                                selectedVehicleId = selectedVehicleId,
                                onSuccess = {
                                    coroutineScope.launch {
                                        onNavigationEvent(
                                            NavigationEvent.OnGoToVodSuccessScreen(
                                                deviceOnline = true
                                            )
                                        )
                                        VideoAnalytics.logEvent(
                                            AppAnalyticsEvent.VODVideoPreviewGetVideo
                                        )
                                    }
                                }
                            )
                        )
                    },
                    modifier = Modifier
                        .padding(start = 16.dp, end = 16.dp, bottom = 16.dp)
                        .fillMaxWidth()
                        .testTag(
                            "VodSnapshotGetVideo"
                        ),
                    enabled = state.privateSection.not()
                ) {
                    Text(
                        text = stringResource(id = R.string.btn_get_video)
                    )
                }

            }

            // Start and loading both show only the centred loader, so the content and the pager
            // state are not composed then.
            UIStateForGenericScreen.OnStartState, UIStateForGenericScreen.OnLoadingState -> {
                Box(modifier = Modifier.fillMaxSize()) {
                    Loader(Modifier.align(Alignment.Center))
                }
            }

            UIStateForGenericScreen.OnNetworkErrorState -> {
                // Retry reloads with the same selection, and dismissing the dialog leaves the
                // screen.
                NoNetworkDialog(
                    onRetry = {
                        onEvent(
                            VODSnapshotEvent.OnScreenLaunch(
                                selectedVehicleId, selectedPlotPosition, selectedTimeSlot
                            )
                        )
                    },
                    onDismiss = {
                        onNavigationEvent(NavigationEvent.OnBack)
                    }
                )
            }
        }
    }

    // Placed after the Column, so this dialog can appear on top of any uiState, including the
    // loader.
    if (state.deviceOffLine) {
        DeviceOfflineDialog {
            onNavigationEvent(NavigationEvent.OnBack)
        }
    }
}
