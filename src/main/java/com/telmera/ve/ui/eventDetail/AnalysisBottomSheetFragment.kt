/*
 * Shows a bottom sheet that explains how an event was analysed. It displays a classification chip,
 * a fixed header and body, an optional phone-distraction note, and a read-more link to a web page.
 * Callers build it through newInstance, which packs the classification and the phone-distraction
 * flag into the arguments bundle. onCreate unpacks them into the two fields and logs a tooltip
 * event. onActivityCreated then fills the views from those fields, so it depends on onCreate
 * having run first.
 */
package com.telmera.ve.ui.eventDetail

import android.os.Bundle
import android.widget.TextView

import androidx.core.view.isVisible

import com.telmera.analyticscore.VZCAnalytics
import com.telmera.ve.R
import com.telmera.ve.analytics.AppAnalyticsEvent
import com.telmera.ve.analytics.logProductionOnlyEvent
import com.telmera.ve.resourceHelper.VideoFleetResourceHelper
import com.telmera.ve.ui.eventList.listview.EventClassificationForDetailView
import com.telmera.ve.ui.webview.GenericWebview

class AnalysisBottomSheetFragment : EventDetailsBottomSheetFragment() {

    companion object {
        const val EXTRA_EVENT_CLASSIFICATION = "extra.event.classification"
        const val EXTRA_EVENT_HAS_PHONE_DISTRACTION_TRIGGER = "extra.event.hasPhoneDistractionTrigger"

        /**
         * The values go into the arguments bundle rather than straight into the fields, because
         * arguments survive fragment recreation and onCreate reads them back from there.
         */
        fun newInstance(classification: EventClassificationForDetailView, hasPhoneDistractionTrigger: Boolean): AnalysisBottomSheetFragment {
            val analysisBottomSheetFragment = AnalysisBottomSheetFragment()
            val extras = Bundle()
            extras.putSerializable(EXTRA_EVENT_CLASSIFICATION, classification)
            extras.putBoolean(EXTRA_EVENT_HAS_PHONE_DISTRACTION_TRIGGER, hasPhoneDistractionTrigger)
            analysisBottomSheetFragment.arguments = extras
            return analysisBottomSheetFragment
        }
    }
    lateinit var classification: EventClassificationForDetailView
    var hasPhoneDistractionTrigger: Boolean = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The non-null cast throws if the arguments or the classification entry are missing, so
        // the fragment must be created through newInstance.
        classification = arguments?.getSerializable(EXTRA_EVENT_CLASSIFICATION) as EventClassificationForDetailView
        arguments?.let {
            // A missing key reads as false, which matches the field's default.
            hasPhoneDistractionTrigger = it.getBoolean(EXTRA_EVENT_HAS_PHONE_DISTRACTION_TRIGGER)
        }

        // Logged on every onCreate, including when the fragment is recreated.
        logProductionOnlyEvent(VZCAnalytics.getInstance(), AppAnalyticsEvent.EVENT_DETAILS_ANALYSIS_TOOLTIP)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        // Each lookup is null-safe: if the view is not created yet or an id is absent from the
        // layout, the later steps on that view are skipped silently.
        val classificationButton = view?.findViewById<TextView>(R.id.event_detail_analysis_info_classification)
        val titleTextView = view?.findViewById<TextView>(R.id.event_detail_analysis_info_title)
        val bodyHeader = view?.findViewById<TextView>(R.id.event_detail_info_body_header)
        val bodyTextView = view?.findViewById<TextView>(R.id.event_detail_analysis_info_body)
        val phoneDistractionTextView = view?.findViewById<TextView>(R.id.event_detail_analysis_info_phone_distraction_text)

        classificationButton?.isVisible = true
        classificationButton?.text = getString(classification.title)
        classificationButton?.background = requireActivity().getDrawable(classification.background)

        titleTextView?.isVisible = false
        bodyHeader?.text = getString(R.string.event_info_analysis_header)
        bodyTextView?.text = getString(R.string.event_detail_analysis_info_body)
        // The note is only ever made visible, never hidden, so when the flag is false its
        // visibility is whatever the layout sets.
        if (hasPhoneDistractionTrigger) phoneDistractionTextView?.isVisible = true

        // Each tap logs the read-more event and opens GenericWebview. The URL comes from the
        // resource id supplied by VideoFleetResourceHelper, resolved with the clicked view's
        // context.
        view?.findViewById<TextView>(R.id.readMore)?.setOnClickListener {
            logProductionOnlyEvent(VZCAnalytics.getInstance(), AppAnalyticsEvent.EVENT_DETAILS_ANALYSIS_TOOLTIP_READMORE)
            startActivity(
                GenericWebview.newIntent(
                    requireActivity(),
                    url = getString(
                        VideoFleetResourceHelper.getInstance(it.context).eventDetailsBottomSheetWebviewUrlAnalysisAnchor
                    ),
                    webviewTitle = getString(R.string.event_details_bottom_sheet_analysis_webview_title)
                )
            )
        }
    }
}
