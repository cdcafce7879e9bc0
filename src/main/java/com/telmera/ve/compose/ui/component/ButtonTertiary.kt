package com.telmera.ve.compose.ui.component

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.MaterialTheme
import androidx.compose.material.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import com.telmera.ve.compose.ui.model.PaddingButtonsEnum

/**
 * A composable component displaying a tertiary button.
 * The padding is configurable via the [contentPadding] parameter.
 *
 * @param onClick Called when the button is clicked.
 * @param modifier Modifier to be applied to the layout corresponding to this composable.
 * @param contentPadding Configurable padding used inside the button.
 * Defaults to [PaddingButtonsEnum.Small].
 * @param enabled Controls the enabled state of the button. When false, this button will not be clickable.
 * @param content The composable content for the button.
 */
@Composable
fun ButtonTertiary(
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
    contentPadding: PaddingButtonsEnum = PaddingButtonsEnum.Small,
    enabled: Boolean = true,
    content: @Composable RowScope.() -> Unit
) {
    // TextButton is given buttonColors with a transparent background, so only the primaryVariant
    // content colour shows and no fill appears. Disabled colours fall back to the ButtonDefaults
    // values. The padding defaults to the Small preset rather than the Large one used by
    // ButtonSecondary.
    TextButton(
        onClick = onClick,
        modifier = modifier,
        enabled = enabled,
        colors = ButtonDefaults.buttonColors(
            backgroundColor = Color.Transparent,
            contentColor = MaterialTheme.colors.primaryVariant,
        ),
        contentPadding = contentPadding.paddingValues,
        content = content
    )
}
