package com.telmera.selfinstall.ui.vehiclelist.components

import androidx.compose.material3.SheetState
import androidx.compose.material3.SheetValue
import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.LocalDensity
import com.telmera.selfinstall.ui.ExhaustivePreview
import com.telmera.selfinstall.ui.R
import com.telmera.selfinstall.ui.components.complex.HelpBottomSheet
import com.telmera.selfinstall.ui.components.complex.HelpBottomSheetUiModel
import com.telmera.selfinstall.ui.theme.VsiTheme
import com.telmera.selfinstall.ui.util.ExcludeFromJacocoGeneratedReport

/**
 * Both cards and the dismissal report through onEvent only; the sheet keeps no state of its own
 * beyond the SheetState built here.
 */
@Composable
fun CantFindVehicleModal(onEvent: (CantFindVehicleUiEvent) -> Unit) {
    // Card order sets display order: the install-dashcam exit option comes before the
    // contact-support option.
    HelpBottomSheet(
        title = R.string.cant_find_vehicle_title,
        onDismiss = { onEvent(CantFindVehicleUiEvent.DismissBottomSheet) },
        models = listOf(
            HelpBottomSheetUiModel(
                iconId = R.drawable.ic_install_dashcam,
                headline = R.string.cant_find_vehicle_install_dashcam_subtitle,
                body = R.string.cant_find_vehicle_install_dashcam_content,
                primaryButtonLabel = R.string.cant_find_vehicle_install_dashcam_button,
                primaryButtonTag = CantFindVehicleBottomSheetScreenTag.EXIT_INSTALL_BUTTON,
                onPrimaryButtonClick = { onEvent(CantFindVehicleUiEvent.OnHelpExitPressed) },
            ),
            HelpBottomSheetUiModel(
                iconId = R.drawable.ic_phone,
                headline = R.string.cant_find_vehicle_contact_support_subtitle,
                body = R.string.cant_find_vehicle_contact_support_content,
                primaryButtonLabel = R.string.cant_find_vehicle_contact_support_button,
                primaryButtonTag = CantFindVehicleBottomSheetScreenTag.CONTACT_SUPPORT_BUTTON,
                onPrimaryButtonClick = { onEvent(CantFindVehicleUiEvent.OnContactSupportPressed) }
            )
        ),
        sheetState = SheetState(
            skipPartiallyExpanded = true,
            density = LocalDensity.current,
            initialValue = SheetValue.Hidden
        )
    )
}

/**
 * Preview only, with a no-op handler, so no events go anywhere; excluded from Jacoco coverage.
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
