/*
 * Swap validation outcome, a success flag plus any error messages, made Parcelable by hand.
 */
package com.telmera.selfinstall.domain.model

import android.os.Parcel
import android.os.Parcelable

data class ValidateSwap(val errorMessages: List<String>, val isSuccess: Boolean) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeStringList(errorMessages)
        // The flag is stored as an int, 1 for true and 0 for false; reading treats any nonzero
        // value as true.
        parcel.writeInt(if (isSuccess) 1 else 0)
    }

    /**
     * Naming the companion CREATOR exposes it as the static CREATOR field that the Parcelable
     * contract looks up.
     */
    companion object CREATOR : Parcelable.Creator<ValidateSwap> {
        override fun createFromParcel(parcel: Parcel): ValidateSwap {
            return ValidateSwap(
                parcel.createStringArrayList() as List<String>,
                parcel.readInt() != 0
            )
        }

        override fun newArray(size: Int): Array<ValidateSwap?> {
            return arrayOfNulls(size)
        }
    }
}
