/*
 * Fluent builder for the device-setup page model. Each setter assigns one field and returns the
 * same builder, and build passes every field by name into DeviceSetupTemplateDataModel. Unset Int
 * resource IDs stay 0. The nullable fields stay null until set, which lets the model tell an
 * absent secondary button or link from a real resource ID.
 */
package com.telmera.selfinstall.ui.templates.builder

import com.telmera.selfinstall.ui.templates.model.DeviceSetupTemplateDataModel

class DeviceSetupTemplateDataBuilder {

    private var title: Int = 0
    private var description: Int = 0
    private var image: Int = 0

    private var primaryButtonText: Int = 0
    /**
     * Stays null unless setSecondaryButtonText is called.
     */
    private var secondaryButtonText: Int? = null

    /**
     * Stays null unless setLinkText is called.
     */
    private var linkText: Int? = null
    private var link: Int? = null

    private var useCustomExitButtonBehaviour: Boolean = false

    fun setTitle(title: Int): DeviceSetupTemplateDataBuilder = apply {
        this.title = title
    }

    fun setImage(image: Int): DeviceSetupTemplateDataBuilder = apply {
        this.image = image
    }

    fun setPrimaryButtonText(primaryButtonText: Int): DeviceSetupTemplateDataBuilder = apply {
        this.primaryButtonText = primaryButtonText
    }

    fun setSecondaryButtonText(secondaryButtonText: Int): DeviceSetupTemplateDataBuilder = apply {
        this.secondaryButtonText = secondaryButtonText
    }

    fun setLinkText(linkText: Int): DeviceSetupTemplateDataBuilder = apply {
        this.linkText = linkText
    }

    /**
     * Every argument is named, so reordering the model's constructor parameters does not change
     * which value goes where.
     */
    fun build(): DeviceSetupTemplateDataModel = DeviceSetupTemplateDataModel(
        title = title,
        description = description,
        image = image,
        primaryButtonText = primaryButtonText,
        secondaryButtonText = secondaryButtonText,
        linkText = linkText,
        link = link,
        useCustomExitButtonBehaviour = useCustomExitButtonBehaviour
    )
}
