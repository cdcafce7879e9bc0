package com.telmera.selfinstall.ui.components.complex

import androidx.compose.runtime.Composable
import com.telmera.selfinstall.ui.R

@Suppress("ktlint:standard:property-naming")
object `ComposableSingletons$HelpBottomSheetKt` {
    @Suppress("ktlint:standard:function-naming")
    internal var `lambda-1`: @Composable (() -> Unit) = @Composable {
        // isVisible is false, so whether anything of the sheet shows depends on how
        // HelpBottomSheet handles that flag.
        HelpBottomSheet(
            title = R.string.cant_find_vehicle_title,
            onDismissRequest = {},
            items = listOf(
                HelpBottomSheetUiModel(
                    titleResId = R.drawable.ic_install_dashcam,
                    titleRes = R.string.cant_find_vehicle_install_dashcam_subtitle,
                    contentRes = R.string.cant_find_vehicle_install_dashcam_content,
                    actionRes = R.string.cant_find_vehicle_install_dashcam_button,
                    url = "",
                    onClick = {}
                ),
                HelpBottomSheetUiModel(
                    titleResId = R.drawable.ic_phone,
                    titleRes = R.string.cant_find_vehicle_contact_support_subtitle,
                    contentRes = R.string.cant_find_vehicle_contact_support_content,
                    actionRes = R.string.cant_find_vehicle_contact_support_button,
                    url = "",
                    onClick = {}
                )
            ),
            isVisible = false
        )
    }
}
