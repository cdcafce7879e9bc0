/*
 * Shows one hour of journey plots on a Google map as markers and keeps the camera on the plot at
 * selectedSlot. Each marker's icon depends on whether it is selected and on its event type. The
 * camera moves in two places: when the map reports it has loaded, and again each time selectedSlot
 * changes. Both places check the slot against the list size first. A marker tap only reports the
 * list index to the caller, so the caller owns the selection and passes it back as selectedSlot.
 */
package com.telmera.ve.ui.component.vodPlot

import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.testTag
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
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * Shows one marker per plot in the selected hour and moves the camera to the plot at selectedSlot.
 * A tapped marker reports its plot index through onMarkerClick.
 */
@Composable
fun PlotMap(
    plotsInSelectedHour: List<JourneyPlotTp>,
    selectedSlot: Int,
    mapType: MapType,
    onMarkerClick: (Int) -> Unit = {},
) {
    val context = LocalContext.current
    val cameraPositionState = rememberCameraPositionState()
    // The settings are remembered so the same MapUiSettings object survives recomposition. Nothing
    // shown here changes it after creation.
    val uiSettingState = remember {
        mutableStateOf(
            MapUiSettings(
                zoomControlsEnabled = false,
                compassEnabled = true,
                zoomGesturesEnabled = true,
                mapToolbarEnabled = false,
                myLocationButtonEnabled = true,
                scrollGesturesEnabled = true,
                tiltGesturesEnabled = true,
            )
        )
    }
    GoogleMap(
        modifier = Modifier
            .fillMaxSize()
            .testTag("PlotMap"),
        cameraPositionState = cameraPositionState,
        properties = MapProperties(mapType = mapType),
        uiSettings = uiSettingState.value,
        onMapClick = {},
        onMapLoaded = {
            CoroutineScope(Dispatchers.Main).launch {
                // This moves the camera once the map has loaded, which sets the first view. The
                // check skips a slot at or past the end of the list. For example, with 3 plots,
                // slot 3 is skipped, and an empty list is always skipped.
                if (plotsInSelectedHour.size > selectedSlot) {
                    val plot = plotsInSelectedHour[selectedSlot]
                    VodUtils.animateMapToPosition(plot, cameraPositionState)
                }
            }
        },
        content = {
            plotsInSelectedHour.forEachIndexed { index, plot ->
                val latitude = plot.latitude
                val longitude = plot.longitude
                // Private plots and plots missing either coordinate get no marker. They still use
                // up their index, so the index sent to onMarkerClick and compared with
                // selectedSlot always refers to the full list.
                if (!plot.isPrivate && latitude != null && longitude != null) {
                    Marker(
                        state = rememberUpdatedMarkerState(
                            position = LatLng(latitude, longitude)
                        ),
                        icon = if (index == selectedSlot) {
                            // The selected plot gets a highlight icon at a fixed 52 dp square,
                            // converted to pixels for this device.
                            VodUtils.vectorToBitmap(
                                context = context,
                                id = VodUtils.getHighlightMapMarkerIcon(plot),
                                width = VodUtils.dpToPx(context, 52),
                                height = VodUtils.dpToPx(context, 52)
                            )
                        } else {
                            VodUtils.vectorToBitmap(
                                context = context,
                                id = if (plot.eventCodeType == EventCodeType.POSITION) {
                                    // Position reports show the vehicle's direction icon. All
                                    // other event types take their icon from the event code.
                                    plot.vehicleDirection.resourceId
                                } else {
                                    VodUtils.getTimelineIconDrawableResourceForEvent(plot.eventCodeType)
                                },
                                width = VodUtils.dpToPx(context, MARKER_SIZE_DP),
                                height = VodUtils.dpToPx(context, MARKER_SIZE_DP)
                            )
                        },
                        anchor = Offset(0.5f, 0.5f),
                        // The selected marker is drawn above the others
                        zIndex = if (index == selectedSlot) 1.0f else 0.0f,
                        onClick = {
                            onMarkerClick(index)
                            false
                        },
                    )
                }
            }
        },
    )
    // Keyed only on selectedSlot, so this reruns when the slot changes. A new plot list with the
    // same slot does not trigger it.
    LaunchedEffect(
        selectedSlot
    ) {
        // This uses the same bounds check as the load callback, so an out-of-range slot leaves the
        // camera where it is.
        if (plotsInSelectedHour.size > selectedSlot) {
            val plot = plotsInSelectedHour[selectedSlot]
            VodUtils.animateMapToPosition(plot, cameraPositionState)
        }
    }
}
