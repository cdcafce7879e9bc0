/*
 * Wraps a result handler as a no-argument callback that reports Cancelled to it each time it is
 * invoked.
 */
package com.telmera.selfinstall.navigation

import com.telmera.selfinstall.domain.model.VzcSelfInstallResult

internal class NavHostCancelResult5(
    private val onResult: (VzcSelfInstallResult) -> Unit
) : () -> Unit {

    override fun invoke() {
        onResult(VzcSelfInstallResult.Cancelled)
    }
}
