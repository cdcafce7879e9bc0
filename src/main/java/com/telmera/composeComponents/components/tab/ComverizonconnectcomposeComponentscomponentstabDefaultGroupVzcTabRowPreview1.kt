/*
 * Adds a second Showkase entry for the tab row preview, with the same group and display name as
 * the first.
 */
package com.telmera.composeComponents.components.tab

import androidx.compose.runtime.Composable
import com.airbnb.android.showkase.models.ShowkaseBrowserComponent

/**
 * Only index 1 in the key, in place of 0, sets this entry apart.
 */
public val comverizonconnectcomposeComponentscomponentstabDefaultGroupVzcTabRowPreview1:
    ShowkaseBrowserComponent = ShowkaseBrowserComponent(
    componentKey = "com.telmera.composeComponents.components.tab_null_DefaultGroup_VzcTabRowPreview_1_null",
    group = "Default Group",
    componentName = "VzcTabRowPreview",
    componentKDoc = "",
    isDefaultStyle = false,
    component = @Composable { VzcTabRowPreview() },
)
