/*
 * Parcelable set of resource ids and flags that describe a connect-to-power step page.
 * writeToParcel and the Parcel constructor must use the same field order: six ints, a presence
 * marker for the optional secondary text, two length-prefixed int lists, and three booleans stored
 * as ints. CREATOR rebuilds instances through that constructor.
 */
package com.telmera.selfinstall.ui.templates.model

import android.os.Parcel
import android.os.Parcelable

data class ConnectToPowerTemplateDataModel(
    val title: Int,
    val currentStep: Int,
    val totalSteps: Int,
    val blueBoxText: Int,
    val imageRes: Int,
    val primaryButtonText: Int,
    val secondaryButtonText: Int? = null,
    val linkTextList: List<Int> = emptyList(),
    val linkList: List<Int> = emptyList(),
    val useCustomExitButtonBehaviour: Boolean = false,
    val usePreviewButton: Boolean = false,
    val isGifImage: Boolean = false,
) : Parcelable {
    /**
     * Reads fields in exactly the order writeToParcel writes them; changing the order on only one
     * side shifts every later field.
     */
    constructor(parcel: Parcel) : this(
        parcel.readInt(),
        parcel.readInt(),
        parcel.readInt(),
        parcel.readInt(),
        parcel.readInt(),
        parcel.readInt(),
        parcel.readInt().let { if (it == 0) null else parcel.readInt() },
        mutableListOf<Int>().apply {
            // The count is read first and then that many ints; for example, the list [5, 7]
            // travels as 2, 5, 7.
            repeat(parcel.readInt()) {
                add(parcel.readInt())
            }
        },
        mutableListOf<Int>().apply {
            repeat(parcel.readInt()) {
                add(parcel.readInt())
            }
        },
        parcel.readInt() != 0,
        parcel.readInt() != 0,
        parcel.readInt() != 0
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(title)
        parcel.writeInt(currentStep)
        parcel.writeInt(totalSteps)
        parcel.writeInt(blueBoxText)
        parcel.writeInt(imageRes)
        parcel.writeInt(primaryButtonText)
        // The marker is needed because Parcel has no nullable int: 0 alone means null, and 1 is
        // followed by the value, so a real value of 0 still round-trips.
        if (secondaryButtonText == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(secondaryButtonText)
        }
        parcel.writeInt(linkTextList.size)
        linkTextList.forEach { parcel.writeInt(it) }
        parcel.writeInt(linkList.size)
        linkList.forEach { parcel.writeInt(it) }
        // Booleans are written as 1 or 0; the reader treats any nonzero value as true.
        parcel.writeInt(if (useCustomExitButtonBehaviour) 1 else 0)
        parcel.writeInt(if (usePreviewButton) 1 else 0)
        parcel.writeInt(if (isGifImage) 1 else 0)
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<ConnectToPowerTemplateDataModel> {
        override fun createFromParcel(parcel: Parcel): ConnectToPowerTemplateDataModel {
            return ConnectToPowerTemplateDataModel(parcel)
        }

        override fun newArray(size: Int): Array<ConnectToPowerTemplateDataModel?> {
            return arrayOfNulls(size)
        }
    }
}
