/*
 * Registers VzcTextButtonPreview as a Showkase browser entry in "Default Group", built once and
 * exposed through a public getter.
 */
package com.telmera.composeComponents.components.buttons

import com.airbnb.android.showkase.models.ShowkaseBrowserComponent

private val comverizonconnectcomposeComponentscomponentsbuttonsDefaultGroupVzcTextButtonPreview: ShowkaseBrowserComponent =
    ShowkaseBrowserComponent(
        "com.telmera.composeComponents.components.buttons_null_DefaultGroup_VzcTextButtonPreview_0_null",
        "Default Group", "VzcTextButtonPreview", "",
        {
            // Deferred inside the lambda, so the preview composes only when the browser displays
            // this entry.
            VzcTextButtonPreview()
        }, isDefaultStyle = false
    )

public fun getComverizonconnectcomposeComponentscomponentsbuttonsDefaultGroupVzcTextButtonPreview():
    ShowkaseBrowserComponent =
    comverizonconnectcomposeComponentscomponentsbuttonsDefaultGroupVzcTextButtonPreview
