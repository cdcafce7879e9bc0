/*
 * Renders the connect-to-power step of the install guide as a Compose screen. ConnectToPowerScreen
 * wraps its content in Kp2InstallGuideComponent and sends back, help, next and bullet-link taps
 * out as Kp2InstallGuideEvent values through one onEvent callback. The ConnectToPower variant in
 * the state decides both the animation, through getImageRes, and which bullets appear, through
 * getBulletList. The preview renders each state from ConnectToPowerPreviewParams inside VsiTheme.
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
import com.telmera.selfinstall.ui.common.GifComponent
import com.telmera.selfinstall.ui.common.HeadlineLarge
import com.telmera.selfinstall.ui.components.complex.InfoSection
import com.telmera.selfinstall.ui.kp2.installGuide.Kp2InstallGuideUiState.ConnectToPower.DriverFacing
import com.telmera.selfinstall.ui.kp2.installGuide.Kp2InstallGuideUiState.ConnectToPower.RoadDualFacing
import com.telmera.selfinstall.ui.kp2.installGuide.components.BulletListComponent
import com.telmera.selfinstall.ui.kp2.installGuide.components.Kp2InstallGuideComponent
import com.telmera.selfinstall.ui.theme.VsiTheme
import com.telmera.selfinstall.ui.util.ExcludeFromJacocoGeneratedReport

@ExhaustivePreview
@ExcludeFromJacocoGeneratedReport
@Composable
private fun ConnectToPowerPreview(
    @PreviewParameter(ConnectToPowerPreviewParams::class) state: Kp2InstallGuideUiState.ConnectToPower,
) {
    VsiTheme {
        Surface {
            // The trailing lambda is onEvent and is left empty, so the preview ignores every
            // event.
            ConnectToPowerScreen(state = state) {
            }
        }
    }
}

@Composable
fun ConnectToPowerScreen(
    modifier: Modifier = Modifier,
    state: Kp2InstallGuideUiState.ConnectToPower,
    onEvent: (Kp2InstallGuideEvent) -> Unit,
) {
    // The test tags on this container and its children are the handles UI tests use to find each
    // part, so renaming one means updating those tests.
    Kp2InstallGuideComponent(modifier = modifier.testTag("connectToPowerScreenContainer"), onBackEvent = {
        onEvent(Kp2InstallGuideEvent.OnNavigationBack)
    }, onHelpEvent = {
        onEvent(Kp2InstallGuideEvent.OnHelp)
    }, onNextEvent = {
        onEvent(Kp2InstallGuideEvent.OnNext)
    }) {
        Column {
            HeadlineLarge(modifier = Modifier.testTag("connectToPowerStepsTitle"), text = stringResource(id = state.titleRes))
            // The steps string takes state.step and state.totalSteps as its two format arguments
            // in that order, so step 2 with totalSteps 5 fills the first placeholder with 2 and
            // the second with 5.
            BodyLarge(
                modifier = Modifier.testTag("connectToPowerStepsText"),
                text = stringResource(
                    id = R.string.kp2_install_guide_steps,
                    state.step,
                    state.totalSteps,
                ),
                fontWeight = FontWeight.Bold,
            )

            Spacer(modifier = Modifier.height(16.dp))

            // The title string doubles as the animation's content description, so both change
            // together when titleRes changes.
            GifComponent(
                modifier = Modifier.testTag("connectToPowerImageContainer"),
                gifRes = getImageRes(power = state),
                contentDescription = stringResource(id = state.titleRes),
            )

            Spacer(modifier = Modifier.height(16.dp))

            // Each tap is forwarded as OnBulletClick carrying the string that BulletListComponent
            // hands to onClick.
            BulletListComponent(
                list = getBulletList(power = state),
                onClick = { url -> onEvent(Kp2InstallGuideEvent.OnBulletClick(url)) },
            )

            Spacer(modifier = Modifier.height(16.dp))

            InfoSection(
                modifier = Modifier.testTag("connectToPowerHelpInfoComponent"),
                resId = R.string.connect_to_power_info_box,
            )

            Spacer(modifier = Modifier.height(16.dp))
        }
    }
}

@Composable
private fun getImageRes(power: Kp2InstallGuideUiState.ConnectToPower): Int {
    // This when has no else branch, so it compiles only because DriverFacing and RoadDualFacing
    // cover every ConnectToPower; a new variant must get a case here and in getBulletList.
    return when (power) {
        is DriverFacing -> R.drawable.kp2_dfc_connect_to_power
        is RoadDualFacing -> {
            // Only the road/dual variant has a right-hand-drive image, while driver-facing uses
            // one image whatever the drive side.
            if (power.isRightHandDrive) {
                R.drawable.kp2_connect_to_power_rh
            } else {
                R.drawable.kp2_connect_to_power
            }
        }
    }
}

/**
 * This is composable because stringResource and colorResource need a composition to read
 * resources.
 */
@Composable
private fun getBulletList(power: Kp2InstallGuideUiState.ConnectToPower): List<AnnotatedString> {
    val linkStyle = SpanStyle(
        color = colorResource(id = R.color.link_text),
        textDecoration = TextDecoration.Underline,
    )
    // Each link follows the same pattern: push a "URL" annotation holding the link, append the
    // styled link text, then pop. Without the pop, the annotation would also cover the plain text
    // appended after it.
    val bulletPointOne = buildAnnotatedString {
        append(stringResource(id = R.string.connect_to_power_bullet_one_part_one))
        pushStringAnnotation(tag = "URL", annotation = stringResource(id = R.string.connect_to_power_link_odb))
        withStyle(linkStyle) {
            append(stringResource(id = R.string.connect_to_power_bullet_one_part_two))
        }
        pop()
        append(stringResource(id = R.string.connect_to_power_bullet_one_part_three))
        pushStringAnnotation(tag = "URL", annotation = stringResource(id = R.string.connect_to_power_link_3_wire))
        withStyle(linkStyle) {
            append(stringResource(id = R.string.connect_to_power_bullet_one_part_four))
        }
        pop()
        append(stringResource(id = R.string.connect_to_power_bullet_one_part_five))
        pushStringAnnotation(tag = "URL", annotation = stringResource(id = R.string.connect_to_power_link_9_pin))
        withStyle(linkStyle) {
            append(stringResource(id = R.string.connect_to_power_bullet_one_part_six))
        }
        pop()
    }
    // This bullet has no link and no annotation, so it is plain text.
    val bulletPointTwo = buildAnnotatedString {
        append(stringResource(id = R.string.connect_to_power_bullet_two))
    }
    val bulletPointThree = buildAnnotatedString {
        append(stringResource(id = R.string.connect_to_power_bullet_three_part_one))
        pushStringAnnotation(tag = "URL", annotation = stringResource(id = R.string.connect_to_power_link_lights))
        withStyle(linkStyle) {
            append(stringResource(id = R.string.connect_to_power_bullet_three_part_two))
        }
        pop()
    }

    // RoadDualFacing gets all three bullets, while DriverFacing drops the first one with its three
    // links and shows only the second and third. The first bullet is still built in both cases.
    return if (power is RoadDualFacing) {
        listOf(bulletPointOne, bulletPointTwo, bulletPointThree)
    } else {
        listOf(bulletPointTwo, bulletPointThree)
    }
}
