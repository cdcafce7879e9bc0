/*
 * Declares every event the video detail screen can emit as one sealed interface, so a when over
 * VideoDetailEvent must cover each case or have an else branch. Events carry their inputs as plain
 * values and their outcomes as callbacks, which leaves the receiver to report results back to the
 * caller. The file-wide opt-in is needed because MultiplePermissionsState is an experimental
 * Accompanist API.
 */
@file:OptIn(com.google.accompanist.permissions.ExperimentalPermissionsApi::class)

package com.telmera.ve.ui.screen.videoDetail

import android.content.Context
import com.google.accompanist.permissions.MultiplePermissionsState
import com.telmera.ve.data.model.CoachingStatusEnum
import com.telmera.ve.data.network.eventDetail.userFeedback.model.UserFeedbackResponse
import com.telmera.ve.data.network.eventDetail.videoNetwork.model.AssignedFunctionEnum

sealed interface VideoDetailEvent {
    data class OnScreenLaunch(
        val eventId: String,
        val onNavigateToDataPlanErrorScreen: () -> Unit,
        val onNavigateToNotFoundErrorScreen: () -> Unit
    ) : VideoDetailEvent

    /**
     * onGeneralError is handed a function rather than just invoked, so whoever raises the error
     * can pass the caller an action to run. Compare OnCoachingStatusChanged, whose error callback
     * takes no argument.
     */
    data class OnAddNoteActivity(
        val eventKey: String,
        val noteText: String,
        val onNoteUpdated: () -> Unit,
        val onGeneralError: (() -> Unit) -> Unit
    ) : VideoDetailEvent

    data class OnChangeCameraMirrored(
        val assignedFunction: AssignedFunctionEnum
    ) : VideoDetailEvent

    /**
     * Has no fields, so one shared instance serves every dispatch.
     */
    data object OnLifecyclePause : VideoDetailEvent

    data class OnLifecycleResume(
        val requestedOrientation: Int,
        val changeOrientation: (Int) -> Unit
    ) : VideoDetailEvent

    /**
     * Repeats OnScreenLaunch's eventId and navigation callbacks, then adds orientation, permission
     * state, a Context and a downloadUrl that may be null.
     */
    data class OnLifecycleStart(
        val orientation: Int,
        val downloadUrl: String?,
        val multiplePermissionsState: MultiplePermissionsState,
        val context: Context,
        val eventId: String,
        val onNavigateToDataPlanErrorScreen: () -> Unit,
        val onNavigateToNotFoundErrorScreen: () -> Unit
    ) : VideoDetailEvent

    data class OnStarredSelected(
        val onSuccess: (Boolean) -> Unit,
        val onError: (() -> Unit) -> Unit
    ) : VideoDetailEvent

    data class OnSeekTo(
        val position: Long
    ) : VideoDetailEvent

    data class OnPlayWhenReady(
        val play: Boolean
    ) : VideoDetailEvent

    data class OnSetMute(
        val mute: Boolean
    ) : VideoDetailEvent

    data class OnOrientationChange(
        val orientation: Int
    ) : VideoDetailEvent

    data class OnShowPermissions(
        val multiplePermissionsState: MultiplePermissionsState,
        val onAllPermissionsGranted: () -> Unit
    ) : VideoDetailEvent

    data class OnCoachingStatusChanged(
        val eventKey: String,
        val newStatus: CoachingStatusEnum,
        val onGeneralError: () -> Unit
    ) : VideoDetailEvent

    data object OnShowDismissDialogForNote : VideoDetailEvent

    data class OnChangeOverlayVisibility(val visible: Boolean) : VideoDetailEvent

    data class OnChangeCommentBottomSheetVisibility(val visible: Boolean) : VideoDetailEvent

    data class OnChangeIndexOfPlayer(val index: Int) : VideoDetailEvent

    data class OnHideFeedbackLoop(val data: UserFeedbackResponse?) : VideoDetailEvent
}
