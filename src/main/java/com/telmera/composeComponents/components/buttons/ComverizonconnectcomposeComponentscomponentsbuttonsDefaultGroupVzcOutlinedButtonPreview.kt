/*
 * Registers VzcOutlinedButtonPreview as a Showkase browser entry in "Default Group", held in a
 * private top-level val behind a public getter.
 */
package com.telmera.composeComponents.components.buttons

import com.airbnb.android.showkase.models.ShowkaseBrowserComponent

/**
 * isDefaultStyle is false, so this entry is not marked as the default style.
 */
private val comverizonconnectcomposeComponentscomponentsbuttonsDefaultGroupVzcOutlinedButtonPreview: ShowkaseBrowserComponent =
    ShowkaseBrowserComponent(
        "com.telmera.composeComponents.components.buttons_null_DefaultGroup_VzcOutlinedButtonPreview_0_null",
        "Default Group", "VzcOutlinedButtonPreview", "",
        {
            VzcOutlinedButtonPreview()
        }, isDefaultStyle = false
    )

public fun getComverizonconnectcomposeComponentscomponentsbuttonsDefaultGroupVzcOutlinedButtonPreview():
    ShowkaseBrowserComponent =
    comverizonconnectcomposeComponentscomponentsbuttonsDefaultGroupVzcOutlinedButtonPreview
