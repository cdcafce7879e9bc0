/*
 * Registers a second Showkase entry in "Default Group" that draws the same
 * VzcElevatedButtonPreview composable as the index-0 entry.
 */
package com.telmera.composeComponents.components.buttons

import com.airbnb.android.showkase.models.ShowkaseBrowserComponent

private val comverizonconnectcomposeComponentscomponentsbuttonsDefaultGroupVzcElevatedButtonPreview1: ShowkaseBrowserComponent =
    ShowkaseBrowserComponent(
        "com.telmera.composeComponents.components.buttons_null_DefaultGroup_VzcElevatedButtonPreview_1_null",
        "Default Group", "VzcElevatedButtonPreview", "",
        {
            // Called with no arguments, so this entry renders exactly what the index-0 entry
            // renders.
            VzcElevatedButtonPreview()
        }, isDefaultStyle = false
    )

public fun getComverizonconnectcomposeComponentscomponentsbuttonsDefaultGroupVzcElevatedButtonPreview1():
    ShowkaseBrowserComponent = comverizonconnectcomposeComponentscomponentsbuttonsDefaultGroupVzcElevatedButtonPreview1
