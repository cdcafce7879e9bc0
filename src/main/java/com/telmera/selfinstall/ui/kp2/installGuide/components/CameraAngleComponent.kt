/*
 * Shows camera-angle guidance inside a Material 3 modal bottom sheet. CameraAngleComponent hosts
 * the sheet and passes the body to CameraAngleContent, which stacks a title, the caller's drawable
 * and a body text in a centred, padded column. The caller owns the sheet state and its visibility,
 * and the sheet reports dismissal only through showBottomSheet(false). Tags from
 * CameraAngleComponentTag mark the sheet and the image for tests.
 */
package com.telmera.selfinstall.ui.kp2.installGuide.components

import androidx.annotation.DrawableRes
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.SheetState
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp

import com.telmera.selfinstall.ui.ExhaustivePreview
import com.telmera.selfinstall.ui.common.LocalImageComponent
import com.telmera.selfinstall.ui.common.BodyMedium
import com.telmera.selfinstall.ui.common.HeadlineLarge
import com.telmera.selfinstall.ui.theme.VsiTheme
import com.telmera.selfinstall.ui.util.ExcludeFromJacocoGeneratedReport
import com.telmera.selfinstall.ui.util.drawableSemantics
import com.telmera.selfinstall.ui.R

@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun CameraAngleComponent(
    modifier: Modifier = Modifier,
    sheetState: SheetState,
    imageRes: Int,
    showBottomSheet: (Boolean) -> Unit
) {
    ModalBottomSheet(
        onDismissRequest = { showBottomSheet(false) },
        sheetState = sheetState,
        modifier = modifier.testTag(CameraAngleComponentTag.SCREEN_CONTAINER)
    ) {
        // imageRes is passed through unchanged, because the content keeps no state of its own.
        CameraAngleContent(imageRes = imageRes)
    }
}

/**
 * Needs no SheetState, so it can be composed without a sheet, as CameraAnglePreview does.
 */
@Composable
internal fun CameraAngleContent(
    modifier: Modifier = Modifier,
    @DrawableRes imageRes: Int
) {
    // Padding of 16dp comes before fillMaxWidth, so the children are laid out inside the padded
    // width.
    Column(
        modifier = modifier
            .padding(16.dp)
            .fillMaxWidth(),
        horizontalAlignment = Alignment.CenterHorizontally,
        verticalArrangement = Arrangement.Top
    ) {
        HeadlineLarge(
            text = stringResource(id = R.string.kp2_rfc_camera_alignment_title),
            modifier = Modifier.fillMaxWidth()
        )

        Spacer(modifier = Modifier.height(8.dp))

        // ContentScale.FillHeight scales the image to fit the height it is given, whatever the
        // horizontal space.
        LocalImageComponent(
            imageRes = imageRes,
            contentDescription = stringResource(
                id = R.string.kp2_camera_alignment_adjust_angle
            ),
            contentScale = ContentScale.FillHeight,
            modifier = Modifier
                .testTag(CameraAngleComponentTag.IMAGE_COMPONENT)
                .drawableSemantics(imageRes)
        )

        BodyMedium(
            text = stringResource(R.string.kp2_camera_alignment_adjust_angle_modal_title),
            modifier = Modifier
                .padding(top = 8.dp)
                .fillMaxWidth()
        )

        // The trailing gap keeps the body text away from the bottom edge of the sheet.
        Spacer(
            modifier = Modifier.height(16.dp)
        )
    }
}

@ExhaustivePreview
@ExcludeFromJacocoGeneratedReport
@Composable
private fun CameraAngleComponentPreview() {
    @OptIn(ExperimentalMaterial3Api::class)
    VsiTheme {
        // The no-op callback means a dismiss request in the preview changes nothing.
        CameraAngleComponent(
            imageRes = R.drawable.camera_alignment_tilt_dark,
            sheetState = rememberModalBottomSheetState(),
            showBottomSheet = {}
        )
    }
}

@ExcludeFromJacocoGeneratedReport
@Composable
private fun CameraAnglePreview() {
    VsiTheme {
        CameraAngleContent(imageRes = R.drawable.camera_alignment_tilt_dark)
    }
}
