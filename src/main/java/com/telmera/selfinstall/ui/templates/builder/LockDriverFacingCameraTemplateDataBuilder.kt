/*
 * Fluent builder for the lock-driver-facing-camera page model. Each setter stores a value and
 * returns the same builder through apply. build passes all seven fields by name into
 * LockDriverFacingCameraTemplateDataModel. Unset resource IDs default to 0 and the description
 * list defaults to empty.
 */
package com.telmera.selfinstall.ui.templates.builder

import com.telmera.selfinstall.ui.templates.model.LockDriverFacingCameraTemplateDataModel

class LockDriverFacingCameraTemplateDataBuilder {

    private var title: Int = 0
    private var currentStep: Int = 0
    private var totalSteps: Int = 0
    /**
     * A list of string resource IDs, stored as given by setDescriptionText; empty unless set.
     */
    private var description: List<Int> = listOf()
    private var blueBoxText: Int = 0
    private var image: Int = 0
    private var primaryButtonText: Int = 0

    fun setTitle(title: Int): LockDriverFacingCameraTemplateDataBuilder = apply {
        this.title = title
    }

    /**
     * Both step values are stored together without checking that currentStep lies within
     * 1..totalSteps.
     */
    fun setSteps(currentStep: Int, totalSteps: Int): LockDriverFacingCameraTemplateDataBuilder = apply {
        this.currentStep = currentStep
        this.totalSteps = totalSteps
    }

    fun setDescriptionText(description: List<Int>): LockDriverFacingCameraTemplateDataBuilder = apply {
        this.description = description
    }

    fun setBlueBoxText(blueText: Int): LockDriverFacingCameraTemplateDataBuilder = apply {
        this.blueBoxText = blueText
    }

    fun setImage(image: Int): LockDriverFacingCameraTemplateDataBuilder = apply {
        this.image = image
    }

    fun setPrimaryButtonText(primaryButtonText: Int): LockDriverFacingCameraTemplateDataBuilder = apply {
        this.primaryButtonText = primaryButtonText
    }

    /**
     * Named arguments keep each value on the intended parameter even if the model's constructor is
     * reordered.
     */
    fun build(): LockDriverFacingCameraTemplateDataModel = LockDriverFacingCameraTemplateDataModel(
        title = title,
        currentStep = currentStep,
        totalSteps = totalSteps,
        description = description,
        blueBoxText = blueBoxText,
        image = image,
        primaryButtonText = primaryButtonText
    )
}
