/*
 * Supplies three composable lambdas: an empty ColumnScope block, a filled Search icon and a filled
 * MoreVert icon, each icon labelled by a fixed content description. Each lambda lives in a mutable
 * @JvmField var paired with an internal getter.
 */
package com.telmera.ve.compose.ui.component

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.material.Icon
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.MoreVert
import androidx.compose.material.icons.filled.Search
import androidx.compose.runtime.Composable

@Suppress("ktlint:standard:filename", "ktlint:standard:function-naming", "ktlint:standard:class-naming")
object `ComposableSingletons$TopBarKt` {

    /**
     * Draws nothing, so any slot given this lambda stays empty.
     */
    @JvmField
    var lambda_1: @Composable ColumnScope.() -> Unit = { }

    @JvmField
    var lambda_2: @Composable () -> Unit = {
        Icon(
            imageVector = Icons.Filled.Search,
            contentDescription = "TopBarSearchIcon"
        )
    }

    @JvmField
    var lambda_3: @Composable () -> Unit = {
        Icon(
            imageVector = Icons.Filled.MoreVert,
            contentDescription = "TopBarMoreIcon"
        )
    }

    internal fun getLambda_1(): @Composable ColumnScope.() -> Unit = lambda_1

    internal fun getLambda_2(): @Composable () -> Unit = lambda_2

    internal fun getLambda_3(): @Composable () -> Unit = lambda_3
}
