/*
 * Builds the video detail screen. VideoDetailInitScreen collects the video detail and navigation
 * view model states, sets up a permission request and lifecycle callbacks, and passes everything
 * to the stateless VideoDetailScreen. VideoDetailScreen picks what to draw from state.uiState and
 * adds a back overlay, a settings dialog for denied permissions and the comment bottom sheet. User
 * actions go up through onEvent to VideoDetailViewModel and through onNavigationEvent to
 * NavigationViewModel, while orientation requests go out through changeOrientation. The init
 * screen owns showPermissionsDialog: a denied permission result sets it, and the settings dialog's
 * action clears it.
 */
@file:OptIn(com.google.accompanist.permissions.ExperimentalPermissionsApi::class)

package com.telmera.ve.ui.screen.videoDetail

import android.Manifest
import android.content.pm.ActivityInfo
import android.content.res.Configuration
import android.os.Build
import androidx.activity.ComponentActivity
import androidx.activity.compose.BackHandler
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.SnackbarDuration
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.DialogProperties
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.compose.LifecycleEventEffect
import androidx.lifecycle.compose.LifecycleResumeEffect
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.lifecycle.compose.dropUnlessResumed
import com.google.accompanist.permissions.MultiplePermissionsState
import com.google.accompanist.permissions.rememberMultiplePermissionsState
import com.telmera.ve.R
import com.telmera.ve.domain.analytics.AppAnalyticsEvent
import com.telmera.ve.domain.analytics.VideoAnalytics
import com.telmera.ve.domain.exoplayer.PlayerStatusEnum
import com.telmera.ve.domain.resourceHelper.VideoFleetResourceHelper
import com.telmera.ve.ui.component.Loader
import com.telmera.ve.ui.component.NoNetworkDialog
import com.telmera.ve.ui.component.StandardDialog
import com.telmera.ve.ui.component.videoDetail.AddCommentBottomSheet
import com.telmera.ve.ui.component.videoDetail.EnablePermissionsFromSettingsDialog
import com.telmera.ve.ui.component.videoDetail.VideoDetailBodyLandscape
import com.telmera.ve.ui.component.videoDetail.VideoDetailBodyPortrait
import com.telmera.ve.ui.model.UIStateForVideoDetailScreen
import com.telmera.ve.ui.navigation.NavigationEvent
import com.telmera.ve.ui.navigation.NavigationViewModel
import org.koin.compose.viewmodel.koinViewModel

/**
 * The default navigation view model is resolved with the composition's context as its
 * ViewModelStoreOwner, so it is scoped to that owner (normally the hosting activity) rather than
 * to this destination. The cast requires the context to implement ViewModelStoreOwner.
 */
@Composable
fun VideoDetailInitScreen(
    navigationViewModel: NavigationViewModel = koinViewModel(viewModelStoreOwner = LocalContext.current as ViewModelStoreOwner),
    videoDetailViewModel: VideoDetailViewModel = koinViewModel(),
    changeOrientation: (Int) -> Unit = { _ -> },
    eventId: String,
    downloadUrl: String? = null
) {
    // Collected with lifecycle awareness, so updates stop while the lifecycle is below STARTED and
    // any new state recomposes the screen.
    val state by videoDetailViewModel.state.collectAsStateWithLifecycle()
    val navigationState by navigationViewModel.state.collectAsStateWithLifecycle()
    val context = LocalContext.current
    // This is a Configuration.ORIENTATION_* value; a configuration change recomposes the screen
    // with the new value.
    val orientation = LocalConfiguration.current.orientation
    var showPermissionsDialog : Boolean by remember{ mutableStateOf(false) }
    // The requested permission depends on the API level: below 33 (TIRAMISU) it is
    // WRITE_EXTERNAL_STORAGE, and from 33 on it is POST_NOTIFICATIONS.
    val permissions = rememberMultiplePermissionsState(
        if(Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU){
            listOf(
                Manifest.permission.WRITE_EXTERNAL_STORAGE,
            )
        } else {
            listOf(
                Manifest.permission.POST_NOTIFICATIONS
            )
        }
    ) {
        // The result map pairs each permission with whether it was granted. Any denial, for
        // example {POST_NOTIFICATIONS=false}, opens the dialog that points the user to system
        // settings.
        if(it.containsValue(false)) {
            showPermissionsDialog = true
        }
    }

    // Runs on first composition and again each time the orientation value changes, so the view
    // model always knows the current orientation.
    LaunchedEffect(  key1 = orientation ) {
        videoDetailViewModel.onEvent(
            VideoDetailEvent.OnOrientationChange(
                orientation
            )
        )
    }

    // In landscape, back returns to portrait instead of leaving the screen
    BackHandler(enabled = orientation == Configuration.ORIENTATION_LANDSCAPE) {
        // Only handles back while in landscape; in portrait the handler is disabled and back falls
        // through to normal navigation.
        changeOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT)
    }

    // Re-runs whenever either flag changes. Showing feedback or the comment sheet forces portrait,
    // but hiding both does not restore the earlier orientation.
    LaunchedEffect(key1 = state.feedbackLayoutVisible, key2 = state.commentBottomSheetVisible) {
        if(state.feedbackLayoutVisible || state.commentBottomSheetVisible){
            changeOrientation(
                ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT
            )
        }
    }

    // The effect's observer is handed lifecycle events to catch up to the current state, so
    // ON_CREATE reaches it once when the effect is first installed. The view model receives the
    // permission state, the context and the two error-navigation callbacks it may invoke.
    LifecycleEventEffect(Lifecycle.Event.ON_CREATE) {
        videoDetailViewModel.onEvent(
            VideoDetailEvent.OnLifecycleStart(
                orientation = orientation,
                downloadUrl = downloadUrl,
                multiplePermissionsState = permissions,
                context = context,
                eventId = eventId,
                onNavigateToDataPlanErrorScreen = {
                    navigationViewModel.onEvent(NavigationEvent.OnNavigateToDataPlanExceeded)
                },
                onNavigateToNotFoundErrorScreen = {
                    navigationViewModel.onEvent(NavigationEvent.OnNavigateToEventNotFound)
                }
            )
        )
    }

    LifecycleResumeEffect(Unit) {
        val activity = context as ComponentActivity
        // This local shadows the outer orientation and holds an ActivityInfo.SCREEN_ORIENTATION_*
        // constant, the activity's requested orientation, not a Configuration value.
        val orientation = activity.requestedOrientation
        videoDetailViewModel.onEvent(VideoDetailEvent.OnLifecycleResume(orientation, changeOrientation))
        onPauseOrDispose {
            // Sent both when the lifecycle pauses and when this effect leaves composition, so each
            // resume event is paired with a pause.
            videoDetailViewModel.onEvent(VideoDetailEvent.OnLifecyclePause)
        }
    }

    VideoDetailScreen(
        state = state,
        onEvent = videoDetailViewModel::onEvent,
        onNavigationEvent = navigationViewModel::onEvent,
        changeOrientation = changeOrientation,
        eventId = eventId,
        videoFleetResourceHelper = navigationState.videoFleetResourceHelper,
        permissionsState = permissions,
        showPermissionsDialog = showPermissionsDialog,
        onPermissionDialogVisibilityChange = {
            showPermissionsDialog = it
        }
    )
}

/**
 * Draws only from its parameters. The default callbacks do nothing, and the default permission
 * state holds no permissions.
 */
@Composable
fun VideoDetailScreen(
    state: VideoDetailState,
    onEvent: (VideoDetailEvent) -> Unit = { },
    onNavigationEvent: (NavigationEvent) -> Unit = { },
    changeOrientation: (Int) -> Unit = { },
    eventId: String,
    videoFleetResourceHelper: VideoFleetResourceHelper,
    permissionsState: MultiplePermissionsState = rememberMultiplePermissionsState(permissions = emptyList()),
    showPermissionsDialog: Boolean = false,
    onPermissionDialogVisibilityChange: (Boolean) -> Unit = {}
) {
    val context = LocalContext.current
    val orientation = LocalConfiguration.current.orientation

    Box(modifier = Modifier.fillMaxSize()) {

        // Both waiting states take the same branch. Portrait or landscape is chosen from the live
        // configuration orientation, not from which waiting state is set.
        when(state.uiState){
            UIStateForVideoDetailScreen.WaitingState,
            UIStateForVideoDetailScreen.WaitingStateLandscape -> {
                if(orientation != Configuration.ORIENTATION_LANDSCAPE) {
                    // The constant key runs this once each time the portrait branch enters
                    // composition. It checks the player status only at that moment, so a later
                    // Error does not trigger it.
                    LaunchedEffect(key1 = "PlayerStatusError") {
                        if(state.playersStatus == PlayerStatusEnum.Error) {
                            changeOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT)
                        }
                    }
                    VideoDetailBodyPortrait(
                        state,
                        onEvent,
                        onNavigationEvent,
                        changeOrientation,
                        permissionsState,
                        videoFleetResourceHelper = videoFleetResourceHelper
                    )
                } else {
                    VideoDetailBodyLandscape(
                        state = state,
                        onEvent = onEvent,
                        onNavigate = onNavigationEvent,
                        changeOrientation = changeOrientation
                    )
                    // Logs the full-screen analytics event once each time the landscape body
                    // enters composition.
                    LaunchedEffect (Unit) {
                        VideoAnalytics.logEvent(AppAnalyticsEvent.EventDetailsFullScreen)
                    }
                }
            }

            UIStateForVideoDetailScreen.OnStartState,
            UIStateForVideoDetailScreen.OnLoadingState ->
                Loader(
                    modifier = Modifier.align(Alignment.Center)
                )

            // Retry sends OnScreenLaunch again with the same eventId and navigation callbacks, and
            // dismissing leaves the screen.
            UIStateForVideoDetailScreen.OnNetworkErrorState -> {
                NoNetworkDialog(
                    onRetry = {
                        onEvent(
                            VideoDetailEvent.OnScreenLaunch(
                                eventId = eventId,
                                onNavigateToDataPlanErrorScreen = {
                                    onNavigationEvent(NavigationEvent.OnNavigateToDataPlanExceeded)
                                },
                                onNavigateToNotFoundErrorScreen = {
                                    onNavigationEvent(NavigationEvent.OnNavigateToEventNotFound)
                                }
                            )
                        )
                    },
                    onDismiss = {
                        onNavigationEvent(NavigationEvent.OnBack)
                    }
                )
            }

            UIStateForVideoDetailScreen.OnForbiddenErrorState -> {
                // Confirming and back press both navigate back. Taps outside the dialog do not
                // dismiss it, so the user cannot stay on a screen they cannot access.
                StandardDialog(
                    title = stringResource(id = R.string.forbidden_access_dialog_title),
                    message = stringResource(id = R.string.error_forbidden_access_to_video),
                    confirmButton = stringResource(id = R.string.generic_dialog_button_ok),
                    onConfirmButtonClick = {
                        onNavigationEvent(NavigationEvent.OnBack)
                    },
                    onDismissRequest =  {
                        onNavigationEvent(NavigationEvent.OnBack)
                    },
                    properties = DialogProperties(
                        dismissOnBackPress = true,
                        dismissOnClickOutside = false
                    )
                )
            }
        }

        // The overlay appears only in portrait while the feedback layout is hidden, and it fades
        // in whenever the player is in any status other than Playing.
        if(!state.feedbackLayoutVisible && orientation != Configuration.ORIENTATION_LANDSCAPE) {
            AnimatedVisibility(
                modifier = Modifier.align(Alignment.TopCenter),
                visible = state.playersStatus != PlayerStatusEnum.Playing,
                enter = fadeIn(),
                exit = fadeOut()
            ) {
                // A transparent circular surface with no content serves as a tap target at the top
                // centre.
                Surface(modifier = Modifier
                    .padding(6.dp)
                    .align(Alignment.TopCenter)
                    .clip(CircleShape)
                    .clickable(
                        onClick = dropUnlessResumed {
                            // Wrapped in dropUnlessResumed, so taps that arrive while the
                            // lifecycle is not resumed, such as during a navigation transition,
                            // are ignored and do not send a second OnBack.
                            onNavigationEvent(NavigationEvent.OnBack)
                        }
                    ),
                    shape = CircleShape,
                    color = Color.Transparent) {
                }
            }
        }

    }

    // The dialog's action hides it through the hoisted setter before asking navigation to open the
    // phone settings with the current context.
    EnablePermissionsFromSettingsDialog(showPermissionsDialog) {
        onPermissionDialogVisibilityChange(false)
        onNavigationEvent(NavigationEvent.OnGoToPhoneSettings(context))
    }

    if(state.commentBottomSheetVisible) {
        // Pauses once when the sheet first appears, because the Unit key does not re-run this
        // while the sheet stays visible.
        LaunchedEffect(Unit){
            onEvent(VideoDetailEvent.OnLifecyclePause)
        }
        // Dismissing hides the sheet and then sends a resume with the activity's requested
        // orientation, mirroring the lifecycle resume effect.
        AddCommentBottomSheet(
            onDismissRequest = {
                onEvent(VideoDetailEvent.OnChangeCommentBottomSheetVisibility(false))
                val activity = context as ComponentActivity
                val orientation = activity.requestedOrientation
                onEvent(VideoDetailEvent.OnLifecycleResume(orientation, changeOrientation))
            },
            onAddComment = { description ->
                onEvent(
                    VideoDetailEvent.OnAddNoteActivity(state.currentEvent?.key ?: "", description, {
                        // On success a short snackbar confirms the comment. On failure a long
                        // snackbar offers a try-again action that runs the retry lambda the view
                        // model passes in. Both snackbars are raised 72dp to clear the bottom
                        // content.
                        onNavigationEvent(
                            NavigationEvent.OnShowSnackBar(
                                context.getString(R.string.comment_added),
                                padding = PaddingValues(bottom = 72.dp)
                            )
                        )
                    }, { onRetryAction ->
                        onNavigationEvent(
                            NavigationEvent.OnShowSnackBar(
                                context.getString(R.string.general_error),
                                context.getString(R.string.generic_dialog_button_try_again),
                                duration = SnackbarDuration.Long,
                                onPerformAction = onRetryAction,
                                padding = PaddingValues(bottom = 72.dp)
                            )
                        )
                    })
                )
            }
        )
    }
}
