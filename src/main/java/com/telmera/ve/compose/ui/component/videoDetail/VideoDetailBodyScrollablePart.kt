/*
 * Builds the scrollable lower part of the video detail screen as one vertically scrolling column
 * fed by the shared VideoDetailViewModel. Until the view model holds a current event, only the
 * optional trailing spacer is drawn. After that, sections appear in a fixed order: speed graph,
 * header, analysis or requested notice, driver, location and event details, with dividers between
 * them. Bottom sheets open through string routes on the activity nav controller held by
 * NavigationViewModel. Starring, downloads, calls and map taps are handed to the two view models,
 * and the player position data moves the graph's playhead.
 */
package com.telmera.ve.compose.ui.component.videoDetail

import android.Manifest
import android.os.Build
import android.telephony.PhoneNumberUtils
import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Divider
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.navigation.NavController
import com.google.accompanist.permissions.rememberMultiplePermissionsState
import com.google.android.gms.maps.model.LatLng
import com.telmera.ve.R
import com.telmera.ve.compose.domain.videoDetail.EventUtils
import com.telmera.ve.compose.domain.videoDetail.model.PlayerPositionData
import com.telmera.ve.compose.ui.viewModel.NavigationViewModel
import com.telmera.ve.compose.ui.viewModel.VideoDetailViewModel
import com.telmera.ve.network.eventDetail.videoNetwork.model.VideosResponse
import com.telmera.ve.ui.utils.convertUtcToLocalTime
import java.util.Locale

/**
 * Recomposes whenever the passed position data or the view model state it reads changes, so every
 * section below reflects the latest selected event.
 */
@Composable
fun VideoDetailBodyScrollablePart(
    scrollState: ScrollState,
    data: PlayerPositionData?,
    videoDetailViewModel: VideoDetailViewModel,
    navigationViewModel: NavigationViewModel,
    doublePlayer: Boolean,
    showEnablePermissionsFromSettings: () -> Unit,
    feedbackVisible: Boolean = false
) {
    // The permission requested depends on the API level (33 and above: notifications)
    val permissionState = rememberMultiplePermissionsState(
        if (Build.VERSION.SDK_INT < 33) {
            // Below API 33 the download path asks for storage write access, because that
            // permission only applies on older platforms.
            listOf(Manifest.permission.WRITE_EXTERNAL_STORAGE)
        } else {
            listOf(Manifest.permission.POST_NOTIFICATIONS)
        }
    )
    // The context is captured here so the click lambdas below can use it, since composition locals
    // cannot be read inside non-composable callbacks.
    val context = LocalContext.current

    Column(
        modifier = Modifier.verticalScroll(scrollState),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // Every section that needs event data is scoped to a non-null current event; a null event
        // leaves the column empty apart from the spacer.
        videoDetailViewModel.currentEvent?.let { event ->
            if (data != null && videoDetailViewModel.currentTracking != null) {
                // The property is read again after the null check, and the local keeps the later
                // reads on one value.
                val tracking = videoDetailViewModel.currentTracking!!
                if (tracking.eventTrackings.isNotEmpty()) {
                    // The graph needs position data, tracking and at least one tracking sample. A
                    // missing classification falls back to 0 before mapping, and the percent,
                    // position and duration from the player drive the marker.
                    SpeedGraph(
                        tracking.eventTrackings,
                        videoDetailViewModel.currentTagsWithData,
                        videoDetailViewModel.currentSpeedLimit,
                        videoDetailViewModel.currentSpeedUnit,
                        EventUtils.getEventClassificationForDetailView(
                            videoDetailViewModel.currentEvent?.classification ?: 0
                        ),
                        convertUtcToLocalTime(event.timeUtc),
                        data.currentPositionPercent,
                        data.currentPosition,
                        data.duration
                    )
                }
            }

            VideoDetailHeader(
                videoDetailViewModel.eventIsStarred,
                event,
                {
                    videoDetailViewModel.starredSelected()
                },
                {
                    // With no videos the download action does nothing.
                    if (videoDetailViewModel.currentVideos.isNotEmpty()) {
                        // In double-player mode the download goes through the DownloadBottomSheet
                        // route. A single player downloads directly through the permission-aware
                        // helper, passing the permission state built above and two empty
                        // callbacks.
                        if (videoDetailViewModel.doublePlayer) {
                            navigationViewModel.activityNavController.navigate("DownloadBottomSheet")
                        } else {
                            videoDetailViewModel.downloadOrShowPermission(
                                permissionState,
                                context,
                                showEnablePermissionsFromSettings,
                                {},
                                {}
                            )
                        }
                    }
                }
            )

            // Requested events show a placeholder in place of the analysis, triggers and events
            // sections.
            if (EventUtils.isRequested(event)) {
                VideoDetailTriggersRequested()
                Divider(modifier = Modifier.padding(vertical = 16.dp, horizontal = 16.dp))
            } else {
                VideoDetailAnalysis(
                    event,
                    videoDetailViewModel.currentTriggerWithData,
                    videoDetailViewModel.currentTagEventsWithData
                ) {
                    navigationViewModel.activityNavController.navigate("AnalysisBottomSheet")
                }
                Divider(modifier = Modifier.padding(vertical = 16.dp, horizontal = 16.dp))
                VideoDetailTriggers(videoDetailViewModel.currentTriggerWithData) {
                    navigationViewModel.activityNavController.navigate("TriggerBottomSheet")
                }
                Divider(modifier = Modifier.padding(vertical = 16.dp, horizontal = 16.dp))
                // The events section and its divider are left out entirely when there are no tag
                // events, so no empty section or double divider appears.
                if (videoDetailViewModel.currentTagEventsWithData.isNotEmpty()) {
                    VideoDetailEvents(videoDetailViewModel.currentTagEventsWithData) {
                        navigationViewModel.activityNavController.navigate("EventsBottomSheet")
                    }
                    Divider(modifier = Modifier.padding(vertical = 16.dp, horizontal = 16.dp))
                }
            }

            VideoDetailDriver(
                if (event.driver.id != 0L) {
                    event.driver.name
                } else {
                    stringResource(id = R.string.event_no_driver_assigned)
                },
                if (event.driver.contactNumber.isBlank()) {
                    null
                } else {
                    PhoneNumberUtils.formatNumber(
                        event.driver.contactNumber,
                        Locale.getDefault().country
                    )
                },
                {
                    // The call uses the raw stored number, not the formatted display string.
                    navigationViewModel.callNumber(context, event.driver.contactNumber)
                }
            )
            Divider(modifier = Modifier.padding(vertical = 16.dp, horizontal = 16.dp))

            VideoDetailLocation(
                address = if (event.address.latitude == 0.0 && event.address.longitude == 0.0) {
                    null
                } else {
                    LatLng(
                        event.address.latitude,
                        event.address.longitude
                    )
                },
                addressString = if (event.address.formatted.isBlank()) {
                    stringResource(id = R.string.event_location_unknown)
                } else {
                    event.address.formatted
                },
                onMapClick = {
                    navigationViewModel.onMapClick(context, it)
                }
            )
            Divider(modifier = Modifier.padding(vertical = 16.dp, horizontal = 16.dp))
            if (videoDetailViewModel.currentVideos.isNotEmpty()) {
                // Only the first video's expiry is shown. The cast throws ClassCastException if
                // that element is of another type.
                val videoResponse = videoDetailViewModel.currentVideos[0] as VideosResponse
                VideoDetailEventDetails(
                    videoResponse.expiresIn
                ) {
                    navigationViewModel.activityNavController.navigate("EventDetailBottomSheet")
                }
            }
        }
        // Reserves space for the double player.
        if (doublePlayer) {
            // The aspect ratio is width divided by height. On a 360dp-wide screen, 0.7 reserves
            // about 514dp so the feedback view fits under the double player, while 2 reserves
            // 180dp.
            if (feedbackVisible) {
                Spacer(
                    modifier = Modifier
                        .fillMaxWidth(1f)
                        .aspectRatio(0.7f)
                )
            } else {
                Spacer(
                    modifier = Modifier
                        .fillMaxWidth(1f)
                        .aspectRatio(2f)
                )
            }
        }
    }
}
