package com.telmera.selfinstall.ui.templates.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * Data class for a generic side panel view
 */
@Parcelize
data class SidePanelTemplateDataModel(
    val title: Int,
    val currentStep: Int,
    val totalSteps: Int,
    val descriptionOne: List<Int> = listOf(),
    val imageRes: Int,
    val primaryButtonText: Int,
    val secondaryButtonText: Int? = null,
    val linkTextList: List<Int> = listOf(),
    val linkList: List<Int> = listOf(),
    val usePreviewButton: Boolean,
    val isGifImage: Boolean = false,
) : Parcelable
