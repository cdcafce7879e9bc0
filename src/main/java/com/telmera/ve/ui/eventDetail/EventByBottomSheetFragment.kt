/*
 * Shows a tooltip sheet explaining what triggered an event: up to three rows, each a trigger name
 * with its description, then a fixed header and body and a read-more link that opens help in a web
 * view. newInstance stores a flat string list of alternating names and descriptions in the
 * arguments, and onCreate reads it back and logs the tooltip analytics event. onActivityCreated
 * looks up the views and picks how many rows to fill from the list size. It hands each row to
 * setEventByTextViewInfo, which also reveals the shared row container.
 */
package com.telmera.ve.ui.eventDetail

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.telmera.analyticscore.VZCAnalytics
import com.telmera.ve.R
import com.telmera.ve.analytics.AppAnalyticsEvent
import com.telmera.ve.analytics.logProductionOnlyEvent
import com.telmera.ve.resourceHelper.VideoFleetResourceHelper
import com.telmera.ve.ui.webview.GenericWebview

class EventByBottomSheetFragment : EventDetailsBottomSheetFragment() {
    /**
     * Read as consecutive pairs: each even index holds a trigger name and the following odd index
     * its description. It is null when the argument is absent, and then no row or container
     * visibility is changed.
     */
    private var videoEvents: ArrayList<String>? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return inflater.inflate(
            R.layout.events_bottom_sheet_fragment,
            container,
            false
        )
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        videoEvents = arguments?.getStringArrayList(EXTRA_VIDEO_EVENT)
        // Logged in onCreate, so it fires again whenever the fragment is recreated, not only when
        // the sheet first appears.
        VZCAnalytics.getInstance().logProductionOnlyEvent(
            AppAnalyticsEvent.EVENT_DETAILS_EVENT_TOOL_TIP
        )
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        val eventByTextViewTitleLayout =
            view?.findViewById(R.id.event_detail_trigger_info_trigger_layout) as LinearLayout?

        val eventByTextViewTitleFirst =
            view?.findViewById(R.id.event_detail_trigger_info_trigger_first) as TextView?
        val eventByTextViewFirst =
            view?.findViewById(R.id.event_detail_analysis_info_title_first) as TextView?
        val eventByTextViewTitleSecond =
            view?.findViewById(R.id.event_detail_trigger_info_trigger_second) as TextView?
        val eventByTextViewSecond =
            view?.findViewById(R.id.event_detail_analysis_info_title_second) as TextView?
        val eventByTextViewTitleThird =
            view?.findViewById(R.id.event_detail_trigger_info_trigger_third) as TextView?
        val eventByTextViewThird =
            view?.findViewById(R.id.event_detail_analysis_info_title_third) as TextView?

        // Trigger data
        videoEvents?.let {
            // Only sizes 2, 4 and 6 are handled, giving one, two or three rows; a list of four,
            // for example, fills the first row from items 0 and 1 and the second from items 2 and
            // 3, leaving the third row as the layout inflated it.
            when (it.size) {
                2 -> {
                    // The trigger view is passed first and receives the name and background; the
                    // analysis title view receives the description.
                    setEventByTextViewInfo(
                        eventByTextViewTitleFirst,
                        eventByTextViewFirst,
                        eventByTextViewTitleLayout,
                        it[0],
                        it[1]
                    )
                }
                4 -> {
                    setEventByTextViewInfo(
                        eventByTextViewTitleFirst,
                        eventByTextViewFirst,
                        eventByTextViewTitleLayout,
                        it[0],
                        it[1]
                    )
                    setEventByTextViewInfo(
                        eventByTextViewTitleSecond,
                        eventByTextViewSecond,
                        eventByTextViewTitleLayout,
                        it[2],
                        it[3]
                    )
                }
                6 -> {
                    setEventByTextViewInfo(
                        eventByTextViewTitleFirst,
                        eventByTextViewFirst,
                        eventByTextViewTitleLayout,
                        it[0],
                        it[1]
                    )
                    setEventByTextViewInfo(
                        eventByTextViewTitleSecond,
                        eventByTextViewSecond,
                        eventByTextViewTitleLayout,
                        it[2],
                        it[3]
                    )
                    setEventByTextViewInfo(
                        eventByTextViewTitleThird,
                        eventByTextViewThird,
                        eventByTextViewTitleLayout,
                        it[4],
                        it[5]
                    )
                }
                else -> {
                    // Any other size, including empty lists, odd counts or more than six items,
                    // hides the whole trigger container instead of showing a partial row.
                    eventByTextViewTitleLayout?.visibility = View.GONE
                }
            }
        }

        val eventByBodyHeader =
            view?.findViewById(R.id.event_detail_info_body_header) as TextView?
        val eventByBodyBody =
            view?.findViewById(R.id.event_detail_analysis_info_body) as TextView?

        eventByBodyHeader?.text = getString(R.string.event_details_info_event_by_body_header)
        // Header and body are fixed strings and do not depend on the event list.
        eventByBodyBody?.text = getString(R.string.event_details_info_event_by_body)

        val readMore = view?.findViewById(R.id.readMore) as TextView?
        readMore?.setOnClickListener {
            VZCAnalytics.getInstance().logProductionOnlyEvent(
                AppAnalyticsEvent.EVENT_DETAILS_TRIGGER_TOOLTIP_READMORE
            )
            // Launch help in web view
            val webviewUrl = getString(
                VideoFleetResourceHelper.getInstance(it.context)
                    .getEventDetailsBottomSheetWebviewUrlTriggerAnchor()
            )
            val webviewTitle = getString(R.string.event_details_bottom_sheet_triggers_webview_title)
            // VideoFleetResourceHelper supplies a string resource id for the triggers anchor,
            // which getString resolves to the URL; the page opens in GenericWebview under the
            // triggers title.
            startActivity(GenericWebview.newIntent(requireActivity(), webviewUrl, webviewTitle))
        }
    }

    /**
     * Fills one row: the first view gets the name text and the event-by background drawable, the
     * second gets the description, and both become visible. The container is shared by all rows,
     * so filling any row makes the whole block visible.
     */
    private fun setEventByTextViewInfo(
        eventByTextView: TextView?,
        eventByTextViewTitle: TextView?,
        eventByTextViewLayout: LinearLayout?,
        name: String,
        desc: String
    ) {
        eventByTextView?.text = name
        eventByTextView?.background =
            ContextCompat.getDrawable(requireContext(), R.drawable.bg_events_by_event_detail)
        eventByTextViewTitle?.text = desc

        eventByTextView?.visibility = View.VISIBLE
        eventByTextViewTitle?.visibility = View.VISIBLE
        eventByTextViewLayout?.visibility = View.VISIBLE
    }

    companion object {
        const val EXTRA_VIDEO_EVENT = "extra.video_event"

        /**
         * The list is stored under EXTRA_VIDEO_EVENT, which onCreate reads back; its size later
         * decides how many rows are shown.
         */
        fun newInstance(videoEventList: ArrayList<String>): EventByBottomSheetFragment {
            val fragment = EventByBottomSheetFragment()
            val args = Bundle()
            args.putStringArrayList(EXTRA_VIDEO_EVENT, videoEventList)
            fragment.arguments = args
            return fragment
        }
    }
}
