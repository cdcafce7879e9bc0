/*
 * Renders one camera as a bordered card row: camera image, bold title, ESN line, and a status icon
 * beside status text. The isAssigned flag picks the row behaviour. When false, the whole row is
 * clickable, padding is roomier and a trailing arrow button appears. When true, nothing is
 * clickable, padding is tighter and a same-weight spacer replaces the arrow. Three previews show
 * the awaiting, complete and incomplete states, and cameraImageContentDescription maps a
 * front-camera flag to the string resource passed as the image description.
 */
package com.telmera.selfinstall.ui.components.complex

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.KeyboardArrowRight
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp

import com.telmera.selfinstall.ui.ExhaustivePreview
import com.telmera.selfinstall.ui.R
import com.telmera.selfinstall.ui.common.BodyLarge
import com.telmera.selfinstall.ui.space12
import com.telmera.selfinstall.ui.space16
import com.telmera.selfinstall.ui.space4
import com.telmera.selfinstall.ui.space8
import com.telmera.selfinstall.ui.theme.VsiTheme
import com.telmera.selfinstall.ui.util.ExcludeFromJacocoGeneratedReport

/**
 * Displays a camera alignment result item along with its corresponding ESN (`Electronic Serial Number`).
 * The camera image and status icon can be customized.
 *
 * @param text The main text displayed above the ESN number.
 * @param esnText The ESN number associated with the camera.
 * @param cameraImage The drawable resource ID for the camera image.
 * @param cameraStatusIcon The drawable resource ID for the icon shown next to the status text.
 * @param contentDescriptionResId The resource ID for the content description of the camera image.
 * @param statusText The status text shown below the ESN number.
 * @param icon The icon to be displayed on the right side of the item. Defaults to an arrow right icon.
 * @param onClick Called when the item or its icon is clicked while not assigned.
 * @param isAssigned When true, the item is not clickable and no icon is displayed.
 */
@Composable
fun CameraItem(
    modifier: Modifier = Modifier,
    text: String,
    esnText: String,
    cameraImage: Int = R.drawable.peripheral_cam_side,
    cameraStatusIcon: Int = R.drawable.ic_information,
    contentDescriptionResId: Int,
    statusText: String,
    icon: ImageVector = Icons.AutoMirrored.Filled.KeyboardArrowRight,
    onClick: () -> Unit = {},
    isAssigned: Boolean = false,
) {
    // The card only wraps its content height, so its width comes entirely from the caller's
    // modifier; the previews supply fillMaxWidth plus horizontal padding.
    Card(
        modifier = modifier.wrapContentHeight(),
        shape = RoundedCornerShape(space8),
        colors = CardDefaults.cardColors(
            containerColor = MaterialTheme.colorScheme.secondaryContainer,
        ),
        elevation = CardDefaults.outlinedCardElevation(),
        border = BorderStroke(
            width = 1.dp,
            color = colorResource(R.color.card_swap_camera_stroke),
        ),
    ) {
        // Both modifiers are declared before the branch and assigned exactly once in each arm, so
        // they can stay immutable vals.
        val rowModifier: Modifier
        val columnModifier: Modifier
        // Only the unassigned state adds clickable, so an assigned item ignores taps on the row
        // and has no visible button. Its padding of 12/4/4 is tighter than the 16/16/16 used here.
        if (!isAssigned) {
            // IntrinsicSize.Max makes the row as tall as its tallest child's intrinsic height, so
            // the image, text column and trailing slot share one height.
            rowModifier = Modifier
                .fillMaxWidth()
                .height(IntrinsicSize.Max)
                .clickable(onClick = onClick)
            // The weights 0.25, 0.6 and 0.15 used in the row sum to 1. On a 400dp row that gives
            // roughly 100dp for the image, 240dp for the text and 60dp for the trailing slot.
            columnModifier = Modifier
                .weight(0.6f)
                .padding(start = space16, top = space16, bottom = space16)
        } else {
            rowModifier = Modifier
                .fillMaxWidth()
                .height(IntrinsicSize.Max)
            columnModifier = Modifier
                .weight(0.6f)
                .padding(start = space12, top = space4, bottom = space4)
        }
        Row(
            modifier = rowModifier,
        ) {
            // The image slot takes the 0.25 share and receives the description resource id rather
            // than a resolved string.
            ImageWithBackground(
                cameraImage,
                Modifier.weight(0.25f),
                contentDescriptionResId,
            )
            Column(
                modifier = columnModifier,
            ) {
                // Title, ESN and status stack vertically in this order inside the 0.6-weight
                // column.
                BodyLarge(text = text, fontWeight = FontWeight.Bold)
                BodyLarge(
                    text = esnText,
                    color = MaterialTheme.colorScheme.onSurfaceVariant,
                )
                Row(modifier = Modifier.fillMaxWidth()) {
                    // Color.Unspecified leaves the drawable's own colours untinted, so each status
                    // icon keeps its colours. The content description stays the same whichever
                    // status icon is passed.
                    Icon(
                        painter = painterResource(id = cameraStatusIcon),
                        contentDescription = stringResource(R.string.alignment_screen_ic_info_content_description),
                        modifier = Modifier.align(Alignment.Top),
                        tint = Color.Unspecified,
                    )
                    Spacer(modifier = Modifier.width(space8))
                    BodyLarge(text = statusText)
                }
            }
            if (!isAssigned) {
                // The button calls the same onClick as the row, so a tap on either invokes the
                // callback.
                IconButton(
                    modifier = Modifier
                        .align(Alignment.CenterVertically)
                        .weight(0.15f),
                    onClick = { onClick() },
                ) {
                    Icon(
                        imageVector = icon,
                        contentDescription = "",
                        tint = MaterialTheme.colorScheme.primary,
                    )
                }
            } else {
                // The spacer keeps the 0.15 share in the assigned state, so the text column keeps
                // the same width with or without the arrow.
                Spacer(modifier = Modifier.weight(0.15f))
            }
        }
    }
}

/**
 * Awaiting state: no cameraStatusIcon is passed, so the default information icon appears with the
 * clickable arrow row.
 */
@ExhaustivePreview
@ExcludeFromJacocoGeneratedReport
@Composable
private fun CameraItemAwaitingPreview() {
    VsiTheme {
        CameraItem(
            modifier = Modifier.fillMaxWidth().padding(horizontal = 16.dp),
            text = stringResource(id = R.string.forward_camera),
            esnText = "ESN # SQ962338956UQ",
            statusText = "Awaiting Alignment",
            contentDescriptionResId = cameraImageContentDescription(
                isFrontCamera = true,
            ),
        )
    }
}

/**
 * Complete state: identical to the awaiting preview except for the status text and the
 * check-circle status icon.
 */
@ExhaustivePreview
@ExcludeFromJacocoGeneratedReport
@Composable
private fun CameraItemCompletePreview() {
    VsiTheme {
        CameraItem(
            modifier = Modifier.fillMaxWidth().padding(horizontal = 16.dp),
            text = stringResource(id = R.string.forward_camera),
            esnText = "ESN # SQ962338956UQ",
            statusText = "Alignment Complete",
            cameraStatusIcon = R.drawable.ic_check_circle,
            contentDescriptionResId = cameraImageContentDescription(isFrontCamera = true),
        )
    }
}

/**
 * Incomplete state: same inputs again, with the warning-circle status icon and its matching status
 * text.
 */
@ExhaustivePreview
@ExcludeFromJacocoGeneratedReport
@Composable
private fun CameraItemIncompletePreview() {
    VsiTheme {
        CameraItem(
            modifier = Modifier.fillMaxWidth().padding(horizontal = 16.dp),
            text = stringResource(id = R.string.forward_camera),
            esnText = "ESN # SQ962338956UQ",
            statusText = "Alignment Incomplete",
            cameraStatusIcon = R.drawable.ic_warning_circle,
            contentDescriptionResId = cameraImageContentDescription(
                isFrontCamera = true,
            ),
        )
    }
}

/**
 * Returns a resource id, not text. True yields the road camera label and false the driver camera
 * label; every preview passes true. The StringRes annotation lets lint check that callers use it
 * as a string resource.
 */
@androidx.annotation.StringRes
internal fun cameraImageContentDescription(isFrontCamera: Boolean): Int =
    if (isFrontCamera) R.string.road_camera_label else R.string.driver_camera_label
