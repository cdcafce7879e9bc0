/*
 * Renders the portrait "before you begin" content inside a ConstraintLayout scope as a composable
 * function object. It places two columns: a scrolling one with the title, video player and bullet
 * list, and a fixed one with the skip and start buttons. Each invocation resets the scope and
 * creates fresh refs, so the constraints are rebuilt on every composition. Clicks are wrapped in
 * action objects that forward events to onEvent. At the end, the scope's helper hash is compared
 * with the value read before the reset, and onHelpersChanged runs only when that hash changed.
 */
package com.telmera.selfinstall.ui.kp2.beforeBegin

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.SideEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstraintLayoutScope

import com.telmera.selfinstall.ui.R
import com.telmera.selfinstall.ui.common.HeadlineLarge
import com.telmera.selfinstall.ui.common.PrimaryButton
import com.telmera.selfinstall.ui.common.SecondaryButton
import com.telmera.selfinstall.ui.cp2.installGuide.components.VideoPlayer
import com.telmera.selfinstall.ui.kp2.installGuide.components.BulletListComponent
import com.telmera.selfinstall.ui.util.urlSemantics

private class Kp2BeforeBeginPortraitConstraintLayoutContent(
    private val contentTracker: MutableState<Unit>,
    private val scope: ConstraintLayoutScope,
    private val onHelpersChanged: () -> Unit,
    private val state: Kp2BeforeBeginUiState,
    private val onEvent: (Kp2BeforeBeginUiEvent) -> Unit,
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        this.contentTracker.value = Unit
        // Read before reset() so the check at the end can tell whether this composition altered
        // the constraint helpers.
        val helpersHashCode = scope.helpersHashCode
        // Clears the refs and helpers left by the previous composition, so createRefs below starts
        // from the same first refs each time.
        scope.reset()
        // The first ref, named contentRef, constrains the button column; the second, named
        // containerRef, constrains the scrolling column.
        val pair = scope.createRefs()
        val contentRef = pair.component1()
        val containerRef = pair.component2()
        // Keyed on contentRef, so the constrain block for the scrolling column is rebuilt only
        // when that ref changes. It is built from the button column's ref.
        val horizontalChainRef = remember(contentRef) {
            ConstrainHelpersAction(contentRef)
        }
        // verticalScroll is applied after constrainAs, so the title, video and list scroll within
        // the constrained bounds.
        Column(
            modifier = with(scope) {
                Modifier.constrainAs(
                    ref = containerRef,
                    constrainBlock = horizontalChainRef,
                )
            }
                .verticalScroll(rememberScrollState()),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            HeadlineLarge(
                modifier = Modifier.testTag(Kp2BeforeBeginScreenTag.SCREEN_TITLE),
                text = stringResource(R.string.kp2_before_you_begin_title),
            )
            Spacer(modifier = Modifier.height(16.dp))
            VideoPlayer(
                modifier = Modifier
                    .testTag(Kp2BeforeBeginScreenTag.VIDEO_PLAYER)
                    .height(200.dp)
                    .urlSemantics(state.playerWrapper?.url),
                playerWrapper = state.playerWrapper,
            )
            Spacer(modifier = Modifier.height(16.dp))
            val items = state.getBulletList()
            // Keyed on onEvent, so the same action instance survives recompositions until the
            // event handler changes.
            val onBulletListEvent = remember(onEvent) {
                BulletEventAction(onEvent)
            }
            BulletListComponent(
                items = items,
                onEvent = onBulletListEvent,
            )
            Spacer(modifier = Modifier.height(16.dp))
        }
        // The button column does not scroll and keeps a 16dp bottom margin.
        Column(
            modifier = with(scope) {
                Modifier.constrainAs(
                    ref = contentRef,
                    constrainBlock = ConstrainContainer,
                )
            }
                .padding(bottom = 16.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            // The same remember pattern as the bullet list is used for both buttons.
            val onSkipClick = remember(onEvent) {
                SkipClickAction(onEvent)
            }
            SecondaryButton(
                modifier = Modifier
                    .testTag(Kp2BeforeBeginScreenTag.SKIP_BUTTON)
                    .align(Alignment.CenterHorizontally),
                text = stringResource(R.string.kp2_before_you_begin_skip),
                onClick = onSkipClick,
            )
            Spacer(modifier = Modifier.height(16.dp))
            val onNextClick = remember(onEvent) {
                StartClickAction(onEvent)
            }
            PrimaryButton(
                modifier = Modifier
                    .testTag(Kp2BeforeBeginScreenTag.NEXT_BUTTON)
                    .align(Alignment.CenterHorizontally),
                text = stringResource(R.string.kp2_before_you_begin_start),
                onClick = onNextClick,
            )
        }
        // Notify the layout when the constraint helpers changed during this composition
        if (scope.helpersHashCode != helpersHashCode) {
            // SideEffect runs only after the composition is applied, so the layout is notified of
            // helper changes once this frame commits.
            SideEffect(onHelpersChanged)
        }
    }
}
