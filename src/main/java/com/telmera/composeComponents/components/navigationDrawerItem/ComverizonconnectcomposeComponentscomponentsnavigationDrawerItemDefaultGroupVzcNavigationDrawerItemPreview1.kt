/*
 * Adds a second Showkase browser entry for the same drawer item preview, with the same group and
 * display name.
 */
package com.telmera.composeComponents.components.navigationDrawerItem

import androidx.compose.runtime.Composable
import com.airbnb.android.showkase.models.ShowkaseBrowserComponent

/**
 * Only index 1 in the key tells this entry apart; both entries render the same composable.
 */
public val comverizonconnectcomposeComponentscomponentsnavigationDrawerItemDefaultGroupVzcNavigationDrawerItemPreview1: ShowkaseBrowserComponent = ShowkaseBrowserComponent(
    componentKey = "com.telmera.composeComponents.components.navigationDrawerItem_null_DefaultGroup_VzcNavigationDrawerItemPreview_1_null",
    group = "Default Group",
    componentName = "VzcNavigationDrawerItemPreview",
    componentKDoc = "",
    isDefaultStyle = false,
    component = @Composable { VzcNavigationDrawerItemPreview() },
)
