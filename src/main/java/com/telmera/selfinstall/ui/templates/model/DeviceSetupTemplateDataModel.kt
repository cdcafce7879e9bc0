/*
 * Carries the string, drawable and button settings for a device setup screen and flattens them
 * into a Parcel so they can pass between Android components. writeToParcel writes the four
 * required ids first. It then writes each nullable id as a 0/1 presence flag, followed by the
 * value only when it is present, and ends with the boolean as 0 or 1. CREATOR reads the same ints
 * back in the same order, so the two sides must change together.
 */
package com.telmera.selfinstall.ui.templates.model

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes

data class DeviceSetupTemplateDataModel(
    @StringRes val title: Int,
    @StringRes val description: Int,
    @DrawableRes val imageRes: Int,
    @StringRes val primaryButtonText: Int,
    @StringRes val secondaryButtonText: Int? = null,
    @StringRes val linkButtonText: Int? = null,
    @StringRes val link: Int? = null,
    val useCustomExitButtonBehaviour: Boolean = false
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(title)
        parcel.writeInt(description)
        parcel.writeInt(imageRes)
        parcel.writeInt(primaryButtonText)
        // A null id writes only the flag 0, while for example secondaryButtonText = 5 writes 1
        // then 5, so each optional field takes one or two ints.
        if (secondaryButtonText == null) { parcel.writeInt(0) } else {
            parcel.writeInt(1); parcel.writeInt(secondaryButtonText)
        }
        if (linkButtonText == null) { parcel.writeInt(0) } else {
            parcel.writeInt(1); parcel.writeInt(linkButtonText)
        }
        if (link == null) { parcel.writeInt(0) } else {
            parcel.writeInt(1); parcel.writeInt(link)
        }
        parcel.writeInt(if (useCustomExitButtonBehaviour) 1 else 0)
    }

    companion object {
        @JvmField val CREATOR = object : Parcelable.Creator<DeviceSetupTemplateDataModel> {
            // Arguments are evaluated left to right, so each flag is read before its value, and
            // the read order must match the constructor's parameter order.
            override fun createFromParcel(parcel: Parcel) = DeviceSetupTemplateDataModel(
                parcel.readInt(),
                parcel.readInt(),
                parcel.readInt(),
                parcel.readInt(),
                if (parcel.readInt() == 0) null else parcel.readInt(),
                if (parcel.readInt() == 0) null else parcel.readInt(),
                if (parcel.readInt() == 0) null else parcel.readInt(),
                parcel.readInt() != 0
            )

            override fun newArray(size: Int) = arrayOfNulls<DeviceSetupTemplateDataModel>(size)
        }
    }
}
