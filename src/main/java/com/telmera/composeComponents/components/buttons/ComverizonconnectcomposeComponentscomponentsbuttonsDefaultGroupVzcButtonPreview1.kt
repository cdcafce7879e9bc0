/*
 * Registers a second Showkase entry for the same VzcButtonPreview composable in "Default Group",
 * kept apart from the first only by index 1 in its key.
 */
package com.telmera.composeComponents.components.buttons

import com.airbnb.android.showkase.models.ShowkaseBrowserComponent

private val comverizonconnectcomposeComponentscomponentsbuttonsDefaultGroupVzcButtonPreview1: ShowkaseBrowserComponent =
    ShowkaseBrowserComponent(
        "com.telmera.composeComponents.components.buttons_null_DefaultGroup_VzcButtonPreview_1_null",
        "Default Group", "VzcButtonPreview", "",
        {
            VzcButtonPreview()
        }, isDefaultStyle = false
    )

/**
 * Returns the same instance on each call.
 */
public fun getComverizonconnectcomposeComponentscomponentsbuttonsDefaultGroupVzcButtonPreview1(): ShowkaseBrowserComponent =
    comverizonconnectcomposeComponentscomponentsbuttonsDefaultGroupVzcButtonPreview1
