/*
 * Event handler that discards every tidy-wires event, so previews can render the screen with no
 * reactions.
 */
package com.telmera.selfinstall.ui.cp2.tidyWires

internal val IgnoreTidyWiresEventLambda: (Cp2RfcTidyWiresEvent) -> Unit = {}
