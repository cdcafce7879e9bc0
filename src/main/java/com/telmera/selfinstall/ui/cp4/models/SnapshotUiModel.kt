/*
 * Describes one channel's snapshot tile in the UI, with its load state, selection and assignment
 * flags, and parcels it field by field. The channel state is nested as its own Parcelable. It is
 * read back with this class's loader and then cast to ChannelUiState. Reads must follow the write
 * order exactly.
 */
package com.telmera.selfinstall.ui.cp4.models

import android.os.Parcel
import android.os.Parcelable

data class SnapshotUiModel(
    val channelState: ChannelUiState = ChannelUiState.Loading,
    val channelNumber: Int? = null,
    val urlPath: String? = "",
    val isSelected: Boolean = false,
    val isAssigned: Boolean = false,
    val errorMessage: String? = null,
    val logTime: String? = null
) : Parcelable {

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeParcelable(channelState, flags)
        // The presence flag comes before the number so that null survives the round trip.
        if (channelNumber != null) {
            dest.writeInt(1)
            dest.writeInt(channelNumber)
        } else {
            dest.writeInt(0)
        }
        dest.writeString(urlPath)
        // Booleans are written as 1 or 0, and the reader treats any non-zero value as true.
        dest.writeInt(if (isSelected) 1 else 0)
        dest.writeInt(if (isAssigned) 1 else 0)
        dest.writeString(errorMessage)
        dest.writeString(logTime)
    }

    companion object CREATOR : Parcelable.Creator<SnapshotUiModel> {
        override fun createFromParcel(parcel: Parcel): SnapshotUiModel {
            // The cast assumes the nested Parcelable is the ChannelUiState that writeToParcel
            // wrote.
            return SnapshotUiModel(
                channelState = parcel.readParcelable<Parcelable>(SnapshotUiModel::class.java.classLoader) as ChannelUiState,
                channelNumber = if (parcel.readInt() == 0) null else parcel.readInt(),
                urlPath = parcel.readString(),
                isSelected = parcel.readInt() != 0,
                isAssigned = parcel.readInt() != 0,
                errorMessage = parcel.readString(),
                logTime = parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<SnapshotUiModel?> {
            return arrayOfNulls(size)
        }
    }
}
