/*
 * Lists the tab row preview in the Showkase browser under "Default Group", with an empty
 * description and not marked as a default style.
 */
package com.telmera.composeComponents.components.tab

import androidx.compose.runtime.Composable
import com.airbnb.android.showkase.models.ShowkaseBrowserComponent

/**
 * Index 0 in the key; the twin entry uses index 1.
 */
public val comverizonconnectcomposeComponentscomponentstabDefaultGroupVzcTabRowPreview:
    ShowkaseBrowserComponent = ShowkaseBrowserComponent(
    componentKey = "com.telmera.composeComponents.components.tab_null_DefaultGroup_VzcTabRowPreview_0_null",
    group = "Default Group",
    componentName = "VzcTabRowPreview",
    componentKDoc = "",
    isDefaultStyle = false,
    component = @Composable { VzcTabRowPreview() },
)
