/*
 * Fluent builder for the connect-to-power page model. Each setter stores one value and returns the
 * same builder through apply, so calls can be chained in any order. build copies the current field
 * values into a new ConnectToPowerTemplateDataModel. Fields never set keep their defaults: 0 for
 * resource IDs, empty lists, false flags and a null secondary button text. The builder stays
 * mutable after build, so it can be changed and built again.
 */
package com.telmera.selfinstall.ui.templates.builder

import com.telmera.selfinstall.ui.templates.model.ConnectToPowerTemplateDataModel

class ConnectToPowerTemplateDataBuilder {

    private var title: Int = 0
    private var currentStep: Int = 0
    private var totalSteps: Int = 0

    private var blueBoxText: Int = 0

    private var image: Int = 0

    private var primaryButtonText: Int = 0
    private var secondaryButtonText: Int? = null

    /**
     * Set independently by setLinkText and setLinks; build does not check that the two lists have
     * equal sizes.
     */
    private var linkTextList: List<Int> = listOf()
    private var linkList: List<Int> = listOf()

    private var useCustomExitButtonBehaviour: Boolean = false
    private var usePreviewButton: Boolean = false
    private var isGifImage: Boolean = false

    fun setTitle(title: Int): ConnectToPowerTemplateDataBuilder = apply {
        this.title = title
    }

    /**
     * Neither value is validated, so setSteps(3, 2) is stored as given.
     */
    fun setSteps(currentStep: Int, totalSteps: Int): ConnectToPowerTemplateDataBuilder = apply {
        this.currentStep = currentStep
        this.totalSteps = totalSteps
    }

    fun setImage(image: Int): ConnectToPowerTemplateDataBuilder = apply {
        this.image = image
    }

    fun setPrimaryButtonText(primaryButtonText: Int): ConnectToPowerTemplateDataBuilder = apply {
        this.primaryButtonText = primaryButtonText
    }

    /**
     * The list is stored and passed to the model as given.
     */
    fun setLinkText(linkTextList: List<Int>): ConnectToPowerTemplateDataBuilder = apply {
        this.linkTextList = linkTextList
    }

    fun setLinks(linkList: List<Int>): ConnectToPowerTemplateDataBuilder = apply {
        this.linkList = linkList
    }

    fun setBlueBoxText(blueText: Int): ConnectToPowerTemplateDataBuilder = apply {
        this.blueBoxText = blueText
    }

    fun setPreviewBehaviour(usePreviewButton: Boolean): ConnectToPowerTemplateDataBuilder = apply {
        this.usePreviewButton = usePreviewButton
    }

    fun setIsGifImage(isGifImage: Boolean): ConnectToPowerTemplateDataBuilder = apply {
        this.isGifImage = isGifImage
    }

    /**
     * Every argument but the last is named. isGifImage is passed by position, so it only compiles
     * while it is the twelfth parameter of the model's constructor.
     */
    fun build(): ConnectToPowerTemplateDataModel = ConnectToPowerTemplateDataModel(
        title = title,
        currentStep = currentStep,
        totalSteps = totalSteps,
        blueBoxText = blueBoxText,
        image = image,
        primaryButtonText = primaryButtonText,
        secondaryButtonText = secondaryButtonText,
        linkTextList = linkTextList,
        linkList = linkList,
        useCustomExitButtonBehaviour = useCustomExitButtonBehaviour,
        usePreviewButton = usePreviewButton,
        isGifImage
    )
}
