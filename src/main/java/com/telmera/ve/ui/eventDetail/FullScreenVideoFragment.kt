/*
 * Shows event video full screen in a PlayerView owned by this fragment, with a speed overlay, and
 * hands the playback itself to a FullScreenVideoListener supplied through newInstance. On view
 * creation the fragment binds its views and passes the player view to the listener with
 * selectedVideoIndex. It then forwards the play, pause and camera-toggle taps to the listener.
 * Callers push speed, unit and limit in through the public setters, and the overlay shows only
 * while isFrontFacingCamera is true. Closing, by button or back press, returns playback to
 * portrait, releases the player and pops the back stack.
 */
package com.telmera.ve.ui.eventDetail

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageButton
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.google.android.exoplayer2.ui.PlayerView
import com.telmera.analyticscore.VZCAnalytics
import com.telmera.ve.R
import com.telmera.ve.analytics.AppAnalyticsEvent
import com.telmera.ve.analytics.logProductionOnlyEvent
import com.telmera.ve.databinding.FullScreenVideoFragmentBinding

class FullScreenVideoFragment : Fragment() {
    /**
     * Set by setSpeedLimit and read by updateSpeedLabel for colouring; null until a limit arrives,
     * and 0 turns off the limit text and the colouring.
     */
    private var speedLimit: Int? = null

    companion object {
        val TAG: String = FullScreenVideoFragment::class.java.simpleName
        /**
         * The listener is a lateinit field rather than an argument, so a fragment built any other
         * way skips every listener call behind the isInitialized checks.
         */
        fun newInstance(listener: FullScreenVideoListener) =
            FullScreenVideoFragment().apply {
                this.listener = listener
            }
    }

    private lateinit var fullScreenPlayerView: PlayerView
    private lateinit var speedLabelView: TextView
    private lateinit var speedUnitLabelView: TextView
    private lateinit var speedLabelContainer: ViewGroup
    private lateinit var speedLimitTextView: TextView
    private lateinit var resizeVideoView: View
    var selectedVideoIndex = 0
    var isFrontFacingCamera = false
    private lateinit var binding: FullScreenVideoFragmentBinding

    private lateinit var listener: FullScreenVideoListener

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.full_screen_video_fragment, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding = FullScreenVideoFragmentBinding.bind(view)
        binding.lifecycleOwner = this
        resizeVideoView = binding.fullViewLandscape.findViewById<ImageButton>(R.id.close_fullscreen_button)
        resizeVideoView.setOnClickListener { resizeVideo(it) }
        speedLabelView = binding.speedLabelTextview
        speedUnitLabelView = binding.speedUnitTextview
        speedLabelContainer = binding.speedlabelContainer
        speedLimitTextView = binding.speedLimitTextView

        fullScreenPlayerView = binding.fullViewLandscape
        // Keeps the controls on screen when the video is tapped instead of toggling them away.
        fullScreenPlayerView.controllerHideOnTouch = false
        if (this::listener.isInitialized) {
            if (listener.hasMultipleVideos()) {
                binding.idToggleVideos.visibility = View.VISIBLE
            } else {
                binding.idToggleVideos.visibility = View.GONE
            }
            // selectedVideoIndex must be set before the view is created, because it is read only
            // here.
            listener.switchToFullScreenVideoPlayback(fullScreenPlayerView, selectedVideoIndex)
            binding.idToggleVideos.setOnClickListener {
                // Flipping this flag decides whether later speed updates show or hide the overlay.
                isFrontFacingCamera = isFrontFacingCamera.not()
                VZCAnalytics.getInstance().logProductionOnlyEvent(
                    AppAnalyticsEvent.EVENT_DETAILS_FULL_SCREENVIEW_SWITCH_VIEW,
                )
                listener.togglePlayerView(fullScreenPlayerView)
            }
            // These ids live in the player's controller layout, so the lookup goes through the
            // fragment's whole view.
            requireView().findViewById<ImageButton>(R.id.exo_play).setOnClickListener {
                listener.onPlayButtonClicked()
            }
            requireView().findViewById<ImageButton>(R.id.exo_pause).setOnClickListener {
                listener.onPauseButtonClicked()
            }
        }
    }

    fun resizeVideo(v: View) {
        removeFullScreenFragment()
    }

    private fun removeFullScreenFragment() {
        if (this::listener.isInitialized) {
            listener.switchToPortraitVideoPlayback(fullScreenPlayerView)
        }
        // Releases whatever player the full-screen view still holds after the listener has moved
        // playback back to portrait.
        fullScreenPlayerView.player?.release()
        // Pops only when the activity's back stack has an entry, so a fragment added without one
        // is not removed here.
        if (activity?.supportFragmentManager?.backStackEntryCount!! > 0) {
            activity?.supportFragmentManager?.popBackStackImmediate()
        }
    }

    fun onBackPressed() {
        removeFullScreenFragment()
    }

    fun updateSpeedLabel(speed: String) {
        if (!isFrontFacingCamera) {
            speedLabelContainer.visibility = View.GONE
            return
        }
        speedLabelContainer.visibility = View.VISIBLE
        // Colouring needs both a stored limit and an integer speed. A speed of "45.5" fails
        // toIntOrNull, so the background is left as it was, but the text is still shown.
        speedLimit?.let {
            speed.toIntOrNull()?.let { speedDouble ->
                setSpeedInfoLayoutBackgroundColor(speedDouble, it, speedLabelContainer)
            }
        }
        speedLabelView.text = speed
    }

    fun updateSpeedLabelUnit(speedUnit: String) {
        if (!isFrontFacingCamera) {
            speedLabelContainer.visibility = View.GONE
            return
        }
        speedLabelContainer.visibility = View.VISIBLE
        speedUnitLabelView.text = speedUnit
    }

    fun setSpeedLimit(speedLimit: Int?) {
        this.speedLimit = speedLimit
        // The limit is stored before this check, so it still applies once the front camera is
        // selected.
        if (!isFrontFacingCamera) {
            speedLabelContainer.visibility = View.GONE
            return
        }
        // A null limit leaves the limit text as it was, and 0 hides it.
        speedLimit?.let {
            if (it == 0) {
                speedLimitTextView.visibility = View.GONE
            } else {
                speedLimitTextView.visibility = View.VISIBLE
                speedLimitTextView.text =
                    "${getString(R.string.limit_label).toUpperCase()} $it"
            }
        }
    }

    private fun setSpeedInfoLayoutBackgroundColor(
        speed: Int,
        speedLimit: Int?,
        view: View,
    ) {
        // A limit of 0 leaves the current background untouched.
        if (speedLimit == 0) return
        // With limit 50, speed 62 gets the overspeeding colour and speed 48 or 50 gets the normal
        // overlay drawable. A null limit compares against Int.MAX_VALUE, so it never counts as
        // overspeeding.
        if (speed > (speedLimit ?: Int.MAX_VALUE)) {
            view.setBackgroundColor(requireContext().getColor(R.color.overspeeding_alert))
        } else {
            view.background =
                requireContext().getDrawable(R.drawable.speed_overlay_background)
        }
    }
}
