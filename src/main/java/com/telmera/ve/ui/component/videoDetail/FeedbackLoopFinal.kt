/*
 * Shows a full-screen closing message: a white check icon above the centered thanks-for-feedback
 * string, plus a preview rendered inside MainTheme.
 */
package com.telmera.ve.ui.component.videoDetail

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.rounded.CheckCircle
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import com.telmera.ve.R
import com.telmera.ve.ui.theme.MainTheme

@Composable
fun FeedbackLoopFinal() {
    Column(
        modifier = Modifier.fillMaxSize(),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // Equal weights on this spacer and the one after the text split the spare height evenly,
        // so the icon and text sit vertically centered; removing either pushes them to one edge.
        Spacer(Modifier.weight(1f))
        Icon(
            imageVector = Icons.Rounded.CheckCircle,
            contentDescription = "FeedbackLoopFinalIcon",
            modifier = Modifier.size(48.dp),
            tint = Color.White
        )
        // The column draws no background, so the white icon and text depend on whatever the caller
        // places behind them.
        Text(
            text = stringResource(R.string.event_thanks_for_feedback),
            modifier = Modifier.padding(horizontal = 24.dp, vertical = 16.dp),
            color = Color.White,
            textAlign = TextAlign.Center,
            style = MaterialTheme.typography.bodyLarge
        )
        Spacer(Modifier.weight(1f))
    }
}

@Preview
@Composable
fun FeedbackLoopFinalPrev() {
    // The preview wraps the screen in MainTheme so the text's MaterialTheme typography lookup
    // resolves under that theme.
    MainTheme {
        FeedbackLoopFinal()
    }
}
