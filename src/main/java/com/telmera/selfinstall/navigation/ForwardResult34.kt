/*
 * Wraps a result callback as a function object that forwards each result to it unchanged.
 */
package com.telmera.selfinstall.navigation

import com.telmera.selfinstall.domain.model.VzcSelfInstallResult

internal class ForwardResult34(private val onResult: (VzcSelfInstallResult) -> Unit) :
    (VzcSelfInstallResult) -> Unit {
    override fun invoke(result: VzcSelfInstallResult) = onResult(result)
}
