/*
 * Renders a scrollable setup screen that turns every user action into a Cp2DfcSetupEvent passed to
 * onEvent, so the caller owns all screen state. Cp2DfcSetupScreen lays out a title, a tappable
 * help paragraph from SpannableHelperInfo and an install action. Below these it shows either a
 * skip button or an activate action, depending on state.isFirstTime. Its only local state is
 * whether the install-order bottom sheet is visible; that flag is seeded once from the incoming
 * state and then changed only through the sheet's callback.
 */
package com.telmera.selfinstall.ui.cp2.installGuide

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Surface
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.tooling.preview.PreviewParameter
import androidx.compose.ui.unit.dp

import com.telmera.selfinstall.ui.ExhaustivePreview
import com.telmera.selfinstall.ui.R
import com.telmera.selfinstall.ui.common.TertiaryButton
import com.telmera.selfinstall.ui.common.HeadlineLarge
import com.telmera.selfinstall.ui.components.appbars.NavigateBackAction
import com.telmera.selfinstall.ui.components.appbars.VzcAppBar
import com.telmera.selfinstall.ui.components.complex.InfoSection
import com.telmera.selfinstall.ui.cp2.installGuide.components.InstallOrderComponent
import com.telmera.selfinstall.ui.cp2.installGuide.components.SetupActionComponent
import com.telmera.selfinstall.ui.cp2.installGuide.components.SetupActionUiState
import com.telmera.selfinstall.ui.theme.VsiTheme
import com.telmera.selfinstall.ui.util.ExcludeFromJacocoGeneratedReport

import kotlinx.coroutines.launch

/**
 * Draws the screen in the light theme once for each Cp2DfcSetupUiState from PreviewParams,
 * discarding all events.
 */
@ExhaustivePreview
@ExcludeFromJacocoGeneratedReport
@Composable
private fun Cp2DfcSetupScreenPreview(
    @PreviewParameter(PreviewParams::class)
    state: Cp2DfcSetupUiState
) {
    VsiTheme(isDarkMode = false) {
        Surface {
            Cp2DfcSetupScreen(
                state = state,
                onEvent = {}
            )
        }
    }
}

@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun Cp2DfcSetupScreen(
    modifier: Modifier = Modifier,
    state: Cp2DfcSetupUiState,
    onEvent: (Cp2DfcSetupEvent) -> Unit,
) {
    // remember has no keys, so this runs only on first composition. With isFirstTime=true and
    // showModal=true the sheet starts visible, and a later state with showModal=false does not
    // close it; only the sheet callback changes the flag.
    var showBottomSheet by remember {
        mutableStateOf(
            state.isFirstTime && state.showModal
        )
    }
    // Passing true skips the partially expanded stop, so the sheet opens at full height. The state
    // is kept here so the callback below can await hide().
    val sheetState = rememberModalBottomSheetState(true)
    // This scope follows the composition and is needed because hide() is a suspend call that
    // cannot run directly in the callback.
    val coroutineScope = rememberCoroutineScope()
    Scaffold(
        modifier = modifier.testTag("cp2DfcSetupScreenContainer"),
        topBar = {
            VzcAppBar(navigationAction = { NavigateBackAction { onEvent(Cp2DfcSetupEvent.OnNavigationBack) } })
        }
    ) {
        // padding(it) applies the Scaffold insets so content clears the app bar, and the vertical
        // scroll keeps the lower actions reachable on short screens.
        Column(
            modifier = Modifier
                .fillMaxSize()
                .padding(it)
                .padding(horizontal = 16.dp)
                .verticalScroll(rememberScrollState()),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            HeadlineLarge(text = stringResource(R.string.setup_dfc_title))
            Spacer(modifier = Modifier.height(8.dp))
            // Only the URL from resources is forwarded in OnLearnMore; opening it is left to
            // whoever handles the event.
            SpannableHelperInfo(onClick = { url -> onEvent(Cp2DfcSetupEvent.OnLearnMore(url)) })
            Spacer(modifier = Modifier.height(16.dp))
            // The install action appears in both modes; isFirstTime is passed into its state.
            SetupActionComponent(
                modifier = Modifier.testTag("cp2DfcSetupInstallAction"),
                state = SetupActionUiState.InstallAction(state.isFirstTime),
                onClick = { onEvent(Cp2DfcSetupEvent.OnInstallAction) }
            )
            Spacer(modifier = Modifier.height(16.dp))
            // On a first visit the user can skip the step; otherwise an activate action takes the
            // place of the skip button.
            if (state.isFirstTime) {
                TertiaryButton(
                    modifier = Modifier.testTag("cp2DfcSetupSkipAction"),
                    text = stringResource(R.string.setup_dfc_skip_action),
                    onClick = { onEvent(Cp2DfcSetupEvent.OnSkipAction) }
                )
            } else {
                SetupActionComponent(
                    modifier = Modifier.testTag("cp2DfcSetupActivateAction"),
                    state = SetupActionUiState.ActivateAction,
                    onClick = { onEvent(Cp2DfcSetupEvent.OnActivateAction) }
                )
            }
            // The sheet exists in composition only while this flag is true, so clearing the flag
            // removes it entirely.
            if (showBottomSheet) {
                InstallOrderComponent(
                    modifier = Modifier,
                    animate = state.animateModal,
                    sheetState = sheetState,
                    showBottomSheet = {
                        coroutineScope.launch {
                            // Closing: hide the sheet first, then report the dismissal
                            if (it.not()) {
                                // hide() suspends until the closing animation ends. Because the
                                // flag is cleared afterwards, the sheet animates out instead of
                                // vanishing. For it=false the order is hide, then OnModalDismiss,
                                // then flag false.
                                sheetState.hide()
                                onEvent(Cp2DfcSetupEvent.OnModalDismiss)
                            }
                            // When it=true the flag is simply set and no event is sent, so only
                            // closing is reported.
                            showBottomSheet = it
                        }
                    }
                )
            }
        }
    }
}

@Composable
private fun SpannableHelperInfo(
    modifier: Modifier = Modifier,
    onClick: (String) -> Unit
) {
    // The URL is read once here so that both click paths below send the same string.
    val url = stringResource(id = R.string.setup_dfc_help_learn_more_url)
    // The prefix stays plain, and the suffix is underlined so it reads as a link.
    val buildAnnotation = buildAnnotatedString {
        append(stringResource(id = R.string.setup_dfc_help_prefix))
        withStyle(
            style = SpanStyle(
                textDecoration = TextDecoration.Underline
            )
        ) {
            append(stringResource(id = R.string.setup_dfc_help_suffix))
        }
    }
    // The clickable container and onLinkClick both call onClick(url), so a tap on the link or
    // anywhere in the section produces the same OnLearnMore event.
    InfoSection(
        modifier = modifier
            .testTag("cp2DfcSetupHelperContainer")
            .clickable(onClick = { onClick(url) }),
        text = buildAnnotation,
        onLinkClick = { onClick(url) }
    )
}
