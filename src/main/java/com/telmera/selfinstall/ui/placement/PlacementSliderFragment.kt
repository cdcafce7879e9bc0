/*
 * Shows one page of a placement slider: a help text plus either a bundled static image or a
 * snapshot image fetched through a PlacementViewModel shared with the host activity. The page type
 * comes from the arguments set by newInstance, and its makeAPICall result decides whether the page
 * loads a snapshot or shows a fixed image. Because the view model belongs to the activity, each
 * page observes the same try-again, failure and success events and reacts only when its own type
 * makes API calls. Becoming visible through setUserVisibleHint starts the snapshot load, and the
 * resulting events switch the page among loading, error and image states.
 */
package com.telmera.selfinstall.ui.placement

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import com.bumptech.glide.Glide
import com.squareup.picasso.Callback
import com.squareup.picasso.Picasso
import com.telmera.selfinstall.R
import com.telmera.selfinstall.ui.lifecycle.MultiSubLiveEvent
import com.telmera.selfinstall.ui.util.convertPixelsToDp
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch

/**
 * Delegating to MainScope makes the launch in setUserVisibleHint run on the main thread, where
 * touching views is allowed.
 */
class PlacementSliderFragment : Fragment(), CoroutineScope by MainScope() {
    private lateinit var viewModel: PlacementViewModel
    private lateinit var placement_help_text: TextView
    private lateinit var placement_image: ImageView

    private lateinit var failure_background: View
    private lateinit var loading_background: View
    private lateinit var image_snapshot_try_again: View
    private lateinit var textView_snapshot_try_again: View

    /**
     * Assigned in onActivityCreated; setUserVisibleHint checks isInitialized because the hint can
     * arrive before that.
     */
    private lateinit var pageType: PlacementPage

    // MARK: Lifecycle
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val activity = activity
        if (activity != null) {
            // Scoping to the activity instead of this fragment gives every page the same view
            // model, so one snapshot event reaches all of them.
            viewModel =
                ViewModelProvider(activity).get(PlacementViewModel::class.java)
            viewModel.onTryAgain.observe(this) { string: MultiSubLiveEvent<String> ->
                string.peekContent()
                // These observers use this fragment as lifecycle owner, so LiveData only delivers
                // once the fragment is started, after onActivityCreated has set pageType.
                if (pageType.makeAPICall()) {
                    showLoadingState()
                }
            }
            viewModel.onSnapshotFailure.observe(this) {
                if (pageType.makeAPICall()) {
                    showErrorState()
                }
            }
            viewModel.onSnapshotSuccess.observe(this) { string: MultiSubLiveEvent<String> ->
                val url = string.peekContent()
                if (pageType.makeAPICall()) {
                    showImage(url)
                }
            }
        } else {
            // The shared view model cannot be obtained without a host activity, so creation stops
            // here.
            throw Exception("Invalid Activity")
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return inflater.inflate(R.layout.fragment_placement_slider, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        placement_help_text = view.findViewById(R.id.placement_help_text)
        placement_image = view.findViewById(R.id.placement_image)
        failure_background = view.findViewById(R.id.failure_background)
        loading_background=view.findViewById(R.id.loading_background)
        image_snapshot_try_again = view.findViewById(R.id.image_snapshot_try_again)
        textView_snapshot_try_again = view.findViewById(R.id.textView_snapshot_try_again)
    }

    @Deprecated("Deprecated in Java")
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // The key matches the one written by newInstance; a fragment built without those arguments
        // makes this cast throw.
        pageType = arguments?.get("placementPageType") as PlacementPage
    }

    override fun onStart() {
        super.onStart()

        // The help text and the initial state come from the page type, so an API-backed page
        // starts as loading each time it starts, not with its last image.
        if (isAdded) {
            val displayString = activity?.getString(pageType.textResource())
            placement_help_text.text = displayString

            if (pageType.makeAPICall()) {
                showLoadingState()
            } else {
                showStaticState()
            }
        }
    }

    // MARK: - UI Handling
    private fun showErrorState() {
        placement_image.visibility = View.INVISIBLE
        failure_background.visibility = View.VISIBLE
        loading_background.visibility = View.INVISIBLE
        // The try-again controls keep whatever visibility they had before; only the image, failure
        // and loading layers change here.
        viewModel.imageLoadFailed()
    }

    private fun showLoadingState() {
        placement_image.visibility = View.INVISIBLE
        failure_background.visibility = View.INVISIBLE
        loading_background.visibility = View.VISIBLE
        // Hide "Try Again"
        image_snapshot_try_again.visibility = View.INVISIBLE
        textView_snapshot_try_again.visibility = View.INVISIBLE
    }


    private fun showStaticState() {
        // Static pages show a drawable chosen by the page type and never trigger a snapshot load.
        Glide.with(this).load(pageType.imageResource()).into(placement_image)
        placement_image.visibility = View.VISIBLE
        failure_background.visibility = View.INVISIBLE
        loading_background.visibility = View.INVISIBLE
    }

    @Deprecated("Deprecated in Java")
    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        if (isVisibleToUser) {
            if (::pageType.isInitialized) {
                if (pageType.makeAPICall()) {
                    showLoadingState()
                    // Nothing is read from this call's result here; the page leaves the loading
                    // state only through the onSnapshotSuccess and onSnapshotFailure observers.
                    launch {
                        viewModel.loadSnapshot()
                    }
                } else {
                    showStaticState()
                }
            }
        }
    }

    private fun showImage(urlString: String) {
        // The success URL is shown only on API-backed pages; static pages ignore it.
        if (pageType.makeAPICall()) {
            Picasso.get()
                .load(urlString)
                // fit() resizes the image to the bounds of the ImageView.
                .fit()
                // Put a gradient over the image; see GradientTransformation for how it works.
                .transform(GradientTransformation())
                // Rounded corners.
                .transform(
                    RoundedCornersTransformation(
                        convertPixelsToDp(80.0f, requireActivity().applicationContext),
                        0.0f
                    )
                )
                // Finally set it to your imageView.
                .into(
                    placement_image,
                    object : Callback {
                        // Picasso calls this after the image is set, so the loading layer stays up
                        // until the picture is actually ready.
                        override fun onSuccess() {
                            if (pageType.makeAPICall()) {
                                placement_image.visibility = View.VISIBLE
                                failure_background.visibility = View.INVISIBLE
                                loading_background.visibility = View.INVISIBLE
                                // The try-again controls were hidden by showLoadingState and come
                                // back only once an image has loaded.
                                image_snapshot_try_again.visibility = View.VISIBLE
                                textView_snapshot_try_again.visibility = View.VISIBLE
                                viewModel.imageLoadComplete()
                            }
                        }

                        override fun onError(e: Exception) {
                            // A failed download is handled like a snapshot failure, which also
                            // tells the view model through imageLoadFailed.
                            showErrorState()
                        }
                    }
                )
        }
    }

    companion object {
        fun newInstance(page: PlacementPage): PlacementSliderFragment {
            val bundle = Bundle()
            // The page is passed as a Serializable, so PlacementPage must be serializable for this
            // to work.
            bundle.putSerializable("placementPageType", page)
            val fragment = PlacementSliderFragment()
            fragment.arguments = bundle
            return fragment
        }
    }
}
