/*
 * Lays out the CP2 confirmation screen inside a ConstraintLayout scope: a vertically scrolling
 * column with the title, subtitle, pairing message, divider and the vehicle and serial-number
 * items sits above a bottom box that holds the activate-camera button. Data comes in only through
 * state, and the only action sent out is OnActivateCamera through onEvent. While state.isLoading
 * is true, the button is disabled and a progress indicator is drawn over it in the same box.
 */
package com.telmera.selfinstall.ui.cp2.confirmation

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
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

@Suppress("MagicNumber")
@Composable
internal fun ConstraintLayoutScope.ConfirmationConstraintContent(
    state: Cp2ConfirmationUiState,
    onEvent: (Cp2ConfirmationEvent) -> Unit
) {

    // bx1 is the bottom button box and column is the scroll area. Both must come from this scope
    // because column's bottom is linked to bx1's top.
    val (bx1, column) = createRefs()

    // The scrollable column fills the space above the button box
    val columnModifier = Modifier.constrainAs(column) {
        top.linkTo(parent.top)
        bottom.linkTo(bx1.top)
        start.linkTo(parent.start)
        end.linkTo(parent.end)
        // fillToConstraints sets the column height to the span from the parent top to bx1's top.
        // Long content then scrolls inside that span instead of taking its full content height and
        // running under the button.
        height = Dimension.fillToConstraints
    }.verticalScroll(rememberScrollState())

    Column(
        modifier = columnModifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        HeadlineLarge(text = stringResource(id = R.string.confirmation_title))

        Spacer(modifier = Modifier.height(8.dp))

        BodyLarge(text = stringResource(id = R.string.confirmation_subtitle))

        Spacer(modifier = Modifier.height(24.dp))

        BodySmall(
            text = stringResource(id = R.string.confirmation_pairing_message),
            fontWeight = FontWeight.Bold,
            color = MaterialTheme.colorScheme.onSurfaceVariant
        )

        Spacer(modifier = Modifier.height(16.dp))

        HorizontalDivider()

        Spacer(modifier = Modifier.height(24.dp))

        // The three values are passed straight from state with no formatting here. The test tag
        // lets UI tests find the items block.
        ConfirmationItemsComponent(
            modifier = Modifier.testTag("confirmationVehicleDetailItem"),
            vehicleDetail = state.vehicleDetail,
            rfcSerialNumber = state.rfcSerialNumber,
            dfcSerialNumber = state.dfcSerialNumber
        )
    }

    // bx1 is anchored only to the parent's bottom and sides. Its height comes from its content
    // plus 16dp of bottom padding, and that height sets how much room the column above gets.
    val bx1Modifier = Modifier.constrainAs(bx1) {
        bottom.linkTo(parent.bottom)
        start.linkTo(parent.start)
        end.linkTo(parent.end)
    }.padding(bottom = 16.dp)

    Box(
        modifier = bx1Modifier,
        contentAlignment = Alignment.Center
    ) {
        val buttonModifier = Modifier.testTag("activateCameraBtn")

        // Disabling the button while isLoading is true stops further taps from sending
        // OnActivateCamera again until state clears the flag.
        PrimaryButton(
            modifier = buttonModifier,
            text = stringResource(id = R.string.confirmation_activate_camera),
            enabled = !state.isLoading,
            onClick = { onEvent(Cp2ConfirmationEvent.OnActivateCamera) }
        )

        // The Box centers both children, so the 25dp indicator is drawn over the middle of the
        // button rather than beside it.
        if (state.isLoading) {
            val progressModifier = Modifier
                .testTag("activateCameraLoading")
                .size(25.dp)
            CircularProgressIndicator(
                modifier = progressModifier,
                color = colorResource(id = R.color.secondary_grey),
                trackColor = MaterialTheme.colorScheme.surfaceVariant
            )
        }
    }

}
