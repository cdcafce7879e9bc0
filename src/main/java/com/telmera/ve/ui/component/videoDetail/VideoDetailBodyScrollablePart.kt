/*
 * Renders the scrolling body of the video detail screen from one VideoDetailState, and only while
 * a current event is set. It never changes that state itself. User actions go out as
 * VideoDetailEvent values through onEvent, and screen changes, snackbars and outside intents go
 * out as NavigationEvent values through onNavigationEvent. The sections come in a fixed order:
 * speed graph, header, then either the requested placeholder or the analysis with its optional
 * events list, then driver, location and event activity. Dividers separate the sections after the
 * analysis.
 */
@file:OptIn(com.google.accompanist.permissions.ExperimentalPermissionsApi::class)

package com.telmera.ve.ui.component.videoDetail

import android.telephony.PhoneNumberUtils
import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.HorizontalDivider
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.google.accompanist.permissions.MultiplePermissionsState
import com.google.android.gms.maps.model.LatLng
import com.telmera.ve.R
import com.telmera.ve.domain.access.VideoHostTypeEnum
import com.telmera.ve.domain.resourceHelper.VideoFleetResourceHelper
import com.telmera.ve.domain.utils.DateTimeStringUtils
import com.telmera.ve.domain.utils.EventUtils
import com.telmera.ve.ui.navigation.NavigationEvent
import com.telmera.ve.ui.navigation.Screen
import com.telmera.ve.ui.screen.videoDetail.VideoDetailEvent
import com.telmera.ve.ui.screen.videoDetail.VideoDetailState
import java.util.Locale

/**
 * The scrolling part of video detail below the players: speed graph, header (star, download),
 * analysis / trigger / events, driver, location and the event activity. It reads the single screen
 * state and sends events and navigation instead of calling the view models.
 */
@Composable
fun VideoDetailBodyScrollablePart(
    state: VideoDetailState,
    onEvent: (VideoDetailEvent) -> Unit,
    scrollState: ScrollState,
    onNavigationEvent: (NavigationEvent) -> Unit,
    multiplePermissionsState: MultiplePermissionsState,
    videoFleetResourceHelper: VideoFleetResourceHelper
) {
    // The context is read once during composition and reused inside click callbacks, which run
    // outside composition and cannot read LocalContext themselves. It resolves snackbar strings,
    // builds the event-sheet texts and goes into the call, map and URL intents.
    val context = LocalContext.current
    Column(
        modifier = Modifier
            .verticalScroll(scrollState)
            .testTag("VideoDetailBodyScrollablePart"),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // When currentEvent is null the column is left empty, so nothing below shows until an
        // event has loaded.
        state.currentEvent?.let { event ->
            val tracking = state.currentTracking
            // The graph needs tracking samples, so it is skipped both when tracking has not loaded
            // and when it came back with an empty list.
            if (tracking != null && tracking.eventTrackings.isNotEmpty()) {
                // A missing event time reaches the conversion as an empty string, and playback
                // progress goes in as nulls until the player reports a position.
                SpeedGraph(
                    eventTrackings = tracking.eventTrackings,
                    tagsWithDetail = state.currentTagsWithData,
                    speedLimit = state.currentSpeedLimit,
                    speedUnit = state.currentSpeedUnit,
                    eventClassification = EventUtils.getEventClassificationForDetailView(event.classification),
                    startTimeLocale = DateTimeStringUtils.convertUtcToLocalTime(event.timeUtc.orEmpty()),
                    currentPositionPercent = state.currentProgress?.currentPositionPercent,
                    currentPosition = state.currentProgress?.currentPosition,
                )
            }

            // Starring is done through the view model, which gets two callbacks: onSuccess
            // receives the new starred value and picks the added or removed message, and onError
            // receives a retry function that becomes the snackbar's try-again action.
            VideoDetailHeader(
                isStarred = state.eventIsStarred,
                currentEvent = event,
                showCameraCoveredMessage = state.showCameraCoveredMessage,
                onCameraCoveredMessageClick = {
                    onNavigationEvent(NavigationEvent.OnNavigate(Screen.TriggerBottomSheet(state.currentTriggerWithData)))
                },
                onStarClick = {
                    onEvent(
                        VideoDetailEvent.OnStarredSelected(
                            onSuccess = { starred ->
                                onNavigationEvent(
                                    NavigationEvent.OnShowSnackBar(
                                        context.getString(if (starred) R.string.added_to_starred_list_success else R.string.removed_from_starred_list_success)
                                    )
                                )
                            },
                            onError = { retry ->
                                onNavigationEvent(
                                    NavigationEvent.OnShowSnackBar(
                                        context.getString(R.string.general_error),
                                        context.getString(R.string.generic_dialog_button_try_again),
                                        onPerformAction = retry
                                    )
                                )
                            }
                        )
                    )
                },
                downloadEnabled = state.downloadButtonEnabled,
                onDownloadButtonClick = {
                    // The sheet offers the download with or without data and starts it.
                    onNavigationEvent(
                        NavigationEvent.OnNavigate(
                            Screen.DownloadBottomSheet(
                                eventKey = event.key.orEmpty(),
                                videoUrlList = state.currentVideos.mapNotNull { it.url }
                            )
                        )
                    )
                },
                userType = state.userType
            )

            // Requested events replace the whole analysis and events block with a placeholder, so
            // neither those sections nor their dividers appear for them.
            if (EventUtils.isRequested(event)) {
                VideoDetailTriggersRequested()
            } else {
                VideoDetailAnalysis(
                    currentEvent = event,
                    tagEventEnum = state.currentTriggerWithData,
                    currentTagEvents = state.currentTagEventsWithData,
                    updatedClassificationText = state.lastManualClassification?.let {
                        // stringResource can be called here because let is inline and runs during
                        // composition. The text exists only when a manual classification was
                        // recorded, and otherwise the analysis gets null.
                        stringResource(
                            R.string.event_details_analysis_updated_classification_text,
                            EventUtils.formatFullName(it.firstName, it.surname)
                        )
                    },
                    dismissedText = state.lastDismissedEvent?.takeIf { event.isDismissed }?.let {
                        // The exclusion text needs both a recorded dismissal and the event still
                        // being dismissed. A stale dismissal on an event that is no longer
                        // dismissed therefore gives null.
                        stringResource(
                            R.string.event_details_analysis_excluded_event_text,
                            EventUtils.formatFullName(it.firstName, it.surname)
                        )
                    },
                    onInfoClick = {
                        onNavigationEvent(
                            NavigationEvent.OnNavigate(
                                Screen.AnalysisBottomSheet(event.classification.toString())
                            )
                        )
                    }
                )
                // This divider always follows the analysis, and the one after the events list
                // appears only with that list.
                HorizontalDivider(modifier = Modifier.padding(vertical = 16.dp, horizontal = 16.dp))
                // With no tag events, both the events list and its trailing divider are left out.
                if (state.currentTagEventsWithData.isNotEmpty()) {
                    // The sheet gets two lists mapped from the same source list, so entry i of the
                    // names matches entry i of the descriptions.
                    VideoDetailEvents(
                        currentTagEvents = state.currentTagEventsWithData,
                        onInfoClick = {
                            onNavigationEvent(
                                NavigationEvent.OnNavigate(
                                    Screen.EventsBottomSheet(
                                        tagNameList = state.currentTagEventsWithData.map { context.getString(it.tagEventEnum.formattedString) },
                                        tagDescList = state.currentTagEventsWithData.map { context.getString(it.tagEventEnum.description) }
                                    )
                                )
                            )
                        }
                    )
                    HorizontalDivider(modifier = Modifier.padding(vertical = 16.dp, horizontal = 16.dp))
                }
            }

            // A driver id of 0 counts as no assigned driver. It decides both the unassigned layout
            // and whether the profile button can show.
            val assigned = event.driver.id != 0L
            // Blank numbers turn into null, so no phone is shown and the phone click does nothing.
            // The raw, unformatted number is what gets dialled.
            val phone = event.driver.contactNumber?.takeIf { it.isNotBlank() }
            // The displayed number is formatted for the device locale's country. The profile
            // button needs an assigned driver, a user who is not of the Driver host type, and a
            // non-null coaching feature level.
            VideoDetailDriver(
                driverName = event.driver.name,
                driverPhone = phone?.let { PhoneNumberUtils.formatNumber(it, Locale.getDefault().country) },
                unassignedName = stringResource(id = R.string.event_no_driver_assigned),
                onPhoneClick = {
                    phone?.let { onNavigationEvent(NavigationEvent.OnCallNumber(context, it)) }
                },
                isAssigned = assigned,
                showProfileButton = assigned && state.userType != VideoHostTypeEnum.Driver && state.coachingFeatureLevel != null,
                onDriverProfileButtonClick = {
                    onNavigationEvent(NavigationEvent.OnNavigate(Screen.DriverProfile(event.driver.id.toString())))
                },
                onDriverUnassignedLearnMoreClick = {
                    onNavigationEvent(
                        NavigationEvent.OnOpenUrl(
                            context,
                            context.getString(videoFleetResourceHelper.getEventDetailDriverUnassignedLearnMore())
                        )
                    )
                }
            )
            // Separates the driver section from the location section.
            HorizontalDivider(modifier = Modifier.padding(vertical = 16.dp, horizontal = 16.dp))

            // Coordinates of exactly 0.0 for both latitude and longitude count as no position and
            // pass null. Any other pair, even one with a single zero, becomes a LatLng.
            VideoDetailLocation(
                location = if (event.address.latitude == 0.0 && event.address.longitude == 0.0) {
                    null
                } else {
                    LatLng(event.address.latitude, event.address.longitude)
                },
                address = event.address.formatted?.takeIf { it.isNotBlank() }
                    ?: stringResource(id = R.string.event_location_unknown),
                onMapClick = { onNavigationEvent(NavigationEvent.OnMapClick(context, it)) }
            )
            // Separates the location section from the event activity.
            HorizontalDivider(modifier = Modifier.padding(vertical = 16.dp, horizontal = 16.dp))

            // Adding a comment does not navigate. It asks the view model to flip the comment
            // sheet's visibility flag in state.
            VideoDetailEventActivity(
                events = state.eventActivities,
                onAddCommentButtonClick = {
                    onEvent(VideoDetailEvent.OnChangeCommentBottomSheetVisibility(true))
                }
            )
        }
    }
}
