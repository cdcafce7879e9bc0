/*
 * Composes the portrait before-you-begin screen inside a constraint layout scope. A scrollable
 * column holds the title, the video player and the bullet list, and it sits above a
 * bottom-anchored column with the skip and start buttons. Each invocation first writes the content
 * tracker, sets the composition source if it is still unknown, and rebuilds the scope's
 * references. After composition, a side effect pushes the layout state out. Every click goes to
 * onEvent as a UiEvent value.
 */
package com.telmera.selfinstall.ui.kp2.beforeBegin

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.SideEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.node.Ref
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.CompositionSource
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.ConstraintLayoutScope
import androidx.constraintlayout.compose.Dimension
import com.telmera.selfinstall.ui.R
import com.telmera.selfinstall.ui.common.HeadlineLarge
import com.telmera.selfinstall.ui.common.PrimaryButton
import com.telmera.selfinstall.ui.common.SecondaryButton
import com.telmera.selfinstall.ui.cp2.installGuide.components.VideoPlayer
import com.telmera.selfinstall.ui.kp2.installGuide.components.BulletListComponent
import com.telmera.selfinstall.ui.util.urlSemantics
import kotlinx.coroutines.channels.Channel

class PortraitConstraintContent(
    val contentTracker: MutableState<Unit>,
    val compositionSource: Ref<CompositionSource>,
    val scope: ConstraintLayoutScope,
    val channel: Channel<Unit>,
    val start: MutableState<ConstrainedLayoutReference?>,
    val end: MutableState<ConstrainedLayoutReference?>,
    val uiState: Kp2BeforeBeginUiState,
    val onEvent: (UiEvent) -> Unit,
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        // Writing the tracker invalidates any measure pass that read it, such as
        // ConstraintLayoutMeasurePolicy, so the layout measures again after this composition.
        contentTracker.value = Unit
        // Only an Unknown source is replaced, so a source that is already set is left as it is.
        if (compositionSource.value == CompositionSource.Unknown) {
            compositionSource.value = CompositionSource.Content
        }
        // Resetting before createRefs means each composition starts the scope from a fresh set of
        // references rather than reusing those from the previous pass.
        scope.reset()
        val (buttons, content) = scope.createRefs()
        // Scrollable content sits above the buttons column
        val modifier2 = with(scope) {
            // The top is pinned to the parent's top and the bottom to the buttons' top, with
            // fillToConstraints. The content's height is therefore exactly the space left above
            // the buttons, and verticalScroll lets anything taller scroll inside that space.
            Modifier.constrainAs(content) {
                top.linkTo(parent.top)
                bottom.linkTo(buttons.top)
                height = Dimension.fillToConstraints
            }
        }.verticalScroll(rememberScrollState())
        Column(
            modifier = modifier2,
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            HeadlineLarge(
                modifier = Modifier.testTag("kp2BeforeBeginTitle"),
                text = stringResource(R.string.kp2_before_you_begin_title),
            )
            Spacer(Modifier.height(16.dp))
            VideoPlayer(
                modifier = Modifier
                    .testTag("kp2BeforeBeginVideoPlayer")
                    .height(200.dp)
                    .urlSemantics(uiState.playerWrapper?.url),
                playerWrapper = uiState.playerWrapper,
            )
            Spacer(Modifier.height(16.dp))
            BulletListComponent(
                list = uiState.getBulletList(),
                onUrlClick = { onEvent(UiEvent.OnBulletClick(it)) },
            )
            Spacer(Modifier.height(16.dp))
        }
        val modifier7 = with(scope) {
            // Only the bottom is constrained, so this column hugs the parent's bottom with 16dp of
            // padding under it. Its measured height decides where the scrollable content above
            // must end.
            Modifier.constrainAs(buttons) {
                bottom.linkTo(parent.bottom)
            }
        }.padding(bottom = 16.dp)
        Column(
            modifier = modifier7,
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            SecondaryButton(
                modifier = Modifier
                    .testTag("kp2BeforeBeginSkipButton")
                    .align(Alignment.CenterHorizontally),
                text = stringResource(R.string.kp2_before_you_begin_skip),
                onClick = { onEvent(UiEvent.OnSkipClick) },
            )
            Spacer(Modifier.height(16.dp))
            PrimaryButton(
                modifier = Modifier
                    .testTag("kp2BeforeBeginNextButton")
                    .align(Alignment.CenterHorizontally),
                text = stringResource(R.string.kp2_before_you_begin_start),
                onClick = { onEvent(UiEvent.OnStartClick) },
            )
        }
        // SideEffect runs after each successful composition. updateLayoutState therefore sees the
        // references created in this pass, along with the start and end holders and the channel.
        SideEffect {
            scope.updateLayoutState(start, end, channel)
        }
    }
}
