/*
 * Holds two composable lambdas built once as object fields. The first renders
 * ConfirmationItemsComponent with fixed sample vehicle and serial values, and the second places
 * that first lambda inside a Material Surface.
 */
package com.telmera.selfinstall.ui.cp2.confirmation.components

import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.runtime.internal.composableLambdaInstance

// Sample content shown in the preview of ConfirmationItemsComponent.
public object `ComposableSingletons$ConfirmationItemsComponentKt` {
  internal var lambda_1: @Composable () -> Unit = composableLambdaInstance(
      -1799738188, false,
      @Composable {
        // A non-null dfcSerialNumber here selects the driver camera branch of the layout.
        ConfirmationItemsComponent(
            vehicleDetail = ConfirmationVehicleDetail(
                "52342",
                "Foo's Car",
                "111122223334444555 111122223334444555 111122223334444555",
                "12345678",
                "171-D-9990",
                "2017 CR-7 RM"
            ),
            rfcSerialNumber = "1234567890",
            dfcSerialNumber = "9876543210"
        )
      }) as @Composable () -> Unit

  internal var lambda_2: @Composable () -> Unit = composableLambdaInstance(
      2032376985, false,
      @Composable {
        // Passes the lambda_1 field itself as the Surface content, so lambda_1 must already be set
        // when lambda_2 runs.
        Surface(content = lambda_1)
      }) as @Composable () -> Unit
}
