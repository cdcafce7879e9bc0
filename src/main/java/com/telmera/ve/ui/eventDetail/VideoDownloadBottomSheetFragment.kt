/*
 * Shows a full-screen bottom sheet where the user chooses between separate and combined video
 * downloads and sends that choice to the host. onAttach takes the host as the listener.
 * onActivityCreated then binds the views and wires their clicks. Tapping an option logs an
 * analytics event, relabels the prepare button, and enables or disables it. It also unchecks the
 * other option and sets combinedVideoSelected, which the prepare button passes to the listener.
 */
package com.telmera.ve.ui.eventDetail

import android.content.Context
import android.os.Bundle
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
import com.telmera.ve.ui.customviews.VideoDownloadSelectionView

class VideoDownloadBottomSheetFragment : BaseFullScreenBottomSheetFragment() {

    var separateVideoSelection: VideoDownloadSelectionView? = null
    var combinedVideoSelection: VideoDownloadSelectionView? = null
    var prepareVideosBtn: Button? = null
    var progressDialog: ProgressBar? = null

    var listener: OnVideoDownloadRequestListener? = null

    /**
     * Records which option was tapped last, not whether it is still checked: each tap sets it
     * regardless of isChecked, while the button's enabled state follows isChecked.
     */
    var combinedVideoSelected = false

    companion object {
        fun newInstance() = VideoDownloadBottomSheetFragment()
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // If the host does not implement the interface, listener stays null and taps on the
        // prepare button do nothing.
        if (context is OnVideoDownloadRequestListener) {
            this.listener = context
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? = inflater.inflate(R.layout.video_download_bottom_sheet_fragment, container, false)

    /**
     * Runs after onCreateView, so the view is inflated here, though every lookup below still goes
     * through view?.
     */
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        view?.findViewById<ImageView>(R.id.vd_close_button)?.apply {
            setOnClickListener { dismiss() }
        }

        prepareVideosBtn = view?.findViewById(R.id.prepare_videos_btn)
        progressDialog = view?.findViewById(R.id.progress_bar)

        prepareVideosBtn?.setOnClickListener {
            listener?.onVideoDownloadRequest(combinedVideoSelected)
        }

        // Both selection views reuse the same child ids, so apply finds the illustration inside
        // each view rather than from the fragment root.
        separateVideoSelection = view
            ?.findViewById<VideoDownloadSelectionView>(R.id.separate_video_download_selection)
            ?.apply {
                findViewById<ImageView>(R.id.id_download_type_illustration)
                    ?.setImageResource(R.drawable.ic_illustration_separeted_videos)
            }

        combinedVideoSelection = view
            ?.findViewById<VideoDownloadSelectionView>(R.id.combined_video_download_selection)
            ?.apply {
                findViewById<ImageView>(R.id.id_download_type_illustration)
                    ?.setImageResource(R.drawable.ic_illustration_combined_videos)
            }

        separateVideoSelection?.setOnClickListener { isChecked ->
            onSeparateVideosSelected(isChecked)
            this.combinedVideoSelected = false
        }
        combinedVideoSelection?.setOnClickListener { isChecked ->
            onCombinedVideosSelected(isChecked)
            this.combinedVideoSelected = true
        }

        // Only the combined option gets its header and message replaced; the separate option keeps
        // its layout text.
        combinedVideoSelection?.findViewById<TextView>(R.id.header)
            ?.text = getString(R.string.combined_videos_btn_header)
        combinedVideoSelection?.findViewById<TextView>(R.id.message)
            ?.text = getString(R.string.combined_videos_btn_message)
    }

    fun onSeparateVideosSelected(separateVideoSelected: Boolean) {

        VZCAnalytics.getInstance().logProductionOnlyEvent(
            AppAnalyticsEvent.EVENT_DETAILS_DOWNLOAD_EVENT_SEPARATE_VIDEOS_PREPARE_VIDEO)

        prepareVideosBtn?.text = getString(R.string.label_generate_videos)
        // Example: tapping separate with isChecked false leaves the button disabled, while
        // combinedVideoSelected still becomes false.
        prepareVideosBtn?.isEnabled = separateVideoSelected

        // Calls uncheckView on the other option, so the two choices act as a pair from this side.
        combinedVideoSelection?.uncheckView()
    }

    fun onCombinedVideosSelected(combinedVideosSelected: Boolean) {

        VZCAnalytics.getInstance().logProductionOnlyEvent(
            AppAnalyticsEvent.EVENT_DETAILS_DOWNLOAD_EVENT_COMBINED_VIDEOS_PREPARE_VIDEO)

        prepareVideosBtn?.text = getString(R.string.label_prepare_videos)
        prepareVideosBtn?.isEnabled = combinedVideosSelected
        separateVideoSelection?.uncheckView()
    }

    /**
     * Takes a View visibility constant such as View.VISIBLE or View.GONE; before onActivityCreated
     * binds the bar, this does nothing.
     */
    fun toggleProgressDialogVisibility(visibility: Int) {
        progressDialog?.visibility = visibility
    }
}
