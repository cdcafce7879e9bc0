/*
 * Registers a second Showkase entry, keyed with index 1, that renders the same
 * VzcOutlinedButtonPreview composable in "Default Group" as the index-0 entry.
 */
package com.telmera.composeComponents.components.buttons

import com.airbnb.android.showkase.models.ShowkaseBrowserComponent

private val comverizonconnectcomposeComponentscomponentsbuttonsDefaultGroupVzcOutlinedButtonPreview1: ShowkaseBrowserComponent =
    ShowkaseBrowserComponent(
        "com.telmera.composeComponents.components.buttons_null_DefaultGroup_VzcOutlinedButtonPreview_1_null",
        "Default Group", "VzcOutlinedButtonPreview", "",
        {
            VzcOutlinedButtonPreview()
        }, isDefaultStyle = false
    )

/**
 * Returns the instance built when this file's top-level properties were initialized.
 */
public fun getComverizonconnectcomposeComponentscomponentsbuttonsDefaultGroupVzcOutlinedButtonPreview1():
    ShowkaseBrowserComponent =
    comverizonconnectcomposeComponentscomponentsbuttonsDefaultGroupVzcOutlinedButtonPreview1
