/*
 * Passes each self-install result it receives, unchanged, to the wrapped onResult callback, so the
 * outcome of the flow reaches whoever supplied it.
 */
package com.telmera.selfinstall.navigation

import com.telmera.selfinstall.domain.model.VzcSelfInstallResult
import kotlin.jvm.internal.Lambda

internal class SelfInstallNavHostLambda75(
    private val onResult: (VzcSelfInstallResult) -> Unit
) : Lambda<Unit>(1), (VzcSelfInstallResult) -> Unit {
    override fun invoke(selfInstallResult: VzcSelfInstallResult) {
        onResult(selfInstallResult)
    }
}
