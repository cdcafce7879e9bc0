/*
 * Draws a bordered card for the camera swap flow: a camera image on the start side and camera text
 * beside it. SwapCameraComponent builds the card and its ConstraintLayout, and
 * SwapCameraComponentConstraints places the two boxes. The state's subtype picks the text side: a
 * bold title above a list of cameras, each with a name and an ESN line, or a single tappable title
 * row with a trailing arrow. The state passed in is the only input, and the private constants at
 * the end set the sizes.
 */
package com.telmera.selfinstall.ui.cameraswap.cameracomponent

import androidx.annotation.StringRes
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.sizeIn
import androidx.compose.ui.res.painterResource
import androidx.constraintlayout.compose.ConstraintLayoutScope
import androidx.constraintlayout.compose.Dimension
import com.telmera.selfinstall.ui.util.drawableSemantics
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.KeyboardArrowRight
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.tooling.preview.PreviewParameter
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstraintLayout
import com.telmera.selfinstall.ui.ExhaustivePreview
import com.telmera.selfinstall.ui.R
import com.telmera.selfinstall.ui.cameraswap.CameraCardModel
import com.telmera.selfinstall.ui.common.BodyLarge
import com.telmera.selfinstall.ui.common.BodyMedium
import com.telmera.selfinstall.ui.theme.VsiTheme
import com.telmera.selfinstall.ui.util.ExcludeFromJacocoGeneratedReport
import com.telmera.selfinstall.ui.util.vectorSemantics

@ExhaustivePreview
@ExcludeFromJacocoGeneratedReport
@Composable
private fun SwapCameraComponentPreview(
    @PreviewParameter(PreviewParams::class) state: SwapCameraComponentUiState
) {
    // The preview always renders in light mode, once for each state that PreviewParams supplies.
    VsiTheme(isDarkMode = false) {
        SwapCameraComponent(state = state)
    }
}

@Composable
fun SwapCameraComponent(
    modifier: Modifier = Modifier,
    state: SwapCameraComponentUiState
) {
    Card(
        modifier = modifier,
        colors = CardDefaults.cardColors(MaterialTheme.colorScheme.primaryContainer),
        border = BorderStroke(1.dp, MaterialTheme.colorScheme.outlineVariant)
    ) {
        // The 130 dp minimum keeps the card at least that tall even when the text side holds only
        // a short title.
        ConstraintLayout(
            modifier = modifier.defaultMinSize(minHeight = (CAMERA_COMPONENT_MIN_HEIGHT).dp)
        ) {
            SwapCameraComponentConstraints(state)
        }
    }
}

/**
 * The camera image fills the start 40% of the card at the card's height (at least 114 dp); the
 * camera's title and details fill the other 60%.
 */
@Composable
private fun ConstraintLayoutScope.SwapCameraComponentConstraints(state: SwapCameraComponentUiState) {
    // createRefs returns one reference per destructured name, so two are created here. Each one is
    // bound by exactly one constrainAs below.
    val (cameraImageRef, cameraInfoRef) = createRefs()
    Box(
        modifier = Modifier
            .constrainAs(cameraImageRef) {
                top.linkTo(parent.top)
                bottom.linkTo(parent.bottom)
                start.linkTo(parent.start)
                // The image ends where the info box starts, and the info box starts where the
                // image ends. Together these links form a horizontal chain between the parent's
                // edges.
                end.linkTo(cameraInfoRef.start)
                // fillToConstraints stretches the image box between the parent's top and bottom.
                // The layout's height comes from the top-anchored info box or the 130 dp minimum,
                // whichever is larger, so the grey image background always spans the full card
                // height.
                height = Dimension.fillToConstraints
            }
            .background(MaterialTheme.colorScheme.surfaceBright)
            .defaultMinSize(minHeight = CAMERA_IMAGE_MIN_HEIGHT.dp)
            .fillMaxWidth(CAMERA_IMAGE_WEIGHT),
        contentAlignment = Alignment.Center
    ) {
        // The camera title doubles as the image's content description. After 16 dp of vertical
        // padding, the image is sized between 50 by 50 dp and 90 by 100 dp.
        Image(
            painter = painterResource(id = state.cameraImage),
            contentDescription = stringResource(id = state.cameraTitle),
            modifier = Modifier
                .testTag(SwapCameraInfoComponentTag.CAMERA_IMAGE)
                .drawableSemantics(state.cameraImage)
                .padding(0.dp, 16.dp)
                .sizeIn(50.dp, 50.dp, 90.dp, 100.dp)
        )
    }
    Box(
        modifier = Modifier
            .constrainAs(cameraInfoRef) {
                // The info box is anchored only at the top, so its content height, plus 32 dp of
                // vertical padding, is what makes the layout taller than its minimum.
                top.linkTo(parent.top)
                start.linkTo(cameraImageRef.end)
                end.linkTo(parent.end)
            }
            .padding(horizontal = 8.dp, vertical = 16.dp)
            .fillMaxWidth(CAMERA_INFO_WEIGHT),
        contentAlignment = Alignment.TopStart
    ) {
        // A CameraInfo state shows the title followed by every camera. A CameraTitleClickable
        // state shows only the title and passes each tap to its onEvent.
        when (state) {
            is SwapCameraComponentUiState.CameraInfo -> {
                SwapVehicleCameraComponent(title = state.cameraTitle, cameras = state.cameras)
            }

            is SwapCameraComponentUiState.CameraTitleClickable -> {
                SwapCameraTitleClickable(title = state.cameraTitle, onClick = state.onEvent)
            }
        }
    }
}

@Composable
internal fun SwapCameraTitleClickable(
    modifier: Modifier = Modifier,
    @StringRes title: Int,
    onClick: () -> Unit
) {
    // The whole row, text and arrow alike, is one click target.
    Row(
        modifier = modifier
            .testTag(
                "swapInfoRemoveTitle"
            )
            .fillMaxWidth()
            .clickable(enabled = true) {
                onClick()
            },
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.Top
    ) {
        // With weight 1f, the text takes all the width the 8 dp spacer and the arrow leave free,
        // so long titles wrap instead of pushing the arrow out.
        BodyMedium(
            modifier = Modifier
                .weight(1f),
            fontWeight = FontWeight.Bold,
            text = stringResource(title)
        )
        Spacer(Modifier.width(8.dp))
        // The arrow reuses the title as its content description, so assistive technology announces
        // the same text for the label and the icon.
        Icon(
            modifier = Modifier
                .vectorSemantics(
                    Icons.AutoMirrored.Filled.KeyboardArrowRight
                )
                .align(
                    Alignment.CenterVertically
                ),
            imageVector = Icons.AutoMirrored.Filled.KeyboardArrowRight,
            contentDescription = stringResource(title)

        )
    }
}

@Composable
internal fun SwapVehicleCameraComponent(
    modifier: Modifier = Modifier,
    @StringRes title: Int,
    cameras: List<CameraCardModel>
) {
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.Start
    ) {
        BodyLarge(
            modifier = Modifier.testTag("swapInfoTitle"),
            fontWeight = FontWeight.Bold,
            text = stringResource(title)
        )
        // Each CameraCardModel is destructured into its first two components, name and esn. Test
        // tags carry the index, giving swapInfoCameraInfo0, swapInfoCameraInfo1 and so on. An
        // empty list leaves only the title. Every entry, including the first, is preceded by a 4
        // dp spacer.
        cameras.forEachIndexed { index, (name, esn) ->
            Spacer(modifier = Modifier.height(4.dp))
            SwapCameraInfoComponent(
                modifier = Modifier
                    .testTag("swapInfoCameraInfo" + index)
                    .wrapContentHeight(),
                name = name,
                esn = esn
            )
        }
    }
}

@Composable
private fun SwapCameraInfoComponent(
    modifier: Modifier = Modifier,
    @StringRes name: Int,
    esn: String
) {
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        BodyLarge(
            modifier = Modifier.testTag("swapInfoCameraModel"),
            text = stringResource(name)
        )
        Spacer(modifier = Modifier.height(4.dp))
        // The ESN string is passed as the format argument of the esn_text resource and is not
        // shown on its own.
        BodyLarge(
            modifier = Modifier.testTag("swapInfoCameraEsn"),
            text = stringResource(R.string.esn_text, esn)
        )
    }
}

/**
 * The two weights add up to 1, so the image and info boxes split the available width 40 to 60.
 */
private const val CAMERA_COMPONENT_MIN_HEIGHT = 130f
private const val CAMERA_IMAGE_WEIGHT = .4f
private const val CAMERA_INFO_WEIGHT = .6f
private const val CAMERA_IMAGE_MIN_HEIGHT = 114f
