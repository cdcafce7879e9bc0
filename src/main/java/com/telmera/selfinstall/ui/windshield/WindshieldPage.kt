/*
 * Describes each windshield walkthrough page: its text and image resources, whether the page
 * allows the next button, and its 1-based place in its flow. PAGE1 to PAGE3 make up the three-page
 * flow, and PAGE_LTE_1 and PAGE_LTE_2 make up the two-page flow used for 4G cameras. Being
 * Serializable lets a value be put in a Bundle.
 */
package com.telmera.selfinstall.ui.windshield

import com.telmera.selfinstall.R
import java.io.Serializable

enum class WindshieldPage : Serializable {
    PAGE1 {
        override fun textResource() = R.string.windshield_detail_step_1
        override fun imageResource() = R.drawable.windshield_screen_1
        override fun enableNextButton() = false
        override fun position() = 1
    },
    PAGE2 {
        override fun textResource() = R.string.windshield_detail_step_2
        override fun imageResource() = R.drawable.windshield_screen_2
        override fun enableNextButton() = false
        override fun position() = 2
    },
    PAGE3 {
        override fun textResource() = R.string.windshield_detail_step_3
        override fun imageResource() = R.drawable.windshield_screen_3
        // Only the last page of each flow, PAGE3 and PAGE_LTE_2, returns true.
        override fun enableNextButton() = true
        override fun position() = 3
    },
    PAGE_LTE_1 {
        override fun textResource() = R.string.windshield_lte_detail_step_1
        override fun imageResource() = R.drawable.clean_windshield
        override fun enableNextButton() = false
        override fun position() = 1
    },
    PAGE_LTE_2 {
        override fun textResource() = R.string.windshield_lte_detail_step_2
        override fun imageResource() = R.drawable.peel_sticker
        override fun enableNextButton() = true
        override fun position() = 2
    };

    abstract fun textResource(): Int
    abstract fun imageResource(): Int
    abstract fun enableNextButton(): Boolean
    /**
     * This position is 1-based, while pager positions are 0-based. For example, PAGE2 is pager
     * position 1.
     */
    abstract fun position(): Int
}
