/*
 * Draws a fixed-height card for one setup step from a SetupActionUiState: an image fills the left
 * half, and a title with a single button sits to its right. The caller supplies both the state and
 * the click handler. Every text and image comes from resource ids read off the state. When the
 * state is a recommended InstallAction, a coloured badge is laid over the card's top-left area.
 */
package com.telmera.selfinstall.ui.cp2.installGuide.components

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import com.telmera.selfinstall.ui.ExhaustivePreview
import com.telmera.selfinstall.ui.R
import com.telmera.selfinstall.ui.common.BodyMedium
import com.telmera.selfinstall.ui.common.PrimaryButton
import com.telmera.selfinstall.ui.common.TitleLarge
import com.telmera.selfinstall.ui.theme.VsiTheme
import com.telmera.selfinstall.ui.util.ExcludeFromJacocoGeneratedReport
import com.telmera.selfinstall.ui.util.drawableSemantics

/**
 * The state only supplies resource ids, which are resolved here with painterResource and
 * stringResource. Only the button calls onClick; the card itself does not react to taps.
 */
@Composable
fun SetupActionComponent(
    modifier: Modifier = Modifier,
    state: SetupActionUiState,
    onClick: () -> Unit
) {
    // The fixed 180dp height gives the row a bounded height, and the fillMaxHeight image in the
    // InstallAction branch depends on that bound.
    Card(
        modifier = modifier
            .height(180.dp)
            .fillMaxWidth(),
        colors = CardDefaults.cardColors(
            containerColor = MaterialTheme.colorScheme.surfaceContainerLow
        ),
        elevation = CardDefaults.cardElevation(defaultElevation = 4.dp)
    ) {
        // In a Box, later children draw over earlier ones. This lets the badge declared after the
        // Row sit on top of the image.
        Box(
            modifier = Modifier,
            contentAlignment = Alignment.TopStart,
        ) {
            Row(
                modifier = Modifier.fillMaxSize(),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.CenterVertically,

            ) {
                // Half of the available width goes to the image, so a 360dp-wide card gives it
                // 180dp. The Column gets whatever width is left.
                Box(
                    modifier = Modifier.fillMaxWidth(0.5f),
                    contentAlignment = Alignment.TopStart
                ) {
                    // InstallAction images are stretched to the full card height and scaled by
                    // height. Both branches use the same "actionImage" tag, so tests find the
                    // image whichever type of state is shown. The title string doubles as the
                    // content description.
                    if (state is SetupActionUiState.InstallAction) {
                        Image(
                            painter = painterResource(state.imageRes),
                            contentDescription = stringResource(state.titleRes),
                            modifier = Modifier
                                .testTag("actionImage")
                                .fillMaxHeight()
                                .drawableSemantics(state.imageRes),
                            contentScale = ContentScale.FillHeight
                        )
                    } else {
                        // For any other state type, the image keeps its own size and is centred
                        // within its half of the card.
                        Image(
                            painter = painterResource(state.imageRes),
                            contentDescription = stringResource(state.titleRes),
                            modifier = Modifier
                                .testTag("actionImage")
                                .align(Alignment.Center)
                                .drawableSemantics(state.imageRes)
                        )
                    }
                }
                Column(
                    modifier = Modifier.padding(16.dp),
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start
                ) {
                    TitleLarge(
                        title = stringResource(state.titleRes)
                    )
                    Spacer(
                        Modifier.height(16.dp)
                    )
                    // The "actionButton" tag lets UI tests find and click the button, which is the
                    // one place onClick is wired.
                    PrimaryButton(
                        modifier = Modifier.testTag("actionButton"),
                        text = stringResource(state.buttonTitleRes),
                        onClick = onClick
                    )
                }
            }
            // Badge drawn over the card's top-left corner
            if (state is SetupActionUiState.InstallAction && state.isRecommended) {
                // The 16dp top padding keeps the badge off the card's top edge. With no start
                // padding, it sits flush against the left edge.
                Box(
                    modifier = Modifier.padding(top = 16.dp),
                    contentAlignment = Alignment.TopStart
                ) {
                    // Modifier order matters here. Clipping comes before background, so the colour
                    // follows the shape, which is rounded only on its right side. Padding comes
                    // after background, so the coloured area grows around the text.
                    BodyMedium(
                        modifier =
                        Modifier
                            .testTag("recommendedLabel")
                            .clip(shape = RoundedCornerShape(topEnd = 16.dp, bottomEnd = 16.dp))
                            .background(colorResource(id = R.color.link_text))
                            .padding(horizontal = 16.dp, vertical = 4.dp),
                        text = stringResource(id = R.string.setup_dfc_recommended),
                        fontWeight = FontWeight.Bold,
                        color = Color.White
                    )
                }
            }
        }
    }
}

/**
 * The preview is kept out of coverage reports. It renders a recommended InstallAction, leaving
 * every other constructor value at its default.
 */
@ExcludeFromJacocoGeneratedReport
@ExhaustivePreview
@Composable
private fun SetupActionComponentPreview() {
    VsiTheme {
        SetupActionComponent(
            modifier = Modifier,
            state = SetupActionUiState.InstallAction(
                isRecommended = true,
            ),
            onClick = { }
        )
    }
}
