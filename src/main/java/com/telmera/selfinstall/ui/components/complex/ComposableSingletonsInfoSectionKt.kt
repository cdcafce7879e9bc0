/*
 * Keeps two composable lambdas: one renders InfoSection from the evc_dvr_status_info string
 * resource, and the other wraps that lambda in a Material 3 Surface.
 */
package com.telmera.selfinstall.ui.components.complex

import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import com.telmera.selfinstall.ui.R

@Suppress("ktlint:standard:property-naming")
object `ComposableSingletons$InfoSectionKt` {
    @Suppress("ktlint:standard:function-naming")
    internal var `lambda-1`: @Composable (() -> Unit) = @Composable {
        InfoSection(
            infoStringRes = R.string.evc_dvr_status_info
        )
    }

    @Suppress("ktlint:standard:function-naming")
    internal var `lambda-2`: @Composable (() -> Unit) = @Composable {
        // `lambda-1` is read when this lambda runs, not at object creation.
        Surface(content = `lambda-1`)
    }
}
