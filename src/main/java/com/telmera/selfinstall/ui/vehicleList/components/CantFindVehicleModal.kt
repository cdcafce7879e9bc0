/*
 * Shows a modal help sheet for users who can't find their vehicle, built on the shared
 * HelpBottomSheet with one title and two help items. Each item's button and the sheet's dismissal
 * map to a CantFindVehicleUiEvent that goes to the caller's onEvent callback. The composable
 * itself keeps no state beyond the remembered sheet state. The preview renders it inside VsiTheme
 * with an empty handler.
 */
package com.telmera.selfinstall.ui.vehiclelist.components

import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import com.telmera.selfinstall.ui.ExhaustivePreview
import com.telmera.selfinstall.ui.R
import com.telmera.selfinstall.ui.components.complex.HelpBottomSheet
import com.telmera.selfinstall.ui.components.complex.HelpBottomSheetUiModel
import com.telmera.selfinstall.ui.theme.VsiTheme
import com.telmera.selfinstall.ui.util.ExcludeFromJacocoGeneratedReport

/**
 * The opt-in is required because rememberModalBottomSheetState is an experimental Material 3 API.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun CantFindVehicleModal(onEvent: (CantFindVehicleUiEvent) -> Unit) {
    // The items go in exit-install first, then contact support. Each button's testTag comes from
    // CantFindVehicleBottomSheetScreenTag, so renaming a tag there changes what UI tests look up.
    // skipPartiallyExpanded = true makes the sheet open straight to full height, with no
    // half-expanded stop.
    HelpBottomSheet(
        titleResId = R.string.cant_find_vehicle_title,
        dismissEvent = { onEvent(CantFindVehicleUiEvent.DismissBottomSheet) },
        bottomSheetItems = listOf(
            HelpBottomSheetUiModel(
                drawableResId = R.drawable.ic_install_dashcam,
                subtitleResId = R.string.cant_find_vehicle_install_dashcam_subtitle,
                contentResId = R.string.cant_find_vehicle_install_dashcam_content,
                btnResId = R.string.cant_find_vehicle_install_dashcam_button,
                testTag = CantFindVehicleBottomSheetScreenTag.EXIT_INSTALL_BUTTON,
                onClick = { onEvent(CantFindVehicleUiEvent.OnHelpExitPressed) },
            ),
            HelpBottomSheetUiModel(
                drawableResId = R.drawable.ic_phone,
                subtitleResId = R.string.cant_find_vehicle_contact_support_subtitle,
                contentResId = R.string.cant_find_vehicle_contact_support_content,
                btnResId = R.string.cant_find_vehicle_contact_support_button,
                testTag = CantFindVehicleBottomSheetScreenTag.CONTACT_SUPPORT_BUTTON,
                onClick = { onEvent(CantFindVehicleUiEvent.OnContactSupportPressed) }
            )
        ),
        state = rememberModalBottomSheetState(
            skipPartiallyExpanded = true
        )
    )
}

/**
 * This preview is excluded from coverage. Its empty onEvent lambda ignores every event, so the
 * buttons do nothing here.
 */
@ExhaustivePreview
@ExcludeFromJacocoGeneratedReport
@Composable
fun CantFindVehicleModalPreview() {
    VsiTheme {
        CantFindVehicleModal(
            onEvent = {}
        )
    }
}
