/*
 * Small reusable screen pieces: fixed square gaps of 16 and 32 dp, and the logo drawable.
 */
package com.telmera.selfinstall.ui.common

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import com.telmera.selfinstall.ui.R

@Composable
fun SpacerSize16() = Spacer(Modifier.size(16.dp))

@Composable
fun SpacerSize32() = Spacer(Modifier.size(32.dp))

/** The brand logo, drawn light for the dark screens that show it. */
@Composable
fun LogoImage(modifier: Modifier = Modifier) {
    // With no content description, accessibility services treat the logo as decoration and skip
    // it.
    Image(
        modifier = modifier,
        painter = painterResource(id = R.drawable.logo_white),
        contentDescription = null,
    )
}
