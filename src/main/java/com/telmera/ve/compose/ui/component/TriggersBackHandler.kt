/*
 * Forwards each invocation unchanged to the back callback it was given.
 */
package com.telmera.ve.compose.ui.component

class TriggersBackHandler(
    private val onClickBack: () -> Unit,
) : () -> Unit {
    override fun invoke() {
        onClickBack.invoke()
    }
}
