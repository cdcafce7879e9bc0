/*
 * Holds four composable lambdas that are created once and reused: a white back icon, a white close
 * icon, a body1 text label read from the generic next-button string, and a call to
 * FeedbackLoopClassification. Each is wrapped by composableLambdaInstance with a fixed Int key and
 * tracked set to false, because none captures outside state.
 */
package com.telmera.ve.compose.ui.component.videoDetail

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.Icon
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowBackIos
import androidx.compose.material.icons.filled.Close
import androidx.compose.runtime.Composable
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import com.telmera.ve.R

object `ComposableSingletons$FeedbackLoopClassificationKt` {
  internal val lambda_1: @Composable (() -> Unit) = composableLambdaInstance(
    -1734983490,
    false,
    @Composable {
      // The ArrowBackIos icon marks the back action, and the close icon below uses the same white
      // tint.
      Icon(
    imageVector = Icons.Filled.ArrowBackIos,
    contentDescription = "FeedbackLoopClassificationBackButtonIcon",
    modifier = Modifier,
    tint = Color.White
)
    },
  ) as @Composable (() -> Unit)

  internal val lambda_2: @Composable (() -> Unit) = composableLambdaInstance(
    342019061,
    false,
    @Composable {
      Icon(
    imageVector = Icons.Filled.Close,
    contentDescription = "FeedbackLoopClassificationCloseButtonIcon",
    modifier = Modifier,
    tint = Color.White
)
    },
  ) as @Composable (() -> Unit)

  /**
   * The lambda receives a RowScope that it ignores, so the label gets no row-specific layout such
   * as weight or alignment.
   */
  internal val lambda_3: @Composable (RowScope.() -> Unit) = composableLambdaInstance(
    1584937921,
    false,
    @Composable { _: RowScope ->
      Text(
    text = stringResource(id = R.string.generic_next_button),
    style = MaterialTheme.typography.body1
)
    },
  ) as @Composable (RowScope.() -> Unit)

  internal val lambda_4: @Composable (() -> Unit) = composableLambdaInstance(
    1770503413,
    false,
    @Composable {
      // Passes a fixed step count of 3 and leaves any other parameters at their defaults.
      FeedbackLoopClassification(
    nbrOfSteps = 3,
)
    },
  ) as @Composable (() -> Unit)
}
