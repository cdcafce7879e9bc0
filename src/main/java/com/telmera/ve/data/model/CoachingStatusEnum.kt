/*
 * Maps the integer coaching status ids 1 to 4 to Android string and drawable resources, so a
 * status received as a number can be shown with its label and icon.
 */
package com.telmera.ve.data.model

import com.telmera.ve.R

enum class CoachingStatusEnum(val id: Int, val stringRes: Int, val iconRes: Int) {
    ReviewPending(
        id = 1,
        stringRes = R.string.coaching_review_pending,
        iconRes = R.drawable.coaching_review_pending
    ),
    Needed(id = 2, stringRes = R.string.coaching_needed, iconRes = R.drawable.coaching_needed),
    NotNeeded(
        id = 3,
        stringRes = R.string.coaching_not_needed,
        iconRes = R.drawable.coaching_not_needed
    ),
    Complete(id = 4, stringRes = R.string.coaching_complete, iconRes = R.drawable.coaching_complete);

    companion object {
        /**
         * Linear search over entries; any id without a match, such as 0 or 5, yields null, which
         * callers must handle.
         */
        fun getFromId(id: Int) = CoachingStatusEnum.entries.find { it.id == id }

    }
}
