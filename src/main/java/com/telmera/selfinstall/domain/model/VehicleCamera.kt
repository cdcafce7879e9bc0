/*
 * Holds one camera's ID, serial number, channel and model, so it can be serialized with kotlinx or
 * passed through an Android Parcel. The CREATOR below must read fields in the same order they are
 * written.
 */
package com.telmera.selfinstall.domain.model

import android.os.Parcel
import android.os.Parcelable
import kotlinx.serialization.Serializable

@Serializable
public data class VehicleCamera(
  val cameraId: Int,
  val serialNumber: String,
  val channelNumber: Int,
  val modelType: ModelType
) : Parcelable {
  /**
   * Parcel data has no field names, so this order must match createFromParcel exactly.
   */
  override fun writeToParcel(out: Parcel, flags: Int) {
    out.writeInt(cameraId)
    out.writeString(serialNumber)
    out.writeInt(channelNumber)
    out.writeString(modelType.name)
  }

  override fun describeContents(): Int = 0

  public companion object {
    @JvmField
    public val CREATOR: Parcelable.Creator<VehicleCamera> = object : Parcelable.Creator<VehicleCamera> {
      // ModelType.valueOf throws if the stored enum name no longer exists.
      override fun createFromParcel(parcel: Parcel): VehicleCamera =
        VehicleCamera(
            cameraId = parcel.readInt(),
            serialNumber = parcel.readString()!!,
            channelNumber = parcel.readInt(),
            modelType = ModelType.valueOf(parcel.readString()!!),
        )

      override fun newArray(size: Int): Array<VehicleCamera?> = arrayOfNulls(size)
    }
  }
}
