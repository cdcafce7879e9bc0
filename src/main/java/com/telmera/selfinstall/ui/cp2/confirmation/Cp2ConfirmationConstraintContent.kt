/*
 * Composes the confirmation screen's body inside a ConstraintLayoutScope supplied by the caller. A
 * scrolling column holds the title, subtitle, pairing message and vehicle and serial details, and
 * sits between the parent top and an activate-camera button pinned to the bottom. Each invocation
 * resets the scope and recreates the refs. It also compares the helpers hash from before and
 * after, so onHelpersChanged is scheduled only when the constraints changed. Button clicks reach
 * onEvent as OnActivateCameraClicked, and while state.isLoading is true the button is disabled and
 * a spinner is drawn over it.
 */
package com.telmera.selfinstall.ui.cp2.confirmation

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.SideEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstraintLayoutScope
import androidx.constraintlayout.compose.Dimension

import com.telmera.selfinstall.ui.R
import com.telmera.selfinstall.ui.common.BodyLarge
import com.telmera.selfinstall.ui.common.BodySmall
import com.telmera.selfinstall.ui.common.HeadlineLarge
import com.telmera.selfinstall.ui.common.PrimaryButton
import com.telmera.selfinstall.ui.cp2.confirmation.components.ConfirmationItemsComponent

/**
 * Used as a composable lambda. The tracker, scope and callback should belong to the same
 * constraint layout, because this class resets that scope and reports changes through that
 * callback.
 */
private class Cp2ConfirmationConstraintContent(
    private val contentTracker: MutableState<Unit>,
    private val scope: ConstraintLayoutScope,
    private val onHelpersChanged: () -> Unit,
    private val state: Cp2ConfirmationUiState,
    private val onEvent: (Cp2ConfirmationEvent) -> Unit
) : @Composable () -> Unit {

    @Composable
    override fun invoke() {
        // Writes the tracker on every composition, so readers of this state can tell that the
        // content was composed again.
        contentTracker.value = Unit
        // The hash is captured before reset so it can be compared with the helpers that this pass
        // builds.
        val scopeHashCode = scope.helpersHashCode
        // Drops the references and constraints of the previous pass so stale ones do not pile up.
        // Refs must be created after this call.
        scope.reset()
        // The first new reference goes to the button and the second to the scrolling column.
        val (buttonRefs, containerRefs) = scope.createRefs()

        Column(modifier = with(scope) {
            Modifier
                .constrainAs(containerRefs) {
                    top.linkTo(parent.top)
                    bottom.linkTo(buttonRefs.top)
                    // fillToConstraints makes the column exactly as tall as the gap between the
                    // parent top and the button top. A long details list then scrolls rather than
                    // pushing the button off the screen.
                    height = Dimension.fillToConstraints
                }
        }
            .verticalScroll(rememberScrollState())
        ) {
            HeadlineLarge(
                text = stringResource(R.string.confirmation_title)
            )
            Spacer(
                Modifier.height(8.dp)
            )
            BodyLarge(
                text = stringResource(R.string.confirmation_subtitle)
            )
            Spacer(
                modifier = Modifier.height(24.dp)
            )

            BodySmall(
                fontWeight = FontWeight.Bold,
                text = stringResource(R.string.confirmation_pairing_message),
                color = MaterialTheme.colorScheme.onSurfaceVariant
            )

            Spacer(modifier = Modifier.height(16.dp))
            HorizontalDivider()
            Spacer(modifier = Modifier.height(24.dp))

            ConfirmationItemsComponent(
                modifier = Modifier.testTag(Cp2ConfirmationScreenTag.CONFIRMATION_VEHICLE_DETAIL_ITEM),
                vehicleDetails = state.vehicleDetail,
                rfcSerialNumber = state.rfcSerialNumber,
                dfcSerialNumber = state.dfcSerialNumber
            )
        }

        // PrimaryButton - bottom
        Box(
            modifier = with(scope) {
                Modifier
                    .constrainAs(buttonRefs) {
                        // Only the bottom edge is constrained. The 16dp padding below keeps a gap
                        // between the button and the edge.
                        bottom.linkTo(parent.bottom)
                    }
            }
                .padding(bottom = 16.dp),
            contentAlignment = Alignment.Center
        ) {
            PrimaryButton(
                modifier = Modifier
                    .testTag(Cp2ConfirmationScreenTag.ACTIVATE_CAMERA_BTN),
                enabled = !state.isLoading,
                onClick = { onEvent(Cp2ConfirmationEvent.OnActivateCameraClicked) },
                text = stringResource(R.string.confirmation_activate_camera)
            )

            // The Box's centered alignment draws the 25dp spinner over the middle of the button.
            if (state.isLoading) {
                CircularProgressIndicator(
                    modifier = Modifier
                        .testTag(Cp2ConfirmationScreenTag.ACTIVATE_CAMERA_LOADING)
                        .size(25.dp),
                    color = colorResource(R.color.secondary_grey),
                    trackColor = MaterialTheme.colorScheme.surfaceVariant
                )
            }
        }
        // Let the layout know when the helpers changed during this composition
        if (scope.helpersHashCode != scopeHashCode) {
            // SideEffect runs the callback only after this composition is applied. If the
            // constraints match the previous pass, the hashes are equal and nothing is scheduled.
            SideEffect(effect = onHelpersChanged)
        }
    }
}
