/*
 * Holds composable lambdas as shared fields. lambda_1 draws SequenceComponentContent without
 * animation and with an empty dismiss handler, and lambda_2 wraps it in a Surface. lambda_4 keeps
 * a remembered sheet state and a visibility flag, shows a button labelled by lambda_3, and draws
 * InstallOrderComponent while the flag is true. The component writes the flag back through its
 * callback, and the button sets it true again. lambda_5 wraps lambda_4 in a Surface.
 */
package com.telmera.selfinstall.ui.cp2.installGuide.components

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import com.telmera.composeComponents.components.buttons.VzcButton

object InstallOrderComponentSingletons {
    @JvmField
    val lambda_1: @Composable () -> Unit = {
        SequenceComponentContent(
            animate = false,
            onDismiss = {}
        )
    }
    @JvmField
    val lambda_2: @Composable () -> Unit = {
        Surface(content = lambda_1)
    }
    @JvmField
    val lambda_3: @Composable RowScope.() -> Unit = {
        Text(
            text = "Display partial bottom sheet",
        )
    }
    /**
     * skipPartiallyExpanded = true means the sheet state only opens fully expanded and never rests
     * half open.
     */
    @OptIn(ExperimentalMaterial3Api::class)
    @JvmField
    val lambda_4: @Composable () -> Unit = {
        val sheetState = rememberModalBottomSheetState(
            skipPartiallyExpanded = true
        )
        var showBottomSheet by remember { mutableStateOf(true) }

        Column(
            modifier = Modifier.fillMaxWidth(),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            VzcButton(
                onClick = { showBottomSheet = true },
                content = lambda_3,
            )
            // The flag starts true, so the sheet is drawn on first composition before any button
            // click.
            if (showBottomSheet) {
                InstallOrderComponent(
                    modifier = Modifier,
                    animate = false,
                    sheetState = sheetState,
                    showBottomSheet = { showBottomSheet = it }
                )
            }
        }
    }
    @JvmField
    val lambda_5: @Composable () -> Unit = {
        Surface(content = lambda_4)
    }
}
