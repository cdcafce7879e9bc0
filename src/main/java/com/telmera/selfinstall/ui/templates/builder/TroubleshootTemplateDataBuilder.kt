/*
 * Collects the resource-style Int values for a troubleshooting screen and turns them into one
 * TroubleshootTemplateDataModel. The screen has a main title, a container header and exactly three
 * cells, each with image, title, description, link and link text. Each setter returns the same
 * builder through apply, so calls can be chained in any order and a later call for the same cell
 * overwrites the earlier one.
 */
package com.telmera.selfinstall.ui.templates.builder

import com.telmera.selfinstall.ui.templates.model.TroubleshootTemplateDataModel

class TroubleshootTemplateDataBuilder {

    /**
     * Every field starts at 0, so anything never set is passed to the model as 0 by build.
     */
    private var mainTitle: Int = 0
    private var containerHeaderText: Int = 0

    private var imageOne: Int = 0
    private var titleOne: Int = 0
    private var descriptionOne: Int = 0
    private var linkOne: Int = 0
    private var linkOneText: Int = 0

    private var imageTwo: Int = 0
    private var titleTwo: Int = 0
    private var descriptionTwo: Int = 0
    private var linkTwo: Int = 0
    private var linkTwoText: Int = 0

    private var imageThree: Int = 0
    private var titleThree: Int = 0
    private var descriptionThree: Int = 0
    private var linkThree: Int = 0
    private var linkThreeText: Int = 0

    /**
     * Stored as mainTitle, which build passes on under the same name.
     */
    fun setTitle(title: Int): TroubleshootTemplateDataBuilder =
        apply { mainTitle = title }

    fun setContainerHeaderText(containerHeaderText: Int): TroubleshootTemplateDataBuilder =
        apply { this.containerHeaderText = containerHeaderText }

    /**
     * Sets all five values of the first cell at once; there is no way to set just one of them, so
     * calling it again replaces the whole cell.
     */
    fun setCellOne(
        image: Int,
        title: Int,
        description: Int,
        link: Int,
        linkText: Int
    ): TroubleshootTemplateDataBuilder = apply {
        this.imageOne = image
        this.titleOne = title
        this.descriptionOne = description
        this.linkOne = link
        this.linkOneText = linkText
    }

    fun setCellTwo(
        image: Int,
        title: Int,
        description: Int,
        link: Int,
        linkText: Int
    ): TroubleshootTemplateDataBuilder = apply {
        this.imageTwo = image
        this.titleTwo = title
        this.descriptionTwo = description
        this.linkTwo = link
        this.linkTwoText = linkText
    }

    fun setCellThree(
        image: Int,
        title: Int,
        description: Int,
        link: Int,
        linkText: Int
    ): TroubleshootTemplateDataBuilder = apply {
        this.imageThree = image
        this.titleThree = title
        this.descriptionThree = description
        this.linkThree = link
        this.linkThreeText = linkText
    }

    /**
     * Reads the current field values without resetting them, so calling build twice gives two
     * models with equal values, and the builder can be changed and built again.
     */
    fun build() = TroubleshootTemplateDataModel(
        mainTitle = mainTitle,
        headerContainerTitle = containerHeaderText,
        imageOne = imageOne,
        titleOne = titleOne,
        descriptionOne = descriptionOne,
        linkOne = linkOne,
        linkOneText = linkOneText,
        imageTwo = imageTwo,
        titleTwo = titleTwo,
        descriptionTwo = descriptionTwo,
        linkTwo = linkTwo,
        linkTwoText = linkTwoText,
        imageThree = imageThree,
        titleThree = titleThree,
        descriptionThree = descriptionThree,
        linkThree = linkThree,
        linkThreeText = linkThreeText
    )
}
