/*
 * Declares module-internal string constants: five analytics event labels and one key for filtered
 * classifications.
 */
package com.telmera.ve.analytics

internal const val ANSWERS_EVENT_LABEL_DANGEROUS = "dangerous"
internal const val ANSWERS_EVENT_LABEL_COLLISION = "collision"
internal const val ANSWERS_EVENT_LABEL_HARSH_DRIVING = "harsh_driving"
internal const val ANSWERS_EVENT_LABEL_LOW_RISK = "low_risk"
internal const val ANSWERS_EVENT_LABEL_REQUESTED = "requested"
internal const val FILTER_CLASSIFICATIONS = "filtered_classifications"
