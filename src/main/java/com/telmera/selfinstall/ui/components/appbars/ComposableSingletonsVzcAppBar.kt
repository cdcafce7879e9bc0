/*
 * Builds ready-made app bar content: lambda_2 renders VzcAppBar with a back action (lambda_1), and
 * lambda_5 renders it with a close action (lambda_3) plus a help action (lambda_4).
 */
package com.telmera.selfinstall.ui.components.appbars

import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable

// Shared composable lambdas used by the VzcAppBar previews.
public object `ComposableSingletons$VzcAppBarKt` {
    internal val lambda_1: @Composable () -> Unit = {
        NavigateBackAction({})
    }

    internal val lambda_2: @Composable () -> Unit = {
        VzcAppBar("Title", lambda_1)
    }

    internal val lambda_3: @Composable () -> Unit = {
        CloseAction({})
    }

    /**
     * RowScope receiver lets this help action sit in a row, as VzcAppBar's third argument.
     */
    internal val lambda_4: @Composable RowScope.() -> Unit = {
        HelpAction({})
    }

    internal val lambda_5: @Composable () -> Unit = {
        VzcAppBar("Title", lambda_3, lambda_4)
    }

    /**
     * lambda_6 and lambda_7 are empty slots that render nothing.
     */
    internal val lambda_6: @Composable () -> Unit = {
    }

    internal val lambda_7: @Composable RowScope.() -> Unit = {
    }
}
