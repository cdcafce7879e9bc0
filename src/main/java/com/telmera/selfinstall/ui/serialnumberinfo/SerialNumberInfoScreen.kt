/*
 * Renders an information screen built entirely from static resources: a header, body text and an
 * illustration stacked under an app bar. The screen holds no state. It reports user actions only
 * through onEvent. Both ways out, the system back gesture and the app bar's back action, send the
 * same OnNavigationBack event, so the caller owns all navigation. The preview wraps the screen in
 * VsiTheme with a handler that ignores every event.
 */
package com.telmera.selfinstall.ui.serialnumberinfo

import androidx.activity.compose.BackHandler
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.unit.dp

import com.telmera.selfinstall.ui.ExhaustivePreview
import com.telmera.selfinstall.ui.R
import com.telmera.selfinstall.ui.components.appbars.NavigateBackAction
import com.telmera.selfinstall.ui.components.appbars.VzcAppBar
import com.telmera.selfinstall.ui.components.text.Body1Text
import com.telmera.selfinstall.ui.components.text.VzcText
import com.telmera.selfinstall.ui.theme.VsiTheme
import com.telmera.selfinstall.ui.theme.VzcTheme
import com.telmera.selfinstall.ui.util.ExcludeFromJacocoGeneratedReport

/**
 * Preview only, kept out of coverage reports; the no-op onEvent means tapping back in the preview
 * does nothing.
 */
@ExhaustivePreview
@Composable
@ExcludeFromJacocoGeneratedReport
private fun SerialNumberInfoScreenPreview() {
    VsiTheme {
        SerialNumberInfoScreen(
            onEvent = { event -> }
        )
    }
}

@Composable
fun SerialNumberInfoScreen(
    modifier: Modifier = Modifier,
    onEvent: (SerialNumberInfoEvent) -> Unit
) {
    // Consumes the system back press while this composable is composed, so back does not pop the
    // stack by itself but goes through onEvent exactly like the app bar button.
    BackHandler {
        onEvent(SerialNumberInfoEvent.OnNavigationBack)
    }
    // The test tag is chained onto the caller's modifier, so a lookup by SCREEN_CONTAINER finds
    // the Scaffold root even when the caller passes its own modifier.
    Scaffold(
        modifier = modifier.testTag(SerialNumberInfoScreenTag.SCREEN_CONTAINER),
        topBar = {
            VzcAppBar(
                navigationAction = {
                    NavigateBackAction(onClick = {
                        onEvent(SerialNumberInfoEvent.OnNavigationBack)
                    })
                }
            )
        },
    ) { contentPadding ->
        Column {
            // Applying contentPadding here keeps the content clear of the top bar; TopCenter pins
            // the column to the top rather than centering it vertically.
            Box(
                modifier = Modifier
                    .fillMaxSize()
                    .padding(contentPadding),
                contentAlignment = Alignment.TopCenter
            ) {
                Column(
                    modifier = Modifier
                        .padding(horizontal = dimensionResource(R.dimen.vzc_spacing_large))
                        .fillMaxHeight()
                ) {
                    VzcText(
                        text = stringResource(R.string.asset_tracking_sn_info_header),
                        color = VzcTheme.colors.neutral16,
                        textStyle = VzcTheme.typography.displaySmall,
                        contentDescription = stringResource(R.string.content_description_asset_tracking_sn_info_header)
                    )
                    // Spacers add fixed vertical gaps: the large spacing after the header,
                    // vzc_spacing_16 before the image.
                    Spacer(Modifier.size(dimensionResource(R.dimen.vzc_spacing_large)))
                    Body1Text(
                        text = stringResource(R.string.asset_tracking_sn_info_body),
                        modifier = Modifier.semantics { contentDescription = "body" }
                    )
                    Spacer(Modifier.size(dimensionResource(R.dimen.vzc_spacing_16)))
                    // Fixed at 300 dp wide and centered in the column, so it does not scale with
                    // screen width; its accessibility label comes from the semantics modifier,
                    // since the contentDescription parameter is null.
                    Image(
                        painter = painterResource(R.drawable.install_help_asset_tracking),
                        modifier = Modifier
                            .width(300.dp)
                            .align(Alignment.CenterHorizontally)
                            .semantics { contentDescription = "install help" },
                        contentDescription = null
                    )
                }
            }
        }
    }
}
