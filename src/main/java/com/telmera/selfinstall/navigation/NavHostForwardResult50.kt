/*
 * Adapts a result handler into a function object that passes each result it receives straight
 * through, unchanged.
 */
package com.telmera.selfinstall.navigation

import com.telmera.selfinstall.domain.model.VzcSelfInstallResult

internal class NavHostForwardResult50(
    private val onResult: (VzcSelfInstallResult) -> Unit
) : (VzcSelfInstallResult) -> Unit {

    override fun invoke(result: VzcSelfInstallResult) {
        onResult(result)
    }
}
