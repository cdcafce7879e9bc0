/*
 * Holds two fixed composable lambdas: the first draws EmptyListContent with no arguments, and the
 * second draws it inside a Surface.
 */
package com.telmera.selfinstall.ui.vehiclelist.components

import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable

internal val emptyListComponentContent1: @Composable () -> Unit = {
    EmptyListContent()
}

internal val emptyListComponentContent2: @Composable () -> Unit = {
    Surface {
        emptyListComponentContent1()
    }
}
