/*
 * Gives each step of the alignment slider its image, its text, whether it makes the API call,
 * whether it shows the learn-more link or a message, and its step position. Each constant
 * overrides every abstract method, so adding a page means supplying all six values.
 */
package com.telmera.selfinstall.ui.alignment

import com.telmera.selfinstall.R

import java.io.Serializable

enum class AlignmentPage : Serializable {
    PAGE1 {
        override fun imageResource() = R.drawable.twist_bracket
        override fun textResource() = R.string.alignment_detail_step_1
        override fun makeAPICall() = false
        override fun showLearnMore() = true
        override fun showMessage() = true
        override fun position() = 1
    },
    PAGE2 {
        override fun imageResource() = R.drawable.align_camera
        override fun textResource() = R.string.alignment_detail_step_2
        override fun makeAPICall() = false
        override fun showLearnMore() = true
        override fun showMessage() = false
        override fun position() = 2
    },
    PAGE3 {
        // This image is a raw resource, not a drawable like the other pages.
        override fun imageResource() = R.raw.placement_screen1
        override fun textResource() = R.string.alignment_detail_step_3
        override fun makeAPICall() = true
        override fun showLearnMore() = false
        override fun showMessage() = false
        override fun position() = 3
    },
    PAGE4 {
        override fun imageResource() = R.drawable.placement_screen2
        override fun textResource() = R.string.alignment_detail_step_4
        // Only PAGE3 and PAGE4 return true here.
        override fun makeAPICall() = true
        override fun showLearnMore() = false
        override fun showMessage() = false
        // Shares position 3 with PAGE3, so a position does not identify a single page.
        override fun position() = 3
    };

    abstract fun imageResource(): Int
    abstract fun textResource(): Int
    abstract fun makeAPICall(): Boolean
    abstract fun showLearnMore(): Boolean
    abstract fun showMessage(): Boolean
    /**
     * Step number counting from one, not the ordinal: PAGE2 gives 2 while its ordinal is 1.
     */
    abstract fun position(): Int
}
