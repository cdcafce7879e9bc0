/*
 * Fluent builder for the side-panel page model. Each setter assigns one field and returns the same
 * builder, so calls chain in any order. build passes all fields positionally into
 * SidePanelTemplateDataModel. Unset values default to 0, empty lists, false or, for
 * secondaryButtonText, null.
 */
package com.telmera.selfinstall.ui.templates.builder

import com.telmera.selfinstall.ui.templates.model.SidePanelTemplateDataModel

class SidePanelTemplateDataBuilder {

    private var title: Int = 0
    private var currentStep: Int = 0
    private var totalSteps: Int = 0

    /**
     * A list of string resource IDs, empty unless set through setDescriptionText.
     */
    private var description: List<Int> = listOf()
    private var image: Int = 0

    private var primaryButtonText: Int = 0
    private var secondaryButtonText: Int? = null
    /**
     * Filled by setLinkText and setLinks respectively; their sizes are not checked against each
     * other.
     */
    private var linkTextList: List<Int> = listOf()
    private var linkList: List<Int> = listOf()

    private var usePreviewButton: Boolean = false
    private var isGifImage: Boolean = false

    fun setTitle(title: Int): SidePanelTemplateDataBuilder = apply {
        this.title = title
    }

    /**
     * Stored unchecked, so for example (4, 3) passes straight into the model.
     */
    fun setSteps(currentStep: Int, totalSteps: Int): SidePanelTemplateDataBuilder = apply {
        this.currentStep = currentStep
        this.totalSteps = totalSteps
    }

    fun setDescriptionText(description: List<Int>): SidePanelTemplateDataBuilder = apply {
        this.description = description
    }

    fun setImage(image: Int): SidePanelTemplateDataBuilder = apply {
        this.image = image
    }

    fun setPrimaryButtonText(primaryButtonText: Int): SidePanelTemplateDataBuilder = apply {
        this.primaryButtonText = primaryButtonText
    }

    fun setLinkText(linkTextList: List<Int>): SidePanelTemplateDataBuilder = apply {
        this.linkTextList = linkTextList
    }

    fun setLinks(linkList: List<Int>): SidePanelTemplateDataBuilder = apply {
        this.linkList = linkList
    }

    fun setPreviewBehaviour(usePreviewButton: Boolean): SidePanelTemplateDataBuilder = apply {
        this.usePreviewButton = usePreviewButton
    }

    fun setIsGifImage(isGifImage: Boolean): SidePanelTemplateDataBuilder = apply {
        this.isGifImage = isGifImage
    }

    /**
     * All arguments are positional. title, currentStep, totalSteps, image and primaryButtonText
     * are all Int, so a change in the model's parameter order would still compile and silently
     * swap values.
     */
    fun build(): SidePanelTemplateDataModel = SidePanelTemplateDataModel(
        title,
        currentStep,
        totalSteps,
        description,
        image,
        primaryButtonText,
        secondaryButtonText,
        linkTextList,
        linkList,
        usePreviewButton,
        isGifImage
    )
}
