/*
 * Composes the camera-alignment screen inside an inline constraint layout and then publishes the
 * constraints it declared. Each invoke resets the scope and declares two regions: a scrolling
 * column of texts, plus a camera card in the preview state, and a bottom column with the
 * recommendations and Next buttons. User actions leave only as Cp2DfcAlignmentEvent values through
 * onEvent. After composition, a side effect turns the scope into a constraint set for the layout.
 */
package com.telmera.selfinstall.ui.cp2.cameraAlignment

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.SideEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.node.Ref
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.CompositionSource
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstraintLayoutScope
import androidx.constraintlayout.compose.ConstraintSet
import androidx.constraintlayout.compose.ConstraintSetForInlineDsl
import androidx.constraintlayout.compose.Dimension

import com.telmera.selfinstall.ui.R
import com.telmera.selfinstall.ui.common.BodyLarge
import com.telmera.selfinstall.ui.common.HeadlineLarge
import com.telmera.selfinstall.ui.common.PrimaryButton
import com.telmera.selfinstall.ui.common.TertiaryButton
import com.telmera.selfinstall.ui.cp2.cameraAlignment.components.CameraCardPreviewComponent

import kotlinx.coroutines.channels.Channel

class Cp2DfcAlignmentConstraintContent(
    private val contentTracker: MutableState<Unit>,
    private val compositionSource: Ref<CompositionSource>,
    private val scope: ConstraintLayoutScope,
    private val channel: Channel<ConstraintSet>,
    private val start: MutableState<ConstraintSet?>,
    private val end: MutableState<ConstraintSet?>,
    private val state: Cp2DfcAlignmentUiState,
    private val onEvent: (Cp2DfcAlignmentEvent) -> Unit
) {
    @Composable
    operator fun invoke() {
        // Pairs with the tracker read in Cp2DfcAlignmentMeasurePolicy.measure, so a write here can
        // make that measure pass run again for the new content.
        contentTracker.value = Unit
        // Only a source still at Unknown is changed to Content; any value already recorded is
        // kept.
        if (compositionSource.value == CompositionSource.Unknown) compositionSource.value = CompositionSource.Content
        // Cleared before refs and constraints are declared again, so constraints from the previous
        // composition do not carry into this one.
        scope.reset()
        val (contentNextButtonRef, contentContainerRef) = scope.createRefs()
        val contentContainerModifier = with(scope) {
            Modifier
                .constrainAs(
                    contentContainerRef,
                    remember(contentNextButtonRef) {
                        // Remembered per button ref, so the same constraint lambda is reused
                        // across recompositions until that ref changes.
                        fun ConstrainScope.(
                        ) {
                            top.linkTo(parent.top)
                            // Ends the content area at the top of the button column, which is
                            // pinned to the parent bottom, so the two never overlap.
                            bottom.linkTo(contentNextButtonRef.top)
                            start.linkTo(parent.start)
                            end.linkTo(parent.end)
                            // Both axes fill the space between the links; the vertical scroll
                            // applied after lets taller content scroll inside that space.
                            width = Dimension.fillToConstraints
                            height = Dimension.fillToConstraints
                        }
                    }
                )
        }
            .verticalScroll(rememberScrollState())
        Column(
            modifier = contentContainerModifier,
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            HeadlineLarge(
                modifier = Modifier.testTag("alignmentTitle"),
                text = stringResource(id = R.string.alignment_camera_driver_title)
            )
            
            Spacer(modifier = Modifier.height(8.dp))
            
            BodyLarge(
                text = stringResource(id = R.string.alignment_camera_driver_subtitle)
            )
            
            Spacer(modifier = Modifier.height(16.dp))
            
            // Only the CameraPreview state shows the camera card, and the smart cast gives access
            // to its cameraState; other states show just the texts.
            if (state is
                com.telmera.selfinstall.ui.cp2.cameraAlignment.Cp2DfcAlignmentUiState.CameraPreview
            ) {
                CameraCardPreviewComponent(
                    cameraState = state.cameraState,
                    onEvent = remember(onEvent) {
                        {
                            onEvent(Cp2DfcAlignmentEvent.CameraTapped)
                        }
                    }
                )
            }
        }
        
        val buttonsModifier = with(scope) {
            Modifier
                .constrainAs(
                    contentNextButtonRef,
                    fun ConstrainScope.() {
                        bottom.linkTo(parent.bottom)
                        start.linkTo(parent.start)
                        end.linkTo(parent.end)
                        width = Dimension.fillToConstraints
                    }
                )
        }
            .padding(bottom = 16.dp)
        Column(
            modifier = buttonsModifier,
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // Resolved here so the remembered click lambda is rebuilt whenever the resolved URL
            // changes.
            val recommendationsUrl = stringResource(id = R.string.placement_recommendations_url)
            
            TertiaryButton(
                modifier = Modifier
                    .testTag("alignmentRecommendationsButton")
                    .align(Alignment.CenterHorizontally),
                text = stringResource(id = R.string.placement_recommendations_label),
                onClick = remember(onEvent, recommendationsUrl) {
                    {
                        // The link is not opened here; the URL is handed to the event handler
                        // inside PlacementLinkPressed.
                        onEvent(
                            Cp2DfcAlignmentEvent.PlacementLinkPressed(recommendationsUrl)
                        )
                    }
                }
            )
            
            Spacer(modifier = Modifier.height(16.dp))
            
            PrimaryButton(
                modifier = Modifier
                    .testTag("alignmentNextButton")
                    .align(Alignment.CenterHorizontally),
                text = stringResource(id = R.string.all_next),
                enabled = state.isNextButtonEnabled(),
                onClick = remember(onEvent) {
                    {
                        onEvent(
                            Cp2DfcAlignmentEvent.NextPressed
                        )
                    }
                }
            )
        }
        // Publishes the constraints built by this composition to the layout
        SideEffect(
            remember(scope, channel) {
                // Runs after each successful composition, so the published set matches what this
                // invoke declared.
                fun() {
                    val constraintSet = ConstraintSetForInlineDsl(scope)
                    // While either state is still null, both get the same set; once both are set,
                    // later sets go through the channel instead.
                    if (start.value == null || end.value == null) {
                        start.value = constraintSet
                        end.value = constraintSet
                    } else {
                        // trySend does not suspend, so it can be called from this non-suspending
                        // side effect.
                        channel.trySend(constraintSet)
                    }
                }
            }
        )
    }
}
