/*
 * Draws a location section: a heading, then, only when a location is given, a map centred on it
 * with a marker, then the address beside an open-map button. When the location is null, both the
 * map and the button are left out, so only the heading and the address show. The map tap and the
 * button both call onMapClick: the map passes the point that was tapped, while the button passes
 * the given location.
 */
package com.telmera.ve.ui.component.videoDetail

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.google.android.gms.maps.model.CameraPosition
import com.google.android.gms.maps.model.LatLng
import com.google.maps.android.compose.CameraPositionState
import com.google.maps.android.compose.GoogleMap
import com.google.maps.android.compose.MapUiSettings
import com.google.maps.android.compose.Marker
import com.google.maps.android.compose.rememberUpdatedMarkerState
import com.telmera.ve.R
import com.telmera.ve.ui.component.ButtonTertiary

@Composable
fun VideoDetailLocation(
    location: LatLng?,
    address: String,
    onMapClick: (LatLng) -> Unit
) {
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = 16.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        Text(
            text = stringResource(id = R.string.event_detail_heading_location),
            modifier = Modifier
                .padding(bottom = 12.dp)
                .testTag("VideoDetailLocationText"),
            style = MaterialTheme.typography.titleMedium
        )

        location?.let {
            // Keyed only by address, so a new address rebuilds the camera at the location with
            // zoom 15. A changed location with the same address keeps the saved camera position.
            // The state survives recreation through CameraPositionState.Saver.
            val cameraPositionState = rememberSaveable(saver = CameraPositionState.Saver, key = address) {
                CameraPositionState().apply {
                    position = CameraPosition.fromLatLngZoom(it, 15f)
                }
            }
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .aspectRatio(2f),
                contentAlignment = Alignment.TopStart
            ) {
                GoogleMap(
                    modifier = Modifier.fillMaxSize().testTag("VideoDetailLocationMap"),
                    cameraPositionState = cameraPositionState,
                    uiSettings = MapUiSettings(zoomControlsEnabled = false),
                    onMapClick = onMapClick
                ) {
                    Marker(
                        state = rememberUpdatedMarkerState(position = it),
                        snippet = address
                    )
                }
            }
        }

        Row(
            modifier = Modifier
                .fillMaxWidth(),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.Top
        ) {
            Text(
                text = address,
                modifier = Modifier
                    .padding(vertical = 12.dp)
                    .fillMaxWidth(.5f)
                    .testTag("VideoDetailLocationAddress"),
                style = MaterialTheme.typography.bodyLarge
            )

            location?.let {
                // Keeps the same lambda across recompositions until the location or the callback
                // changes.
                val onClick = remember(location, onMapClick) { { onMapClick(location) } }
                ButtonTertiary(
                    onClick = onClick,
                    modifier = Modifier.testTag("VideoDetailLocationOpenMapButton")
                ) {
                    Text(text = stringResource(id = R.string.event_detail_open_map))
                }
            }
        }
    }
}
