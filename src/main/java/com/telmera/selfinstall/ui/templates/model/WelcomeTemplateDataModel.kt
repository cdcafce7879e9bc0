/*
 * Carries the data for a welcome screen: two strings, a list of step values, an optional help link
 * and its text, button and image resources, an exit-behaviour flag and a navigation visibility
 * value. It flattens these into a Parcel in a fixed sequence. That sequence is two strings, a
 * length-prefixed list, two presence-flagged nullable ints, then plain ints, with the boolean
 * stored as 1 or 0. createFromParcel must consume values in exactly that order.
 */
package com.telmera.selfinstall.ui.templates.model

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes

data class WelcomeTemplateDataModel(
    val titleText: String,
    val subTitleText: String,
    val steps: List<Int>,
    @StringRes val helpCenterLink: Int?,
    @StringRes val helpCenterLinkText: Int?,
    @StringRes val startButtonText: Int,
    @DrawableRes val backgroundResource: Int,
    @DrawableRes val foregroundResource: Int,
    val useCustomExitButtonBehaviour: Boolean,
    val navigationButtonsVisibility: Int
) : Parcelable {

    companion object CREATOR : Parcelable.Creator<WelcomeTemplateDataModel> {
        override fun createFromParcel(parcel: Parcel): WelcomeTemplateDataModel {
            return with(parcel) {
                WelcomeTemplateDataModel(
                    readString()!!,
                    readString()!!,
                    mutableListOf<Int>().apply {
                        (1..readInt()).forEach { _ ->
                            add(readInt())
                        }
                    },
                    if (readInt() == 0) null else readInt(),
                    if (readInt() == 0) null else readInt(),
                    readInt(),
                    readInt(),
                    readInt(),
                    readInt() != 0,
                    readInt(),
                )
            }
        }

        override fun newArray(size: Int): Array<WelcomeTemplateDataModel?> {
            return arrayOfNulls(size)
        }

    }

    override fun describeContents(): Int = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) = with(parcel) {
        writeString(titleText)
        writeString(subTitleText)
        // The size goes first so the reader knows how many step ints to consume.
        writeInt(steps.size)
        steps.forEach { step -> writeInt(step) }
        // Null is written as a lone 0. A present value is written as 1 followed by the ID, so the
        // reader can tell null apart from any real ID.
        if (helpCenterLink == null) {
            writeInt(0)
        } else {
            writeInt(1)
            writeInt(helpCenterLink)
        }
        if (helpCenterLinkText == null) {
            writeInt(0)
        } else {
            writeInt(1)
            writeInt(helpCenterLinkText)
        }
        writeInt(startButtonText)
        writeInt(backgroundResource)
        writeInt(foregroundResource)
        // Stored as an int. The reader treats any nonzero value as true.
        writeInt(if (useCustomExitButtonBehaviour) 1 else 0)
        writeInt(navigationButtonsVisibility)
    }
}
