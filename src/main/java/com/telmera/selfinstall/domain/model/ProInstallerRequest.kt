/*
 * Pair of ids packed into a Parcel so it can travel in an Intent or Bundle.
 */
package com.telmera.selfinstall.domain.model

import android.os.Parcel
import android.os.Parcelable

data class ProInstallerRequest(
    val workTicketId: String,
    val lineItemId: String
) : Parcelable {
    override fun describeContents() = 0

    /**
     * Write order must match the read order in createFromParcel: workTicketId first, then
     * lineItemId.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) = with(parcel) {
        writeString(workTicketId)
        writeString(lineItemId)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ProInstallerRequest> =
            object : Parcelable.Creator<ProInstallerRequest> {
                // Reads both strings in write order; each cast requires the value read to be
                // non-null.
                override fun createFromParcel(parcel: Parcel) = ProInstallerRequest(parcel.readString() as String, parcel.readString() as String, )

                override fun newArray(size: Int): Array<ProInstallerRequest?> = arrayOfNulls(size)
            }
    }
}
