/*
 * Shows a full-screen bottom sheet with the preparing-download layout and two exits: the close
 * icon only dismisses it, while the back-to-events button logs an analytics event, starts the
 * intent from EventListActivity.newIntentClearTask, then dismisses.
 */
package com.telmera.ve.ui.eventDetail

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView

import com.telmera.analyticscore.VZCAnalytics
import com.telmera.ve.R
import com.telmera.ve.analytics.AppAnalyticsEvent
import com.telmera.ve.analytics.logProductionOnlyEvent
import com.telmera.ve.ui.eventList.EventListActivity

class PreparingDownloadBottomSheetFragment : BaseFullScreenBottomSheetFragment() {

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return inflater.inflate(R.layout.preparing_download_bottom_sheet_fragment, container, false)
    }

    override fun setupDialog(dialog: Dialog, style: Int) {
        super.setupDialog(dialog, style)

        dialog.setCancelable(false)
        dialog.setCanceledOnTouchOutside(true)
    }

    /**
     * Listeners are wired here, after the view exists; each lookup goes through the nullable view,
     * so a missing view or id leaves that control without a listener.
     */
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        val closeButton = view?.findViewById<ImageView>(R.id.pd_close_button)
        closeButton?.setOnClickListener { dismiss() }

        val backButton = view?.findViewById<Button>(R.id.back_to_events_btn)
        backButton?.setOnClickListener {
            logProductionOnlyEvent(
                VZCAnalytics.getInstance(),
                AppAnalyticsEvent.EVENT_DETAILS_DOWNLOAD_EVENT_BACK_TO_EVENT_LIST
            )
            // Logging comes first and dismiss last, so the event is recorded before navigation and
            // the sheet closes only after the new activity is started.
            startActivity(EventListActivity.newIntentClearTask(requireContext()))
            dismiss()
        }
    }

    companion object {
        fun newInstance(): PreparingDownloadBottomSheetFragment {
            return PreparingDownloadBottomSheetFragment()
        }
    }
}
