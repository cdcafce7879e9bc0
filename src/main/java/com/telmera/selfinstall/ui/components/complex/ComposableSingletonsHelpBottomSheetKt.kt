/*
 * Keeps one composable lambda that shows HelpBottomSheet, titled by cant_find_vehicle_title, with
 * two items built as HelpBottomSheetUiModel entries. Every callback passed in is a no-op and each
 * testTag is empty.
 */
package com.telmera.selfinstall.ui.components.complex

import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.runtime.Composable
import com.telmera.selfinstall.ui.R

/**
 * The opt-in on the object covers every lambda declared inside it.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Suppress("ktlint:standard:property-naming")
object `ComposableSingletons$HelpBottomSheetKt` {
    /**
     * Items go to HelpBottomSheet in list order, with the install-dashcam entry first and the
     * contact-support entry second.
     */
    @Suppress("ktlint:standard:function-naming")
    internal var `lambda-1`: @Composable (() -> Unit) = @Composable {
        // hideOnLaunch hides the sheet once it first enters the composition, although its default
        // state starts expanded.
        HelpBottomSheet(
            titleResId = R.string.cant_find_vehicle_title,
            dismissEvent = {},
            bottomSheetItems = listOf(
                HelpBottomSheetUiModel(
                    drawableResId = R.drawable.ic_install_dashcam,
                    subtitleResId = R.string.cant_find_vehicle_install_dashcam_subtitle,
                    contentResId = R.string.cant_find_vehicle_install_dashcam_content,
                    btnResId = R.string.cant_find_vehicle_install_dashcam_button,
                    testTag = "",
                    onClick = {}
                ),
                HelpBottomSheetUiModel(
                    drawableResId = R.drawable.ic_phone,
                    subtitleResId = R.string.cant_find_vehicle_contact_support_subtitle,
                    contentResId = R.string.cant_find_vehicle_contact_support_content,
                    btnResId = R.string.cant_find_vehicle_contact_support_button,
                    testTag = "",
                    onClick = {}
                )
            ),
            hideOnLaunch = true
        )
    }
}
