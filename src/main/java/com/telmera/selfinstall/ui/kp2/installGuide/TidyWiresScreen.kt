/*
 * Builds the install-guide step that asks the user to tidy the cables away. It shows a title, a
 * step counter, a picture chosen for the vehicle and a three-item bullet list. Back, help, next
 * and link taps are not handled here. Each one becomes a Kp2InstallGuideEvent and is passed to the
 * caller's onEvent. The screen holds no state of its own and reads everything from the TidyWires
 * value it receives.
 */
package com.telmera.selfinstall.ui.kp2.installGuide

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.tooling.preview.PreviewParameter
import androidx.compose.ui.unit.dp

import com.telmera.selfinstall.ui.ExhaustivePreview
import com.telmera.selfinstall.ui.R
import com.telmera.selfinstall.ui.common.BodyLarge
import com.telmera.selfinstall.ui.common.HeadlineLarge
import com.telmera.selfinstall.ui.common.LocalImageComponent
import com.telmera.selfinstall.ui.kp2.installGuide.Kp2InstallGuideEvent.OnBulletClick
import com.telmera.selfinstall.ui.kp2.installGuide.Kp2InstallGuideEvent.OnHelp
import com.telmera.selfinstall.ui.kp2.installGuide.Kp2InstallGuideEvent.OnNavigationBack
import com.telmera.selfinstall.ui.kp2.installGuide.Kp2InstallGuideEvent.OnNext
import com.telmera.selfinstall.ui.kp2.installGuide.Kp2InstallGuideUiState.TidyWires
import com.telmera.selfinstall.ui.kp2.installGuide.components.BulletListComponent
import com.telmera.selfinstall.ui.kp2.installGuide.components.Kp2InstallGuideComponent
import com.telmera.selfinstall.ui.theme.VsiTheme
import com.telmera.selfinstall.ui.util.ExcludeFromJacocoGeneratedReport

/**
 * Renders the screen once for each TidyWires value from TidyWiresPreviewParams, inside the app
 * theme, with an onEvent that ignores all events.
 */
@ExhaustivePreview
@ExcludeFromJacocoGeneratedReport
@Composable
private fun TidyWiresPreview(
    @PreviewParameter(TidyWiresPreviewParams::class)
    wires: TidyWires,
) {
    VsiTheme {
        Surface {
            TidyWiresScreen(state = wires, onEvent = {})
        }
    }
}

@Composable
fun TidyWiresScreen(
    modifier: Modifier = Modifier,
    state: TidyWires,
    onEvent: (Kp2InstallGuideEvent) -> Unit,
) {
    // The container's test tag is added to the caller's modifier, so any modifier the caller
    // passes is kept.
    Kp2InstallGuideComponent(
        modifier = modifier.testTag("tidyWiresScreenContainer"),
        onBackEvent = {
            onEvent(OnNavigationBack)
        },
        onHelpEvent = {
            onEvent(OnHelp)
        },
        onNextEvent = {
            onEvent(OnNext)
        },
    ) {
        Column {
            HeadlineLarge(text = stringResource(R.string.tidy_away_cables_title))

            // state.step and state.totalSteps are passed as format arguments to the steps string,
            // so step 3 of 5 passes 3 and then 5.
            BodyLarge(
                modifier = Modifier.testTag("tidyWiresStepsText"),
                text = stringResource(R.string.kp2_install_guide_steps, state.step, state.totalSteps),
                fontWeight = FontWeight.Bold,
            )

            Spacer(modifier = Modifier.height(16.dp))

            // The content description reuses the title string, so the image and the headline are
            // announced with the same text.
            LocalImageComponent(
                modifier = Modifier.testTag("tidyWiresImageContainer"),
                imageRes = getImageRes(state),
                contentDescription = stringResource(id = R.string.tidy_away_cables_title),
            )

            Spacer(modifier = Modifier.height(16.dp))

            // BulletListComponent passes a url to this lambda, and the lambda wraps it in
            // OnBulletClick for the caller.
            BulletListComponent(
                list = getBulletList(),
                onClick = { url ->
                    onEvent(OnBulletClick(url))
                },
            )

            Spacer(modifier = Modifier.height(16.dp))
        }
    }
}

@Composable
private fun getImageRes(wires: TidyWires): Int {
    // This when has no else branch, so TidyWires must list only these two kinds. Adding another
    // kind fails compilation until it gets its own image. For example, DualFacing with
    // isRightHandDrive true picks kp2_dual_tidy_wires_rh.
    return when (wires) {
        is TidyWires.RoadFacing -> {
            if (wires.isRightHandDrive) {
                R.drawable.kp2_rfc_tidy_wires_rh
            } else {
                R.drawable.kp2_rfc_tidy_wires
            }
        }
        is TidyWires.DualFacing -> {
            if (wires.isRightHandDrive) {
                R.drawable.kp2_dual_tidy_wires_rh
            } else {
                R.drawable.kp2_dual_tidy_wires
            }
        }
    }
}

/**
 * This is composable because stringResource and colorResource can only be read during composition.
 */
@Composable
private fun getBulletList(): List<AnnotatedString> {
    val linkStyles = SpanStyle(
        color = colorResource(id = R.color.link_text),
        textDecoration = TextDecoration.Underline,
    )
    // Only the second bullet carries a link. The "URL" annotation holds the link string and covers
    // only part two, which is also the only underlined, coloured text. pop() closes the annotation
    // after that text.
    val urlTwo = buildAnnotatedString {
        append(stringResource(R.string.tidy_away_cables_bullet_two_part_one))
        pushStringAnnotation("URL", stringResource(id = R.string.tidy_away_cables_link))
        withStyle(style = linkStyles) {
            append(stringResource(id = R.string.tidy_away_cables_bullet_two_part_two))
        }
        pop()
    }

    // The order of this list is the order in which the bullets appear.
    return listOf(
        AnnotatedString(stringResource(id = R.string.tidy_away_cables_bullet_one)),
        urlTwo,
        AnnotatedString(stringResource(id = R.string.tidy_away_cables_bullet_three)),
    )
}
