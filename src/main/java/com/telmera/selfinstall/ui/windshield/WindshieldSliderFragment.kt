/*
 * Shows one page of a windshield-mounting walkthrough inside a pager. newInstance packs the page
 * and camera type into the arguments Bundle, and onActivityCreated reads them back to set the
 * image, help text and step label. onViewCreated binds the view references, so setViewStepCounter
 * depends on it running first. When the page becomes visible, it tells the activity-scoped
 * WindshieldViewModel whether controls should be enabled, and that same instance is shared with
 * the host activity.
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

class WindshieldSliderFragment : Fragment() {

    companion object {
        private const val WINDSHIELD_PAGE_TYPE = "windshieldPageType"
        private const val CAMERA_TYPE_KEY = "camera_type"

        /**
         * Both values are stored with putSerializable under the private keys, and
         * onActivityCreated casts them back using the same keys, so the two keys must stay in
         * step.
         */
        fun newInstance(page: WindshieldPage, cameraType: CameraType): WindshieldSliderFragment {
            val bundle = Bundle().apply {
                putSerializable(WINDSHIELD_PAGE_TYPE, page)
                putSerializable(CAMERA_TYPE_KEY, cameraType)
            }

            return WindshieldSliderFragment().apply {
                arguments = bundle
            }
        }
    }

    private lateinit var windshield_image: ImageView
    private lateinit var windshield_help_text: TextView
    private lateinit var scan_step: TextView
    private lateinit var learn_more_text: TextView
    private lateinit var windshield_learn_more_question_mark: View
    private lateinit var pageType: WindshieldPage
    private lateinit var cameraType: CameraType
    private lateinit var viewModel: WindshieldViewModel

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Asking the activity's provider returns one shared instance for the activity, and a
        // fragment with no activity throws here instead.
        activity?.let {
            viewModel = ViewModelProvider(it).get(WindshieldViewModel::class.java)
        } ?: throw Exception("Invalid Activity")
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // The cast targets a non-null type, so missing arguments or a missing key throw here
        // rather than leaving pageType unset.
        pageType = arguments?.get(WINDSHIELD_PAGE_TYPE) as WindshieldPage
        cameraType = arguments?.get(CAMERA_TYPE_KEY) as CameraType
        // scan_step is bound in onViewCreated, which runs before this callback, so this call must
        // not move earlier in the lifecycle.
        setViewStepCounter()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return inflater.inflate(R.layout.fragment_windshield_slider, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        windshield_image = view.findViewById(R.id.windshield_image)
        windshield_help_text = view.findViewById(R.id.windshield_help_text)
        scan_step = view.findViewById(R.id.scan_step)
        learn_more_text = view.findViewById(R.id.learn_more_text)
        windshield_learn_more_question_mark = view.findViewById(R.id.windshield_learn_more_question_mark)
    }

    override fun onStart() {
        super.onStart()
        // By onStart, pageType has been read in onActivityCreated, so the page shows its image and
        // text even if the pager never sends a visibility hint.
        if (isAdded) {
            windshield_image.background = activity?.getDrawable(pageType.imageResource())
            windshield_help_text.text = activity?.getString(pageType.textResource())
        }
    }

    private fun setViewStepCounter() {
        // For example, FOUR_G_CAMERA gives StringResourceProvider's LTE label for step 4, and
        // every other camera type falls back to the step_3 string.
        scan_step.text = when (cameraType) {
            CameraType.FOUR_G_CAMERA -> StringResourceProvider.getLTEStepCountLabelText(4)
            else -> getString(R.string.step_3)
        }
    }

    /**
     * Repeats the onStart binding and also updates the shared controls, because pages can be
     * created before they are shown.
     */
    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        // The pager may call this before the arguments have been read
        if (isVisibleToUser && this::pageType.isInitialized) {
            windshield_image.background = activity?.getDrawable(pageType.imageResource())
            windshield_help_text.text = activity?.getString(pageType.textResource())
            // INVISIBLE rather than GONE keeps the learn-more views' space, so the layout does not
            // shift between pages.
            if (pageType.enableNextButton()) {
                viewModel.enableControls()
                learn_more_text.visibility = View.VISIBLE
                windshield_learn_more_question_mark.visibility = View.VISIBLE
            } else {
                viewModel.disableControls()
                learn_more_text.visibility = View.INVISIBLE
                windshield_learn_more_question_mark.visibility = View.INVISIBLE
            }
        }
    }
}
