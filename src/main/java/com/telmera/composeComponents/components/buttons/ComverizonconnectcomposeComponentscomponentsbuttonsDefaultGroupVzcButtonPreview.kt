/*
 * Registers VzcButtonPreview as a Showkase browser entry in "Default Group", built once and handed
 * out by a public getter.
 */
package com.telmera.composeComponents.components.buttons

import com.airbnb.android.showkase.models.ShowkaseBrowserComponent

private val comverizonconnectcomposeComponentscomponentsbuttonsDefaultGroupVzcButtonPreview: ShowkaseBrowserComponent =
    ShowkaseBrowserComponent(
        "com.telmera.composeComponents.components.buttons_null_DefaultGroup_VzcButtonPreview_0_null",
        "Default Group", "VzcButtonPreview", "",
        {
            // Runs only when the browser renders the entry, not when the val is built.
            VzcButtonPreview()
        }, isDefaultStyle = false
    )

public fun getComverizonconnectcomposeComponentscomponentsbuttonsDefaultGroupVzcButtonPreview():
    ShowkaseBrowserComponent = comverizonconnectcomposeComponentscomponentsbuttonsDefaultGroupVzcButtonPreview
