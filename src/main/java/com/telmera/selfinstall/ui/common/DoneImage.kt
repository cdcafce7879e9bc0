/*
 * Shows the completed-step drawable with a localized content description and passes the same
 * drawable id to drawableSemantics on the image's modifier.
 */
package com.telmera.selfinstall.ui.common

import androidx.compose.foundation.Image
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource

import com.telmera.selfinstall.ui.R
import com.telmera.selfinstall.ui.ExhaustivePreview
import com.telmera.selfinstall.ui.util.ExcludeFromJacocoGeneratedReport
import com.telmera.selfinstall.ui.util.drawableSemantics

@Composable
fun DoneImage() {
    // One resource id feeds both the painter and drawableSemantics, so changing the drawable here
    // keeps both in step.
    val done = R.drawable.step_done
    Image(
        painter = painterResource(done),
        stringResource(R.string.congratulations_done_content_description),
        modifier = Modifier.drawableSemantics(done),
    )
}

@ExhaustivePreview
@Composable
@ExcludeFromJacocoGeneratedReport
private fun DoneImagePreview() {
    // Calls DoneImage with no theme wrapper.
    DoneImage()
}
