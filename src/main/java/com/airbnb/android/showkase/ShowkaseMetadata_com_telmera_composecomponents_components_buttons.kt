/*
 * Declares a class with sixteen public methods, each taking no arguments and having an empty body,
 * so calling any of them has no effect. The names come in pairs, a plain and a numbered variant
 * for each component: buttons in several styles, tab rows and a navigation drawer item.
 */
package com.airbnb.android.showkase

class ShowkaseMetadata_com_telmera_composecomponents_components_buttons {

    fun DefaultGroupVzcButtonPreview() { }

    fun DefaultGroupVzcButtonPreview1() { }

    fun DefaultGroupVzcElevatedButtonPreview() { }

    fun DefaultGroupVzcElevatedButtonPreview1() { }

    fun DefaultGroupVzcFilledTonalButtonPreview() { }

    fun DefaultGroupVzcFilledTonalButtonPreview1() { }

    fun DefaultGroupVzcNavigationDrawerItemPreview() { }

    fun DefaultGroupVzcNavigationDrawerItemPreview1() { }

    fun DefaultGroupVzcNavigationTabRowPreview() { }

    fun DefaultGroupVzcNavigationTabRowPreview1() { }

    fun DefaultGroupVzcOutlinedButtonPreview() { }

    fun DefaultGroupVzcOutlinedButtonPreview1() { }

    fun DefaultGroupVzcTabRowPreview() { }

    fun DefaultGroupVzcTabRowPreview1() { }

    fun DefaultGroupVzcTextButtonPreview() { }

    fun DefaultGroupVzcTextButtonPreview1() { }
}
