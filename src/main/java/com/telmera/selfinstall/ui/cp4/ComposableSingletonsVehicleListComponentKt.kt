/*
 * Two composable lambdas with empty bodies, so invoking either renders nothing.
 */
package com.telmera.selfinstall.ui.cp4

import androidx.compose.runtime.Composable

internal object `ComposableSingletons$VehicleListComponentKt` {
    val lambda_1: @Composable () -> Unit = {}

    val lambda_2: @Composable () -> Unit = {}
}
