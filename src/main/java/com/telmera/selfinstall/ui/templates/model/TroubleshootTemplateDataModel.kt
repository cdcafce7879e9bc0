/*
 * Holds the resource IDs for a troubleshooting screen: a main title, a header, and three entries
 * that each have an image, title, description, link and link text. It moves between Android
 * components as a Parcel. writeToParcel writes all seventeen ints in constructor order, and
 * createFromParcel reads them back by position, so the two sides must keep the same order.
 */
package com.telmera.selfinstall.ui.templates.model

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes

data class TroubleshootTemplateDataModel(
    @StringRes val mainTitle: Int,
    @StringRes val containerHeaderText: Int,
    @DrawableRes val imageResOne: Int,
    @StringRes val titleOne: Int,
    @StringRes val descriptionOne: Int,
    @StringRes val linkOne: Int,
    @StringRes val linkOneText: Int,
    @DrawableRes val imageResTwo: Int,
    @StringRes val titleTwo: Int,
    @StringRes val descriptionTwo: Int,
    @StringRes val linkTwo: Int,
    @StringRes val linkTwoText: Int,
    @DrawableRes val imageResThree: Int,
    @StringRes val titleThree: Int,
    @StringRes val descriptionThree: Int,
    @StringRes val linkThree: Int,
    @StringRes val linkThreeText: Int,
) : Parcelable {

    /**
     * Android's Parcelable machinery looks up a static field named CREATOR, so a companion object
     * with that name provides it.
     */
    companion object CREATOR : Parcelable.Creator<TroubleshootTemplateDataModel> {
        override fun createFromParcel(parcel: Parcel): TroubleshootTemplateDataModel {
            return with(parcel) {
                // Kotlin evaluates arguments left to right, so each readInt takes the next value
                // in the order writeToParcel wrote it. Reordering parameters on only one side
                // would silently shift every later field.
                TroubleshootTemplateDataModel(
                    readInt(),
                    readInt(),
                    readInt(),
                    readInt(),
                    readInt(),
                    readInt(),
                    readInt(),
                    readInt(),
                    readInt(),
                    readInt(),
                    readInt(),
                    readInt(),
                    readInt(),
                    readInt(),
                    readInt(),
                    readInt(),
                    readInt(),
                )
            }
        }

        /**
         * Returns an array of the requested size filled with nulls, for the framework to populate.
         */
        override fun newArray(size: Int): Array<TroubleshootTemplateDataModel?> {
            return arrayOfNulls(size)
        }
    }

    /**
     * Zero reports that the parceled content holds no file descriptors.
     */
    override fun describeContents(): Int = 0

    /**
     * Each write here must match the position of its readInt in createFromParcel.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) = with(parcel) {
        writeInt(mainTitle)
        writeInt(containerHeaderText)
        writeInt(imageResOne)
        writeInt(titleOne)
        writeInt(descriptionOne)
        writeInt(linkOne)
        writeInt(linkOneText)
        writeInt(imageResTwo)
        writeInt(titleTwo)
        writeInt(descriptionTwo)
        writeInt(linkTwo)
        writeInt(linkTwoText)
        writeInt(imageResThree)
        writeInt(titleThree)
        writeInt(descriptionThree)
        writeInt(linkThree)
        writeInt(linkThreeText)
    }
}
