/*
 * Supplies learn-more content in three forms: the component with an empty click handler, that
 * component inside a Surface, and a row body pairing a question-mark icon with a bold tertiary
 * label.
 */
package com.telmera.selfinstall.ui.common

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import com.telmera.selfinstall.ui.R
import com.telmera.selfinstall.ui.util.drawableSemantics

internal object `ComposableSingletons$LearnMoreComponentKt` {
    internal val lambda_1: @Composable () -> Unit = {
        LearnMoreComponent(onClick = {})
    }
    internal val lambda_2: @Composable () -> Unit = {
        Surface(
            content = `ComposableSingletons$LearnMoreComponentKt`.lambda_1,
        )
    }
    /**
     * The RowScope receiver means this can only run as a Row's content; the icon description and
     * the label share the learn_more string.
     */
    internal val lambda_3: @Composable RowScope.() -> Unit = {
        val icon = R.drawable.ic_question_mark
        Icon(
            modifier = Modifier.drawableSemantics(icon).padding(end = 8.dp),
            painter = painterResource(icon),
            contentDescription = stringResource(R.string.learn_more),
        )
        val text = stringResource(R.string.learn_more)
        BodyLarge(
            text = text,
            fontWeight = FontWeight.Bold,
            color = MaterialTheme.colorScheme.tertiary,
        )
    }
}
