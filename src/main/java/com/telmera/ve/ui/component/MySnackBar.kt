/*
 * Draws a black snackbar from host-supplied SnackbarData, showing the message in bodyLarge. A
 * tertiary action button appears only when the visuals carry an action label, and tapping it
 * triggers the snackbar's action. Test tags on the bar, the button and the text let UI tests
 * locate each part.
 */
package com.telmera.ve.ui.component

import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Snackbar
import androidx.compose.material3.SnackbarData
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.unit.dp

@Composable
fun MySnackBar(snackBarData: SnackbarData) {

    val modifier = Modifier
        .testTag("MySnackBar")
        .padding(8.dp)

    val containerColor = Color.Black

    // With no label the action slot is null, so Snackbar reserves no space for a button. Inside
    // this branch the label was just checked non-null.
    val dismissAction = if (snackBarData.visuals.actionLabel != null) {
        @Composable {
            ButtonTertiary(
                modifier = Modifier.testTag("MySnackBarButton"),
                onClick = remember(snackBarData) { snackBarData::performAction }
            ) {
                Text(text = snackBarData.visuals.actionLabel!!)
            }
        }
    } else {
        null
    }

    Snackbar(
        modifier = modifier,
        action = dismissAction,
        containerColor = containerColor
    ) {
        Text(
            text = snackBarData.visuals.message,
            modifier = Modifier.testTag("MySnackBarText"),
            style = MaterialTheme.typography.bodyLarge
        )
    }
}
