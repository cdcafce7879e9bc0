/*
 * Registers the index-1 Showkase entry for VzcTextButtonPreview in "Default Group", sharing group,
 * name and content with the index-0 entry.
 */
package com.telmera.composeComponents.components.buttons

import com.airbnb.android.showkase.models.ShowkaseBrowserComponent

/**
 * Only the 1 before the trailing null in the key sets this entry apart from the index-0 entry.
 */
private val comverizonconnectcomposeComponentscomponentsbuttonsDefaultGroupVzcTextButtonPreview1: ShowkaseBrowserComponent =
    ShowkaseBrowserComponent(
        "com.telmera.composeComponents.components.buttons_null_DefaultGroup_VzcTextButtonPreview_1_null",
        "Default Group", "VzcTextButtonPreview", "",
        {
            VzcTextButtonPreview()
        }, isDefaultStyle = false
    )

public fun getComverizonconnectcomposeComponentscomponentsbuttonsDefaultGroupVzcTextButtonPreview1():
    ShowkaseBrowserComponent =
    comverizonconnectcomposeComponentscomponentsbuttonsDefaultGroupVzcTextButtonPreview1
