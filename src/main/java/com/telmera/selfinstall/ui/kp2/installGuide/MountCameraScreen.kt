/*
 * Renders the install-guide step that shows how to mount a camera, with the picture and first
 * bullet chosen by which MountCamera variant the state holds. MountCameraScreen passes back, help
 * and next handlers to Kp2InstallGuideComponent, and each one forwards a fixed
 * Kp2InstallGuideEvent to onEvent. A clicked bullet link sends its url inside OnBulletClick. The
 * preview draws each state from MountCameraPreviewParams inside VsiTheme and Surface, with events
 * ignored.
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
import androidx.compose.ui.tooling.preview.PreviewParameter
import androidx.compose.ui.unit.dp
import com.telmera.selfinstall.ui.ExhaustivePreview
import com.telmera.selfinstall.ui.R
import com.telmera.selfinstall.ui.common.BodyLarge
import com.telmera.selfinstall.ui.common.HeadlineLarge
import com.telmera.selfinstall.ui.common.LocalImageComponent
import com.telmera.selfinstall.ui.components.complex.InfoSection
import com.telmera.selfinstall.ui.kp2.installGuide.Kp2InstallGuideUiState.MountCamera
import com.telmera.selfinstall.ui.kp2.installGuide.components.BulletListComponent
import com.telmera.selfinstall.ui.kp2.installGuide.components.Kp2InstallGuideComponent
import com.telmera.selfinstall.ui.theme.VsiTheme
import com.telmera.selfinstall.ui.util.ExcludeFromJacocoGeneratedReport

@ExhaustivePreview
@ExcludeFromJacocoGeneratedReport
@Composable
private fun MountCameraPreview(
    @PreviewParameter(MountCameraPreviewParams::class)
    state: MountCamera
) {
    VsiTheme {
        Surface {
            MountCameraScreen(state = state, onEvent = {})
        }
    }
}

@Composable
fun MountCameraScreen(
    modifier: Modifier = Modifier,
    state: MountCamera,
    onEvent: (Kp2InstallGuideEvent) -> Unit
) {
    // These wrap onEvent so the container gets callbacks with no arguments, and each one always
    // sends the same event.
    val onBackPress = { onEvent(Kp2InstallGuideEvent.OnNavigationBack) }
    val onHelpPress = { onEvent(Kp2InstallGuideEvent.OnHelp) }
    val onNextPress = { onEvent(Kp2InstallGuideEvent.OnNext) }

    Kp2InstallGuideComponent(
        modifier = modifier
            .testTag("mountCameraScreenContainer"),
        onBackEvent = onBackPress,
        onHelpEvent = onHelpPress,
        onNextEvent = onNextPress
    ) {
        Column {
            HeadlineLarge(text = stringResource(R.string.mount_camera_title))
            // The step and total fill the format string in that order, so step 2 of 5 passes 2 and
            // then 5 to kp2_install_guide_steps.
            BodyLarge(
                modifier = Modifier.testTag("mountCameraStepsText"),
                text = stringResource(
                    R.string.kp2_install_guide_steps,
                    state.step,
                    state.totalSteps
                ),
                fontWeight = FontWeight.Bold
            )
            Spacer(modifier = Modifier.height(16.dp))
            LocalImageComponent(
                modifier = Modifier.testTag("mountCameraImageContainer"),
                imageRes = getImageRes(state),
                contentDescription = stringResource(R.string.mount_camera_title)
            )
            Spacer(modifier = Modifier.height(16.dp))
            val bulletList = getBulletList(state)
            // Only the url chosen in the bullet list reaches onEvent. The screen itself does not
            // navigate.
            BulletListComponent(
                list = bulletList,
                onClick = { url ->
                    onEvent(Kp2InstallGuideEvent.OnBulletClick(url))
                }
            )
            Spacer(modifier = Modifier.height(16.dp))
            InfoSection(
                modifier = Modifier.testTag("mountCameraHelpInfoComponent"),
                resId = R.string.mount_camera_info_box
            )
            Spacer(modifier = Modifier.height(16.dp))
        }
    }
}

@Composable
private fun getImageRes(state: MountCamera): Int {
    // This when has no else branch, so it compiles only while these two cases cover every
    // MountCamera, and a new variant needs a branch here. For example, DualFacing with
    // isRightHandDrive true gives kp2_dual_mount_camera_rh.
    return when (state) {
        is MountCamera.RoadFacing -> if (state.isRightHandDrive) {
            R.drawable.kp2_rfc_mount_camera_rh
        } else {
            R.drawable.kp2_rfc_mount_camera
        }

        is MountCamera.DualFacing -> if (state.isRightHandDrive) {
            R.drawable.kp2_dual_mount_camera_rh
        } else {
            R.drawable.kp2_dual_mount_camera
        }
    }
}

@Composable
private fun getBulletList(state: MountCamera): List<AnnotatedString> {
    // The three bullets always keep this order. Only the first one varies: RoadFacing gets the rfc
    // text, and any other state gets the dual text. The second and third bullets are shared by
    // both variants.
    return listOf(
        AnnotatedString(
            stringResource(
                if (state is MountCamera.RoadFacing) {
                    R.string.mount_camera_rfc_bullet_one
                } else {
                    R.string.mount_camera_dual_bullet_one
                }
            )
        ),
        AnnotatedString(
            stringResource(R.string.mount_camera_bullet_two)
        ),
        AnnotatedString(stringResource(R.string.mount_camera_bullet_three))
    )
}
