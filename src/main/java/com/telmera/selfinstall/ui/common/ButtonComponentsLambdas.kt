/*
 * Holds two composable lambdas as shared values: the first lays out the three button styles in a
 * column, and the second runs the first inside a Material Surface so the buttons draw over the
 * theme's surface colour. Every button gets the same finish label and an empty click handler, so
 * only the styling differs between them.
 */
package com.telmera.selfinstall.ui.common

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.telmera.selfinstall.ui.R

internal object `ComposableSingletons$ButtonComponentsKt` {
    /**
     * The Column pads 16dp on every side and stacks its children from the top, left-aligned, and
     * 4dp Spacers keep the buttons from touching.
     */
    internal val lambda_1: @Composable () -> Unit = {
        Column(
            modifier = Modifier.padding(all = 16.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
            content = {
                PrimaryButton(
                    text = stringResource(R.string.finish_label),
                    onClick = {},
                )
                Spacer(Modifier.height(4.dp))
                SecondaryButton(
                    text = stringResource(R.string.finish_label),
                    onClick = {},
                )
                Spacer(Modifier.height(4.dp))
                TertiaryButton(
                    text = stringResource(R.string.finish_label),
                    onClick = {},
                )
            },
        )
    }
    internal val lambda_2: @Composable () -> Unit = {
        Surface(
            content = `ComposableSingletons$ButtonComponentsKt`.lambda_1,
        )
    }
}
