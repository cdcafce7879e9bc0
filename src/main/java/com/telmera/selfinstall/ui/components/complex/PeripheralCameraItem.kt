/*
 * Renders one list row that describes a camera: a bold headline, supporting text in a secondary
 * colour, and an image at the trailing end with a localized content description. The preview
 * composable fills this row with string and drawable resources to show a DVR entry.
 */
package com.telmera.selfinstall.ui.components.complex

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.material3.ListItem
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight

import com.telmera.selfinstall.ui.R
import com.telmera.selfinstall.ui.ExhaustivePreview
import com.telmera.selfinstall.ui.space72
import com.telmera.selfinstall.ui.util.ExcludeFromJacocoGeneratedReport

/**
 * The caller passes the two texts as ready strings, but the image and its description as resource
 * IDs, which are resolved here during composition.
 */
@Composable
fun PeripheralCameraItem(
    modifier: Modifier = Modifier,
    @DrawableRes imageRes: Int,
    @StringRes contentDescriptionRes: Int,
    headlineTitle: String,
    supportingText: String
){
    // The caller's modifier applies to the whole row. The image starts from a fresh Modifier, so
    // it is never affected by the caller's modifier and always keeps at least space72 of width.
    ListItem(
        headlineContent = {
            Text(
                text = headlineTitle,
                fontWeight = FontWeight.Bold
            )
        },
        modifier = modifier,
        supportingContent = {
            Text(
                text = supportingText,
                color = colorResource(id = R.color.support_text_secondary),
            )
        },
        trailingContent ={
            Image(
                painter = painterResource(id = imageRes),
                contentDescription = stringResource(id = contentDescriptionRes),
                modifier = Modifier
                    .wrapContentHeight()
                    .widthIn(min = space72)
            )
         }
    )
}
/**
 * This function only supplies preview content, so the annotation keeps it out of the coverage
 * report.
 */
@ExcludeFromJacocoGeneratedReport
@ExhaustivePreview
@Composable
fun PeripheralCameraItemPreview() {
    val dvrLabel = stringResource(R.string.evc_camera_dvr)
    // The placeholder resource is a format string, and the literal is substituted into it as its
    // argument.
    val dvrPlaceholder = stringResource(R.string.esn_placeholder_text, "46743884154" )
    // The same string resource serves as the visible headline and as the image's content
    // description.
    PeripheralCameraItem(
        imageRes = R.drawable.dvr_image,
        contentDescriptionRes = R.string.evc_camera_dvr,
        headlineTitle = dvrLabel,
        supportingText = dvrPlaceholder,
    )
}
