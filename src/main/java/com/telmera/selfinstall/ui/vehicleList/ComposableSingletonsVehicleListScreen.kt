package com.telmera.selfinstall.ui.vehiclelist

import androidx.compose.runtime.Composable
import com.telmera.selfinstall.ui.vehiclelist.components.EmptyListContent

// Content shown when the vehicle list is empty
@Suppress("ktlint:standard:function-naming")
internal val emptyListLambda: @Composable () -> Unit = {
    EmptyListContent()
}
