/*
 * Draws a drawable resource centred and unscaled on a grey background, with an optional localized
 * content description, plus a themed preview. The caller's modifier sets the box size, and the
 * image fills that box inside space8 padding.
 */
package com.telmera.selfinstall.ui.components.complex

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.compose.foundation.background
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import com.telmera.selfinstall.ui.R
import com.telmera.selfinstall.ui.space8
import com.telmera.selfinstall.ui.theme.VsiTheme
import com.telmera.selfinstall.ui.util.ExcludeFromJacocoGeneratedReport
import com.telmera.selfinstall.ui.ExhaustivePreview

@Composable
fun ImageWithBackground(
    @DrawableRes resId: Int,
    modifier: Modifier = Modifier,
    @StringRes contentDescriptionResId: Int? = null,
) {
    Box(
        modifier = modifier.background(colorResource(id = R.color.grey_background)),
    ) {
        Image(
            painter = painterResource(id = resId),
            contentDescription = contentDescriptionResId?.let { stringResource(id = it) } ?: "",
            modifier = Modifier
                .fillMaxSize()
                .padding(space8),
            alignment = Alignment.Center,
            contentScale = ContentScale.None,
        )
    }
}

@ExhaustivePreview
@ExcludeFromJacocoGeneratedReport
@Composable
private fun ImageWithBackgroundPreview() {
    VsiTheme {
        ImageWithBackground(resId = R.drawable.connecting_fob_vehicle)
    }
}
