/*
 * Renders a troubleshooting screen and reports each user choice upward as a TroubleshootEvent
 * through the single onEvent callback, holding no state of its own. TroubleshootScreen builds a
 * Scaffold with an app bar and a scrollable column of action rows, each drawn by
 * TroubleshootActionComponent. Only the bold title inside each row's link fires the row's event.
 * The system back press and the app bar close button both send OnClosePressed. The install-fail
 * row appears only when state.isFailInstallationVisible is true.
 */
package com.telmera.selfinstall.ui.troubleshoot

import androidx.activity.compose.BackHandler
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.LinkAnnotation
import androidx.compose.ui.text.LinkInteractionListener
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.TextLinkStyles
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.text.withLink
import androidx.compose.ui.tooling.preview.PreviewParameter
import androidx.compose.ui.unit.dp

import com.telmera.selfinstall.ui.ExhaustivePreview
import com.telmera.selfinstall.ui.R
import com.telmera.selfinstall.ui.common.BodyLarge
import com.telmera.selfinstall.ui.common.BodyMedium
import com.telmera.selfinstall.ui.components.VzcColumnSpacer
import com.telmera.selfinstall.ui.components.appbars.CloseAction
import com.telmera.selfinstall.ui.components.appbars.VzcAppBar
import com.telmera.selfinstall.ui.theme.VsiTheme
import com.telmera.selfinstall.ui.troubleshoot.TroubleshootEvent.OnClosePressed
import com.telmera.selfinstall.ui.troubleshoot.TroubleshootEvent.OnContactSupportPressed
import com.telmera.selfinstall.ui.troubleshoot.TroubleshootEvent.OnInstallFailPressed
import com.telmera.selfinstall.ui.troubleshoot.TroubleshootEvent.OnInstallLaterPressed
import com.telmera.selfinstall.ui.troubleshoot.TroubleshootEvent.OnTryAgainPressed
import com.telmera.selfinstall.ui.util.ExcludeFromJacocoGeneratedReport
import com.telmera.selfinstall.ui.util.drawableSemantics

/**
 * Draws the screen once for each TroubleshootUiState that PreviewParams supplies, inside the app
 * theme and a Surface. It passes a no-op onEvent, so taps in the preview do nothing.
 */
@ExcludeFromJacocoGeneratedReport
@ExhaustivePreview
@Composable
private fun TroubleshootScreenPreview(
    @PreviewParameter(PreviewParams::class) state: TroubleshootUiState,
) {
    VsiTheme {
        Surface {
            TroubleshootScreen(
                state = state,
                onEvent = {},
            )
        }
    }
}

@Composable
fun TroubleshootScreen(
    modifier: Modifier = Modifier,
    state: TroubleshootUiState,
    onEvent: (TroubleshootEvent) -> Unit,
) {
    // Keying remember on onEvent keeps the same lambda across recompositions and builds a new one
    // only when the caller passes a different onEvent. The back gesture therefore goes through the
    // same OnClosePressed path as the close button.
    val onClosePressed = remember(onEvent) { { onEvent(OnClosePressed) } }
    BackHandler(onBack = onClosePressed)

    // The paddingValues given to the content hold the app bar's height. They are applied before
    // the 16dp side padding so the list starts below the bar.
    Scaffold(
        modifier = modifier.testTag("TroubleshootScreen"),
        topBar = {
            VzcAppBar(
                title = stringResource(R.string.troubleshoot_title),
                actions = {
                    CloseAction(
                        onClick = remember(onEvent) { { onEvent(OnClosePressed) } },
                    )
                },
            )
        },
    ) { paddingValues ->
        Column(
            modifier = Modifier
                .padding(paddingValues)
                .padding(horizontal = 16.dp)
                .fillMaxSize()
                .verticalScroll(
                    rememberScrollState(),
                ),
        ) {
            // The first row gets 16dp of top space, and each later row is preceded by 24dp.
            VzcColumnSpacer.Spacer16()
            TroubleshootActionComponent(
                modifier = Modifier.testTag("TryAgainLink"),
                title = stringResource(id = R.string.try_again),
                description = stringResource(id = R.string.something_went_wrong),
                iconRes = R.drawable.ic_try_again_troubleshoot,
                onActionClick = remember(onEvent) { { onEvent(OnTryAgainPressed) } },
            )

            VzcColumnSpacer.Spacer24()
            // stringResource can only be called during composition, so the URL is read here rather
            // than inside the click lambda. It is also a remember key, so the lambda is rebuilt if
            // the resolved string changes, for example after a locale change.
            val contactSupportUrl = stringResource(R.string.troubleshoot_contact_support_url)
            TroubleshootActionComponent(
                modifier = Modifier.testTag("ContactSupportLink"),
                title = stringResource(id = R.string.cant_find_vehicle_contact_support_subtitle),
                description = stringResource(R.string.troubleshoot_contact_support_body),
                iconRes = R.drawable.ic_phone_troubleshoot,
                onActionClick = remember(onEvent, contactSupportUrl) {
                    { onEvent(OnContactSupportPressed(url = contactSupportUrl)) }
                },
            )

            VzcColumnSpacer.Spacer24()
            TroubleshootActionComponent(
                modifier = Modifier.testTag("InstallLaterLink"),
                title = stringResource(id = R.string.install_device_later_kp2),
                description = stringResource(id = R.string.install_device_later_desc_kp2),
                iconRes = R.drawable.ic_clock_troubleshoot,
                onActionClick = remember(onEvent) { { onEvent(OnInstallLaterPressed) } },
            )

            // This is the only place the screen reads state. The 24dp spacer sits inside the
            // branch, so when the flag is false no trailing gap is left.
            if (state.isFailInstallationVisible) {
                VzcColumnSpacer.Spacer24()
                // This row reuses the clock icon from the install-later row. Only its text and
                // event differ.
                TroubleshootActionComponent(
                    modifier = Modifier.testTag("InstallFailLink"),
                    title = stringResource(id = R.string.camera_view_unavailable_fail_install_subtitle),
                    description = stringResource(id = R.string.camera_view_unavailable_fail_install_content),
                    iconRes = R.drawable.ic_clock_troubleshoot,
                    onActionClick = remember(onEvent) { { onEvent(OnInstallFailPressed) } },
                )
            }
        }
    }
}

/**
 * Lays out the icon, a 16dp gap, then a column holding the bold title, the description and a
 * clickable link. Each part is separated by 4dp.
 */
@Composable
private fun TroubleshootActionComponent(
    modifier: Modifier = Modifier,
    title: String,
    description: String,
    iconRes: Int,
    onActionClick: () -> Unit,
) {
    Row(modifier = modifier) {
        // The title doubles as the icon's content description. Color.Unspecified leaves the
        // drawable's own colors untouched instead of tinting it.
        Icon(
            modifier = Modifier.drawableSemantics(resId = iconRes),
            painter = painterResource(id = iconRes),
            contentDescription = title,
            tint = Color.Unspecified,
        )
        Spacer(modifier = Modifier.width(16.dp))
        Column {
            BodyLarge(
                fontWeight = FontWeight.Bold,
                text = title,
            )
            Spacer(modifier = Modifier.height(4.dp))
            BodyMedium(
                text = description,
            )
            Spacer(modifier = Modifier.height(4.dp))
            // Link styling uses the theme's tertiary color with an underline, so it follows the
            // active color scheme.
            val styles = TextLinkStyles(
                style = SpanStyle(
                    color = MaterialTheme.colorScheme.tertiary,
                    textDecoration = TextDecoration.Underline,
                ),
            )
            // The whole text is a single link annotation, so only the visible link text responds
            // to taps. The row around it does not.
            BodyMedium(
                modifier = Modifier.testTag("action"),
                text = buildAnnotatedString {
                    withLink(
                        LinkAnnotation.Clickable(
                            tag = title,
                            styles = styles,
                            linkInteractionListener = remember(onActionClick) {
                                LinkInteractionListener { onActionClick() }
                            },
                        ),
                    ) {
                        // The link text is the title again, so each row shows the title twice:
                        // once bold as a heading and once as the tappable link.
                        append(title)
                    }
                },
            )
        }
    }
}
