/*
 * Registers the index-1 Showkase entry for VzcFilledTonalButtonPreview in "Default Group"; its
 * name and content match the index-0 entry, and only the key differs.
 */
package com.telmera.composeComponents.components.buttons

import com.airbnb.android.showkase.models.ShowkaseBrowserComponent

private val comverizonconnectcomposeComponentscomponentsbuttonsDefaultGroupVzcFilledTonalButtonPreview1: ShowkaseBrowserComponent =
    ShowkaseBrowserComponent(
        "com.telmera.composeComponents.components.buttons_null_DefaultGroup_VzcFilledTonalButtonPreview_1_null",
        "Default Group", "VzcFilledTonalButtonPreview", "",
        {
            VzcFilledTonalButtonPreview()
        }, isDefaultStyle = false
    )

/**
 * Hands out the one instance held by the private val above.
 */
public fun getComverizonconnectcomposeComponentscomponentsbuttonsDefaultGroupVzcFilledTonalButtonPreview1():
    ShowkaseBrowserComponent =
    comverizonconnectcomposeComponentscomponentsbuttonsDefaultGroupVzcFilledTonalButtonPreview1
