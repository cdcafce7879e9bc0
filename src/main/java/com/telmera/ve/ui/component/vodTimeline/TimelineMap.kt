/*
 * Shows one hour of journey plots on a map and reports marker taps by plot index. Each plot that
 * is not private and has both coordinates gets a marker. Map callbacks write the measured size and
 * a loaded flag into remembered state. An effect keyed on the plot list and that flag passes the
 * stored size, the plots and the shared camera state to VodUtils.animateMapToPosition. The same
 * camera state also drives marker rotation, so markers are turned against the current bearing.
 */
package com.telmera.ve.ui.component.vodTimeline

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.layout.onSizeChanged
import androidx.compose.ui.unit.IntSize
import com.google.android.gms.maps.model.LatLng
import com.google.maps.android.compose.GoogleMap
import com.google.maps.android.compose.MapProperties
import com.google.maps.android.compose.MapType
import com.google.maps.android.compose.MapUiSettings
import com.google.maps.android.compose.Marker
import com.google.maps.android.compose.rememberCameraPositionState
import com.google.maps.android.compose.rememberUpdatedMarkerState
import com.telmera.ve.data.model.vod.EventCodeType
import com.telmera.ve.data.model.vod.JourneyPlotTp
import com.telmera.ve.domain.utils.MARKER_SIZE_DP
import com.telmera.ve.domain.utils.VodUtils

@Composable
fun TimelineMap(
    plotsInSelectedHour: List<JourneyPlotTp>,
    mapType: MapType,
    onMarkerClick: (Int) -> Unit
) {
    val context = LocalContext.current
    // One camera state survives recomposition and is shared by the map, each marker's rotation and
    // the camera effect below.
    val cameraPositionState = rememberCameraPositionState {}
    val mapUiSettings by remember {
        mutableStateOf(
            MapUiSettings(
            compassEnabled = true,
            mapToolbarEnabled = false,
            myLocationButtonEnabled = true,
            scrollGesturesEnabled = true,
            tiltGesturesEnabled = true,
            zoomControlsEnabled = false,
            zoomGesturesEnabled = true
        ))
    }
    // Holds IntSize.Zero until the first size callback. It is not an effect key, so a size change
    // alone never reruns the camera effect.
    val mapSize = remember { mutableStateOf(IntSize.Zero) }
    // Set to true only from onMapLoaded. Because it is an effect key, that change reruns the
    // camera effect with whatever size was measured by then.
    val mapLoaded = remember { mutableStateOf(false) }
    // The map area takes the full width and 58 percent of the height offered by the parent.
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .fillMaxHeight(0.58f)
            .testTag("VODTimelineScreenMap"),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
            Box(modifier = Modifier.fillMaxSize()) {
                GoogleMap(
                    modifier = Modifier
                        .fillMaxSize()
                        .onSizeChanged {
                            mapSize.value = it
                        },
                    cameraPositionState = cameraPositionState,
                    properties = MapProperties(mapType = mapType),
                    uiSettings = mapUiSettings,
                    onMapClick = {},
                    onMapLoaded = {
                        mapLoaded.value = true
                    },
                    content = {
                        plotsInSelectedHour.forEachIndexed { index, markerItem ->
                            if (!markerItem.isPrivate && markerItem.latitude!=null && markerItem.longitude!=null) {
                                // The marker state is remembered per composition slot and its
                                // position is updated from this plot on every composition, so it
                                // follows the plot now in the slot. The !! calls rely on the null
                                // checks just above.
                                val markerState = rememberUpdatedMarkerState(position= LatLng(markerItem.latitude!!, markerItem.longitude!!))
                                // The icon bitmap is rebuilt on each composition from a drawable
                                // resource, scaled to a square of MARKER_SIZE_DP converted to
                                // pixels.
                                Marker(
                                    state = markerState,
                                    icon = VodUtils.vectorToBitmap(
                                        context, if (markerItem.eventCodeType == EventCodeType.POSITION) {
                                            // Position events pick their icon from the vehicle
                                            // direction, while every other event type goes through
                                            // the event-to-drawable lookup.
                                            markerItem.vehicleDirection.resourceId
                                        } else {
                                            // Non-position events get their icon from a lookup
                                            // keyed on the event code type.
                                            VodUtils.getTimelineIconDrawableResourceForEvent(markerItem.eventCodeType)
                                        },
                                        VodUtils.dpToPx(context, MARKER_SIZE_DP),
                                        VodUtils.dpToPx(context, MARKER_SIZE_DP)
                                    ),
                                    rotation = -cameraPositionState.position.bearing,
                                    onClick = remember(onMarkerClick, index) {
                                        {
                                            // The index counts every plot in the list, skipped
                                            // ones included. For example, if plot 0 is private,
                                            // the first visible marker reports 1.
                                            onMarkerClick(index)
                                            // Returning false leaves the click unconsumed, so the
                                            // map's default marker-click handling still runs after
                                            // the callback.
                                            false
                                        }
                                    }
                                )
                            }
                        }

                    }
                )
            }
        // Runs on first composition and again whenever the plot list changes or the loaded flag
        // flips. Any run still in progress is cancelled before the next one starts.
        LaunchedEffect(plotsInSelectedHour, mapLoaded.value) {
            VodUtils.animateMapToPosition(mapSize.value, plotsInSelectedHour, cameraPositionState)
        }
    }
}
