/*
 * Shows a horizontal strip of snapshot images for one vehicle, date, hour slot and plot, with a
 * large preview of one snapshot. From there the user can page earlier or later, reload, play a
 * preview or ask for a video. onCreate reads the intent extras, gets the view model and registers
 * LiveData observers that update the views. It then hands the plot and vehicle to the view model
 * and launches setupViewModel, whose emissions end the loading state. Each click handler reads
 * item positions from the strip's LinearLayoutManager and passes them to a view model call. After
 * every scroll, checkForPrivacy decides whether the preview, the get-video button and the paging
 * buttons are usable.
 */
package com.telmera.ve.ui.vod.snapshots

import android.app.Dialog
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.content.res.Resources
import android.os.Bundle
import android.text.method.LinkMovementMethod
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageButton
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.Toolbar
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.airbnb.lottie.LottieAnimationView
import com.squareup.picasso.Callback
import com.squareup.picasso.Picasso
import com.telmera.analyticscore.VZCAnalytics
import com.telmera.ve.R
import com.telmera.ve.analytics.AppAnalyticsEvent
import com.telmera.ve.analytics.logProductionOnlyEvent
import com.telmera.ve.databinding.ActivityVodSnapshotBinding
import com.telmera.ve.model.CategoryVehicle
import com.telmera.ve.model.vod.Journey
import com.telmera.ve.model.vod.JourneyPlotTp
import com.telmera.ve.ui.BaseVideoExperienceActivity
import com.telmera.ve.ui.vod.VodSuccessActivity
import com.telmera.ve.ui.vod.getHtmlPrivacyText

import java.util.Date

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch

class VodSnapshotActivity : BaseVideoExperienceActivity(), CoroutineScope by MainScope() {

    companion object {
        /**
         * Keys here must match the ones read in onCreate. The Date goes in as a Serializable, the
         * hour slot as an Int, and the vehicle and plot are read back as Parcelables.
         */
        fun newIntent(
            context: Context,
            selectedVehicle: CategoryVehicle,
            selectedDate: Date,
            selectedHourSlot: Int,
            plot: JourneyPlotTp
        ): Intent {
            val intent = Intent(context, VodSnapshotActivity::class.java)
            intent.putExtra("extra_selected_date_string", selectedDate)
            intent.putExtra("extra_selected_hour_slot_string", selectedHourSlot)
            intent.putExtra("extra_vehicle", selectedVehicle)
            intent.putExtra("extra_timeline_plot", plot)
            return intent
        }
    }

    /**
     * Assigned in onCreate before any observer is registered, so any use before onCreate throws an
     * uninitialized-property error.
     */
    internal lateinit var vodSnapshotViewModel: VodSnapshotViewModel
    private var selectedDate: Date? = null
    private var selectedVehicle: CategoryVehicle? = null
    private var plot: JourneyPlotTp? = null
    private var selectedHourSlot: Int = -1
    /**
     * Holds the URL of the last preview image that Picasso loaded successfully; it is written only
     * in loadMainImage's onSuccess.
     */
    private var mainPreviewUrl = ""
    /**
     * Caches the result of the last checkForPrivacy call. The reload-visibility observer reads it
     * so that it cannot re-enable the get-video button while a private snapshot is in frame.
     */
    private var isThereAnySnapshotPrivateInFrame = false

    /**
     * Resources.getSystem() reports the full device display width, not this window's width; on a
     * 1080 px wide screen cellWidth becomes 216.
     */
    private val screenWidthInPixels: Int by lazy { Resources.getSystem().displayMetrics.widthPixels }
    // Five snapshot cells fit across the screen
    private val cellWidth: Int by lazy { screenWidthInPixels / 5 }
    /**
     * Becomes true after each completed layout pass of the snapshot strip and goes back to false
     * on every onResume.
     */
    private var isRecyclerViewLayoutComplete = false
    /**
     * Keeps only the most recent generic error dialog; each failure replaces the reference with a
     * new dialog.
     */
    private var dialog: Dialog? = null

    override fun getScreenTitle(): String = getString(R.string.screen_title_vod_snapshot_activity)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        selectedDate = (intent.extras?.getSerializable("extra_selected_date_string")) as Date
        // Bundle.getInt returns 0 for a missing key, so the -1 fallback applies only when the
        // intent has no extras at all.
        selectedHourSlot = intent.extras?.getInt("extra_selected_hour_slot_string") ?: -1
        selectedVehicle = (intent.extras?.getParcelable("extra_vehicle"))
        plot = (intent.extras?.getParcelable("extra_timeline_plot"))

        // Sets the class loader that will be used when the intent's extras are unparcelled later,
        // so Journey types can be resolved.
        intent.setExtrasClassLoader(Journey::class.java.classLoader)

        // ViewModelProvider returns the same view model for this activity across configuration
        // changes, so the adapter and state it holds survive rotation.
        vodSnapshotViewModel =
            ViewModelProvider(this, VodSnapshotViewModelFactory(application)).get(
                VodSnapshotViewModel::class.java
            )

        // Inflates the layout through data binding. This must come before startLoading and the
        // findViewById calls, which need the views to exist.
        val viewBinding: ActivityVodSnapshotBinding =
            DataBindingUtil.setContentView(
                this,
                R.layout.activity_vod_snapshot
            )
        // Shows the progress view and hides the preview and controls until
        // onInitialLoadScrollPosition first emits.
        startLoading()

        // Any emission, whatever its value, opens the non-cancelable offline dialog, whose OK
        // button closes this screen.
        vodSnapshotViewModel.onDeviceOffline.observe(this, object : Observer<Boolean> {
            override fun onChanged(deviceIsOffline: Boolean?) {
                showDeviceOfflineDialog()
            }

        })

        // The offset of minus half a cell pushes the target item half off the left edge. With
        // cellWidth 216 and cells of that width, item position spans -108..108, position+1 to
        // position+4 sit fully inside 108..972, and position+5 is cut at the right. Privacy is
        // then re-checked for the new frame.
        vodSnapshotViewModel.smoothScrollToPosition.observe(this, object : Observer<Int> {
            override fun onChanged(position: Int) {
                val recyclerView = findViewById<RecyclerView>(R.id.snapshot_list_view)
                val snapshotLayoutManager = recyclerView.layoutManager as LinearLayoutManager
                snapshotLayoutManager.scrollToPositionWithOffset(
                    position,
                    (-1 * cellWidth) / 2
                )
                checkForPrivacy()
            }
        })

        // The first position ends loading: stopLoading reveals the controls before the scroll. The
        // focus rectangle is sized and shown only here, and privacy is checked last so it can
        // override the visibility that stopLoading set.
        vodSnapshotViewModel.onInitialLoadScrollPosition.observe(this, object : Observer<Int> {
            override fun onChanged(position: Int) {
                stopLoading()
                val recyclerView = findViewById<RecyclerView>(R.id.snapshot_list_view)
                val snapshotLayoutManager = recyclerView.layoutManager as LinearLayoutManager
                snapshotLayoutManager.scrollToPositionWithOffset(
                    position,
                    (-1 * cellWidth) / 2
                )
                setFocusAreaMargins()
                checkForPrivacy()
            }
        })

        // The emitted value is an index into the adapter's snapshot list, and it picks which
        // snapshot fills the large preview.
        vodSnapshotViewModel.mainPreviewPositionInSnapshotsLiveDate.observe(this,
            object : Observer<Int> {
                override fun onChanged(position: Int) {
                    loadMainPreviewSnapshot(position)
                }
            })

        // The view model sets the play button's visibility directly. checkForPrivacy and the image
        // callbacks also write it, so whichever runs last decides.
        vodSnapshotViewModel.snapshotPlaybackButtonVisibilityLiveData.observe(this,
            object : Observer<Int> {
                override fun onChanged(visibility: Int) {
                    findViewById<ImageButton>(R.id.id_play_button).visibility = visibility
                }
            })

        vodSnapshotViewModel.prefetchMainImageLiveData.observe(this, Observer<String> { url ->
            if (url.isNotEmpty()) {
                // fetch() downloads into Picasso's cache without a target, so a later load of the
                // same URL into the preview can be served from the cache.
                Picasso.get().load(url).fetch()
            }
        })

        // The get-video button, disabled in onRequestVideo, is re-enabled whatever the result.
        // Both branches restore the snapshot container and hide the progress view, and only a
        // successful response opens VodSuccessActivity on top of this screen.
        vodSnapshotViewModel.onVodVideoRequested.observe(this, object : Observer<Boolean> {
            override fun onChanged(successfulResponseReceived: Boolean) {
                findViewById<Button>(R.id.id_get_video_button).isEnabled = true
                if (successfulResponseReceived) {
                    findViewById<ConstraintLayout>(R.id.id_snapshot_container_view).visibility =
                        View.VISIBLE
                    findViewById<RelativeLayout>(R.id.progress_dialog).visibility =
                        View.GONE

                    startActivity(Intent(this@VodSnapshotActivity, VodSuccessActivity::class.java))
                } else {
                    findViewById<ConstraintLayout>(R.id.id_snapshot_container_view).visibility =
                        View.VISIBLE
                    findViewById<RelativeLayout>(R.id.progress_dialog).visibility =
                        View.GONE
                }
            }
        })

        // While a private snapshot is in frame, these emissions are ignored. Otherwise the
        // get-video button is enabled only when the reload button is not visible: VISIBLE disables
        // it, while GONE or INVISIBLE enables it.
        vodSnapshotViewModel.snapshotReloadVisibilityLiveData.observe(this, object : Observer<Int> {
            override fun onChanged(visibility: Int) {
                if (!isThereAnySnapshotPrivateInFrame) {
                    findViewById<Button>(R.id.id_button_reload_snapshots).visibility = visibility
                    findViewById<Button>(R.id.id_get_video_button).isEnabled = visibility != View.VISIBLE
                }
            }
        })

        // The message string is ignored; the same fixed generic dialog is always shown.
        vodSnapshotViewModel.showErrorDialogLiveData.observe(this, object : Observer<String> {
            override fun onChanged(errorMessage: String?) {
                showGenericErrorWhenGetVideoFails()
            }
        })

        // Exposes the view model to the layout's binding expressions.
        viewBinding.viewModel = vodSnapshotViewModel

        findViewById<Toolbar>(R.id.toolbar).title = getString(R.string.label_video_preview)
        findViewById<Toolbar>(R.id.toolbar).setNavigationOnClickListener {
            finish()
        }

        // Plot and vehicle are passed in before setupViewModel is launched below, so setup can see
        // them; when an extra is null, its setter is skipped.
        plot?.let {
            vodSnapshotViewModel.setPlot(it)
        }

        selectedVehicle?.let {
            vodSnapshotViewModel.setVehicle(it)
        }

        findViewById<RecyclerView>(R.id.snapshot_list_view).addOnItemTouchListener(
            object : RecyclerView.OnItemTouchListener {
                // Touches are consumed so the strip only moves through the earlier/next buttons
                override fun onInterceptTouchEvent(rv: RecyclerView, e: MotionEvent): Boolean = true

                // Because onInterceptTouchEvent always returns true, every later event of the
                // gesture arrives here and is dropped, so the strip's items never receive touches.
                override fun onTouchEvent(rv: RecyclerView, e: MotionEvent) {}

                override fun onRequestDisallowInterceptTouchEvent(disallowIntercept: Boolean) {}
            }
        )

        // The adapter is owned by the view model. The layout manager subclass only records when a
        // layout pass finishes, and the strip scrolls horizontally.
        findViewById<RecyclerView>(R.id.snapshot_list_view).apply {
            adapter = vodSnapshotViewModel.getSnapshotAdapter()
            layoutManager = object : LinearLayoutManager(this@VodSnapshotActivity) {
                override fun onLayoutCompleted(state: RecyclerView.State?) {
                    super.onLayoutCompleted(state)
                    isRecyclerViewLayoutComplete = true
                }
            }.apply {
                orientation = LinearLayoutManager.HORIZONTAL
            }
        }

        // Runs on the activity's MainScope, so the view model's setup starts on the main thread.
        launch {
            vodSnapshotViewModel.setupViewModel()
        }

        // The privacy text contains links, and LinkMovementMethod makes them clickable; the text
        // itself is shown only while checkForPrivacy finds a private snapshot.
        findViewById<TextView>(R.id.plot_list_empty_message_textView).text =
            getHtmlPrivacyText(this@VodSnapshotActivity)

        findViewById<TextView>(R.id.plot_list_empty_message_textView).movementMethod =
            LinkMovementMethod.getInstance()
    }

    /**
     * Asks the view model whether any snapshot in the current frame is private. If one is, it
     * disables get-video, shows the privacy message and icon, hides play and clears the preview.
     * If none is, it hides the message and icon and removes play from the layout. In both cases it
     * then refreshes the earlier and next buttons.
     */
    private fun checkForPrivacy() {
        isThereAnySnapshotPrivateInFrame = vodSnapshotViewModel.isThereAnyPrivacyInFrame()
        findViewById<Button>(R.id.id_get_video_button).isEnabled = !isThereAnySnapshotPrivateInFrame
        if (isThereAnySnapshotPrivateInFrame) {
            findViewById<TextView>(R.id.plot_list_empty_message_textView).visibility = View.VISIBLE
            findViewById<ImageButton>(R.id.id_privacy_icon).visibility = View.VISIBLE
            findViewById<ImageButton>(R.id.id_play_button).visibility = View.INVISIBLE
            findViewById<LottieAnimationView>(R.id.id_preview_snapshot_image).setImageDrawable(null)
        } else {
            findViewById<TextView>(R.id.plot_list_empty_message_textView).visibility = View.INVISIBLE
            findViewById<ImageButton>(R.id.id_privacy_icon).visibility = View.INVISIBLE
            findViewById<ImageButton>(R.id.id_play_button).visibility = View.GONE
        }
        checkForEarlierAndNextButtons()
    }

    /**
     * Sets only the enabled state. The visibility of these buttons is set by startLoading and
     * stopLoading.
     */
    private fun checkForEarlierAndNextButtons() {
        findViewById<ImageButton>(R.id.load_earlier_snapshots_button).isEnabled = vodSnapshotViewModel.isPreviousAvailable()
        findViewById<ImageButton>(R.id.load_next_snapshots_button).isEnabled = vodSnapshotViewModel.isNextAvailable()
    }

    /**
     * Hides the preview and every control behind the progress view, which stays up until
     * stopLoading runs on the first initial scroll position.
     */
    private fun startLoading() {
        findViewById<RelativeLayout>(R.id.progress_dialog).visibility = View.VISIBLE
        findViewById<TextView>(R.id.id_video_preview_sub_header).visibility = View.GONE
        findViewById<LottieAnimationView>(R.id.id_preview_snapshot_image).visibility = View.GONE
        findViewById<LottieAnimationView>(R.id.id_preview_snapshot_image).visibility = View.GONE
        findViewById<ImageButton>(R.id.load_earlier_snapshots_button).visibility = View.GONE
        findViewById<ImageButton>(R.id.id_play_button).visibility = View.GONE
        findViewById<ImageButton>(R.id.load_next_snapshots_button).visibility = View.GONE
        findViewById<Button>(R.id.id_get_video_button).visibility = View.GONE
    }

    /**
     * The play button stays GONE here; it is shown only later, by the play-visibility LiveData.
     */
    private fun stopLoading() {
        findViewById<RelativeLayout>(R.id.progress_dialog).visibility = View.GONE
        findViewById<LottieAnimationView>(R.id.id_progress_dialog).visibility = View.VISIBLE
        findViewById<TextView>(R.id.id_progress_message).visibility = View.VISIBLE
        findViewById<TextView>(R.id.id_video_preview_sub_header).visibility = View.VISIBLE
        findViewById<LottieAnimationView>(R.id.id_preview_snapshot_image).visibility = View.VISIBLE
        findViewById<LottieAnimationView>(R.id.id_preview_snapshot_image).visibility = View.VISIBLE
        findViewById<ImageButton>(R.id.load_earlier_snapshots_button).visibility = View.VISIBLE
        findViewById<ImageButton>(R.id.id_play_button).visibility = View.GONE
        findViewById<ImageButton>(R.id.load_next_snapshots_button).visibility = View.VISIBLE
        findViewById<Button>(R.id.id_get_video_button).visibility = View.VISIBLE
    }

    /**
     * Half-cell margins line the focus rectangle up with the fully visible cells. With cellWidth
     * 216 it spans 108..972, the four cells from the scroll example above.
     */
    private fun setFocusAreaMargins() {
        val layoutParams =
            findViewById<View>(R.id.id_vod_select_area_rectangle).layoutParams as ViewGroup.MarginLayoutParams
        layoutParams.leftMargin = cellWidth / 2
        layoutParams.rightMargin = cellWidth / 2
        findViewById<View>(R.id.id_vod_select_area_rectangle).visibility = View.VISIBLE
    }

    /**
     * The dialog cannot be cancelled by back or by an outside tap, so its OK button, which
     * finishes the activity, is the only way out.
     */
    private fun showDeviceOfflineDialog() {
        AlertDialog.Builder(this, R.style.lightBackgroundDialogStyle)
            .setTitle(getString(R.string.label_device_offline))
            .setMessage(getString(R.string.error_device_offline_message))
            .setCancelable(false)
            .setPositiveButton(
                (getString(R.string.label_ok)),
                object : DialogInterface.OnClickListener {
                    override fun onClick(dialog: DialogInterface, which: Int) {
                        finish()
                    }
                }
            )
            .show()
    }

    /**
     * Builds a new dialog on each call and keeps it in the dialog field. The neutral OK button
     * only dismisses it, so the user stays on this screen.
     */
    private fun showGenericErrorWhenGetVideoFails() {
        dialog = AlertDialog.Builder(this, R.style.lightBackgroundDialogStyle).create()
        dialog?.let { dialog ->
            dialog.setTitle(applicationContext.getString(R.string.generic_error_dialog_title_category_list_view))
            dialog.setMessage(applicationContext.getString(R.string.generic_error_string_category_list_view))
            dialog.setButton(
                DialogInterface.BUTTON_NEUTRAL,
                applicationContext.getString(R.string.generic_dialog_button_ok),
                DialogInterface.OnClickListener { dialogInterface, _ -> dialogInterface.dismiss() }
            )
            dialog.setCanceledOnTouchOutside(false)
            dialog.setCancelable(false)
            dialog.show()
        }
    }

    /**
     * LinearLayoutManager returns RecyclerView.NO_POSITION (-1) for either end when no item is
     * completely visible.
     */
    private fun getFirstAndLastCompletelyVisibleAdapterPositions(): Pair<Int, Int> {
        val selectAreaStartPosition =
            (findViewById<RecyclerView>(R.id.snapshot_list_view).layoutManager as LinearLayoutManager)
                .findFirstCompletelyVisibleItemPosition()
        val selectAreaEndPosition =
            (findViewById<RecyclerView>(R.id.snapshot_list_view).layoutManager as LinearLayoutManager)
                .findLastCompletelyVisibleItemPosition()

        return Pair(selectAreaStartPosition, selectAreaEndPosition)
    }

    /**
     * The progress views are hidden first. The position must be a valid index whenever the list is
     * non-empty and no snapshot in frame is private; otherwise the preview is cleared and play is
     * hidden.
     */
    private fun loadMainPreviewSnapshot(position: Int) {
        findViewById<LottieAnimationView>(R.id.id_progress_dialog).visibility = View.INVISIBLE
        findViewById<TextView>(R.id.id_progress_message).visibility = View.INVISIBLE

        if (!vodSnapshotViewModel.getSnapshotAdapter().getSnapshots().isEmpty() &&
            !vodSnapshotViewModel.isThereAnyPrivacyInFrame()
        ) {
            vodSnapshotViewModel.getSnapshotAdapter().getSnapshots()[position].url.also { url ->
                loadMainImage(url)
            }
        } else {
            findViewById<LottieAnimationView>(R.id.id_preview_snapshot_image).setImageDrawable(null)
            findViewById<ImageButton>(R.id.id_play_button).visibility = View.GONE
        }
    }

    /**
     * fit() waits until the preview view is measured and resizes the image to its bounds. An empty
     * URL shows the same progress views as a failed load.
     */
    private fun loadMainImage(url: String) {
        if (url.isNotEmpty()) {
            Picasso.get()
                .load(url)
                .fit()
                .into(
                    findViewById<LottieAnimationView>(R.id.id_preview_snapshot_image),
                    object : Callback {
                        // Privacy is checked again because the frame can change while the image
                        // loads, so a private frame still ends with an empty preview.
                        override fun onSuccess() {
                            if (vodSnapshotViewModel.isThereAnyPrivacyInFrame()) {
                                findViewById<LottieAnimationView>(R.id.id_preview_snapshot_image).setImageDrawable(
                                    null
                                )
                                findViewById<ImageButton>(R.id.id_play_button).visibility =
                                    View.GONE
                            }
                            mainPreviewUrl = url
                            findViewById<LottieAnimationView>(R.id.id_progress_dialog).visibility =
                                View.INVISIBLE
                            findViewById<TextView>(R.id.id_progress_message).visibility =
                                View.INVISIBLE
                        }

                        override fun onError(e: Exception) {
                            findViewById<LottieAnimationView>(R.id.id_progress_dialog).visibility =
                                View.VISIBLE
                            findViewById<TextView>(R.id.id_progress_message).visibility =
                                View.VISIBLE
                            findViewById<ImageButton>(R.id.id_play_button).visibility = View.GONE
                        }
                    }
                )
        } else {
            findViewById<LottieAnimationView>(R.id.id_progress_dialog).visibility = View.VISIBLE
            findViewById<TextView>(R.id.id_progress_message).visibility = View.VISIBLE
            findViewById<ImageButton>(R.id.id_play_button).visibility = View.GONE
        }
    }

    /**
     * Both positions are read inside the coroutine, on the main thread. The last completely
     * visible item and the first partly visible item are passed on so the view model can extend
     * the timeline after the frame.
     */
    fun loadMoreSnapshotsAfterSelectedPlot(@Suppress("UNUSED_PARAMETER") v: View) {
        VZCAnalytics.getInstance().logProductionOnlyEvent(AppAnalyticsEvent.VOD_VIDEO_PREVIEW_NEXT_SNAPSHOT)
        launch {
            val lastScrollPositionFromSnapshot =
                (findViewById<RecyclerView>(R.id.snapshot_list_view).layoutManager as LinearLayoutManager)
                    .findLastCompletelyVisibleItemPosition()
            val firstVisibleAdapterPosition =
                (findViewById<RecyclerView>(R.id.snapshot_list_view).layoutManager as LinearLayoutManager)
                    .findFirstVisibleItemPosition()
            vodSnapshotViewModel.loadNMoreSnapshotsAfterPlotToTimeline(
                lastScrollPositionFromSnapshot,
                firstVisibleAdapterPosition
            )
        }
    }

    /**
     * Passes the first completely visible position so the view model reloads the selection
     * starting from the left edge of the focus area.
     */
    fun reloadSnapshots(@Suppress("UNUSED_PARAMETER") v: View) {
        VZCAnalytics.getInstance().logProductionOnlyEvent(AppAnalyticsEvent.VOD_VIDEO_PREVIEW_RELOAD)
        launch {
            val firstVisibleAdapterPosition =
                (findViewById<RecyclerView>(R.id.snapshot_list_view).layoutManager as LinearLayoutManager)
                    .findFirstCompletelyVisibleItemPosition()
            vodSnapshotViewModel.reloadSnapshotSelection(firstVisibleAdapterPosition)
        }
    }

    /**
     * Unlike the next handler, this one reads the first partly visible position before launching
     * the coroutine.
     */
    fun loadMoreSnapshotsBeforeSelectedPlot(@Suppress("UNUSED_PARAMETER") v: View) {
        VZCAnalytics.getInstance().logProductionOnlyEvent(AppAnalyticsEvent.VOD_VIDEO_PREVIEW_PREVIOUS_SNAPSHOT)
        val firstScrollPositionFromSnapshot =
            (findViewById<RecyclerView>(R.id.snapshot_list_view).layoutManager as LinearLayoutManager)
                .findFirstVisibleItemPosition()
        launch {
            vodSnapshotViewModel.loadNMoreSnapshotsBeforePlotToTimeline(firstScrollPositionFromSnapshot)
        }
    }

    /**
     * Clears the flag so that it reports only a layout pass completed after this resume.
     */
    override fun onResume() {
        super.onResume()
        isRecyclerViewLayoutComplete = false
    }

    /**
     * Hides the snapshots behind the progress view and disables the tapped button until
     * onVodVideoRequested answers. Only the first completely visible position is sent; after the
     * half-cell scroll this is position+1, the leftmost cell inside the focus rectangle.
     */
    fun onRequestVideo(view: View) {
        findViewById<ConstraintLayout>(R.id.id_snapshot_container_view).visibility = View.GONE
        findViewById<RelativeLayout>(R.id.progress_dialog).visibility = View.VISIBLE
        view.isEnabled = false
        VZCAnalytics.getInstance().logProductionOnlyEvent(AppAnalyticsEvent.VOD_VIDEO_PREVIEW_GET_VIDEO)
        getFirstAndLastCompletelyVisibleAdapterPositions().apply {
            vodSnapshotViewModel.requestVodVideo(first)
        }
    }

    /**
     * Starts the preview animation from the first completely visible position, the same item a
     * video request would start from.
     */
    @Suppress("UNUSED_PARAMETER")
    fun onPlaySnapshotPreview(view: View) {
        val lastCompletelyVisibleItemPosition =
            (findViewById<RecyclerView>(R.id.snapshot_list_view).layoutManager as LinearLayoutManager)
                .findFirstCompletelyVisibleItemPosition()
        vodSnapshotViewModel.animateSnapshotPreviewPlayback(lastCompletelyVisibleItemPosition)
    }
}
