/*
 * Holds one composable lambda that draws the filled Close icon with content description "clear
 * icon", reachable through the @JvmField var or its internal getter.
 */
package com.telmera.ve.compose.ui.component

import androidx.compose.material.Icon
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.runtime.Composable

object `ComposableSingletons$SearchBarKt` {

    @JvmField
    var lambda_1: @Composable () -> Unit = {
        Icon(
            imageVector = Icons.Filled.Close,
            contentDescription = "clear icon"
        )
    }

    internal fun getLambda_1(): @Composable () -> Unit = lambda_1
}
