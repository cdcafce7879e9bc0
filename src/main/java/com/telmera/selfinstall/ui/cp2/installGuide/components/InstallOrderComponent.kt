/*
 * Shows a bottom sheet with three device cards and two arrows, plus a caption naming the current
 * step, and loops an animation that lights each card in turn. InstallOrderComponent places
 * SequenceComponentContent inside a ModalBottomSheet and sends both swipe-dismiss and the button
 * press to showBottomSheet(false). SequenceComponentContent owns seven Animatables and the caption
 * state, and a single LaunchedEffect moves them in sequence. The card and arrow helpers only read
 * the current values, applying alpha through graphicsLayer and, for arrows, a pixel offset. Two
 * previews render the content with the loop turned off.
 */
package com.telmera.selfinstall.ui.cp2.installGuide.components

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.LinearEasing
import androidx.compose.animation.core.animateIntOffsetAsState
import androidx.compose.animation.core.tween
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.rounded.ArrowForward
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.SheetState
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.dp
import com.telmera.selfinstall.ui.ExhaustivePreview
import com.telmera.selfinstall.ui.R
import com.telmera.selfinstall.ui.common.BodyLarge
import com.telmera.selfinstall.ui.common.HeadlineLarge
import com.telmera.selfinstall.ui.common.PrimaryButton
import com.telmera.selfinstall.ui.common.TitleMedium
import com.telmera.selfinstall.ui.theme.VsiTheme
import com.telmera.selfinstall.ui.util.ExcludeFromJacocoGeneratedReport
import kotlin.math.roundToInt
import kotlinx.coroutines.launch

/**
 * The caller owns visibility and sheetState, and must stop composing this component once
 * showBottomSheet(false) arrives.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun InstallOrderComponent(
    modifier: Modifier = Modifier,
    animate: Boolean,
    sheetState: SheetState,
    showBottomSheet: (Boolean) -> Unit
) {
    // Both dismissal routes give the same callback, so the caller cannot tell a swipe or scrim tap
    // from the dismiss button.
    ModalBottomSheet(
        modifier = modifier.testTag("installOrderScreenContainer"),
        onDismissRequest = {
            showBottomSheet(false)
        },
        sheetState = sheetState
    ) {
        SequenceComponentContent(
            animate = animate,
            onDismiss = { showBottomSheet(false) }
        )
    }
}

/**
 * Internal rather than private so the content can be shown and tested without the modal sheet.
 */
@Composable
internal fun SequenceComponentContent(modifier: Modifier = Modifier, animate: Boolean, onDismiss: () -> Unit) {
    // Arrow offsets start at -50 and move to 0, so on the first pass each arrow slides rightward
    // into place. They are never reset, so later passes leave both arrows at offset 0.
    val offsetArrowAB = remember { Animatable(-50f) }
    val offsetArrowBC = remember { Animatable(-50f) }
    // Images rest at 0.2 alpha (dimmed) and peak at 1. Arrow alphas start at 0 (hidden) and, once
    // raised to 1, stay visible on later loops.
    val imageVtu = remember { Animatable(0.2f) }
    val arrowAB = remember { Animatable(0f) }
    val imageRfc = remember { Animatable(0.2f) }
    val arrowBC = remember { Animatable(0f) }
    val imageDfc = remember { Animatable(0.2f) }

    val step1Title = stringResource(R.string.installation_order_step_1)
    val step2Title = stringResource(R.string.installation_order_step_2)
    val step3Title = stringResource(R.string.installation_order_step_3)
    // Holds the caption shown under the row, and the loop below swaps it at the start of each
    // step.
    var stepTitle by remember { mutableStateOf(step1Title) }

    // Highlights the three devices one after another, repeating while animate is set
    LaunchedEffect(Unit) {
        // The effect is keyed on Unit, so it starts once, and the lambda keeps the animate value
        // from that first composition. Timeline of one pass: 0–1000 ms the first card brightens.
        // 1000–2000 ms it dims while arrow AB appears and the second card brightens. 2000–3000 ms
        // the same happens for arrow BC and the third card. 3000–4000 ms the third card dims. The
        // pass then repeats.
        while (animate) {
            stepTitle = step1Title
            // animateTo suspends until the fade finishes, which is what spaces the steps one
            // second apart.
            imageVtu.animateTo(1f, tween(1000, easing = LinearEasing))
            // These launch calls start child coroutines in the effect's scope without waiting for
            // them. The dimming and arrow motion therefore run alongside the next card's fade-in.
            launch { imageVtu.animateTo(0.2f, tween(1000, easing = LinearEasing)) }
            launch { arrowAB.animateTo(1f, tween(1000, easing = LinearEasing)) }
            launch { offsetArrowAB.animateTo(0f, tween(1000, easing = LinearEasing)) }

            stepTitle = step2Title
            imageRfc.animateTo(1f, tween(1000, easing = LinearEasing))
            launch { imageRfc.animateTo(0.2f, tween(1000, easing = LinearEasing)) }
            launch { arrowBC.animateTo(1f, tween(1000, easing = LinearEasing)) }
            launch { offsetArrowBC.animateTo(0f, tween(1000, easing = LinearEasing)) }

            stepTitle = step3Title
            imageDfc.animateTo(1f, tween(1000, easing = LinearEasing))
            // This step is not launched, so the loop waits for the last card to dim before
            // resetting the caption to step 1.
            imageDfc.animateTo(0.2f, tween(1000, easing = LinearEasing))
        }
    }

    Column(
        modifier = modifier
            .padding(16.dp)
            .fillMaxWidth(),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        HeadlineLarge(
            text = stringResource(R.string.installation_order_title)
        )

        BodyLarge(
            modifier = Modifier.padding(top = 8.dp),
            textAlign = TextAlign.Center,
            text = stringResource(R.string.installation_order_subtitle),
            color = MaterialTheme.colorScheme.onSurfaceVariant
        )

        // SpaceBetween pins the first and last cards to the edges and spreads the arrows and
        // middle card between them.
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(vertical = 32.dp),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // Each card's accessibility text is the step title for that device.
            CardImageContainer(
                animatedAlpha = imageVtu.value,
                imageRes = R.drawable.cp2_vtu,
                contentDescription = step1Title
            )

            ArrowIcon(
                offsetValue = offsetArrowAB.value,
                animatedAlpha = arrowAB.value
            )

            CardImageContainer(
                animatedAlpha = imageRfc.value,
                imageRes = R.drawable.cp2_rfc,
                contentDescription = step2Title
            )

            ArrowIcon(
                offsetValue = offsetArrowBC.value,
                animatedAlpha = arrowBC.value
            )

            CardImageContainer(
                animatedAlpha = imageDfc.value,
                imageRes = R.drawable.cp2_dfc,
                contentDescription = step3Title
            )
        }

        TitleMedium(
            text = stepTitle
        )

        // Zero start and end padding keeps the button centred by align rather than shifted by
        // padding.
        PrimaryButton(
            modifier = Modifier
                .padding(start = 0.dp, top = 32.dp, end = 0.dp, bottom = 32.dp)
                .testTag("installOrderDismissButton")
                .align(Alignment.CenterHorizontally),
            text = stringResource(R.string.installation_order_dismiss),
            onClick = onDismiss
        )
    }
}

@Composable
private fun ArrowIcon(modifier: Modifier = Modifier, offsetValue: Float, animatedAlpha: Float) {
    val density = LocalDensity.current
    // Converting to dp and back under the same density gives the same pixel amount, so offsetValue
    // acts as pixels (for example, -50 shifts the arrow 50 px left). The spring from
    // animateIntOffsetAsState then follows each new target on top of the Animatable's own tween.
    val animatedOffset by animateIntOffsetAsState(
        targetValue = IntOffset(
            with(density) { offsetValue.toDp().toPx().roundToInt() },
            0
        ),
        label = "offset"
    )
    Icon(
        imageVector = Icons.AutoMirrored.Rounded.ArrowForward,
        contentDescription = stringResource(R.string.installation_order_title),
        modifier = modifier
            .size(36.dp)
            .offset { animatedOffset }
            .graphicsLayer { alpha = animatedAlpha },
        tint = MaterialTheme.colorScheme.primary
    )
}

@Composable
private fun CardImageContainer(
    modifier: Modifier = Modifier,
    animatedAlpha: Float,
    imageRes: Int,
    contentDescription: String
) {
    // The whole card, background included, fades through graphicsLayer, so a dimmed card also dims
    // its container colour.
    Card(
        modifier = modifier
            .size(80.dp)
            .graphicsLayer { alpha = animatedAlpha },
        colors = CardDefaults.cardColors(
            containerColor = MaterialTheme.colorScheme.surfaceContainerLow
        )
    ) {
        Box(
            modifier = Modifier
                .padding(4.dp)
                .fillMaxSize(),
            contentAlignment = Alignment.Center
        ) {
            Image(
                painter = painterResource(imageRes),
                contentDescription = contentDescription
            )
        }
    }
}

/**
 * With animate false the loop body never runs, so the preview shows every card at 0.2 alpha and
 * both arrows hidden.
 */
@ExcludeFromJacocoGeneratedReport
@Composable
@ExhaustivePreview
@Suppress("UnusedPrivateMember")
private fun InstallOrderComponentPreview() {
    VsiTheme {
        SequenceComponentContent(
            animate = false,
            onDismiss = {}
        )
    }
}

/**
 * skipPartiallyExpanded opens the sheet fully, and the empty callback means dismissal has no
 * effect in the preview.
 */
@OptIn(ExperimentalMaterial3Api::class)
@ExcludeFromJacocoGeneratedReport
@Composable
private fun InstallOrderPreview() {
    VsiTheme {
        InstallOrderComponent(
            animate = false,
            sheetState = rememberModalBottomSheetState(
                skipPartiallyExpanded = true
            ),
            showBottomSheet = {

            }
        )
    }
}
