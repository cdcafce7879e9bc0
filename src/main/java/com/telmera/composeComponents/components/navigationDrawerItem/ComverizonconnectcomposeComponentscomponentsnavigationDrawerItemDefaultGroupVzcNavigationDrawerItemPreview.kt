/*
 * Lists the navigation drawer item preview in the Showkase component browser under "Default
 * Group", with no description text.
 */
package com.telmera.composeComponents.components.navigationDrawerItem

import androidx.compose.runtime.Composable
import com.airbnb.android.showkase.models.ShowkaseBrowserComponent

/**
 * Index 0 in the key separates this entry from its twin, which uses index 1.
 */
public val comverizonconnectcomposeComponentscomponentsnavigationDrawerItemDefaultGroupVzcNavigationDrawerItemPreview: ShowkaseBrowserComponent = ShowkaseBrowserComponent(
    componentKey = "com.telmera.composeComponents.components.navigationDrawerItem_null_DefaultGroup_VzcNavigationDrawerItemPreview_0_null",
    group = "Default Group",
    componentName = "VzcNavigationDrawerItemPreview",
    componentKDoc = "",
    isDefaultStyle = false,
    component = @Composable { VzcNavigationDrawerItemPreview() },
)
