/*
 * Renders a video detail screen whose content is chosen by the view model's uiState: portrait or
 * landscape player bodies, a loader, error dialogs, or an expired-video body. Orientation changes
 * from the configuration are pushed into the view model as waiting states. Lifecycle events start
 * and stop playback, the orientation listener and the download-finished receiver. Local state
 * records which of the two players goes full screen and whether the permissions-from-settings
 * dialog is open, and the starred popups and that dialog are drawn after the main Box.
 */
package com.telmera.ve.compose.ui.screen

import android.content.pm.ActivityInfo
import android.content.res.Configuration
import androidx.activity.ComponentActivity
import androidx.activity.compose.BackHandler
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.Surface
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalLifecycleOwner
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.DialogProperties
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import org.koin.androidx.compose.koinViewModel
import com.telmera.ve.R
import com.telmera.ve.compose.ui.component.Loader
import com.telmera.ve.compose.ui.component.NoNetworkDialog
import com.telmera.ve.compose.ui.component.StandardDialog
import com.telmera.ve.compose.ui.component.StarredPopups
import com.telmera.ve.compose.ui.component.videoDetail.EnablePermissionsFromSettingsDialog
import com.telmera.ve.compose.ui.component.videoDetail.VideoDetailBodyExpired
import com.telmera.ve.compose.ui.component.videoDetail.VideoDetailBodyLandscape
import com.telmera.ve.compose.ui.component.videoDetail.VideoDetailBodyPortrait
import com.telmera.ve.compose.ui.model.UIStateForVideoDetailScreen
import com.telmera.ve.compose.ui.viewModel.NavigationViewModel
import com.telmera.ve.compose.ui.viewModel.VideoDetailViewModel

/**
 * Both view models default to the hosting activity's ViewModelStore, so any screen under the same
 * activity gets the same instances; the LocalContext cast throws ClassCastException if the context
 * is not a ComponentActivity.
 */
@Composable
fun VideoDetailScreen(
    navigationViewModel: NavigationViewModel = koinViewModel(viewModelStoreOwner = LocalContext.current as ComponentActivity),
    videoDetailViewModel: VideoDetailViewModel = koinViewModel(viewModelStoreOwner = LocalContext.current as ComponentActivity),
    changeOrientation: (orientation: Int) -> Unit = {},
    eventKey: String,
    setOrientationForScreen: (orientation: Int) -> Unit,
    onBack: () -> Unit = {}
) {
    val configuration = LocalConfiguration.current
    val currentOrientation = configuration.orientation

    val activity = LocalContext.current as ComponentActivity

    // Read on each recomposition and handed to enableOrientationListener on resume, together with
    // changeOrientation.
    val originalOrientation = activity.requestedOrientation

    // Plain remember, so an open permissions dialog closes again if the activity is recreated.
    val showEnablePermissionsFromSettings = remember { mutableStateOf(false) }

    // True selects the first player for full screen; rememberSaveable keeps the choice across
    // recreation, so rotating to landscape still shows the player the user picked in portrait.
    val firstPlayerToFullScreen = rememberSaveable { mutableStateOf(true) }

    val ctx = LocalContext.current

    // Keep the screen state in sync with the current orientation.
    LaunchedEffect(currentOrientation) {
        // Landscape always forces WaitingStateLandscape. Portrait only demotes
        // WaitingStateLandscape back to WaitingState, so a loader or error state present when
        // rotating back to portrait is left untouched.
        if (currentOrientation == Configuration.ORIENTATION_LANDSCAPE) {
            videoDetailViewModel.onScreenStateChange(
                eventKey,
                UIStateForVideoDetailScreen.WaitingStateLandscape
            )
        } else if (videoDetailViewModel.uiState == UIStateForVideoDetailScreen.WaitingStateLandscape) {
            videoDetailViewModel.onScreenStateChange(
                eventKey,
                UIStateForVideoDetailScreen.WaitingState
            )
        }
    }
    // Enabled only in landscape, where back requests sensor portrait instead of leaving; in
    // portrait the back press falls through to outer handlers.
    BackHandler(enabled = currentOrientation == Configuration.ORIENTATION_LANDSCAPE) {
        changeOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT)
    }
    val lifecycleOwner = LocalLifecycleOwner.current
    DisposableEffect(lifecycleOwner) {
        val observer = LifecycleEventObserver { _, event ->
            when (event) {
                Lifecycle.Event.ON_START -> {

                    // Starting in portrait requests OnStartState, unless lastUIState is
                    // WaitingStateLandscape, in which case the current state is kept.
                    if (
                        currentOrientation != Configuration.ORIENTATION_LANDSCAPE &&
                        videoDetailViewModel.lastUIState != UIStateForVideoDetailScreen.WaitingStateLandscape
                    ) {
                        videoDetailViewModel.onScreenStateChange(
                            eventKey,
                            UIStateForVideoDetailScreen.OnStartState
                        )
                    }
                }

                // Paired with ON_PAUSE, so playback, the orientation listener and the receiver are
                // switched on and off the same number of times.
                Lifecycle.Event.ON_RESUME -> {
                    videoDetailViewModel.playWhenReady(true)
                    videoDetailViewModel.enableOrientationListener(originalOrientation, changeOrientation)
                    videoDetailViewModel.registerFinishDownloadReceiver()
                }

                Lifecycle.Event.ON_PAUSE -> {
                    videoDetailViewModel.playWhenReady(false)
                    videoDetailViewModel.disableOrientationListener()
                    videoDetailViewModel.unregisterFinishDownloadReceiver()
                }

                else -> {
                }
            }
        }
        // The observer is attached once per lifecycleOwner, and onDispose removes it, so it stops
        // calling into the view model after the screen leaves composition.
        lifecycleOwner.lifecycle.addObserver(observer)
        onDispose {
            lifecycleOwner.lifecycle.removeObserver(observer)
        }
    }


    Box(modifier = Modifier.fillMaxSize()) {
        when (videoDetailViewModel.uiState) {
            UIStateForVideoDetailScreen.WaitingState,
            UIStateForVideoDetailScreen.WaitingStateLandscape -> {
                // Starts as null, so the bodies get a null progress until the flow emits its first
                // value.
                val playerProgress =
                    videoDetailViewModel.currentProgressFlow(videoDetailViewModel.videoPlayer)
                        .collectAsState(initial = null)

                if (currentOrientation != Configuration.ORIENTATION_LANDSCAPE) {

                    // The full-screen callback stores which player asked for full screen before
                    // changing orientation, so the landscape body opens on that player.
                    VideoDetailBodyPortrait(
                        videoDetailViewModel,
                        navigationViewModel,
                        videoDetailViewModel.doublePlayer,
                        { orientation, firstPlayer ->
                            firstPlayerToFullScreen.value = firstPlayer
                            changeOrientation(orientation)
                        },
                        playerProgress.value,
                        feedbackLayoutVisible = videoDetailViewModel.feedbackLayoutVisible,
                        showEnablePermissions = remember(showEnablePermissionsFromSettings) { { showEnablePermissionsFromSettings.value = true } },
                        {dismiss,selectedItem -> videoDetailViewModel.hideFeedBackLoop(dismiss,selectedItem) }
                    )
                } else {

                    // The landscape body reads the stored player choice and can switch it through
                    // the last callback.
                    VideoDetailBodyLandscape(
                        videoDetailViewModel,
                        videoDetailViewModel.doublePlayer,
                        changeOrientation,
                        playerProgress.value,
                        firstPlayerToFullScreen.value,
                        { fullScreenPlayer -> firstPlayerToFullScreen.value = fullScreenPlayer },
                    )
                }

            }

            UIStateForVideoDetailScreen.OnStartState,
            UIStateForVideoDetailScreen.OnLoadingState -> {
                // OnStartState and OnLoadingState both show only a centred loader.
                Loader(Modifier.align(Alignment.Center))
            }

            UIStateForVideoDetailScreen.OnNetworkErrorState -> {
                // Retry goes back to OnStartState for the same eventKey; cancel leaves through
                // onBack.
                NoNetworkDialog(
                    onRetry = { videoDetailViewModel.onScreenStateChange(eventKey,UIStateForVideoDetailScreen.OnStartState) },
                    onCancel = remember(onBack) {
                        { onBack() }
                    }
                )
            }

            UIStateForVideoDetailScreen.OnDataPlanErrorState -> {
                // Keyed on a constant, so navigation runs once each time this branch enters
                // composition, not on every recomposition while the state stays the same.
                LaunchedEffect(UIStateForVideoDetailScreen.OnDataPlanErrorState) {
                    navigationViewModel.navigateToDataPlanExceeded()
                }
            }

            UIStateForVideoDetailScreen.OnForbiddenErrorState -> {
                // Confirm and back-press dismissal both call onBack; taps outside the dialog are
                // ignored.
                StandardDialog(
                    title = stringResource(R.string.forbidden_access_dialog_title),
                    description = stringResource(R.string.error_forbidden_access_to_video),
                    confirmButtonText = stringResource(R.string.generic_dialog_button_ok),
                    onConfirm = remember(onBack) { { onBack() } },
                    onDismiss = remember(onBack) { { onBack() } },
                    properties = DialogProperties(
                        dismissOnBackPress = true,
                        dismissOnClickOutside = false
                    )
                )
            }

            UIStateForVideoDetailScreen.OnExpiredErrorState -> {
                // Uses the same dialog flag as the portrait body, so both paths open the one
                // permissions dialog drawn at the end.
                VideoDetailBodyExpired(
                    showEnablePermissions = remember(showEnablePermissionsFromSettings) { { showEnablePermissionsFromSettings.value = true } },
                    setOrientation = setOrientationForScreen
                )
            }

            else -> Unit
        }
        // Transparent circular tap target at the top start that calls onBack; it is left out while
        // the feedback layout is visible and in landscape.
        if (!videoDetailViewModel.feedbackLayoutVisible && currentOrientation != Configuration.ORIENTATION_LANDSCAPE) {
            Surface(
                modifier = Modifier
                    .padding(6.dp)
                    .align(Alignment.TopStart)
                    .clip(CircleShape)
                    .clickable(remember(onBack) { { onBack() } }),
                shape = CircleShape,
                content = {},
                color = Color.Transparent
            )
        }
    }

    // Drawn after the Box, so the popups sit above every state branch; the trailing lambda
    // forwards to starredSelected.
    StarredPopups(
        videoDetailViewModel.starredApiError,
        videoDetailViewModel.starredApiSuccess,
        videoDetailViewModel.eventIsStarred,
    ) { videoDetailViewModel.starredSelected() }

    // Dismissing the dialog always both hides it and opens the phone settings through the
    // navigation view model; it never closes without opening them.
    EnablePermissionsFromSettingsDialog(showDialog = showEnablePermissionsFromSettings.value,
        dismiss = {
            showEnablePermissionsFromSettings.value = false
            navigationViewModel.goToPhoneSettings(ctx)
        }
    )
}
