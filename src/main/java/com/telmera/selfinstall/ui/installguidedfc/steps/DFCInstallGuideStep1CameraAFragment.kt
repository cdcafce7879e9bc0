/*
 * Shows the first install step for road camera A. It inflates the layout, logs that the step was
 * seen, hands the shared guide view model to the layout, and loads the instruction image. The view
 * model comes from the host activity, so events raised through it here reach observers of that
 * activity-scoped instance. The binding lives from onViewCreated until onDestroyView clears it.
 */
package com.telmera.selfinstall.ui.installguidedfc.steps

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import com.bumptech.glide.Glide
import com.telmera.selfinstall.R
import com.telmera.selfinstall.databinding.FragmentDfcInstallGuideStep1CameraABinding
import com.telmera.selfinstall.di.VsiComponent
import com.telmera.selfinstall.ui.installguidedfc.DFCInstallGuideViewModel
import com.telmera.selfinstall.util.logger.VideoSelfInstallDFCGuideStep1CameraALog
import com.telmera.selfinstall.util.logger.VideoSelfInstallLogger
import org.koin.android.ext.android.inject

class DFCInstallGuideStep1CameraAFragment : Fragment(), VsiComponent {

    companion object {
        const val TAG = "SelfInstall_DFCInstallGuideStep1CameraAFragment"
    }

    /**
     * Scoped to the host activity, so every fragment there that uses activityViewModels gets this
     * same instance.
     */
    private val vm: DFCInstallGuideViewModel by activityViewModels()
    private val logger: VideoSelfInstallLogger by inject()

    /**
     * Nullable because the view can be destroyed while the fragment lives on. It is set in
     * onViewCreated and cleared in onDestroyView.
     */
    private var fragmentBinding: FragmentDfcInstallGuideStep1CameraABinding? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        return inflater.inflate(R.layout.fragment_dfc_install_guide_step_1_camera_a,
            container, false
        )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Runs each time the view is created, so returning to this step from the back stack logs
        // it again.
        logger.log(VideoSelfInstallDFCGuideStep1CameraALog())

        fragmentBinding = FragmentDfcInstallGuideStep1CameraABinding.bind(view)
        fragmentBinding?.viewModel = vm

        // Hide the camera icon while the instruction image is zoomed in
        fragmentBinding!!.dfcInstallGuideStep1Camera.setImageZoomedInListener { isZoomed ->
            fragmentBinding!!.dfcInstallGuideStep1CameraIcon.visibility =
                if (isZoomed) View.GONE else View.VISIBLE
        }

        // Glide.with(this) ties the load to this fragment's lifecycle, and the placeholder shows
        // until the image is ready.
        Glide.with(this)
            .load(R.drawable.dfc_road_camera_a_instruction)
            .placeholder(R.drawable.image_placeholder)
            .into(fragmentBinding!!.dfcInstallGuideStep1Camera)
    }

    override fun onDestroyView() {
        // Dropping the reference lets the old views be collected once the view is torn down.
        fragmentBinding = null
        super.onDestroyView()
    }
}
