package com.telmera.selfinstall.ui.templates.cameraMount

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.view.WindowManager
import androidx.annotation.StringRes
import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.DataBindingUtil
import androidx.viewpager.widget.ViewPager
import com.telmera.selfinstall.R
import com.telmera.selfinstall.databinding.SwipeInstructionsTemplateActivityBinding
import com.telmera.selfinstall.ui.templates.model.SwipeLayoutPageTemplateDataModel
import com.telmera.selfinstall.ui.templates.model.SwipeLayoutTemplateDataModel

/**
 * Abstract Activity for the Swipe Instruction Templates.
 *
 * @property binding Provides a layout binding instance containing direct references to all the required Views.
 * @constructor Creates an empty SwipeInstructionsTemplateActivity.
 */
abstract class SwipeInstructionsTemplateActivity : AppCompatActivity() {

    private lateinit var binding: SwipeInstructionsTemplateActivityBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        hideStatusBar()

        // With no model under DATA, the content view is never set and binding stays uninitialised,
        // leaving a blank screen.
        intent.getParcelableExtra<SwipeLayoutTemplateDataModel>(DATA)?.run {
            setupBindingFromData(this)
        }
    }

    private fun setupBindingFromData(data: SwipeLayoutTemplateDataModel) {
        // The content view is set here rather than in onCreate so that it only happens once a
        // model is present.
        binding = DataBindingUtil.setContentView(
            this, R.layout.swipe_instructions_template_activity
        )

        // A null button title leaves the button with no click handler and no text from the model.
        data.primaryButtonTitle?.run { setupPrimaryButton(this) }
        data.pages?.run { setupViewPagerAdapter(this) }
    }

    private fun setupViewPagerAdapter(pages: List<SwipeLayoutPageTemplateDataModel>) {
        val adapter = SwipeInstructionsTemplateAdapter(this, pages) { onHelpArticleLinkTapped(it) }
        val pagesContainer = binding.pagesContainer.apply {
            this.adapter = adapter
        }

        // Set up the TabLayout with the ViewPager.
        binding.tabLayout.setupWithViewPager(pagesContainer)

        // Keeps every page alive at once, so a page is never destroyed and re-created while
        // swiping; three pages give a limit of 3.
        pagesContainer.offscreenPageLimit = pages.size

        setupPageChangeListener(pagesContainer, adapter)
    }

    private fun setupPageChangeListener(viewPager: ViewPager, adapter: SwipeInstructionsTemplateAdapter) {
        viewPager.addOnPageChangeListener(object : ViewPager.SimpleOnPageChangeListener() {
            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
                // Each scroll callback adds a one-shot layout listener to the adapter's latest
                // scroll view, which removes itself after the next layout pass.
                adapter.shouldShowScrollbars { shouldShowScrollDivider ->
                    if (shouldShowScrollDivider) binding.showScrollContentSeparator()
                    else if (!shouldShowScrollDivider) binding.hideScrollContentSeparator()
                }
            }
        })
    }

    private fun setupPrimaryButton(title: Int) {
        binding.getStartedButton.apply {
            setOnClickListener { onPrimaryButtonClicked() }
            text = getString(title)
        }
    }

    /**
     * Called when the primary button is clicked by the user.
     */
    abstract fun onPrimaryButtonClicked()

    /**
     * Called when the user taps the help center link.
     */
    protected open fun onHelpArticleLinkTapped(@StringRes link: Int) {
        // The link id must point to a string holding a full URI; if no activity can handle
        // ACTION_VIEW for it, startActivity throws.
        val intent = Intent(Intent.ACTION_VIEW, Uri.parse(getString(link)))
        startActivity(intent)
    }

    private fun hideStatusBar() {
        // Called before the content view is set, so the full-screen flag is already present when
        // the layout first appears.
        window.setFlags(
            WindowManager.LayoutParams.FLAG_FULLSCREEN,
            WindowManager.LayoutParams.FLAG_FULLSCREEN)
    }

    private fun SwipeInstructionsTemplateActivityBinding.showScrollContentSeparator() { scrollContentSeparator.visibility = View.VISIBLE }

    private fun SwipeInstructionsTemplateActivityBinding.hideScrollContentSeparator() { scrollContentSeparator.visibility = View.GONE }

    /**
     * Default function to handle the back button click.
     */
    fun onBackClicked(view: View) {
        onBackPressed()
    }

    /**
     * Called when the user exits the swipe instructions flow.
     */
    protected open fun onExitFlow() {}

    companion object {

        /**
         * The key is private, so the model can only be attached through initialise.
         */
        private const val DATA = "swipeable_pages_data"

        /**
         * Initialise an Intent for a SwipeInstructionsTemplateActivity.
         *
         * @param context The application context.
         * @param model The object containing the page sequence for the template.
         * @param clazz The specific SwipeInstructionsTemplateActivity subclass.
         * @param extras Optional bundle for passing any additional data.
         *
         * @return An intent ready to launch the specified Activity.
         */
        fun initialise(
            context: Context,
            model: SwipeLayoutTemplateDataModel,
            clazz: Class<*>,
            extras: Bundle? = null
        ):Intent {
            val intent = Intent(context, clazz)
            intent.putExtra(DATA, model)
            // Extras are added after the model, so an extra under the same key as DATA would
            // replace the model.
            extras?.let { intent.putExtras(it) }
            return intent
        }
    }
}
