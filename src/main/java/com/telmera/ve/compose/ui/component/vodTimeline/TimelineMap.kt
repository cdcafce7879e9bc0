/*
 * Shows the selected hour's journey plots as markers on a Google Map and moves the camera for
 * them. The map's measured size is kept in state through onSizeChanged. That size, the plots and
 * the camera state go to VodUtils.animateMapToPosition both when the map finishes loading and
 * whenever the plot list changes. Only non-private plots with both coordinates get a marker, and
 * each marker's icon depends on its event type.
 */
package com.telmera.ve.compose.ui.component.vodTimeline

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.onSizeChanged
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.unit.IntSize
import com.google.android.gms.maps.model.LatLng
import com.google.maps.android.compose.GoogleMap
import com.google.maps.android.compose.MapUiSettings
import com.google.maps.android.compose.Marker
import com.google.maps.android.compose.rememberCameraPositionState
import com.google.maps.android.compose.rememberUpdatedMarkerState
import com.telmera.ve.model.vod.EventCodeType
import com.telmera.ve.model.vod.JourneyPlotTp
import com.telmera.ve.ui.utils.VodUtils
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

@Composable
fun TimelineMap(plotsInSelectedHour: List<JourneyPlotTp>) {
    val context = LocalContext.current
    Column(horizontalAlignment = Alignment.CenterHorizontally) {
        val cameraPositionState = rememberCameraPositionState()
        val mapUiSettings = remember {
            mutableStateOf(
                MapUiSettings(
                    compassEnabled = true,
                    mapToolbarEnabled = false,
                    myLocationButtonEnabled = true,
                    scrollGesturesEnabled = true,
                    tiltGesturesEnabled = true,
                    zoomControlsEnabled = false,
                    zoomGesturesEnabled = true
                )
            )
        }
        // Starts at IntSize.Zero and is replaced after each layout; it is read via .value at call
        // time, so size changes alone never re-run the camera move.
        val mapSize = remember { mutableStateOf(IntSize.Zero) }
        // Takes the full width and 58% of the available height inside the centered column.
        GoogleMap(
            modifier = Modifier
                .fillMaxWidth()
                .fillMaxHeight(0.58f)
                .testTag("VODTimelineScreenMap")
                .onSizeChanged { mapSize.value = it },
            cameraPositionState = cameraPositionState,
            uiSettings = mapUiSettings.value,
            onMapClick = {},
            onMapLoaded = {
                CoroutineScope(Dispatchers.Main).launch {
                    // onMapLoaded is not a suspend context, so the camera move is launched as a
                    // coroutine on the main dispatcher.
                    VodUtils.animateMapToPosition(mapSize.value, plotsInSelectedHour, cameraPositionState, context)
                }
            },
            content = {
                plotsInSelectedHour.forEach { entityTp ->
                    if (!entityTp.isPrivate && entityTp.latitude != null && entityTp.longitude != null) {
                        // The null check above is what allows the !! on latitude and longitude
                        // here.
                        Marker(
                            state = rememberUpdatedMarkerState(position = LatLng(entityTp.latitude!!, entityTp.longitude!!)),
                            icon = VodUtils.vectorToBitmap(
                                context,
                                when (entityTp.eventCodeType) {
                                    // POSITION plots show the icon of their vehicle direction, and
                                    // every other event type is looked up by event code; both are
                                    // rasterised at 26dp square converted to pixels.
                                    EventCodeType.POSITION -> entityTp.vehicleDirection.resourceId
                                    else -> VodUtils.getTimelineIconDrawableResourceForEvent(entityTp.eventCodeType)
                                },
                                VodUtils.dpToPx(context, 26),
                                VodUtils.dpToPx(context, 26)
                            )
                        )
                    }
                }
            }
        )

        LaunchedEffect(plotsInSelectedHour) {
            // Re-runs for each new plot list; on first composition it can read IntSize.Zero if it
            // runs before the first size report, which the onMapLoaded call then covers.
            VodUtils.animateMapToPosition(mapSize.value, plotsInSelectedHour, cameraPositionState, context)
        }
    }
}
