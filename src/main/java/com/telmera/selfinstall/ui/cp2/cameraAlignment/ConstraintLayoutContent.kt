/*
 * Lays out the bodies of the two camera alignment screens inside a ConstraintLayout scope. In
 * each, the content is pinned to the top and stretched down to a footer anchored at the bottom,
 * and user actions go out through the caller's onEvent. The driver-facing body builds its footer
 * inline from two buttons. The road-facing body hands page content and footer to other composables
 * and maps pager swipes to page events. Both functions use createRefs and constrainAs, so they
 * must be called from inside a ConstraintLayout.
 */
package com.telmera.selfinstall.ui.cp2.cameraAlignment

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstraintLayoutScope
import androidx.constraintlayout.compose.Dimension
import com.telmera.selfinstall.ui.R
import com.telmera.selfinstall.ui.common.BodyLarge
import com.telmera.selfinstall.ui.common.HeadlineLarge
import com.telmera.selfinstall.ui.common.PrimaryButton
import com.telmera.selfinstall.ui.common.SpringViewPagerContainer
import com.telmera.selfinstall.ui.common.SpringViewPagerEvent
import com.telmera.selfinstall.ui.common.TertiaryButton
import com.telmera.selfinstall.ui.cp2.cameraAlignment.components.CameraCardPreviewComponent

/**
 * Body of the driver-facing alignment ConstraintLayout: a scrollable content column above a fixed
 * bottom column with the recommendations and next buttons.
 */
@Composable
internal fun ConstraintLayoutScope.Cp2DfcAlignmentLayout(
    state: Cp2DfcAlignmentUiState,
    onEvent: (Cp2DfcAlignmentEvent) -> Unit,
) {
    // Both references are created up front so the content column can link its bottom to the button
    // column before that column is declared.
    val (bottomRef, content) = createRefs()
    Column(
        modifier = Modifier
            .constrainAs(content) {
                top.linkTo(parent.top)
                // Linking the top to the parent and the bottom to the button column, together with
                // fillToConstraints, sizes this column to exactly the gap between them.
                // verticalScroll then scrolls long text inside that gap instead of letting it run
                // under the buttons.
                bottom.linkTo(bottomRef.top)
                height = Dimension.fillToConstraints
            }
            .verticalScroll(state = rememberScrollState()),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        HeadlineLarge(
            text = stringResource(R.string.alignment_camera_driver_title),
            modifier = Modifier.testTag(Cp2DfcAlignmentScreenTag.TITLE),
        )
        Spacer(Modifier.height(height = 8.dp))
        BodyLarge(text = stringResource(R.string.alignment_camera_driver_subtitle))
        Spacer(Modifier.height(height = 16.dp))
        // Only the CameraPreview state carries a camera state, so every other state shows just the
        // title and subtitle.
        if (state is Cp2DfcAlignmentUiState.CameraPreview) {
            CameraCardPreviewComponent(
                state = state.cameraState,
                onRetry = { onEvent(Cp2DfcAlignmentEvent.OnCameraPreviewRetry) },
            )
        }
    }
    Column(
        modifier = Modifier
            .constrainAs(bottomRef) {
                bottom.linkTo(parent.bottom)
                start.linkTo(parent.start)
                end.linkTo(parent.end)
            }
            .padding(bottom = 16.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        // stringResource is composable, so the URL is resolved here during composition and
        // captured by the click lambda, which cannot call it.
        val recommendationsUrl = stringResource(R.string.placement_recommendations_url)
        TertiaryButton(
            modifier = Modifier
                .testTag(Cp2DfcAlignmentScreenTag.RECOMMENDATIONS_BUTTON)
                .align(alignment = Alignment.CenterHorizontally),
            text = stringResource(R.string.placement_recommendations_label),
            onClick = { onEvent(Cp2DfcAlignmentEvent.OnRecommendations(recommendationsUrl)) },
        )
        Spacer(Modifier.height(height = 16.dp))
        // The enabled flag comes straight from the UI state, so the state holder decides when
        // moving on is allowed.
        PrimaryButton(
            modifier = Modifier
                .testTag(Cp2DfcAlignmentScreenTag.NEXT_BUTTON)
                .align(alignment = Alignment.CenterHorizontally),
            enabled = state.isNextButtonEnabled,
            text = stringResource(R.string.all_next),
            onClick = { onEvent(Cp2DfcAlignmentEvent.OnNext) },
        )
    }
}

/**
 * Body of the road-facing alignment ConstraintLayout: the swipeable page content fills the space
 * from the top down to the footer, so the scrollable pager never sits under the footer.
 */
@Composable
internal fun ConstraintLayoutScope.Cp2RfcAlignmentLayout(
    state: Cp2RfcAlignmentUiState,
    onEvent: (Cp2RfcAlignmentEvent) -> Unit,
) {
    // As in the driver-facing body, the footer reference exists before the pager links its bottom
    // edge to it.
    val (footer, content) = createRefs()

    // The visible page comes from state.currentPage, and swipe back or forward is turned into
    // OnBackPage or OnForwardPage, so the page index changes only through the event handler.
    SpringViewPagerContainer(
        Modifier
            .constrainAs(content) {
                top.linkTo(parent.top)
                bottom.linkTo(footer.top)
                height = Dimension.fillToConstraints
            }
            .verticalScroll(rememberScrollState()),
        state.currentPage,
        { pagerEvent ->
            when (pagerEvent) {
                is SpringViewPagerEvent.NavigateBack -> onEvent(Cp2RfcAlignmentEvent.OnBackPage)
                is SpringViewPagerEvent.NavigateForward -> onEvent(Cp2RfcAlignmentEvent.OnForwardPage)
            }
        },
        Cp2RfcAlignmentPageContent(state, onEvent),
    )

    FooterComponent(
        Modifier
            .constrainAs(footer) {
                // Only the bottom edge is linked here, unlike the driver-facing bottom column,
                // which also links start and end.
                bottom.linkTo(parent.bottom)
            }
            .padding(bottom = 16.dp),
        state,
        onEvent,
    )
}
