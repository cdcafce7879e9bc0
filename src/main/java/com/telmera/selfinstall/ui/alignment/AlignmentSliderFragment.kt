/*
 * Shows one page of an alignment slider. Depending on the page type, it shows either a fixed
 * drawable or a camera snapshot fetched through an AlignmentViewModel shared with the host
 * activity. onCreate registers observers for try-again, failure and success events. onViewCreated
 * binds the views, and onActivityCreated reads the page type from the arguments.
 * setUserVisibleHint starts a snapshot load when a snapshot page becomes visible. The success
 * event's URL is loaded by Picasso, whose callback moves the page from loading to image or error
 * and reports back to the view model.
 */
package com.telmera.selfinstall.ui.alignment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import com.squareup.picasso.Callback
import com.squareup.picasso.Picasso
import com.telmera.selfinstall.R
import com.telmera.selfinstall.ui.placement.GradientTransformation
import com.telmera.selfinstall.ui.placement.RoundedCornersTransformation
import com.telmera.selfinstall.ui.util.convertPixelsToDp
import com.telmera.selfinstall.util.SelfInstallResultHelper
import com.telmera.selfinstall.util.StringResourceProvider
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch

/**
 * Delegating to MainScope means the launch in setUserVisibleHint runs its coroutine on the main
 * dispatcher.
 */
class AlignmentSliderFragment : Fragment(), CoroutineScope by MainScope() {

    /**
     * Set in onActivityCreated from the arguments; makeAPICall() on it chooses between snapshot
     * pages and static pages throughout the class.
     */
    private lateinit var pageType: AlignmentPage

    private lateinit var alignment_image: ImageView
    private lateinit var blueBox: View
    private lateinit var alignment_learn_more_link: View
    private lateinit var scan_step: TextView
    private lateinit var placement_help_text: TextView
    private lateinit var failure_background: View
    private lateinit var loading_background: View
    private lateinit var image_snapshot_try_again: View
    private lateinit var textView_snapshot_try_again: View

    private lateinit var viewModel: AlignmentViewModel

    /**
     * True only after Picasso reports success; loading-state transitions and a fresh view reset it
     * to false, and onStart reads it.
     */
    private var snapshotDisplayed = false

    companion object {
        /**
         * The page is stored under "alignmentPageType", the same key onActivityCreated reads, so
         * AlignmentPage must be Serializable.
         */
        fun newInstance(page: AlignmentPage): AlignmentSliderFragment {
            val args = Bundle().apply {
                putSerializable("alignmentPageType", page)
            }
            return AlignmentSliderFragment().apply {
                arguments = args
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        activity?.let {
            // Scoping to the activity gives every slider page the same view model and the same
            // events; without an activity, creation fails with a Throwable.
            viewModel = ViewModelProvider(it).get(AlignmentViewModel::class.java)
        } ?: throw Throwable("Invalid Activity")

        // LiveData only delivers to these observers once the fragment is started, which is after
        // onActivityCreated has set pageType.
        viewModel.getOnTryAgain().observe(this) { event ->
            event.peekContent().let {
                if (pageType.makeAPICall()) {
                    showLoadingState()
                }
            }
        }
        // Only snapshot pages react: Troubleshoot ends the whole flow, while TryAgain shows the
        // failure background.
        viewModel.getOnSnapshotFailure().observe(this) { alignmentSliderErrorEvent ->
            if (pageType.makeAPICall()) {
                alignmentSliderErrorEvent.peekContent().let {
                    if (it == AlignmentSliderError.Troubleshoot) {
                        finishWithTroubleShootingResult()
                    } else if (it == AlignmentSliderError.TryAgain) {
                        showErrorState()
                    }
                }
            }
        }
        // The success event carries the snapshot URL passed to showImage.
        viewModel.getOnSnapshotSuccess().observe(this) { event ->
            event.peekContent().let { imageUrl ->
                if (pageType.makeAPICall()) {
                    showImage(imageUrl)
                }
            }
        }
    }

    private fun finishWithTroubleShootingResult() {
        val activity = requireActivity()
        // Result code 105 is broadcast first, then finishAffinity closes this activity and those
        // beneath it in the task.
        SelfInstallResultHelper.sendBroadcastSelfInstallResult(activity, 105)
        activity.finishAffinity()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val view = inflater.inflate(R.layout.fragment_alignment_slider, container, false)
        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        blueBox = view.findViewById(R.id.blueBox) as View
        alignment_learn_more_link = view.findViewById(R.id.alignment_learn_more_link) as View
        scan_step = view.findViewById<TextView>(R.id.scan_step)
        placement_help_text = view.findViewById(R.id.placement_help_text) as TextView
        alignment_image = view.findViewById(R.id.alignment_image) as ImageView
        failure_background = view.findViewById(R.id.failure_background) as View
        loading_background = view.findViewById(R.id.loading_background) as View
        image_snapshot_try_again = view.findViewById(R.id.image_snapshot_try_again) as View
        textView_snapshot_try_again = view.findViewById(R.id.textView_snapshot_try_again) as View
        // A freshly inflated view holds no snapshot yet, so onStart must not treat one as shown.
        snapshotDisplayed = false
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        (arguments?.get("alignmentPageType") as AlignmentPage?)?.let { type ->
            pageType = type

            // If the arguments lack a page type, the fallback below hides both the message box and
            // the learn-more link.
            if (pageType.showMessage()) {
                blueBox.visibility = View.VISIBLE
            } else {
                blueBox.visibility = View.GONE
            }

            if (pageType.showLearnMore()) {
                alignment_learn_more_link.visibility = View.VISIBLE
            } else {
                alignment_learn_more_link.visibility = View.GONE
            }
        } ?: run {
            blueBox.visibility = View.GONE
            alignment_learn_more_link.visibility = View.GONE
        }
        // The step label is always built from the count 4, whatever the page type.
        setStepText()
    }

    private fun setStepText() {
        scan_step.text = StringResourceProvider.getLTEStepCountLabelText(4)
    }

    override fun onStart() {
        super.onStart()
        if (isAdded) {
            placement_help_text.text = activity?.getString(pageType.textResource())
            if (pageType.makeAPICall()) {
                // Skipping this when a snapshot is already shown keeps a return to the foreground
                // from hiding it behind the loading state.
                if (!snapshotDisplayed) {
                    showLoadingState()
                }
            } else {
                showStaticState()
            }
        }
    }

    private fun showErrorState() {
        alignment_image.visibility = View.INVISIBLE
        failure_background.visibility = View.VISIBLE
        loading_background.visibility = View.INVISIBLE
        // Tells the shared view model the load failed, after the failure background replaces the
        // image.
        viewModel.imageLoadFailed()
    }

    private fun showLoadingState() {
        // Clears the flag and hides the try-again controls, which only a successful load shows
        // again.
        snapshotDisplayed = false
        alignment_image.visibility = View.INVISIBLE
        failure_background.visibility = View.INVISIBLE
        loading_background.visibility = View.VISIBLE
        image_snapshot_try_again.visibility = View.INVISIBLE
        textView_snapshot_try_again.visibility = View.INVISIBLE
    }

    private fun showStaticState() {
        // Static pages take their picture from the page type's drawable, with no network load.
        alignment_image.setImageResource(pageType.imageResource())
        alignment_image.visibility = View.VISIBLE
        failure_background.visibility = View.INVISIBLE
        loading_background.visibility = View.INVISIBLE
    }

    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        if (isVisibleToUser) {
            // A pager can call this before onActivityCreated has set pageType, so the check avoids
            // reading an uninitialized lateinit.
            if (::pageType.isInitialized) {
                if (pageType.makeAPICall()) {
                    showLoadingState()
                    // The result does not return here; it arrives through the success or failure
                    // observers registered in onCreate.
                    launch {
                        viewModel.loadSnapshot()
                    }
                } else {
                    showStaticState()
                }
            }
        }
    }

    private fun showImage(url: String) {
        if (pageType.makeAPICall()) {
            // fit() sizes the image to the view; the gradient is applied first, then rounded
            // corners built from 80 converted by convertPixelsToDp.
            Picasso.get()
                .load(url)
                .fit()
                .transform(GradientTransformation())
                .transform(
                    RoundedCornersTransformation(
                        convertPixelsToDp(
                            80f,
                            requireActivity().applicationContext
                        ), 0f
                    )
                )
                .into(
                    alignment_image,
                    object : Callback {
                        // Shows the snapshot with its try-again controls, marks it displayed so
                        // onStart leaves it alone, and then notifies the view model.
                        override fun onSuccess() {
                            // only pages that load a snapshot update the UI
                            if (pageType.makeAPICall()) {
                                alignment_image.visibility = View.VISIBLE
                                failure_background.visibility = View.INVISIBLE
                                loading_background.visibility = View.INVISIBLE
                                image_snapshot_try_again.visibility = View.VISIBLE
                                textView_snapshot_try_again.visibility = View.VISIBLE
                                snapshotDisplayed = true

                                viewModel.imageLoadComplete()
                            }
                        }

                        // Any Picasso failure goes to the same error state as a failed snapshot
                        // event.
                        override fun onError(e: Exception?) {
                            showErrorState()
                        }
                    }
                )
        }
    }
}
