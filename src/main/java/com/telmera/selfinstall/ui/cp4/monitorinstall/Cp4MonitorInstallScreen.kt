/*
 * Renders the monitor check-in step as a stateless screen: it reads only deviceEsn from
 * Cp4MonitorInstallUiState and reports taps through onEvent. A Scaffold hosts one Column that
 * stacks the title, subtitle and monitor item at the top, then a weighted spacer pushes the
 * install-guide and confirm buttons to the bottom. Each button's click lambda is remembered so
 * that recomposition keeps the same instance. The preview renders each MonitorInstallPreviewParams
 * state inside VsiTheme with a no-op handler.
 */
package com.telmera.selfinstall.ui.cp4.monitorinstall

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.PreviewParameter

import com.telmera.selfinstall.ui.ExhaustivePreview
import com.telmera.selfinstall.ui.R
import com.telmera.selfinstall.ui.common.BodyLarge
import com.telmera.selfinstall.ui.common.HeadlineLarge
import com.telmera.selfinstall.ui.common.PrimaryButton
import com.telmera.selfinstall.ui.common.TertiaryButton
import com.telmera.selfinstall.ui.components.VzcColumnSpacer
import com.telmera.selfinstall.ui.components.complex.PeripheralCameraItem
import com.telmera.selfinstall.ui.cp4.monitorinstall.Cp4MonitorInstallScreenTag.CONFIRM_BTN
import com.telmera.selfinstall.ui.cp4.monitorinstall.Cp4MonitorInstallScreenTag.INSTALL_GUIDE_BTN
import com.telmera.selfinstall.ui.cp4.monitorinstall.Cp4MonitorInstallScreenTag.PERIPHERAL_MONITOR_ITEM
import com.telmera.selfinstall.ui.cp4.monitorinstall.Cp4MonitorInstallScreenTag.SCREEN_CONTAINER
import com.telmera.selfinstall.ui.cp4.monitorinstall.Cp4MonitorInstallScreenTag.TITLE_TEXT
import com.telmera.selfinstall.ui.space16
import com.telmera.selfinstall.ui.theme.VsiTheme
import com.telmera.selfinstall.ui.util.ExcludeFromJacocoGeneratedReport

@Composable
internal fun Cp4MonitorInstallScreen(
    modifier: Modifier = Modifier,
    state: Cp4MonitorInstallUiState,
    onEvent: (Cp4MonitorInstallEvent) -> Unit
) {
    // The container tag is chained onto the caller's modifier, so any caller modifier is kept. The
    // Scaffold's innerPadding is applied to the Column so that content stays clear of the
    // Scaffold's reserved areas.
    Scaffold(modifier.testTag(SCREEN_CONTAINER)) { innerPadding ->
        Column(
            modifier = Modifier
                .fillMaxSize()
                .padding(innerPadding)
                .padding(horizontal = space16),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            VzcColumnSpacer.Spacer16()
            HeadlineLarge(
                modifier = Modifier.testTag(TITLE_TEXT),
                text = stringResource(id = R.string.evc_monitor_ci_title)
            )
            VzcColumnSpacer.Spacer8()
            BodyLarge(text = stringResource(id = R.string.evc_monitor_ci_subtitle))
            VzcColumnSpacer.Spacer24()
            // The supporting line formats the ESN placeholder string with state.deviceEsn, which
            // is the only state field this screen reads.
            PeripheralCameraItem(
                modifier = Modifier.testTag(PERIPHERAL_MONITOR_ITEM),
                imageRes = R.drawable.peripheral_monitor,
                contentDescriptionRes = R.string.evc_monitor,
                headlineTitle = stringResource(id = R.string.evc_monitor),
                supportingText = stringResource(R.string.esn_placeholder_text, state.deviceEsn)
            )
            // Inside the full-height Column, weight(1f) takes whatever height is left over, which
            // keeps the two buttons at the bottom. If the content above fills the screen, the
            // leftover height is zero.
            Spacer(Modifier.weight(1f))
            // The guide URL comes from string resources and travels inside the event, so the
            // receiver of onEvent decides how to open it.
            val guideLinkUrl = stringResource(id = R.string.evc_monitor_ci_url_link)
            // The lambda is keyed on both onEvent and guideLinkUrl. If the resolved URL changes,
            // for example after a locale change, a new lambda is built that carries the new URL.
            val onInstallGuidedClickHandler = remember(onEvent, guideLinkUrl) {
                { onEvent(Cp4MonitorInstallEvent.OnInstallGuideClicked(guideLinkUrl)) }
            }
            TertiaryButton(
                text = stringResource(id = R.string.evc_monitor_ci_install_guide_btn),
                onClick = onInstallGuidedClickHandler,
                modifier = Modifier.testTag(INSTALL_GUIDE_BTN)
            )
            VzcColumnSpacer.Spacer8()
            // This lambda is keyed only on onEvent because ConfirmClicked carries no data.
            val onConfirmClickHandler = remember(onEvent) {
                { onEvent(Cp4MonitorInstallEvent.ConfirmClicked) }
            }
            PrimaryButton(
                text = stringResource(id = R.string.confirm),
                onClick = onConfirmClickHandler,
                modifier = Modifier.testTag(CONFIRM_BTN)
            )
            VzcColumnSpacer.Spacer28()
        }
    }
}

/**
 * The preview is annotated so that it renders once per supplied state and is left out of coverage
 * reports.
 */
@Composable
@ExhaustivePreview
@ExcludeFromJacocoGeneratedReport
private fun Cp4MonitorInstallScreenPreview(
    @PreviewParameter(MonitorInstallPreviewParams::class) state: Cp4MonitorInstallUiState
) {
    VsiTheme {
        Cp4MonitorInstallScreen(
            state = state,
            onEvent = {}
        )
    }
}
