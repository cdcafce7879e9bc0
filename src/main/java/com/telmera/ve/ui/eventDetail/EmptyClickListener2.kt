package com.telmera.ve.ui.eventDetail

import android.view.View

// Click listener that does nothing
internal object EmptyClickListener2 : View.OnClickListener {
    /**
     * Consumes the click without any action.
     */
    override fun onClick(v: View) {
    }
}
