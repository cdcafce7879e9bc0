package com.telmera.selfinstall.ui.templates.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * Base model for a swipe layout and its pages
 */
@Parcelize
data class SwipeLayoutTemplateDataModel(
    val primaryButtonTitle: Int? = null,
    val pages: List<SwipeLayoutPageTemplateDataModel>? = null
) : Parcelable
