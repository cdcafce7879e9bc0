/*
 * Holds the whole state of the video detail screen as one immutable value: the player list and its
 * status, audio and speed-unit flags, the loaded event with its tracking, tags, videos and
 * overlays, coaching and feedback settings, and per-camera mirroring. Every property is a val with
 * a default, so an instance can be built with no arguments. A changed state is made with the data
 * class copy, which leaves the old instance untouched. uiState and lastUIState both start at
 * OnStartState.
 */
package com.telmera.ve.ui.screen.videoDetail

import androidx.media3.exoplayer.ExoPlayer
import com.telmera.ve.data.model.CoachingStatusEnum
import com.telmera.ve.data.model.Event
import com.telmera.ve.data.model.videoDetail.EventActivityEntry
import com.telmera.ve.data.model.videoDetail.PlayerPositionData
import com.telmera.ve.data.model.videoDetail.SpeedUnit
import com.telmera.ve.data.model.videoDetail.TagEventEnum
import com.telmera.ve.data.model.videoDetail.VideoTagWithDetail
import com.telmera.ve.data.network.eventDetail.trackingNetwork.model.TrackingResponse
import com.telmera.ve.data.network.eventDetail.videoNetwork.model.AssignedFunctionEnum
import com.telmera.ve.data.network.eventDetail.videoNetwork.model.Frame
import com.telmera.ve.data.network.eventDetail.videoNetwork.model.VideoOverlayData
import com.telmera.ve.data.network.eventDetail.videoNetwork.model.VideosResponse
import com.telmera.ve.data.sharedPreferences.model.PermissionType
import com.telmera.ve.domain.access.VideoHostTypeEnum
import com.telmera.ve.domain.exoplayer.PlayerStatusEnum
import com.telmera.ve.ui.model.EnumCameraCovered
import com.telmera.ve.ui.model.UIStateForVideoDetailScreen

/**
 * As a data class, equals and hashCode cover every constructor property, so two states differ if
 * any single field differs, with lists and the map compared by content. indexOfPlayer starts at 0
 * while videoPlayers starts empty, so indexing videoPlayers with it only works once the list has
 * at least one player. videosOverlayData may hold null at any position, so each entry needs its
 * own null check. mirroredCameraMap has no entry for a camera until one is added, so a lookup can
 * return null.
 */
data class VideoDetailState(
    val uiState: UIStateForVideoDetailScreen = UIStateForVideoDetailScreen.OnStartState,
    val lastUIState: UIStateForVideoDetailScreen = UIStateForVideoDetailScreen.OnStartState,
    val eventId: String = "",
    val videoPlayers: List<ExoPlayer> = emptyList(),
    val playersStatus: PlayerStatusEnum = PlayerStatusEnum.Loading,
    // audio
    val playerIsMuted: Boolean = false,
    val videoHasAudio: Boolean = false,
    // speed unit
    val currentSpeedUnit: SpeedUnit = SpeedUnit.Mph,
    // currentEvent
    val currentEvent: Event? = null,
    val eventIsStarred: Boolean = false,
    val showCameraCoveredMessage: EnumCameraCovered = EnumCameraCovered.False,
    // current tracking
    val currentTracking: TrackingResponse? = null,
    // current tagEvents
    val currentTagEventsWithData: List<VideoTagWithDetail> = emptyList(),
    // current trigger
    val currentTriggerWithData: TagEventEnum? = null,
    // current tags
    val currentTagsWithData: List<VideoTagWithDetail> = emptyList(),
    // to know really what trigger we must subscribe
    val currentUsableTagForSubscription: List<TagEventEnum> = emptyList(),
    val currentSpeedLimit: Int? = null,
    val currentVideos: List<VideosResponse> = emptyList(),
    // feedback
    val needToShowUserFeedback: Boolean = false,
    val feedbackLayoutVisible: Boolean = false,
    // player
    val currentProgress: PlayerPositionData? = null,
    // download button
    val downloadButtonEnabled: Boolean = false,
    // coaching feature level
    val coachingFeatureLevel: PermissionType? = null,
    val coachingLoading: Boolean = false,
    val coachingButtonDisabledText: Int? = null,
    val coachingStatus: CoachingStatusEnum = CoachingStatusEnum.ReviewPending,
    // event activities
    val eventActivities: List<EventActivityEntry> = emptyList(),
    // mirrored state per camera
    val mirroredCameraMap: Map<AssignedFunctionEnum, Boolean> = emptyMap(),
    // flag to know if mirror button is visible
    val mirrorButtonVisible: Boolean = false,
    // to know the index of the current player
    val indexOfPlayer: Int = 0,
    val commentBottomSheetVisible: Boolean = false,
    // user type
    val userType: VideoHostTypeEnum = VideoHostTypeEnum.Standalone,
    // feedback
    val lastManualClassification: EventActivityEntry? = null,
    val lastDismissedEvent: EventActivityEntry? = null,
    // overlay
    val videosOverlayData: List<VideoOverlayData?> = emptyList(),
    val currentOverlayProgress: Frame? = null,
    val overlayVisible: Boolean = true,
)
