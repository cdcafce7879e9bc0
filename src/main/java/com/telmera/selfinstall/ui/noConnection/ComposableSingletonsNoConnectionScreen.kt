/*
 * Holds composable lambdas as top-level values: lambda_1 shows NoConnectionScreen with a close
 * callback that does nothing, lambda_2 places lambda_1 inside a default Surface, and lambda_3
 * draws the body as a scrolling black column. lambda_3 applies the scaffold's PaddingValues before
 * fillMaxSize and verticalScroll, so the content stays inside the inner area and scrolls there.
 */
package com.telmera.selfinstall.ui.noConnection

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp

import com.telmera.selfinstall.ui.R
import com.telmera.selfinstall.ui.common.BodyLarge
import com.telmera.selfinstall.ui.common.HeadlineLarge
import com.telmera.selfinstall.ui.components.VzcColumnSpacer.Spacer16
import com.telmera.selfinstall.ui.components.VzcColumnSpacer.Spacer24
import com.telmera.selfinstall.ui.components.VzcColumnSpacer.Spacer28
import com.telmera.selfinstall.ui.util.drawableSemantics

/**
 * Renders the screen with a no-op close callback, so nothing happens on close; useful only where no
 * navigation exists, such as a preview.
 */
internal val lambda_1: @Composable () -> Unit = {
    NoConnectionScreen(onClose = {})
}

// Wraps the screen in a default Surface
internal val lambda_2: @Composable () -> Unit = {
    Surface(
        content = lambda_1,
    )
}

// Screen body, laid out inside the scaffold's inner padding
internal val lambda_3: @Composable (PaddingValues) -> Unit = {
    val editableModifier =
        Modifier
            .padding(it)
            .fillMaxSize()
            .verticalScroll(rememberScrollState())
            .background(Color.Black)
    Column(
        modifier = editableModifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        Spacer16()
        // Headline and message are set in white to contrast with the black column background.
        HeadlineLarge(text = stringResource(R.string.no_connection_header), color = Color.White)
        Spacer28()
        // The drawable id appears twice, in painterResource and in drawableSemantics, so both must
        // change together; the test tag "noConnectionImage" lets UI tests find the image.
        Image(
            painter =
                painterResource(
                    id =
                        R.drawable
                            .ic_no_connection,
                ),
            contentDescription = stringResource(R.string.no_connection_header),
            modifier =
                Modifier
                    .fillMaxSize()
                    .testTag("noConnectionImage")
                    .padding(bottom = 8.dp)
                    .drawableSemantics(resId = R.drawable.ic_no_connection),
        )
        Spacer24()
        // TextAlign.Center centres the lines within the text's own bounds, even though the column
        // aligns its children to Start.
        BodyLarge(
            text = stringResource(R.string.no_connection_main_message),
            textAlign = TextAlign.Center,
            color = Color.White,
        )
        // The trailing spacer leaves space below the message when the column is scrolled to its
        // end.
        Spacer24()
    }
}
