@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.telmera.selfinstall.ui.cp2.cameraAlignment

import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.SideEffect
import androidx.compose.ui.Modifier
import androidx.compose.ui.node.Ref
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.CompositionSource
import androidx.constraintlayout.compose.ConstraintLayoutScope
import androidx.constraintlayout.compose.Dimension
import androidx.constraintlayout.compose.RawConstraintSet
import com.telmera.selfinstall.ui.common.SpringViewPagerContainer
import kotlinx.coroutines.channels.Channel

/**
 * Builds the layout content and publishes its constraint set: the first set seeds both start and
 * end, later sets go to the channel.
 */
@Composable
internal fun ConstraintLayoutContent(
    contentTracker: MutableState<Unit>,
    compositionSource: Ref<CompositionSource>,
    scope: ConstraintLayoutScope,
    channel: Channel<RawConstraintSet>,
    observedStartSet: MutableState<RawConstraintSet?>,
    observedEndSet: MutableState<RawConstraintSet?>,
    state: Cp2RfcAlignmentUiState,
    onEvent: (Cp2RfcAlignmentUiEvent) -> Unit,
) {
    // Writing this state invalidates readers of it, so the measure policy that reads it measures
    // again after each recomposition.
    contentTracker.value = Unit
    // Only the first writer claims the source; a value already set is left as it is.
    if (compositionSource.value == CompositionSource.Unknown) {
        compositionSource.value = CompositionSource.Content
    }
    // Clears references from the previous composition so the layout below registers its
    // constraints afresh.
    scope.reset()

    scope.Cp2RfcAlignmentLayout(state, onEvent)

    // The first constraint set becomes both start and end; later ones are sent to the animation channel
    SideEffect {
        // Cloned so later resets of the scope do not change a set already handed out.
        val constraintSet = RawConstraintSet(scope.containerObject.clone())
        if (observedStartSet.value != null && observedEndSet.value != null) {
            // trySend does not suspend; if the channel cannot take the set, it is dropped.
            channel.trySend(constraintSet)
        } else {
            observedStartSet.value = constraintSet
            // End points at the same set as start, so both are non-null from here on and later
            // passes take the channel branch.
            observedEndSet.value = observedStartSet.value
        }
    }
}

@Composable
internal fun ConstraintLayoutScope.Cp2RfcAlignmentLayout(
    state: Cp2RfcAlignmentUiState,
    onEvent: (Cp2RfcAlignmentUiEvent) -> Unit,
) {
    // Content fills the space from the top down to the footer, so the scrollable pager never sits
    // under the footer.
    val (footer, content) = createRefs()

    SpringViewPagerContainer(
        Modifier
            .constrainAs(content) {
                top.linkTo(parent.top)
                bottom.linkTo(footer.top)
                height = Dimension.fillToConstraints
            }
            .verticalScroll(rememberScrollState()),
        state.currentPage,
        { page -> onEvent(Cp2RfcAlignmentUiEvent.OnPageChanged(page)) },
    ) { page ->
        Cp2RfcAlignmentPage(page, state, onEvent)
    }

    FooterComponent(
        Modifier
            .constrainAs(footer) {
                bottom.linkTo(parent.bottom)
            }
            .padding(bottom = 16.dp),
        state,
        onEvent,
    )
}
