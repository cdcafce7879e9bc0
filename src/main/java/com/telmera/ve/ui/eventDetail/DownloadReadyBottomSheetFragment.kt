/*
 * Shows a bottom sheet telling the user that videos for an event's vehicle are ready, and starts
 * the download through the host's VideoDownloadListener when asked. newInstance packs the URL,
 * file name and Event into arguments, and onCreate reads them back. onAttach captures the host as
 * listener, and onCreateView registers a receiver for the DownloadManager completion broadcast,
 * which onDestroy unregisters. onActivityCreated wires the buttons and fills in the message from
 * buildDownloadReadyMessageText. Tapping download swaps the button for progress views and hands
 * the URL to the listener, and the sheet closes when a completion broadcast arrives.
 */
package com.telmera.ve.ui.eventDetail

import android.app.DownloadManager
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.graphics.Typeface
import android.os.Bundle
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.StyleSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import com.telmera.analyticscore.VZCAnalytics
import com.telmera.ve.R
import com.telmera.ve.analytics.AppAnalyticsEvent
import com.telmera.ve.analytics.logProductionOnlyEvent
import com.telmera.ve.model.Event
import java.text.SimpleDateFormat

class DownloadReadyBottomSheetFragment : BaseFullScreenBottomSheetFragment() {

    private lateinit var videoUrl: String
    private lateinit var fileName: String
    private lateinit var event: Event
    /**
     * Created in setupBroadcastReceiver during onCreateView and unregistered in onDestroy, so
     * onDestroy relies on onCreateView having run; otherwise reading this lateinit field throws.
     */
    private lateinit var downloadBroadcastReceiver: BroadcastReceiver
    /**
     * Assigned only when the host context implements VideoDownloadListener; otherwise it stays
     * uninitialized and the download click throws when it reads it.
     */
    private lateinit var listener: VideoDownloadListener

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Registration uses requireContext(), so the fragment must already be attached when the
        // view is created.
        setupBroadcastReceiver()
        return inflater.inflate(
            R.layout.download_ready_bottom_sheet_fragment,
            container,
            false
        )
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Each cast to a non-null type throws if its argument is missing, so the fragment must be
        // built through newInstance.
        videoUrl = arguments?.getSerializable(EXTRA_VIDEO_URL) as String
        fileName = arguments?.getSerializable(EXTRA_FILENAME) as String
        event = arguments?.getParcelable<Event>(EXTRA_EVENT) as Event
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        view?.findViewById<ImageView>(R.id.dr_close_button)?.setOnClickListener {
            dismiss()
        }

        val downloadReadyMessageText = buildDownloadReadyMessageText()

        view?.findViewById<TextView>(R.id.download_ready_message)?.text = downloadReadyMessageText
        val downloadingStatus = view?.findViewById<TextView>(R.id.downloading_status)
        val progressBar = view?.findViewById<ProgressBar>(R.id.progress_bar)
        val cancelButton = view?.findViewById<Button>(R.id.cancel_button)
        cancelButton?.setOnClickListener {
            dismiss()
        }

        val downloadButton = view?.findViewById<Button>(R.id.download_btn)
        downloadButton?.setOnClickListener {
            VZCAnalytics.getInstance().logProductionOnlyEvent(
                AppAnalyticsEvent.EVENT_DETAILS_DOWNLOAD_COMBINED_VIDEO
            )
            // INVISIBLE rather than GONE keeps the button's space, so the layout does not shift
            // when the progress views appear.
            it.visibility = View.INVISIBLE
            downloadingStatus?.visibility = View.VISIBLE
            progressBar?.visibility = View.VISIBLE
            cancelButton?.visibility = View.VISIBLE

            // The host starts the download; this sheet only shows progress and waits for the
            // completion broadcast to close itself.
            listener.onDownloadVideo(videoUrl)
        }
    }

    private fun buildDownloadReadyMessageText(): SpannableStringBuilder {
        // Format string to TimeDate obj
        val javaTimeStr = "yyyy'-'MM'-'dd'T'HH':'mm':'ss"
        // With no explicit time zone, parse and format both use the device default, so the
        // calendar date in timeUtc comes through unchanged; a timeUtc that does not match the
        // pattern makes parse throw ParseException.
        val eventTimeUtcFormat = SimpleDateFormat(javaTimeStr)

        // Text builder with different spans for individual segments of sentence.
        // This allows us to apply a different style to individual characters in a
        // single sentence.
        val myText = SpannableStringBuilder()
        // Sentence prefix
        myText.append(getString(R.string.label_your_videos_for))
        // Vehicle name
        val vehicleNameBoldSpan = StyleSpan(Typeface.BOLD)
        // The start offset is taken before appending, so the bold span covers exactly the appended
        // name, from this offset to the new length.
        var vehicleNameStartInt = myText.length
        myText.append("${event.vehicle.name}")
        myText.setSpan(
            vehicleNameBoldSpan, vehicleNameStartInt,
            myText.length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE
        )
        myText.append(getString(R.string.label_from))
        // Date
        val dateNameBoldSpan = StyleSpan(Typeface.BOLD)
        // The same variable is reused here to mark where the date text begins.
        vehicleNameStartInt = myText.length

        // Get only date format from timestamp
        val eventTimeDate = SimpleDateFormat("yyyy/MM/dd")
        // Keeps only the date part: a value shaped yyyy-MM-ddTHH:mm:ss becomes yyyy/MM/dd, with
        // the time dropped.
        myText.append("${eventTimeDate.format(eventTimeUtcFormat.parse(event.timeUtc))}")

        myText.setSpan(
            dateNameBoldSpan, vehicleNameStartInt,
            myText.length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE
        )
        // With SPAN_INCLUSIVE_EXCLUSIVE, text appended at a span's end is not covered, so this
        // suffix stays plain while the date before it is bold.
        myText.append("${getString(R.string.label_are_ready)}")

        return myText
    }

    override fun onDestroy() {
        super.onDestroy()

        val context = requireContext()
        context.unregisterReceiver(downloadBroadcastReceiver)
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        if (context is VideoDownloadListener) {
            listener = context
        }
    }

    private fun setupBroadcastReceiver() {
        downloadBroadcastReceiver = object : BroadcastReceiver() {
            // Reacts to each ACTION_DOWNLOAD_COMPLETE broadcast the filter delivers, without
            // reading the intent's extras.
            override fun onReceive(context: Context, intent: Intent) {
                // Once download is completed, we dismiss the BottomSheet
                dismiss()
            }
        }
        val intentFilter = IntentFilter(DownloadManager.ACTION_DOWNLOAD_COMPLETE)
        val context = requireContext()
        context.registerReceiver(downloadBroadcastReceiver, intentFilter)
    }

    companion object {
        const val EXTRA_VIDEO_URL = "extra.video_url"
        const val EXTRA_FILENAME = "extra.filename"
        const val EXTRA_EVENT = "extra.event"

        /**
         * Stores the values under the EXTRA_ keys that onCreate reads back; the strings go in as
         * Serializable to match the getSerializable reads.
         */
        fun newInstance(
            videoUrl: String,
            fileName: String,
            event: Event
        ): DownloadReadyBottomSheetFragment {
            val fragment = DownloadReadyBottomSheetFragment()
            val args = Bundle()
            args.putSerializable(EXTRA_VIDEO_URL, videoUrl)
            args.putSerializable(EXTRA_FILENAME, fileName)
            args.putParcelable(EXTRA_EVENT, event)
            fragment.arguments = args
            return fragment
        }
    }
}
