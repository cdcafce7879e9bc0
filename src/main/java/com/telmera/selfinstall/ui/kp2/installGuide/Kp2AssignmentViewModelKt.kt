/*
 * Builds a pro-installer request from a self-install contract, but only when the contract is the
 * camera-swap pro-installer variant.
 */
@file:JvmName("Kp2AssignmentViewModelKt")

package com.telmera.selfinstall.ui.kp2.installGuide

import com.telmera.selfinstall.contract.VzcSelfInstallContract
import com.telmera.selfinstall.domain.model.ProInstallerRequest

internal fun VzcSelfInstallContract.installerData(): ProInstallerRequest? {
    return if (this is VzcSelfInstallContract.CameraSwapProInstaller) {
        ProInstallerRequest(
            workTicketId = workTicketId,
            lineItemId = lineItemId
        )
    } else {
        // Every other contract variant yields null, so callers must handle its absence.
        null
    }
}
