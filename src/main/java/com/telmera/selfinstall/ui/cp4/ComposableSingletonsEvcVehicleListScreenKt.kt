/*
 * Holds two composable lambdas kept as single shared instances: a header that runs inside an
 * AnimatedVisibilityScope, and a block that renders EmptyListContent.
 */
package com.telmera.selfinstall.ui.cp4

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.layout.Column
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.telmera.selfinstall.ui.R
import com.telmera.selfinstall.ui.common.BodyMedium
import com.telmera.selfinstall.ui.common.HeadlineLarge
import com.telmera.selfinstall.ui.components.VzcColumnSpacer

internal object `ComposableSingletons$EvcVehicleListScreenKt` {
    // Header shown above the vehicle list: title, subtitle and spacing
    val lambda_1: @Composable AnimatedVisibilityScope.() -> Unit = {
        Column {
            // Uses VzcColumnSpacer as the receiver so that Spacer12 and Spacer24 resolve against
            // it.
            with(VzcColumnSpacer) {
                HeadlineLarge(text = stringResource(R.string.vehicle_list_title))
                Spacer12()
                BodyMedium(text = stringResource(R.string.vehicle_list_subtitle))
                Spacer24()
            }
        }
    }

    /**
     * Takes no receiver, so unlike lambda_1 it can be invoked from any composable context.
     */
    val lambda_2: @Composable () -> Unit = {
        EmptyListContent()
    }
}
