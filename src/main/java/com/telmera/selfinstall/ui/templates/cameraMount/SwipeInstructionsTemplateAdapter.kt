/*
 * Backs a ViewPager with one inflated page per SwipeLayoutPageTemplateDataModel. For each page it
 * fills the image, title, body, help link and info banner from Int resource ids, hiding the link
 * and banner when their data is null. It keeps the scroll view of the page instantiated most
 * recently, which lets the owning screen check on a later layout pass whether that content can
 * still scroll down.
 */
package com.telmera.selfinstall.ui.templates.cameraMount

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ScrollView
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.viewpager.widget.PagerAdapter
import com.telmera.selfinstall.R
import com.telmera.selfinstall.ui.templates.model.SwipeLayoutPageTemplateDataModel
import com.telmera.selfinstall.util.makeHyperLink

class SwipeInstructionsTemplateAdapter(
    private val context: Context?,
    private val pages: List<SwipeLayoutPageTemplateDataModel>,
    private val onHelpCenterLinkClick: (Int) -> Unit
) : PagerAdapter() {

    /**
     * Overwritten on every instantiateItem, so with several pages kept alive it refers to the page
     * created last, not necessarily the visible one.
     */
    private lateinit var scrollView: ScrollView

    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        val page = pages[position]
        val view = inflateLayout(container)

        scrollView = view.findViewById(R.id.scrollView)

        val helpCenterLink: TextView = view.findViewById(R.id.page_help_center_link)
        val infoText: TextView = view.findViewById(R.id.page_notification_info_text)
        val infoTextContainer: LinearLayout = view.findViewById(R.id.page_notification_info)

        // With a null context the page is still added and returned, but none of its text, image or
        // link is filled in.
        context?.run {
            setupBody(this, page, view)
            setupLinkButton(this, page, helpCenterLink)
            setupInfoText(this, page, infoTextContainer, infoText)
        }

        container.addView(view)
        // The page view itself is the key object, which is why isViewFromObject compares with ==
        // and destroyItem casts the key back to View.
        return view
    }

    private fun setupInfoText(
        context: Context,
        page: SwipeLayoutPageTemplateDataModel,
        optionalInfoTextContainer: LinearLayout,
        optionalInfoText: TextView
    ) {
        // Null info uses INVISIBLE rather than GONE, so the banner still takes up its space and
        // page layouts keep the same height.
        page.info?.run {
            optionalInfoText.text = context.getText(this)
            optionalInfoTextContainer.visibility = View.VISIBLE
        } ?: run {
            optionalInfoTextContainer.visibility = View.INVISIBLE
        }
    }

    private fun setupBody(context: Context, page: SwipeLayoutPageTemplateDataModel, container: ViewGroup) {
        val header: ImageView = container.findViewById(R.id.page_header)
        val subTitle: TextView = container.findViewById(R.id.page_subtitle)
        val title: TextView = container.findViewById(R.id.page_title)

        // Image, body and title are each optional; a null one leaves whatever the inflated layout
        // shows by default.
        page.image?.run {
            header.setImageDrawable(ContextCompat.getDrawable(header.context, this))
        }

        page.body?.run {
            subTitle.text = context.getText(this)
        }

        page.title?.run {
            title.text = context.getText(this)
        }
    }

    private fun setupLinkButton(
        context: Context,
        page: SwipeLayoutPageTemplateDataModel,
        helpCenterLink: TextView
    ) {
        val optionalLink = page.link
        val optionalLinkButtonText = page.linkButtonText

        // The link is shown only when both the link and its button text are set; if either is null
        // the view is hidden but keeps its space.
        if (optionalLink != null && optionalLinkButtonText != null) {
            val link: String = context.getString(optionalLink)
            val linkButtonText: String = context.getString(optionalLinkButtonText)

            helpCenterLink.makeHyperLink(link, linkButtonText)
            // The callback receives the link's resource id, not the resolved string, so the
            // receiver resolves it itself.
            helpCenterLink.setOnClickListener { onHelpCenterLinkClick(optionalLink) }
            helpCenterLink.visibility = View.VISIBLE
        } else {
            helpCenterLink.visibility = View.INVISIBLE
        }
    }

    /**
     * Inflated without attaching so that inflate returns the page view rather than the container;
     * instantiateItem then adds it once itself.
     */
    private fun inflateLayout(container: ViewGroup): ViewGroup {
        return LayoutInflater.from(context).inflate(
            R.layout.swipe_instructions_template_page, container, false
        ) as ViewGroup
    }

    override fun getCount(): Int {
        return pages.size
    }

    override fun isViewFromObject(view: View, obj: Any): Boolean {
        return view == obj
    }

    override fun destroyItem(container: ViewGroup, position: Int, view: Any) {
        container.removeView(view as View)
    }

    /**
     * Does nothing until a page has been instantiated. Otherwise it waits for the next layout pass
     * of the stored scroll view, then removes its listener so each call reports exactly once.
     * canScrollVertically(1) is true while content lies below the visible part.
     */
    fun shouldShowScrollbars(shouldShowScrollDivider: (Boolean) -> Unit) {
        if (::scrollView.isInitialized) {
            scrollView.viewTreeObserver.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
                override fun onGlobalLayout() {
                    scrollView.viewTreeObserver.removeOnGlobalLayoutListener(this)
                    shouldShowScrollDivider(scrollView.canScrollVertically(1))
                }
            })
        }
    }
}
