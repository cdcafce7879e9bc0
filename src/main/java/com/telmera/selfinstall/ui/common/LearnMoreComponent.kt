/*
 * Draws a text button showing the outlined Language icon followed by the localized learn-more
 * label, and sends clicks to the caller's onClick. The enabled content color comes from the
 * link_text color resource. When disabled, the content uses the theme's tertiary color at 0.38
 * alpha.
 */
package com.telmera.selfinstall.ui.common

import androidx.compose.foundation.layout.padding
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.outlined.Language
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp

import com.telmera.composeComponents.components.buttons.VzcTextButton
import com.telmera.selfinstall.ui.ExhaustivePreview
import com.telmera.selfinstall.ui.R
import com.telmera.selfinstall.ui.theme.VsiTheme
import com.telmera.selfinstall.ui.util.ExcludeFromJacocoGeneratedReport

@Composable
fun LearnMoreComponent(
    modifier: Modifier = Modifier,
    onClick: () -> Unit,
) {
    VzcTextButton(
        onClick = { onClick() },
        modifier = modifier,
        colors = ButtonDefaults.textButtonColors(
            contentColor = colorResource(id = R.color.link_text),
            disabledContentColor = MaterialTheme.colorScheme.tertiary.copy(alpha = 0.38f),
        ),
    ) {
        // The contentDescription is null because the Text label after it already gives the
        // meaning. The 8.dp end padding spaces the icon from the label.
        Icon(
            imageVector = Icons.Outlined.Language,
            contentDescription = null,
            modifier = Modifier.padding(end = 8.dp),
        )
        Text(stringResource(R.string.learn_more))
    }
}

@ExhaustivePreview
@Composable
@ExcludeFromJacocoGeneratedReport
private fun LearnMorePreview() {
    VsiTheme {
        // The preview passes a default Modifier and a click handler that does nothing.
        LearnMoreComponent(Modifier, {})
    }
}
