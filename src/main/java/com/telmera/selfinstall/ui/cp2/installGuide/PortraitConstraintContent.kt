/*
 * Builds the portrait content of the install guide's ConstraintLayout: a vertically scrolling
 * column with the title, video player and a horizontal row of step items, plus a Next button
 * pinned to the parent's bottom. Each composition first writes the tracker state that the measure
 * policy reads, so recomposing the content also triggers a new measure pass. It then rebuilds the
 * scope's references and attaches constraints to both columns. After each composition, a side
 * effect built from the scope, the start and end sets and the channel runs.
 */
package com.telmera.selfinstall.ui.cp2.installGuide

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.SideEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.node.Ref
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.CompositionSource
import androidx.constraintlayout.compose.ConstraintLayoutScope
import androidx.constraintlayout.compose.ConstraintSet
import com.telmera.selfinstall.ui.R
import com.telmera.selfinstall.ui.common.BodyLarge
import com.telmera.selfinstall.ui.common.HeadlineLarge
import com.telmera.selfinstall.ui.common.PrimaryButton
import com.telmera.selfinstall.ui.cp2.installGuide.components.VideoPlayer
import com.telmera.selfinstall.ui.util.urlSemantics
import kotlinx.coroutines.channels.Channel

private class PortraitConstraintContent(
    private val contentTracker: MutableState<Unit>,
    private val compositionSource: Ref<CompositionSource>,
    private val scope: ConstraintLayoutScope,
    private val channel: Channel<ConstraintSet>,
    private val start: MutableState<ConstraintSet>,
    private val end: MutableState<ConstraintSet>,
    private val state: Cp2RfcInstallGuideUiState,
    private val onEvent: (Cp2RfcInstallGuideEvent) -> Unit,
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        // Signals the measure policy that the content was recomposed
        contentTracker.value = Unit
        // The source is only set while still Unknown, so a source recorded earlier is never
        // overwritten.
        if (compositionSource.value == CompositionSource.Unknown) {
            compositionSource.value = CompositionSource.Content
        }
        // Clears the references from the previous pass so createRefs below starts fresh instead of
        // piling up new ones on every recomposition.
        scope.reset()
        val (buttonRef, contentRef) = scope.createRefs()
        // Keyed on buttonRef, so the content's constraint block is rebuilt only when the button
        // reference changes.
        val contentConstraints = remember(buttonRef) { scrollConstraint(buttonRef) }
        Column(
            modifier = with(scope) { Modifier.constrainAs(contentRef, contentConstraints) }
                .verticalScroll(rememberScrollState()),
        ) {
            HeadlineLarge(text = stringResource(R.string.cp2_install_guide_title))
            Spacer(Modifier.height(16.dp))
            VideoPlayer(
                modifier = Modifier
                    .testTag("cp2InstallGuideVideoPlayer")
                    .height(200.dp)
                    .urlSemantics(state.playerWrapper?.url),
                playerWrapper = state.playerWrapper,
            )
            Spacer(Modifier.height(16.dp))
            BodyLarge(text = stringResource(R.string.installation_steps_title), fontWeight = FontWeight.Bold)
            Spacer(Modifier.height(16.dp))
            // Gives a fixed 16dp gap between neighbouring step items.
            val horizontalArrangement: Arrangement.Horizontal = Arrangement.spacedBy(16.dp)
            LazyRow(
                modifier = Modifier.testTag("cp2InstallGuideStepContainer"),
                horizontalArrangement = horizontalArrangement,
                content = stepItems(state, onEvent),
            )
        }
        Column(
            modifier = with(scope) {
                Modifier.constrainAs(buttonRef) {
                    // Anchors the button column to the parent's bottom edge, so it stays in place
                    // while the content above it scrolls.
                    bottom.linkTo(parent.bottom)
                }
            }.padding(bottom = 16.dp),
        ) {
            // The padding is applied after constrainAs, so the button sits 16dp above the bottom
            // edge.
            PrimaryButton(
                modifier = Modifier
                    .testTag("cp2InstallGuideNextButton")
                    .align(Alignment.CenterHorizontally),
                text = stringResource(R.string.all_next),
                onButtonClick = remember(onEvent) { onNextClick(onEvent) },
            )
        }
        // Remembered by scope and channel, so the same effect object runs after every successful
        // composition until either of them changes.
        SideEffect(
            remember(scope, channel) { constraintSideEffect(scope, start, end, channel) },
        )
    }
}
