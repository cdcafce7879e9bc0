/*
 * Renders the plug-in step of the install guide, plus a preview of it. PlugInScreen gives its
 * back, help and next callbacks to Kp2InstallGuideComponent, which wraps a column with a title, a
 * step counter, a GIF image and a bullet list. Every user action becomes a Kp2InstallGuideEvent
 * sent to the caller's onEvent, so the screen keeps no state of its own. Tags from PlugInScreenTag
 * mark the container, the step text and the image.
 */
package com.telmera.selfinstall.ui.kp2.installGuide

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp

import com.telmera.selfinstall.ui.ExhaustivePreview
import com.telmera.selfinstall.ui.common.BodyLarge
import com.telmera.selfinstall.ui.common.GifComponent
import com.telmera.selfinstall.ui.common.HeadlineLarge
import com.telmera.selfinstall.ui.kp2.installGuide.components.BulletListComponent
import com.telmera.selfinstall.ui.kp2.installGuide.components.Kp2InstallGuideComponent
import com.telmera.selfinstall.ui.theme.VsiTheme
import com.telmera.selfinstall.ui.util.ExcludeFromJacocoGeneratedReport
import com.telmera.selfinstall.ui.R

@ExhaustivePreview
@ExcludeFromJacocoGeneratedReport
@Composable
private fun PlugInPreview() {
    // Sample state with step 2 and totalSteps 7, which become the two format arguments of the step
    // string.
    val state = Kp2InstallGuideUiState.PlugIn(2, 7)

    VsiTheme {
        Surface {
            PlugInScreen(
                state = state,
                onEvent = {}
            )
        }
    }
}

@Composable
fun PlugInScreen(
    modifier: Modifier = Modifier,
    state: Kp2InstallGuideUiState.PlugIn,
    onEvent: (Kp2InstallGuideEvent) -> Unit
) {
    // Back, help and next each map to a fixed event, and the caller decides what each one does.
    Kp2InstallGuideComponent(
        modifier = modifier.testTag(PlugInScreenTag.SCREEN_CONTAINER),
        onBackEvent = { onEvent(Kp2InstallGuideEvent.OnNavigationBack) },
        onHelpEvent = { onEvent(Kp2InstallGuideEvent.OnHelp) },
        onNextEvent = { onEvent(Kp2InstallGuideEvent.OnNext) }
    ) {
        Column {
            HeadlineLarge(
                text = stringResource(id = R.string.plug_in_title),
            )
            // Step and total fill the string resource's arguments in that order, so PlugIn(2, 7)
            // passes 2 and then 7.
            BodyLarge(
                text = stringResource(id = R.string.kp2_install_guide_steps, state.step, state.totalSteps),
                modifier = Modifier.testTag(PlugInScreenTag.STEPS_TEXT),
                fontWeight = FontWeight.Bold
            )
            Spacer(modifier = Modifier.height(16.dp))
            // The title string also serves as the image's accessibility description.
            GifComponent(
                gifRes = R.drawable.kp2_dfc_plug_in,
                contentDescription = stringResource(id = R.string.plug_in_title),
                modifier = Modifier.testTag(PlugInScreenTag.IMAGE_COMPONENT)
            )
            Spacer(modifier = Modifier.height(16.dp))
            // Whatever value the list reports for a tapped bullet is wrapped in OnBulletClick.
            BulletListComponent(
                list = getBulletList(),
                onClick = { onEvent(Kp2InstallGuideEvent.OnBulletClick(it)) }
            )
            Spacer(modifier = Modifier.height(16.dp))
        }
    }
}

/**
 * Must be composable because stringResource reads from composition, and it rebuilds the three
 * plain strings in the same order on every recomposition.
 */
@Composable
private fun getBulletList(): List<AnnotatedString> {
    return listOf(
        AnnotatedString(stringResource(R.string.plug_in_bullet_one)),
        AnnotatedString(stringResource(R.string.plug_in_bullet_two)),
        AnnotatedString(stringResource(R.string.plug_in_bullet_three)),
    )
}
