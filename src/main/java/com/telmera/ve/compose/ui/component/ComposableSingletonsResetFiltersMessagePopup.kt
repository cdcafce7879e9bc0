/*
 * Builds the reset-filters snackbar from two composable lambdas: lambda_2 draws a Snackbar padded
 * by 8 dp and passes lambda_1 as its content, and lambda_1 draws the localized
 * reset_filters_message text in body1 style.
 */
package com.telmera.ve.compose.ui.component

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.layout.padding
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Snackbar
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.telmera.ve.R

@Suppress("ktlint:standard:filename", "ktlint:standard:function-naming", "ktlint:standard:class-naming")
object `ComposableSingletons$ResetFiltersMessagePopupKt` {

    @JvmField
    var lambda_1: @Composable () -> Unit = {
        Text(
            text = stringResource(id = R.string.reset_filters_message),
            style = MaterialTheme.typography.body1
        )
    }

    /**
     * Reads lambda_1 each time it composes, so replacing lambda_1 changes the snackbar text; the
     * AnimatedVisibilityScope receiver is not used.
     */
    @JvmField
    var lambda_2: @Composable AnimatedVisibilityScope.() -> Unit = {
        Snackbar(
            modifier = Modifier.padding(8.dp),
            content = lambda_1
        )
    }

    internal fun getLambda_1(): @Composable () -> Unit = lambda_1

    internal fun getLambda_2(): @Composable AnimatedVisibilityScope.() -> Unit = lambda_2
}
