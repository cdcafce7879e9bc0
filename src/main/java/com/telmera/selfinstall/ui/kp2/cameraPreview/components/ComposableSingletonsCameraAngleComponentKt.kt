/*
 * Holds three composable lambdas that nest into one demo screen for CameraAngleComponent. lambda-3
 * wraps lambda-2 in a Surface, and lambda-2 reuses lambda-1 as its button label. The sheet state
 * and the showBottomSheet flag live in lambda-2, so they survive recomposition only while that
 * lambda stays in composition.
 */
package com.telmera.selfinstall.ui.kp2.cameraPreview.components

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
import androidx.compose.ui.text.AnnotatedString
import com.telmera.composeComponents.components.buttons.VzcButton

/**
 * The opt-in is needed because rememberModalBottomSheetState is an experimental Material3 API.
 */
@OptIn(ExperimentalMaterial3Api::class)
object ComposableSingletonsCameraAngleComponentKt {
    // button label
    internal val `lambda-1`: @Composable RowScope.() -> Unit = {
        Text("Display partial bottom sheet")
    }

    /**
     * With skipPartiallyExpanded set to true, the sheet has no half-height stop and opens straight
     * to full height.
     */
    internal val `lambda-2`: @Composable () -> Unit = {
        val bottomSheetState = rememberModalBottomSheetState(
            skipPartiallyExpanded = true,
        )

        var showBottomSheet by remember { mutableStateOf(true) }

        // display modal bottom sheet
        Column(modifier = Modifier.fillMaxWidth(), horizontalAlignment = Alignment.CenterHorizontally) {
            // Setting the flag back to true lets the component be shown again after it reports
            // false.
            VzcButton(onClick = { showBottomSheet = true }, content = `lambda-1`)

            if (showBottomSheet) {
                val referenceRotationsStrings: List<AnnotatedString> = listOf(AnnotatedString("bar"), AnnotatedString("baz"))
                // The callback copies the component's Boolean into showBottomSheet, so false drops
                // the component on the next recomposition.
                CameraAngleComponent(Modifier, bottomSheetState, referenceRotationsStrings, { showBottomSheet = it })
            }
        }
    }

    /**
     * Surface supplies the background and content colours that lambda-2 draws on.
     */
    internal val `lambda-3`: @Composable () -> Unit = {
        Surface(content = `lambda-2`)
    }
}
