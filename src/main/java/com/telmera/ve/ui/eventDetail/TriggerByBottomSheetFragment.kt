/*
 * Shows an explanation sheet for one VideoTrigger. newInstance stores the trigger in the arguments
 * Bundle, onCreate reads it back and logs a tooltip analytics event, and onActivityCreated fills
 * the trigger label, title and body texts and wires Read more to a web view. Create it only
 * through newInstance, since onCreate needs the argument.
 */
package com.telmera.ve.ui.eventDetail

import android.os.Bundle
import android.view.View
import android.widget.TextView

import com.telmera.analyticscore.VZCAnalytics
import com.telmera.ve.R
import com.telmera.ve.analytics.AppAnalyticsEvent
import com.telmera.ve.analytics.logProductionOnlyEvent
import com.telmera.ve.resourceHelper.VideoFleetResourceHelper
import com.telmera.ve.ui.webview.GenericWebview

class TriggerByBottomSheetFragment : EventDetailsBottomSheetFragment() {
    /**
     * Set in onCreate, which runs before onActivityCreated and any click, so later reads find it
     * initialized.
     */
    private lateinit var videoTrigger: VideoTrigger

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // A missing Bundle or key yields null, and casting null to the non-null VideoTrigger
        // throws.
        videoTrigger = arguments?.getSerializable(EXTRA_VIDEO_TRIGGER) as VideoTrigger

        logProductionOnlyEvent(
            VZCAnalytics.getInstance(),
            AppAnalyticsEvent.EVENT_DETAILS_TRIGGER_TOOL_TIP
        )
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        val triggerInfoTrigger = view?.findViewById<TextView>(R.id.event_detail_trigger_info_trigger)
        val analysisInfoTitle = view?.findViewById<TextView>(R.id.event_detail_analysis_info_title)
        val infoBodyHeader = view?.findViewById<TextView>(R.id.event_detail_info_body_header)
        val analysisInfoBody = view?.findViewById<TextView>(R.id.event_detail_analysis_info_body)

        triggerInfoTrigger?.setVisibility(View.VISIBLE)
        // formattedString and description are resource ids, resolved here with getString.
        triggerInfoTrigger?.setText(getString(videoTrigger.formattedString))
        triggerInfoTrigger?.setBackground(
            requireActivity().getDrawable(R.drawable.bg_trigger_by_event_detail)
        )
        analysisInfoTitle?.setText(getString(videoTrigger.description))

        infoBodyHeader?.setText(getString(R.string.event_details_info_trigger_by_body_header))
        analysisInfoBody?.setText(getString(R.string.event_details_info_trigger_by_body))

        val readMore = view?.findViewById<TextView>(R.id.readMore)
        readMore?.setOnClickListener {
            logProductionOnlyEvent(
                VZCAnalytics.getInstance(),
                AppAnalyticsEvent.EVENT_DETAILS_TRIGGER_TOOLTIP_READMORE
            )
            // The resource helper is obtained from the clicked view's context, while the web view
            // intent is built from the host activity with the anchor string and title.
            requireActivity().let { activity ->
                val triggerAnchor = getString(
                    VideoFleetResourceHelper.getInstance(it.context).eventDetailsBottomSheetWebviewUrlTriggerAnchor
                )
                val triggerTitle = getString(R.string.event_details_bottom_sheet_triggers_webview_title)
                startActivity(GenericWebview.newIntent(activity, triggerAnchor, triggerTitle))
            }
        }
    }

    companion object {
        /**
         * Bundle key shared by newInstance and onCreate.
         */
        const val EXTRA_VIDEO_TRIGGER: String = "extra.video_trigger"

        fun newInstance(videoTrigger: VideoTrigger): TriggerByBottomSheetFragment {
            // create a Bundle to add the video trigger
            val arguments = Bundle()
            arguments.putSerializable(EXTRA_VIDEO_TRIGGER, videoTrigger)
            // create the new fragment with the arguments parameter
            val fragment = TriggerByBottomSheetFragment()

            fragment.setArguments(arguments)

            return fragment
        }
    }
}
