/*
 * Shows a location section with a heading, an optional map and a row holding the address and an
 * open-map button. The map and the button appear only when `lng` is non-null. Without it, only the
 * heading and the address text are shown. Both the map and the button report through `onMapClick`.
 */
package com.telmera.ve.compose.ui.component.videoDetail

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.google.android.gms.maps.model.CameraPosition
import com.google.android.gms.maps.model.LatLng
import com.google.maps.android.compose.GoogleMap
import com.google.maps.android.compose.MapUiSettings
import com.google.maps.android.compose.Marker
import com.google.maps.android.compose.rememberCameraPositionState
import com.google.maps.android.compose.rememberUpdatedMarkerState
import com.telmera.ve.R
import com.telmera.ve.compose.ui.component.ButtonTertiary

@Composable
fun VideoDetailLocation(lng: LatLng?, address: String, onMapClick: (LatLng) -> Unit) {
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = 16.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        Text(
            text = stringResource(R.string.event_detail_heading_location),
            modifier = Modifier
                .padding(bottom = 12.dp)
                .testTag("VideoDetailLocationText"),
            style = MaterialTheme.typography.body2,
        )

        lng?.let {
            // The initializer runs only on the first composition, so the camera starts at zoom 15
            // on the first coordinate. A later `lng` moves the marker but does not re-center the
            // camera.
            val cameraPositionState = rememberCameraPositionState {
                position = CameraPosition.fromLatLngZoom(it, 15f)
            }

            // Tapping the map passes the tapped coordinate to `onMapClick`, not `lng` itself.
            GoogleMap(
                modifier = Modifier
                    .fillMaxWidth()
                    .aspectRatio(2f)
                    .testTag("VideoDetailLocationMap"),
                cameraPositionState = cameraPositionState,
                uiSettings = MapUiSettings(zoomControlsEnabled = false),
                onMapClick = onMapClick,
            ) {
                // The marker state is updated on each composition, so the marker moves when the
                // location changes.
                Marker(state = rememberUpdatedMarkerState(position = it), snippet = address)
            }
        }

        // `SpaceBetween` pushes the button to the right edge, while the address keeps the left.
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.Top,
        ) {
            Text(
                text = address,
                modifier = Modifier
                    .padding(vertical = 12.dp)
                    .fillMaxWidth(0.5f)
                    .testTag("VideoDetailLocationAddress"),
                style = MaterialTheme.typography.body1,
            )

            lng?.let {
                // Unlike a map tap, the button always passes the stored coordinate.
                ButtonTertiary(
                    onClick = { onMapClick(it) },
                    modifier = Modifier.testTag("VideoDetailLocationOpenMapButton"),
                ) {
                    Text(text = stringResource(R.string.event_detail_open_map))
                }
            }
        }
    }
}
