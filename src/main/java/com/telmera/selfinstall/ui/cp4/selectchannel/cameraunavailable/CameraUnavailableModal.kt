/*
 * Builds the help sheet shown when the camera feed is unavailable, and sends every user action
 * back through a single onEvent callback as a CameraUnavailableEvent. CameraUnavailableModal
 * passes HelpBottomSheet a title, a dismiss handler and the items from getUnavailableList. That
 * list is rebuilt on each call from showFailInstallation. The first two items both raise
 * OnRefreshCameraClicked, so a handler cannot tell them apart by event; only their test tags
 * differ. Each item carries a tag from CameraUnavailableScreenTag so UI tests can find its button.
 */
package com.telmera.selfinstall.ui.cp4.selectchannel.cameraunavailable

import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag

import com.telmera.selfinstall.ui.ExhaustivePreview
import com.telmera.selfinstall.ui.R
import com.telmera.selfinstall.ui.components.complex.HelpBottomSheet
import com.telmera.selfinstall.ui.components.complex.HelpBottomSheetUiModel
import com.telmera.selfinstall.ui.theme.VsiTheme
import com.telmera.selfinstall.ui.util.ExcludeFromJacocoGeneratedReport

/**
 * A Composable that represents the Camera Unavailable screen.
 * It displays a bottom sheet with information and actions when camera video feed is unavailable.
 *
 * @param showFailInstallation A Boolean indicating whether the Fail Installation action should be visible.
 * @param onEvent A lambda function that handles various events from this screen, represented by the [CameraUnavailableEvent] sealed interface.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun CameraUnavailableModal(
    showFailInstallation: Boolean,
    onEvent: (CameraUnavailableEvent) -> Unit
) {
    // The dismiss lambda does nothing itself beyond forwarding DismissBottomSheet to onEvent, so
    // the caller decides how to react.
    HelpBottomSheet(
        modifier = Modifier.testTag(CameraUnavailableScreenTag.SCREEN_CONTAINER),
        titleResId = R.string.camera_view_unavailable_title,
        dismissEvent = { onEvent(CameraUnavailableEvent.DismissBottomSheet) },
        bottomSheetItems = getUnavailableList(
            showFailInstallation = showFailInstallation,
            onEvent = onEvent
        )
    )
}

// The fail installation option, when shown, is inserted before the contact support option.
private fun getUnavailableList(
    showFailInstallation: Boolean,
    onEvent: (CameraUnavailableEvent) -> Unit
): List<HelpBottomSheetUiModel> {
    // The list is mutable so the optional item can be inserted in place. The declared List return
    // type gives callers a read-only view of it.
    return mutableListOf(
        HelpBottomSheetUiModel(
            drawableResId = R.drawable.cables,
            subtitleResId = R.string.camera_view_unavailable_connections_subtitle,
            contentResId = R.string.camera_view_unavailable_connections_content,
            btnResId = R.string.evc_select_channel_button_text_refresh,
            testTag = CameraUnavailableScreenTag.REFRESH_CAMERA_BUTTON,
            onClick = { onEvent(CameraUnavailableEvent.OnRefreshCameraClicked) }
        ),
        HelpBottomSheetUiModel(
            drawableResId = R.drawable.ic_swap,
            subtitleResId = R.string.camera_view_unavailable_swap_subtitle,
            contentResId = R.string.camera_view_unavailable_swap_content,
            btnResId = R.string.evc_select_channel_button_text_refresh,
            testTag = CameraUnavailableScreenTag.SWAP_REFRESH_CAMERA_BUTTON,
            onClick = { onEvent(CameraUnavailableEvent.OnRefreshCameraClicked) }
        ),
        HelpBottomSheetUiModel(
            drawableResId = R.drawable.ic_phone,
            subtitleResId = R.string.cant_find_vehicle_contact_support_subtitle,
            contentResId = R.string.camera_view_unavailable_contact_support_content,
            btnResId = R.string.camera_view_unavailable_contact_support_button,
            testTag = CameraUnavailableScreenTag.CONTACT_SUPPORT_BUTTON,
            onClick = { onEvent(CameraUnavailableEvent.OnContactSupportClicked) }
        )
    ).apply {
        // When the flag is false the list keeps its three items: connections, swap, then contact
        // support.
        if (showFailInstallation) {
            // Index 2 places the item after the two refresh entries and shifts contact support to
            // the end. With the flag on, the order becomes connections, swap, fail installation,
            // contact support, four items in all.
            add(
                index = 2,
                element = HelpBottomSheetUiModel(
                    drawableResId = R.drawable.ic_fail,
                    subtitleResId = R.string.camera_view_unavailable_fail_install_subtitle,
                    contentResId = R.string.camera_view_unavailable_fail_install_content,
                    btnResId = R.string.camera_view_unavailable_fail_install_button,
                    testTag = CameraUnavailableScreenTag.FAIL_INSTALL_BUTTON,
                    onClick = { onEvent(CameraUnavailableEvent.OnFailInstallClicked) }
                )
            )
        }
    }
}

/**
 * This composable exists for previews only, and the annotation keeps it out of coverage reports.
 */
@ExcludeFromJacocoGeneratedReport
@ExhaustivePreview
@Composable
private fun CameraUnavailableScreenPreview() {
    VsiTheme {
        // The flag is true so the preview shows all four items. The empty onEvent drops every
        // event, so the buttons do nothing here.
        CameraUnavailableModal(
            showFailInstallation = true,
            onEvent = { }
        )
    }
}
