/*
 * Holds four composable lambdas that are built once, when the object initializes, and then reused,
 * so callers pass the same instance each time instead of a new lambda on every composition. Each
 * lambda is wrapped by composableLambdaInstance with a fixed Int key and tracked set to false,
 * because none of them captures outside values. Three supply slot content: a white close icon, and
 * two rows that each pair an icon with a label. The fourth renders FeedbackLoopAnalysisAccurate.
 */
package com.telmera.ve.compose.ui.component.videoDetail

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.width
import androidx.compose.material.Icon
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.material.icons.filled.ThumbDown
import androidx.compose.material.icons.filled.ThumbUp
import androidx.compose.runtime.Composable
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.telmera.ve.R

object `ComposableSingletons$FeedbackLoopAnalysisAccurateKt` {
  internal val lambda_1: @Composable (() -> Unit) = composableLambdaInstance(
    -219524304,
    false,
    @Composable {
      // The tint is forced to white instead of being taken from the surrounding content color.
      Icon(
    imageVector = Icons.Filled.Close,
    contentDescription = "FeedbackLoopAnalysisAccurateCloseButtonIcon",
    modifier = Modifier,
    tint = Color.White
)
    },
  ) as @Composable (() -> Unit)

  internal val lambda_2: @Composable (RowScope.() -> Unit) = composableLambdaInstance(
    -1501281096,
    false,
    @Composable { _: RowScope ->
      Icon(
        imageVector = Icons.Filled.ThumbDown,
        contentDescription =
            "FeedbackLoopAnalysisAccurateButtonNo",
        modifier = Modifier
    )
      // The 6.dp spacer separates the thumb icon from its label, and the yes row below uses the
      // same gap so both buttons line up alike.
      Spacer(modifier = Modifier.width(6.dp))
      Text(
        text = stringResource(id = R.string.event_details_classification_no),
        style = MaterialTheme.typography.button
    )
    },
  ) as @Composable (RowScope.() -> Unit)

  internal val lambda_3: @Composable (RowScope.() -> Unit) = composableLambdaInstance(
    369775983,
    false,
    @Composable { _: RowScope ->
      Icon(
        imageVector = Icons.Filled.ThumbUp,
        contentDescription = "FeedbackLoopAnalysisAccurateButtonYes",
        modifier = Modifier
    )
      Spacer(modifier = Modifier.width(6.dp))
      Text(
        text = stringResource(id = R.string.event_details_classification_yes),
        style = MaterialTheme.typography.button
    )
    },
  ) as @Composable (RowScope.() -> Unit)

  internal val lambda_4: @Composable (() -> Unit) = composableLambdaInstance(
    642830965,
    false,
    @Composable {
      // FeedbackLoopAnalysisAccurate is called with no arguments, so each parameter it declares
      // must have a default value for this to compile.
      FeedbackLoopAnalysisAccurate()
    },
  ) as @Composable (() -> Unit)
}
