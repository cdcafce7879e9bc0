/*
 * Holds fixed composable lambdas that build two sample screens of VzcPullToRefreshLazyColumn, one
 * idle and one refreshing, each wrapped in a full-size Surface whose content lambda renders the
 * list with a plain text item renderer.
 */
package com.telmera.selfinstall.ui.components

import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

internal object ComposableSingletons {
    internal object VzcPullToRefreshLazyColumnKt {
        /**
         * Both this lambda and lambda_2 emit no UI when invoked.
         */
        internal val lambda_1: @Composable () -> Unit = {
            // Empty lambda implementation
        }

        internal val lambda_2: @Composable () -> Unit = {
            // Empty lambda implementation
        }

        // Renders one preview item as plain text
        internal val lambda_3: @Composable (String) -> Unit = {
            Text(it)
        }

        /**
         * Renders the two-string list with refreshing off and a no-op refresh callback, so a pull
         * gesture triggers nothing, and each row goes through lambda_3.
         */
        internal val lambda_4: @Composable () -> Unit = {
            VzcPullToRefreshLazyColumn(
                items = listOf("Item 1", "Item 2"),
                isRefreshing = false,
                onRefresh = {},
                itemContent = lambda_3
            )
        }

        internal val lambda_5: @Composable () -> Unit = {
            Surface(
                Modifier.fillMaxSize(),
                content = lambda_4
            )
        }

        internal val lambda_6: @Composable (String) -> Unit = {
            Text(it)
        }

        // Same list shown while a refresh is in progress
        internal val lambda_7: @Composable () -> Unit = {
            VzcPullToRefreshLazyColumn(
                items = listOf("Item 1", "Item 2"),
                isRefreshing = true,
                onRefresh = {},
                itemContent = lambda_6
            )
        }

        /**
         * Mirrors lambda_5 but hosts lambda_7, so the refreshing state fills the whole Surface.
         */
        internal val lambda_8: @Composable () -> Unit = {
            Surface(
                Modifier.fillMaxSize(),
                content = lambda_7
            )
        }
    }
}
