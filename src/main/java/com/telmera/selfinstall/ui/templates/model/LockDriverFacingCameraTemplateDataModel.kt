/*
 * Holds the title, description list, blueBoxText, image and primary button ids plus current and
 * total step numbers for a stepped screen, and makes them Parcelable. writeToParcel writes the
 * scalars in declaration order and the description as a size-prefixed run of ints.
 * createFromParcel reads that exact sequence into locals before building the object, so any added
 * or reordered field needs matching changes in both methods.
 */
package com.telmera.selfinstall.ui.templates.model

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes

data class LockDriverFacingCameraTemplateDataModel(
    @StringRes val title: Int,
    val currentStep: Int,
    val totalSteps: Int,
    val description: List<Int> = emptyList(),
    @StringRes val blueBoxText: Int,
    @DrawableRes val imageRes: Int,
    @StringRes val primaryButtonText: Int
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(title)
        parcel.writeInt(currentStep)
        parcel.writeInt(totalSteps)
        // The size prefix tells the reader how many ids follow, and an empty list writes just 0,
        // which reads back as an empty list.
        parcel.writeInt(description.size)
        description.forEach {
            parcel.writeInt(it)
        }
        parcel.writeInt(blueBoxText)
        parcel.writeInt(imageRes)
        parcel.writeInt(primaryButtonText)
    }

    companion object {
        @JvmField val CREATOR = object : Parcelable.Creator<LockDriverFacingCameraTemplateDataModel> {
            override fun createFromParcel(source: Parcel): LockDriverFacingCameraTemplateDataModel {
                val title = source.readInt()
                val currentStep = source.readInt()
                val totalSteps = source.readInt()
                val descriptionSize = source.readInt()
                val description = mutableListOf<Int>()
                // Reads exactly descriptionSize ints, so a prefix of 2 consumes the next two, and
                // blueBoxText is the following read; a count of zero or less reads nothing.
                repeat(descriptionSize) {
                    description.add(source.readInt())
                }
                val blueBoxText = source.readInt()
                val imageRes = source.readInt()
                val primaryButtonText = source.readInt()
                return LockDriverFacingCameraTemplateDataModel(
                    title,
                    currentStep,
                    totalSteps,
                    description,
                    blueBoxText,
                    imageRes,
                    primaryButtonText
                )
            }

            override fun newArray(size: Int): Array<LockDriverFacingCameraTemplateDataModel?> {
                return arrayOfNulls(size)
            }
        }
    }
}
