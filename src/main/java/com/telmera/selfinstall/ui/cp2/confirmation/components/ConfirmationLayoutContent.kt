/*
 * Builds the constraint-layout content of the confirmation screen, which stacks a vehicle block,
 * an rfc camera block and, when a dfc serial is given, a second camera block, all down the left
 * edge. Each call rebuilds every constraint from scratch in the shared scope. It then writes that
 * scope's result into state that it shares with the layout's measuring side. On the first
 * composition the constraint set seeds the start and end states. Later compositions send it
 * through the channel. The tracker and composition-source fields are written on each call, so the
 * layout can tell that content was composed.
 */
package com.telmera.selfinstall.ui.cp2.confirmation.components

import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.SideEffect
import androidx.compose.ui.Modifier
import androidx.compose.ui.node.Ref
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.CompositionSource
import androidx.constraintlayout.compose.ConstraintLayoutScope
import androidx.constraintlayout.compose.Dimension
import androidx.constraintlayout.compose.RawConstraintSet
import com.telmera.selfinstall.ui.R
import kotlinx.coroutines.channels.Channel

@Suppress("FunctionName", "CognitiveComplexMethod")
internal class ConfirmationLayoutContent internal constructor(
    private val contentTracker: MutableState<Unit>,
    private val compositionSource: Ref<CompositionSource>,
    private val scope: ConstraintLayoutScope,
    private val channel: Channel<RawConstraintSet>,
    private val startState: MutableState<RawConstraintSet?>,
    private val endState: MutableState<RawConstraintSet?>,
    private val vehicleDetail: ConfirmationVehicleDetail,
    private val rfcSerialNumber: String,
    private val dfcSerialNumber: String?
) {
    @Composable
    operator fun invoke() {
        // Writing the tracker marks the layout for remeasurement whenever the content recomposes.
        contentTracker.value = Unit
        // Only Unknown is replaced, so a source already set elsewhere is never overwritten here.
        if (compositionSource.value == CompositionSource.Unknown) {
            compositionSource.value = CompositionSource.Content
        }

        // Clears the refs and constraints of the previous pass, so the snapshot taken in the side
        // effect holds only what this pass declares.
        scope.reset()
        // All seven refs are created on every pass. The three dfc refs stay unconstrained when
        // dfcSerialNumber is null.
        val (
            vehicleRef,
            infoRef,
            rfcImageRef
        ) = scope.createRefs()
        val (
            rfcSerialNumberRef,
            dfcImageRef,
            dfcSerialNumberRef
        ) = scope.createRefs()
        val (pairDfcRef) = scope.createRefs()

        VehicleImage(
            modifier = scope.run {
                Modifier.constrainAs(vehicleRef) {
                    top.linkTo(parent.top)
                    start.linkTo(parent.start)
                }
            }
        )

        // The width spans from the vehicle image's end to the parent's end, so the detail text
        // wraps within the remaining width instead of overflowing.
        VehicleDetailComponent(
            modifier =
                scope.run {
                    Modifier
                        .constrainAs(infoRef) {
                            top.linkTo(vehicleRef.top)
                            start.linkTo(vehicleRef.end)
                            end.linkTo(parent.end)
                            width = Dimension.fillToConstraints
                        }
                }
                    .padding(start = 16.dp, top = 8.dp, end = 16.dp, bottom = 16.dp),
            confirmationVehicleDetail = vehicleDetail
        )

        // Linking both top and bottom to the rfc image centres the serial vertically beside it, in
        // line with the detail block's start.
        DeviceDetailComponent(
            modifier =
                scope.run {
                    Modifier
                        .testTag("rfcSerialNumber")
                        .constrainAs(rfcSerialNumberRef) {
                            top.linkTo(rfcImageRef.top)
                            bottom.linkTo(rfcImageRef.bottom)
                            start.linkTo(infoRef.start)
                        }
                }
                    .padding(start = 16.dp, end = 16.dp),
            label = R.string.road_camera_label,
            serialNumber = rfcSerialNumber
        )

        // The rfc image sits below the detail block rather than below the vehicle image, so a
        // taller detail block pushes it, and everything under it, further down.
        RfcImage(
            modifier = scope.run {
                Modifier.constrainAs(rfcImageRef) {
                    top.linkTo(infoRef.bottom)
                    start.linkTo(parent.start)
                }
            }
        )

        val dottedLineRef = scope.createRef()
        // Fills the vertical gap between the vehicle image and the rfc image, centred under the
        // vehicle image.
        VerticalLine(
            modifier = scope.run {
                Modifier.constrainAs(dottedLineRef) {
                    top.linkTo(vehicleRef.bottom)
                    bottom.linkTo(rfcImageRef.top)
                    start.linkTo(vehicleRef.start)
                    end.linkTo(vehicleRef.end)
                    height = Dimension.fillToConstraints
                }
            }
        )

        // With no dfc serial, a single pair image is centred in the same gap as the dotted line
        // above and drawn over it.
        if (dfcSerialNumber == null) {
            val pairImageRfcRef = scope.createRef()
            PairImage(
                modifier =
                scope.run {
                    Modifier
                        .testTag("rfcPairImage")
                        .constrainAs(pairImageRfcRef) {
                            top.linkTo(vehicleRef.bottom)
                            bottom.linkTo(rfcImageRef.top)
                            start.linkTo(vehicleRef.start)
                            end.linkTo(vehicleRef.end)
                        }
                }
            )
        } else {
            // Repeats the connector between the rfc image and the dfc image, using the same
            // horizontal centring as the first line.
            val dfcVerticalLineRef = scope.createRef()
            VerticalLine(
                modifier =
                scope.run {
                    Modifier.constrainAs(dfcVerticalLineRef) {
                        top.linkTo(rfcImageRef.bottom)
                        bottom.linkTo(dfcImageRef.top)
                        start.linkTo(vehicleRef.start)
                        end.linkTo(vehicleRef.end)
                        height = Dimension.fillToConstraints
                    }
                }
            )

            // The top of this image links to the rfc image, and its bottom links to the dfc image,
            // whose top links back to it. The 24 dp vertical padding therefore sets the spacing
            // between the two camera images.
            PairImage(
                modifier =
                scope.run {
                    Modifier
                        .testTag("dfcPairImage")
                        .constrainAs(pairDfcRef) {
                            top.linkTo(rfcImageRef.bottom)
                            bottom.linkTo(dfcImageRef.top)
                            start.linkTo(vehicleRef.start)
                            end.linkTo(vehicleRef.end)
                        }
                }
                    .padding(vertical = 24.dp)
            )

            // This block is aligned with the rfc serial's start, so both serials share one column.
            DeviceDetailComponent(
                modifier =
                scope.run {
                    Modifier
                        .testTag("dfcSerialNumber")
                        .constrainAs(dfcSerialNumberRef) {
                            top.linkTo(pairDfcRef.bottom)
                            start.linkTo(rfcSerialNumberRef.start)
                        }
                }
                    .padding(
                        start = 16.dp,
                        end = 16.dp,
                        bottom = 8.dp
                    ),
                label = R.string.driver_camera_label,
                serialNumber = dfcSerialNumber
            )

            DfcImage(
                modifier =
                scope.run {
                    Modifier.constrainAs(dfcImageRef) {
                        top.linkTo(pairDfcRef.bottom)
                        start.linkTo(parent.start)
                    }
                }
            )
        }

        // The first composition seeds both states; later ones hand the new constraints to the measurer.
        SideEffect {
            // Captures this pass's constraints as a clone of the scope's container object.
            val state = RawConstraintSet(scope.containerObject.clone())
            // Once both states are set, the new set goes to the channel with trySend, which never
            // suspends inside the side effect.
            if (startState.value != null && endState.value != null) {
                channel.trySend(state)
            } else {
                startState.value = state
                // Both states hold the same first set, so every later pass takes the channel path.
                endState.value = startState.value
            }
        }
    }
}
