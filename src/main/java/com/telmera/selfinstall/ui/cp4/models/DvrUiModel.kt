/*
 * Carries a DVR's serial number, online state and camera list for the UI, and parcels them with
 * the cameras nested inline. writeToParcel and createFromParcel mirror each other field by field.
 * The camera list depends on DvrCameraUiModel keeping its own write and read order.
 */
package com.telmera.selfinstall.ui.cp4.models

import android.os.Parcel
import android.os.Parcelable

data class DvrUiModel(
    val dvrSerialNumber: String? = null,
    val status: DvrUiStatus? = null,
    val cameras: List<DvrCameraUiModel> = emptyList(),
) : Parcelable {

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(dvrSerialNumber)
        if (status != null) {
            dest.writeInt(1)
            dest.writeString(status.name)
        } else {
            dest.writeInt(0)
        }
        // The count goes first so the reader can size the list, and the cameras are then written
        // back to back.
        dest.writeInt(cameras.size)
        cameras.forEach {
            it.writeToParcel(dest, flags)
        }
    }

    companion object CREATOR : Parcelable.Creator<DvrUiModel> {
        override fun createFromParcel(parcel: Parcel): DvrUiModel {
            return DvrUiModel(
                dvrSerialNumber = parcel.readString(),
                status = if (parcel.readInt() == 0) null else DvrUiStatus.valueOf(parcel.readString()!!),
                cameras = List(parcel.readInt()) {
                    // This runs once per element in index order, and each call consumes exactly
                    // one camera's fields from the shared parcel position.
                    DvrCameraUiModel.CREATOR.createFromParcel(parcel)
                }
            )
        }

        override fun newArray(size: Int): Array<DvrUiModel?> {
            return arrayOfNulls(size)
        }
    }
}
