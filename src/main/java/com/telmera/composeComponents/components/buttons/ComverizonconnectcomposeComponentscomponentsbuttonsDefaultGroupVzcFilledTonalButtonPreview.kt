/*
 * Registers VzcFilledTonalButtonPreview as a Showkase browser entry in "Default Group", built once
 * at initialization and returned by a public getter.
 */
package com.telmera.composeComponents.components.buttons

import com.airbnb.android.showkase.models.ShowkaseBrowserComponent

private val comverizonconnectcomposeComponentscomponentsbuttonsDefaultGroupVzcFilledTonalButtonPreview: ShowkaseBrowserComponent =
    ShowkaseBrowserComponent(
        "com.telmera.composeComponents.components.buttons_null_DefaultGroup_VzcFilledTonalButtonPreview_0_null",
        "Default Group", "VzcFilledTonalButtonPreview", "",
        {
            // The composable is wrapped in a lambda, so it is invoked only when the entry is
            // shown.
            VzcFilledTonalButtonPreview()
        }, isDefaultStyle = false
    )

public fun getComverizonconnectcomposeComponentscomponentsbuttonsDefaultGroupVzcFilledTonalButtonPreview():
    ShowkaseBrowserComponent =
    comverizonconnectcomposeComponentscomponentsbuttonsDefaultGroupVzcFilledTonalButtonPreview
