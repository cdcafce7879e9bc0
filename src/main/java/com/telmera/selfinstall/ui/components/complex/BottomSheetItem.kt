/*
 * Renders one bottom-sheet entry: a 40dp circular grey badge holding an icon, next to a column
 * with a bold title, body text and a tappable text link. The overload that takes resource IDs
 * looks up its three strings and hands off to the String overload, which does all the layout. The
 * preview calls the String overload directly with literal text inside the app theme. Callers can
 * pass two modifiers: one styles the icon badge, the other the link text, which then gets the
 * click handler added.
 */
package com.telmera.selfinstall.ui.components.complex

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import com.telmera.selfinstall.ui.ExhaustivePreview
import com.telmera.selfinstall.ui.R
import com.telmera.selfinstall.ui.common.BodyLarge
import com.telmera.selfinstall.ui.common.TitleMedium
import com.telmera.selfinstall.ui.components.VzcColumnSpacer
import com.telmera.selfinstall.ui.space8
import com.telmera.selfinstall.ui.theme.VsiTheme
import com.telmera.selfinstall.ui.util.ExcludeFromJacocoGeneratedReport

/**
 * Looks up the strings for the current configuration, so callers that hold only IDs never read
 * resources themselves.
 */
@Composable
fun BottomSheetItem(
    modifier: Modifier = Modifier,
    btnModifier: Modifier = Modifier,
    drawableResId: Int,
    subtitleResId: Int,
    contentResId: Int,
    btnResId: Int,
    onClick: () -> Unit = {}
) {
    BottomSheetItem(
        modifier = modifier,
        btnModifier = btnModifier,
        drawableResId = drawableResId,
        subtitleText = stringResource(id = subtitleResId),
        contentText = stringResource(id = contentResId),
        btnText = stringResource(id = btnResId),
        onClick = onClick
    )
}

@Composable
fun BottomSheetItem(
    modifier: Modifier = Modifier,
    btnModifier: Modifier = Modifier,
    drawableResId: Int,
    subtitleText: String,
    contentText: String,
    btnText: String,
    onClick: () -> Unit = {}
) {
    Row(verticalAlignment = Alignment.Top) {
        // The caller's modifier is applied to this badge only, not the whole row, and comes before
        // the fixed 40dp size, circular clip and grey background.
        Box(
            modifier = modifier
                .height(40.dp)
                .width(40.dp)
                .clip(CircleShape)
                .background(colorResource(id = R.color.grey_background)),
            contentAlignment = Alignment.Center
        ) {
            Image(
                painter = painterResource(id = drawableResId),
                contentDescription = ""
            )
        }

        // Row uses top alignment, so the title sits level with the top of the badge rather than
        // centred against the whole column.
        Column(
            modifier = Modifier.padding(start = space8)
        ) {
            TitleMedium(
                text = subtitleText,
                fontWeight = FontWeight.Bold
            )
            VzcColumnSpacer.Spacer4()
            BodyLarge(text = contentText)
            VzcColumnSpacer.Spacer4()
            // The click is added after btnModifier, so anything the caller set wraps the clickable
            // area. Because onClick defaults to an empty lambda, the link is always clickable,
            // even when it does nothing.
            BodyLarge(
                modifier = btnModifier.clickable { onClick.invoke() },
                text = btnText,
                color = MaterialTheme.colorScheme.tertiary
            )
        }
    }
}

@ExcludeFromJacocoGeneratedReport
@ExhaustivePreview
@Composable
fun BottomSheetItemPreview() {
    VsiTheme {
        // No modifiers or onClick are passed, so the defaults are shown.
        BottomSheetItem(
            subtitleText = "You see the sales status",
            contentText = "When you updated the sale’s status, an account lead can see it too. You’ll get alerts when they have questions of need help.",
            btnText = "GET HELP",
            drawableResId = R.drawable.ic_account_manager
        )
    }
}
