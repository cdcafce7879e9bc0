/*
 * Holds one swipe layout page's optional Int values, each defaulting to null so a page can leave
 * any out.
 */
package com.telmera.selfinstall.ui.templates.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * Parcelize generates the Parcelable code, so a page can travel inside a Bundle.
 */
@Parcelize
data class SwipeLayoutPageTemplateDataModel(
    val title: Int? = null,
    val body: Int? = null,
    val image: Int? = null,
    val linkButtonText: Int? = null,
    val link: Int? = null,
    val info: Int? = null,
) : Parcelable
