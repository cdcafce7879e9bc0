/*
 * Holds two composable lambdas that show text: one, with a RowScope receiver, shows the localized
 * try-again button label, and the other shows the added_to_starred_list_error string in body1
 * style.
 */
package com.telmera.ve.compose.ui.component

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.telmera.ve.R

object `ComposableSingletons$StarredPopupsKt` {

    /**
     * The RowScope receiver goes unused, and the text keeps default styling.
     */
    @JvmField
    var lambda_1: @Composable RowScope.() -> Unit = {
        Text(text = stringResource(R.string.generic_dialog_button_try_again))
    }

    @JvmField
    var lambda_2: @Composable () -> Unit = {
        Text(
            text = stringResource(R.string.added_to_starred_list_error),
            style = MaterialTheme.typography.body1
        )
    }

    internal fun getLambda_1(): @Composable RowScope.() -> Unit = lambda_1

    internal fun getLambda_2(): @Composable () -> Unit = lambda_2
}
