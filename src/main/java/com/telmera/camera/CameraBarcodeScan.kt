/*
 * Builds a barcode scanning screen from a camera preview fed to a BarcodeAnalyser, a dimmed area
 * around centered scan corners, and a loading row while processing. The state parameter drives
 * both the analyser's detection flag and the detachPreview argument of CameraPreview, so switching
 * to PROCESSING stops new results from reaching onBarcodeFound. With showPlaceholder set, a black
 * box replaces the camera, though the corners and loading row still draw.
 */
package com.telmera.camera

import androidx.compose.foundation.Canvas
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.ClipOp
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.drawscope.clipRect
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import com.telmera.camera.R
import com.telmera.composeComponents.theme.VzcTheme

@Composable
fun CameraBarcodeScan(
    modifier: Modifier = Modifier,
    state: BarcodeScanState = BarcodeScanState.SCANNING,
    isTorchOn: Boolean = false,
    showPlaceholder: Boolean = false,
    onBarcodeFound: (List<String>) -> Unit
) {
    Box(
        modifier = modifier,
        contentAlignment = Alignment.Center
    ) {
        // The placeholder's test tag equals CameraBarcodeScanTag.CAMERA_BARCODE_SCAN_TAG.
        if (showPlaceholder){
            Box(
                modifier = Modifier
                    .testTag("cameraBarcodeScanTag")
                    .fillMaxSize()
                    .background(Color.Black)
                    .align(Alignment.Center)
            )
        } else {
            // remember keeps one analyser across recompositions, so its callback and starting flag
            // come from the first composition; the check below then resyncs the flag on every
            // recomposition.
            val analyzer = remember { BarcodeAnalyser(onBarcodeFound, state == BarcodeScanState.SCANNING) }
            if (state == BarcodeScanState.SCANNING) {
                analyzer.enableDetection()
            } else {
                analyzer.disableDetection()
            }
            CameraPreview(
                modifier = Modifier
                    .fillMaxSize()
                    .align(Alignment.Center),
                analyzer = analyzer,
                enableTorch = isTorchOn,
                detachPreview = state == BarcodeScanState.PROCESSING
            )
        }
        // Drawn after the camera or placeholder so the dimming and corners sit on top.
        BarcodeCorners(modifier = modifier.fillMaxSize().align(Alignment.Center))
        if (state == BarcodeScanState.PROCESSING) {
            Row(
                modifier = Modifier
                    .align(Alignment.BottomCenter)
                    .padding(10.dp)
                    .fillMaxWidth(),
                horizontalArrangement = Arrangement.Center,
                verticalAlignment = Alignment.Top
            ) {
                // LoadingContent emits a spinner, a 10 dp gap and the bold scanning text, laid out
                // left to right by this Row.
                LoadingContent()
            }
        }
    }
}

@Composable
private fun BarcodeCorners(
    modifier: Modifier = Modifier
) {
    Box(
        modifier = modifier,
        contentAlignment = Alignment.TopStart
    ) {
        val imageResource = painterResource(id = R.drawable.ic_scan_corners)
        Image(
            painter = imageResource,
            contentDescription = stringResource(id = R.string.scan_barcode_corners_content_description),
            modifier = Modifier.align(Alignment.Center)
        )
        // Read once via remember; the painter's intrinsic size is in pixels, the same units as the
        // canvas size.
        val size = remember { imageResource.intrinsicSize }
        Canvas(
            modifier = Modifier.fillMaxSize().align(Alignment.Center)
        ) {

            // Margins center the corner image's intrinsic size in the canvas: for a 1080 by 1920
            // canvas and a 600 by 600 image they are 240 and 660, leaving the clear rectangle from
            // 240,660 to 840,1260.
            val horizontalMargin = (this.size.width - size.width) / 2
            val verticalMargin = (this.size.height - size.height) / 2

            // Dim everything outside the centered scan corners area
            clipRect(left = horizontalMargin,
                top = verticalMargin,
                right = this.size.width - horizontalMargin,
                bottom = this.size.height - verticalMargin,
                clipOp = ClipOp.Difference) {
                    // ClipOp.Difference makes this 30% black fill land only outside the clear
                    // rectangle.
                    drawRect(brush = SolidColor(Color.Black.copy(alpha = 0.3f)))
                }
        }
    }
}

@Composable
private fun LoadingContent() {
    CircularProgressIndicator(
        color = MaterialTheme.colorScheme.onPrimary
    )
    Spacer(Modifier.width(10.dp))
    Text(
        text = stringResource(id = R.string.all_scanning),
        color = MaterialTheme.colorScheme.onPrimary,
        fontWeight = FontWeight.Bold,
        style = MaterialTheme.typography.headlineSmall
    )
}

@Preview
@Composable
private fun CameraBarcodeScanPreview() {
    VzcTheme {
        // Preview with the default SCANNING state and a no-op barcode callback.
        CameraBarcodeScan {  }
    }
}

object CameraBarcodeScan {
    const val TWO = 2
}
