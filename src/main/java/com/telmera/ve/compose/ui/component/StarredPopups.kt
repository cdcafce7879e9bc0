/*
 * Shows the outcome of a star or unstar request as snackbars over the whole screen. An error
 * snackbar offers a Retry action, and a success snackbar fades in and out with text chosen by the
 * event's starred flag. The caller owns every flag and the retry callback, and this function keeps
 * no state.
 */
package com.telmera.ve.compose.ui.component

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Snackbar
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.telmera.ve.R

@Composable
fun StarredPopups(
    starredApiError: Boolean,
    starredApiSuccess: Boolean,
    eventIsStarred: Boolean,
    onRetry: () -> Unit
) {
    // Both snackbars align to the bottom-start corner. If both flags are true they overlap, and
    // the success snackbar draws on top because it comes later.
    Box(modifier = Modifier.fillMaxSize()) {
        // failed snackbar
        if (starredApiError) {
            // Unlike the success snackbar, this one appears and vanishes without animation.
            Snackbar(
                modifier = Modifier
                    .align(Alignment.BottomStart)
                    .padding(8.dp),
                action = {
                    ButtonTertiary(onClick = onRetry) {
                        Text("Retry")
                    }
                }
            ) {
                Text("Could not change starred event, please try again.")
            }
        }

        // successful snackbar
        AnimatedVisibility(
            modifier = Modifier.align(Alignment.BottomStart),
            visible = starredApiSuccess,
            enter = fadeIn(),
            exit = fadeOut()
        ) {
            Snackbar(
                modifier = Modifier.padding(8.dp)
            ) {
                // When eventIsStarred is true, the snackbar shows the added message; when it is
                // false, it shows the removed message.
                Text(
                    if (eventIsStarred) stringResource(R.string.added_to_starred_list_success)
                    else stringResource(R.string.removed_from_starred_list_success),
                    style = MaterialTheme.typography.body1
                )
            }
        }
    }
}
