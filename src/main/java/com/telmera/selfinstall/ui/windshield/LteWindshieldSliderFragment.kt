/*
 * Shows one page of the windshield slider: an image, help text and a step label. The page and
 * camera type arrive as serialized arguments from newInstance. The lifecycle order matters:
 * onCreate gets the shared view model, onViewCreated binds the views, onActivityCreated reads the
 * arguments and fills the step label, and onStart draws the page. When the page becomes visible,
 * it redraws itself and tells the shared view model whether the controls should be enabled.
 */
package com.telmera.selfinstall.ui.windshield

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import com.telmera.selfinstall.R
import com.telmera.selfinstall.model.CameraType
import com.telmera.selfinstall.util.StringResourceProvider

class LteWindshieldSliderFragment : Fragment() {

    private lateinit var viewModel: WindshieldViewModel
    private lateinit var pageType: WindshieldPage
    private lateinit var cameraType: CameraType
    private lateinit var windshield_image: ImageView
    private lateinit var windshield_help_text: TextView
    private lateinit var scan_step: TextView

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The provider is scoped to the activity, so every slider page gets the same
        // WindshieldViewModel instance. With no attached activity it throws.
        viewModel = activity?.let {
            ViewModelProvider(it).get(WindshieldViewModel::class.java)
        } ?: throw Exception("Invalid Activity")
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        // With no page argument, it falls back to PAGE1.
        pageType = if (arguments?.get("windshieldPageType") != null) {
            arguments?.get("windshieldPageType") as WindshieldPage
        } else {
            WindshieldPage.PAGE1
        }
        // With no camera argument, it falls back to FOUR_G_CAMERA.
        cameraType = if (arguments?.get("camera_type") != null) {
            arguments?.get("camera_type") as CameraType
        } else {
            CameraType.FOUR_G_CAMERA
        }
        // This can touch scan_step safely because onViewCreated, which assigns it, runs before
        // onActivityCreated.
        setViewStepCounter()
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return inflater.inflate(R.layout.fragment_windshield_slider, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        windshield_image = view.findViewById(R.id.windshield_image)
        windshield_help_text = view.findViewById(R.id.windshield_help_text)
        scan_step = view.findViewById(R.id.scan_step)
    }

    override fun onStart() {
        super.onStart()

        if (isAdded) {
            windshield_image.background = activity?.getDrawable(pageType.imageResource())
            windshield_help_text.text = activity?.getString(pageType.textResource())
        }
    }

    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)

        // The visibility hint can come before onActivityCreated, so the pageType check skips that
        // case. Once pageType is set, the views are also bound, since onViewCreated came first.
        if (isVisibleToUser && ::pageType.isInitialized) {
            windshield_image.background = activity?.getDrawable(pageType.imageResource())
            windshield_help_text.text = activity?.getString(pageType.textResource())
            if (pageType.enableNextButton()) {
                viewModel.enableControls()
            } else {
                viewModel.disableControls()
            }
        }
    }

    private fun setViewStepCounter() {
        // FOUR_G_CAMERA builds its label from StringResourceProvider with 3. Every other camera
        // type uses the fixed step_4 string.
        val count = when (cameraType) {
            CameraType.FOUR_G_CAMERA -> StringResourceProvider.getLTEStepCountLabelText(3)
            else -> getString(R.string.step_4)
        }
        scan_step.text = count
    }

    companion object {
        fun newInstance(
            page: WindshieldPage,
            cameraType: CameraType
        ): LteWindshieldSliderFragment {
            // These keys must match the ones read in onActivityCreated. With a mismatched key, the
            // fragment silently shows the default page and camera.
            val data = Bundle()
            data.putSerializable("windshieldPageType", page)
            data.putSerializable("camera_type", cameraType)

            return LteWindshieldSliderFragment().apply { arguments = data }
        }
    }
}
