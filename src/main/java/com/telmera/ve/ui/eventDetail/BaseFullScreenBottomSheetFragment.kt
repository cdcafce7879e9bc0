/*
 * Base class for bottom sheet dialogs that open fully expanded and almost full-screen. When the
 * dialog is shown, it finds the Material sheet container, sets its height to the display height
 * minus the action bar height, and switches its behavior to expanded. Subclasses get this through
 * the inherited onCreateDialog.
 */
package com.telmera.ve.ui.eventDetail

import android.app.Dialog
import android.os.Bundle
import android.util.TypedValue
import android.view.View

import com.google.android.material.R
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

abstract class BaseFullScreenBottomSheetFragment : BottomSheetDialogFragment() {

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = BottomSheetDialog(requireContext(), theme)

        // Sizing is done in the show listener, where the dialog's views can be looked up.
        dialog.setOnShowListener { dialogInterface ->
            val bottomSheetDialog = dialogInterface as BottomSheetDialog
            // R here is the Material library's R; if the container is not found, the sheet keeps
            // its default size and state.
            val bottomSheet = bottomSheetDialog.findViewById<View>(R.id.design_bottom_sheet)

            bottomSheet?.let { view ->
                val behavior = BottomSheetBehavior.from(view)
                setupFullHeight(view)
                behavior.state = BottomSheetBehavior.STATE_EXPANDED
            }
        }

        return dialog
    }

    private fun setupFullHeight(bottomSheet: View) {
        val layoutParams = bottomSheet.layoutParams
        // Example: a 2000 px display and a 56dp action bar at density 3 give 2000 - 168 = 1832 px.
        layoutParams.height = resources.displayMetrics.heightPixels - calculateActionBarHeight()
        bottomSheet.layoutParams = layoutParams
    }

    private fun calculateActionBarHeight(): Int {
        val tv = TypedValue()
        // Falls back to 0 when the theme has no actionBarSize, so the sheet takes the whole
        // display height.
        return if (requireActivity().theme.resolveAttribute(android.R.attr.actionBarSize, tv, true)) {
            TypedValue.complexToDimensionPixelSize(tv.data, resources.displayMetrics)
        } else {
            0
        }
    }
}
