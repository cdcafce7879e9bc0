/*
 * Turns a result callback into a no-argument action that always reports the InstallFail result.
 */
package com.telmera.selfinstall.navigation

import com.telmera.selfinstall.domain.model.VzcSelfInstallResult

internal class ReportInstallFail3(private val onResult: (VzcSelfInstallResult) -> Unit) : () -> Unit {
    override fun invoke() = onResult(VzcSelfInstallResult.InstallFail)
}
