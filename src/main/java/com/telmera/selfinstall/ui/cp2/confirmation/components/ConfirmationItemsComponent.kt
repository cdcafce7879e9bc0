/*
 * Lays out a confirmation summary in a ConstraintLayout: a vehicle icon with its identifying
 * details beside it, a road camera icon and serial number beneath, and, when a driver camera
 * serial is given, a driver camera icon and serial below that. Each child takes its position from
 * one of the ConstrainScope extension functions at the end, which link it to references created at
 * the top of the layout block. Dividers and pair icons sit in the column under the vehicle icon
 * and join the icons stacked there. A null dfcSerialNumber drops the driver camera row and puts a
 * single pair icon between the vehicle and road camera icons.
 */
package com.telmera.selfinstall.ui.cp2.confirmation.components

import androidx.annotation.StringRes
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.VerticalDivider
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.constraintlayout.compose.Dimension
import com.telmera.selfinstall.ui.ExhaustivePreview
import com.telmera.selfinstall.ui.R
import com.telmera.selfinstall.ui.common.BodyMedium
import com.telmera.selfinstall.ui.common.TitleLarge
import com.telmera.selfinstall.ui.theme.VsiTheme
import com.telmera.selfinstall.ui.util.ExcludeFromJacocoGeneratedReport
import com.telmera.selfinstall.ui.util.drawableSemantics

private object ConfirmationItemsComponent {
  /**
   * Matches the 30.dp given to PairImage; IMAGE_SIZE matches the 40.dp of the other icons.
   */
  internal const val OTHER_IMAGE_SIZE: Int = 30

  internal const val IMAGE_SIZE: Int = 40
}

/**
 * Fills the parent width on top of whatever the caller's modifier sets; dfcSerialNumber alone
 * decides whether the driver camera row is drawn.
 */
@Composable
fun ConfirmationItemsComponent(
    modifier: Modifier = Modifier,
    vehicleDetail: ConfirmationVehicleDetail,
    rfcSerialNumber: String,
    dfcSerialNumber: String? = null
) {
    ConstraintLayout(
        modifier = modifier.fillMaxWidth()
    ) {
        // References are created before any child, so a child can link to a sibling composed
        // later, as the road camera detail links to rfcImageRef before RfcImage appears.
        val (vehicleImageRef, vehicleDetailRef, rfcImageRef) = createRefs()
        val (rfcDetailRef, dfcImageRef, dfcDetailRef) = createRefs()
        // dfcPairRef and the other dfc references get a child only in the driver camera branch.
        val (dfcPairRef) = createRefs()

        VehicleImage(
            modifier = Modifier.constrainAs(vehicleImageRef) { vehicleImageConstraint() }
        )

        // Padding comes after constrainAs, so it sits inside the constrained box; text therefore
        // starts 16 dp to the right of the vehicle icon.
        VehicleDetailComponent(
            modifier = Modifier.constrainAs(vehicleDetailRef) {
                vehicleDetailConstraint(vehicleImageRef)
            }.padding(
                start = 16.dp,
                top = 8.dp,
                end = 16.dp,
                bottom = 16.dp
            ),
            detail = vehicleDetail
        )

        // Its start is tied to the vehicle detail's start and it has the same 16 dp start padding,
        // so both text columns line up.
        DeviceDetailComponent(
            modifier = Modifier.testTag("rfcSerialNumber")
                .constrainAs(rfcDetailRef) {
                    rfcDetailConstraint(
                        rfcImageRef,
                        vehicleDetailRef
                    )
                }
                .padding(
                    start = 16.dp,
                    end = 16.dp
                ),
            title = R.string.road_camera_label,
            serialNumber = rfcSerialNumber
        )

        // Sits below the whole vehicle detail column, so the gap under the vehicle icon grows with
        // the number of detail lines.
        RfcImage(
            modifier = Modifier.constrainAs(rfcImageRef) {
                rfcImageConstraint(vehicleDetailRef)
            }
        )

        val verticalLine = createRef()
        VerticalLine(
            modifier = Modifier.constrainAs(verticalLine) {
                verticalLineConstraint(
                    vehicleImageRef,
                    rfcImageRef
                )
            }
        )

        if (dfcSerialNumber == null) {
            // Wrap-content size centred in the same gap the line spans, so the 30 dp icon sits on
            // the line's midpoint.
            PairImage(
                modifier = Modifier.testTag("rfcPairImage")
                    .constrainAs(createRef()) {
                        rfcPairConstraint(vehicleImageRef, rfcImageRef)
                    }
            )
        } else {
            VerticalLine(
                modifier = Modifier.constrainAs(createRef()) {
                    dfcVerticalLineConstraint(rfcImageRef, dfcImageRef, vehicleImageRef)
                }
            )

            // The 24 dp vertical padding makes this box 78 dp tall (24 + 30 + 24). The driver
            // camera icon starts at its bottom, so this padding sets the gap the second line
            // fills.
            PairImage(
                modifier = Modifier.testTag("dfcPairImage")
                    .constrainAs(dfcPairRef) {
                        dfcPairConstraint(rfcImageRef, dfcImageRef, vehicleImageRef)
                    }
                    .padding(vertical = 24.dp)
            )

            // Its top shares dfcPairRef.bottom with the driver camera icon, so this block is top
            // aligned with that icon rather than centred on it.
            DeviceDetailComponent(
                modifier = Modifier.testTag("dfcSerialNumber")
                    .constrainAs(dfcDetailRef) {
                        dfcDetailConstraint(dfcPairRef, rfcDetailRef)
                    }
                    .padding(
                        start = 16.dp,
                        end = 16.dp,
                        bottom = 8.dp
                    ),
                title = R.string.driver_camera_label,
                serialNumber = dfcSerialNumber

            )

            DfcImage(
                modifier = Modifier.constrainAs(dfcImageRef) {
                    dfcImageConstraint(dfcPairRef)
                }
            )
        }
    }
}

/**
 * 40 dp icon labelled with the confirmation title; drawableSemantics receives the same resource id
 * as the painter.
 */
@Composable
private fun VehicleImage(modifier: Modifier = Modifier) {
    val imageRes = R.drawable.ic_confirm_vehicle
    Image(
        painter = painterResource(id = imageRes),
        contentDescription = stringResource(id = R.string.confirmation_title),
        modifier = modifier
            .testTag("vehicleImage")
            .size(40.dp)
            .drawableSemantics(imageRes)
    )
}

@Composable
private fun RfcImage(modifier: Modifier = Modifier) {
    val imageRes = R.drawable.ic_confirm_camera
    Image(
        painter = painterResource(id = imageRes),
        contentDescription = stringResource(id = R.string.road_camera_label),
        modifier = modifier
            .testTag("rfcImage")
            .size(40.dp)
            .drawableSemantics(imageRes)
    )
}

@Composable
private fun DfcImage(modifier: Modifier = Modifier) {
    val imageRes = R.drawable.ic_confirm_dfc
    Image(
        painter = painterResource(id = imageRes),
        contentDescription = stringResource(id = R.string.driver_camera_label),
        modifier = modifier
            .testTag("dfcImage")
            .size(40.dp)
            .drawableSemantics(imageRes)
    )
}

/**
 * Carries no test tag of its own because the two callers tag it differently.
 */
@Composable
private fun PairImage(modifier: Modifier = Modifier) {
    val imageRes = R.drawable.ic_confirm_pair
    Image(
        painter = painterResource(id = imageRes),
        contentDescription = stringResource(id = R.string.confirmation_pairing_message),
        modifier = modifier
            .size(30.dp)
            .drawableSemantics(imageRes)
    )
}

/**
 * Each line fills a string resource with one field of the detail; only the name is bold and tagged
 * for tests.
 */
@Composable
private fun VehicleDetailComponent(
    modifier: Modifier = Modifier,
    detail: ConfirmationVehicleDetail
) {
    Column(
        modifier = modifier
    ) {
        BodyMedium(
            text = stringResource(id = R.string.id_text, detail.id),
            color = MaterialTheme.colorScheme.onSurfaceVariant
        )
        TitleLarge(
            modifier = Modifier.testTag("vehicleName"),
            title = detail.name,
            fontWeight = FontWeight.Bold
        )
        BodyMedium(
            text = stringResource(id = R.string.vin_text, detail.vin),
            color = MaterialTheme.colorScheme.onSurfaceVariant
        )
        BodyMedium(
            text = stringResource(id = R.string.esn_text, detail.esn),
            color = MaterialTheme.colorScheme.onSurfaceVariant
        )
        BodyMedium(
            text = stringResource(id = R.string.plate_text, detail.licensePlate),
            color = MaterialTheme.colorScheme.onSurfaceVariant
        )
        // The make badge is only shown when a make is known
        if (detail.make.isNotEmpty()) {
            // The badge draws white text on the theme's tertiary colour.
            Card(
                modifier = Modifier.padding(vertical = 4.dp),
                shape = RoundedCornerShape(8.dp),
                colors = CardDefaults.cardColors(containerColor = MaterialTheme.colorScheme.tertiary)
            ) {
                BodyMedium(
                    modifier = Modifier.padding(
                        horizontal = 16.dp,
                        vertical = 8.dp
                    ),
                    text = detail.make,
                    color = Color.White
                )
            }
        }
    }
}

/**
 * A 1 dp divider whose height comes from the caller's constraint, which sets height to
 * fillToConstraints.
 */
@Composable
private fun VerticalLine(modifier: Modifier = Modifier) {
    VerticalDivider(
        modifier = modifier,
        thickness = 1.dp,
        color = MaterialTheme.colorScheme.outlineVariant,
    )
}

/**
 * title is a string resource id; the serial number is inserted into the serial_number_text
 * resource.
 */
@Composable
private fun DeviceDetailComponent(
    modifier: Modifier = Modifier,
    @StringRes title: Int,
    serialNumber: String
) {
    Column(
        modifier = modifier
    ) {
        TitleLarge(
            title = stringResource(id = title),
            fontWeight = FontWeight.Bold
        )
        BodyMedium(
            text = stringResource(id = R.string.serial_number_text, serialNumber),
            color = MaterialTheme.colorScheme.onSurfaceVariant
        )
    }
}

/**
 * Passes a driver camera serial, so the preview shows the full three-row layout under VsiTheme.
 */
@ExhaustivePreview
@ExcludeFromJacocoGeneratedReport
@Composable
private fun ConfirmationItemsPreview() {
    VsiTheme {
        ConfirmationItemsComponent(
            vehicleDetail = ConfirmationVehicleDetail(
                id = "9387",
                name = "Vehicle Name",
                vin = "1HGBH41JXMN109186",
                esn = "12345678",
                licensePlate = "ABC123",
                make = "Ford"
            ),
            rfcSerialNumber = "RFC12345",
            dfcSerialNumber = "DFC67890"
        )
    }
}

// Where each piece of the layout sits: the vehicle at the top left, its details beside it, the
// road camera below the details with the line and pair icon between it and the vehicle, and the
// driver camera (when there is one) below the road camera, joined the same way.
private fun ConstrainScope.vehicleImageConstraint() {
    // Pins the vehicle icon to the top start corner; every other child is placed relative to it
    // directly or through references linked to it.
    top.linkTo(parent.top)
    start.linkTo(parent.start)
}

private fun ConstrainScope.vehicleDetailConstraint(vehicleImageRef: ConstrainedLayoutReference) {
    top.linkTo(vehicleImageRef.top)
    start.linkTo(vehicleImageRef.end)
    end.linkTo(parent.end)
    // The column's width is bounded by the span from the icon's end to the parent's end rather
    // than by its content.
    width = Dimension.fillToConstraints
}

private fun ConstrainScope.rfcDetailConstraint(
    rfcImageRef: ConstrainedLayoutReference,
    vehicleDetailRef: ConstrainedLayoutReference,
) {
    // Linking both top and bottom to the road camera icon centres the text vertically on it.
    top.linkTo(rfcImageRef.top)
    bottom.linkTo(rfcImageRef.bottom)
    start.linkTo(vehicleDetailRef.start)
}

private fun ConstrainScope.rfcImageConstraint(vehicleDetailRef: ConstrainedLayoutReference) {
    // The bottom edge includes the detail column's 16 dp bottom padding.
    top.linkTo(vehicleDetailRef.bottom)
    start.linkTo(parent.start)
}

private fun ConstrainScope.verticalLineConstraint(
    vehicleImageRef: ConstrainedLayoutReference,
    rfcImageRef: ConstrainedLayoutReference,
) {
    // Links to both the start and the end of the vehicle icon, which centres the line under that
    // 40 dp icon.
    top.linkTo(vehicleImageRef.bottom)
    bottom.linkTo(rfcImageRef.top)
    start.linkTo(vehicleImageRef.start)
    end.linkTo(vehicleImageRef.end)
    height = Dimension.fillToConstraints
}

private fun ConstrainScope.rfcPairConstraint(
    vehicleImageRef: ConstrainedLayoutReference,
    rfcImageRef: ConstrainedLayoutReference,
) {
    // Same anchors as the line but with no fillToConstraints, so the icon keeps its own size and
    // is centred in the gap.
    top.linkTo(vehicleImageRef.bottom)
    bottom.linkTo(rfcImageRef.top)
    start.linkTo(vehicleImageRef.start)
    end.linkTo(vehicleImageRef.end)
}

private fun ConstrainScope.dfcVerticalLineConstraint(
    rfcImageRef: ConstrainedLayoutReference,
    dfcImageRef: ConstrainedLayoutReference,
    vehicleImageRef: ConstrainedLayoutReference,
) {
    // Repeats the first line's rule one row down, still centred on the vehicle icon's column.
    top.linkTo(rfcImageRef.bottom)
    bottom.linkTo(dfcImageRef.top)
    start.linkTo(vehicleImageRef.start)
    end.linkTo(vehicleImageRef.end)
    height = Dimension.fillToConstraints
}

private fun ConstrainScope.dfcPairConstraint(
    rfcImageRef: ConstrainedLayoutReference,
    dfcImageRef: ConstrainedLayoutReference,
    vehicleImageRef: ConstrainedLayoutReference,
) {
    // Because the driver camera icon's top links to this reference's bottom, the pair icon's
    // padded height decides how far down that icon sits.
    top.linkTo(rfcImageRef.bottom)
    bottom.linkTo(dfcImageRef.top)
    start.linkTo(vehicleImageRef.start)
    end.linkTo(vehicleImageRef.end)
}

private fun ConstrainScope.dfcDetailConstraint(
    dfcPairRef: ConstrainedLayoutReference,
    rfcDetailRef: ConstrainedLayoutReference,
) {
    // No bottom link here, unlike the road camera detail, so the driver camera text is not centred
    // on its icon.
    top.linkTo(dfcPairRef.bottom)
    start.linkTo(rfcDetailRef.start)
}

private fun ConstrainScope.dfcImageConstraint(dfcPairRef: ConstrainedLayoutReference) {
    // Starts at the parent's start, in the same column as the other icons.
    top.linkTo(dfcPairRef.bottom)
    start.linkTo(parent.start)
}
