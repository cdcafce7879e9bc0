/*
 * Holds UI text as a literal or a resource id with format arguments, turned into a string during
 * composition.
 */
package com.telmera.selfinstall.ui.util

import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource

sealed class UiText {
    data class DynamicString(val value: String) : UiText()
    class StringResource(
        val resId: Int,
        vararg val args: Any
    ) : UiText()

    /**
     * Composable because stringResource reads the current resources.
     */
    @Composable
    fun asString(): String {
        return when (this) {
            is DynamicString -> value
            is StringResource -> stringResource(resId, *args)
        }
    }
}
