package com.telmera.selfinstall.ui.placement

import com.telmera.selfinstall.R
import java.io.Serializable

/**
 * [Enum] Pages of the placement view pager with their string and image resources.
 */
enum class PlacementPage : Serializable {
    /**
     * Enum for PAGE1
     */
    PAGE1 {
        /**
         * @return position in pager
         */
        override fun position() = 1

        /**
         * @return value of string resource
         */
        override fun textResource() = R.string.placement_detail_step_1

        /**
         * @return image resource id
         */
        override fun imageResource() = R.raw.placement_screen1

        /**
         * @return whether this page makes an API call
         */
        override fun makeAPICall() = false
    },
    /**
     * Enum for PAGE2
     */
    PAGE2 {
        /**
         * @return position in pager
         */
        override fun position() = 2

        /**
         * @return value of string resource
         */
        override fun textResource() = R.string.placement_detail_step_2

        /**
         * @return image resource id
         */
        override fun imageResource() = R.drawable.placement_screen2

        /**
         * @return whether this page makes an API call
         */
        override fun makeAPICall() = false
    },
    /**
     * Enum for PAGE3
     */
    PAGE3 {
        /**
         * @return position in pager
         */
        override fun position() = 3

        /**
         * @return value of string resource
         */
        override fun textResource() = R.string.placement_detail_step_3

        /**
         * @return image resource id
         */
        override fun imageResource() = R.drawable.placement_screen2

        /** @return whether this page makes an API call */
        override fun makeAPICall(): Boolean = true
    };

    /**
     * @return position in pager
     */
    abstract fun position(): Int

    /**
     * @return value of string resource
     */
    abstract fun textResource(): Int

    /**
     * @return image resource id
     */
    abstract fun imageResource(): Int

    /**
     * @return whether this page makes an API call
     */
    abstract fun makeAPICall(): Boolean
}
