/*
 * Wraps a Boolean setter as a no-argument callback that always passes false.
 */
package com.telmera.selfinstall.ui.cp2.installGuide.components

internal class HideBottomSheetAction(private val showBottomSheet: (Boolean) -> Unit) :
    () -> Unit {
        override fun invoke() {
            showBottomSheet(false)
        }
    }
