/*
 * Registers VzcElevatedButtonPreview as a Showkase browser entry in "Default Group"; a private
 * top-level val holds it and a public getter hands it out.
 */
package com.telmera.composeComponents.components.buttons

import com.airbnb.android.showkase.models.ShowkaseBrowserComponent

/**
 * Its key differs from the index-1 entry's key only in the 0 before the trailing null.
 */
private val comverizonconnectcomposeComponentscomponentsbuttonsDefaultGroupVzcElevatedButtonPreview: ShowkaseBrowserComponent =
    ShowkaseBrowserComponent(
        "com.telmera.composeComponents.components.buttons_null_DefaultGroup_VzcElevatedButtonPreview_0_null",
        "Default Group", "VzcElevatedButtonPreview", "",
        {
            VzcElevatedButtonPreview()
        }, isDefaultStyle = false
    )

public fun getComverizonconnectcomposeComponentscomponentsbuttonsDefaultGroupVzcElevatedButtonPreview():
    ShowkaseBrowserComponent =
    comverizonconnectcomposeComponentscomponentsbuttonsDefaultGroupVzcElevatedButtonPreview
