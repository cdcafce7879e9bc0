/*
 * Renders a "before you begin" step: a title, an info box with a link to the install guide, the
 * DVR and its cameras taken from the UI state, two instruction paragraphs and a get-started
 * button. The screen keeps no state of its own. It reads Cp4BeforeBeginUiState and reports each
 * user action through the single onEvent callback, so whoever supplies that lambda handles
 * navigation and opening the link. The preview draws the screen inside the theme, using sample
 * states from BeforeYouBeginPreviewParams and a handler that ignores every event.
 */
package com.telmera.selfinstall.ui.cp4.beforeyoubegin

import androidx.activity.compose.BackHandler
import androidx.compose.animation.animateContentSize
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.tooling.preview.PreviewParameter

import com.telmera.selfinstall.ui.R
import com.telmera.selfinstall.ui.space16
import com.telmera.selfinstall.ui.space24
import com.telmera.selfinstall.ui.common.BodyLarge
import com.telmera.selfinstall.ui.common.HeadlineLarge
import com.telmera.selfinstall.ui.common.PrimaryButton
import com.telmera.selfinstall.ui.components.VzcColumnSpacer
import com.telmera.selfinstall.ui.components.appbars.NavigateBackAction
import com.telmera.selfinstall.ui.components.appbars.VzcAppBar
import com.telmera.selfinstall.ui.components.complex.InfoSection
import com.telmera.selfinstall.ui.components.complex.PeripheralCameraItem
import com.telmera.selfinstall.ui.components.text.Append
import com.telmera.selfinstall.ui.components.text.appendClickableLink
import com.telmera.selfinstall.ui.theme.VsiTheme
import com.telmera.selfinstall.ui.util.ExcludeFromJacocoGeneratedReport

@ExcludeFromJacocoGeneratedReport
@Composable
private fun Cp4BeforeBeginScreenPreview(
    @PreviewParameter(BeforeYouBeginPreviewParams::class)
    state: Cp4BeforeBeginUiState
) {
    VsiTheme {
        Surface {
            Cp4BeforeBeginScreen(
                state = state,
                onEvent = { }
            )
        }
    }
}

@Composable
internal fun Cp4BeforeBeginScreen(
    modifier: Modifier = Modifier,
    state: Cp4BeforeBeginUiState,
    onEvent: (Cp4BeforeBeginEvent) -> Unit,
) {
    // While this screen is in composition, the system back gesture is caught here, so the default
    // back behaviour does not run. It sends the same event as the app bar arrow, so both paths are
    // handled in one place.
    BackHandler { onEvent(Cp4BeforeBeginEvent.OnNavigationBack) }
    Scaffold(
        modifier = modifier.testTag("before_you_begin_screen"),
        topBar = {
            VzcAppBar(
                navigationAction = {
                    NavigateBackAction(
                        onClick = {
                            onEvent(Cp4BeforeBeginEvent.OnNavigationBack)
                        }
                    )
                }
            )
        },
        content = { paddingValues ->
            Column(
                modifier = Modifier
                    .fillMaxSize()
                    .padding(paddingValues)
                    .padding(horizontal = space16),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                HeadlineLarge(text = stringResource(id = R.string.evc_byb_title))

                VzcColumnSpacer.Spacer16()

                InstallGuideInfoSection(onEvent)

                VzcColumnSpacer.Spacer16()

                DvrKitContent(state = state)

                // This spacer is the only weighted child of the outer column, so it takes all the
                // height left after the other children are measured. That pushes the button to the
                // bottom of the screen. The 0.5 only matters relative to other weights in the same
                // column.
                Spacer(modifier = Modifier.weight(0.5f))

                PrimaryButton(
                    modifier = Modifier.testTag("get_started_button"),
                    text = stringResource(R.string.evc_byb_button_text),
                    onClick = {
                        onEvent(Cp4BeforeBeginEvent.GetStartedClicked)
                    }
                )

                VzcColumnSpacer.Spacer28()
            }
        }
    )
}

@Composable
private fun DvrKitContent(state: Cp4BeforeBeginUiState) {
    // The inner Column provides ColumnScope, which the weight modifiers on the list and the step
    // text need.
    Column {
        // The list and the step text share the inner column's height 1 to 0.5. For example, with
        // 600dp free the list may take up to 400dp and the text up to 200dp. Because fill is
        // false, a short list only takes the height it needs, and a long list scrolls within its
        // share.
        LazyColumn(
            modifier = Modifier
                .weight(1f, fill = false)
                .animateContentSize()
                .padding(bottom = space24)
        ) {
            item {
                PeripheralCameraItem(
                    imageRes = R.drawable.dvr_image,
                    contentDescriptionRes = R.string.evc_camera_dvr,
                    headlineTitle = stringResource(R.string.evc_camera_dvr),
                    supportingText = state.dvrUiModel.dvrSerialNumber?.let {
                        stringResource(id = R.string.esn_placeholder_text, it)
                    } ?: ""
                )
            }
            val cameras = state.dvrUiModel.cameras
            if (cameras.isNotEmpty()) {
                // Each camera gets its own row, and the index is ignored. cameraTypeText is a
                // string resource id that serves as both the content description and the headline.
                itemsIndexed(cameras) { _, item ->
                    PeripheralCameraItem(
                        modifier = Modifier.testTag("peripheral_camera_item"),
                        imageRes = item.cameraImageRes,
                        contentDescriptionRes = item.cameraTypeText,
                        headlineTitle = stringResource(item.cameraTypeText),
                        supportingText =
                        stringResource(R.string.esn_placeholder_text, item.esn)
                    )
                }
            }
        }

        Column(modifier = Modifier.weight(0.5f, fill = false)) {
            BodyLarge(text = stringResource(id = R.string.evc_byb_step_1))
            VzcColumnSpacer.Spacer16()
            BodyLarge(text = stringResource(id = R.string.evc_byb_step_2))
            VzcColumnSpacer.Spacer16()
        }
    }
}

@Composable
private fun InstallGuideInfoSection(onEvent: (Cp4BeforeBeginEvent) -> Unit) {
    val underlineText = stringResource(id = R.string.evc_byb_info_underline)
    // The annotated text is the info body, a line break, and then the underlined text handed to
    // appendClickableLink together with the guide URL resource.
    val guideLinkText = buildAnnotatedString {
        Append(R.string.evc_byb_info)
        append("\n")
        appendClickableLink(
            underlineText,
            stringResource(id = R.string.evc_byb_info_url_link)
        )
    }
    // The same URL resource is read again so the click event carries the URL itself. The receiver
    // of OnInstallGuideClicked does not need to read it from the annotated text.
    val installGuideUrl = stringResource(id = R.string.evc_byb_info_url_link)
    InfoSection(
        modifier = Modifier.testTag("install_guide_link"),
        text = guideLinkText,
        onLinkClick = {
            onEvent(Cp4BeforeBeginEvent.OnInstallGuideClicked(installGuideUrl))
        }
    )
}
