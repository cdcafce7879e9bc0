package com.telmera.selfinstall.domain.model

import android.os.Parcel
import android.os.Parcelable
import kotlinx.serialization.Serializable

/**
 * Structure to contain the vehicle information.
 */
@Serializable
public data class VehicleInfo(
  /**
   * Identifier of the device at the provider.
   */
  val providerDeviceId: String,

  /**
   * Identifier of the control unit.
   */
  val controlUnitId: Int,

  /**
   * Determine if a driver-facing camera is attached.
   */
  val hasDriverFaceCamera: Boolean,

  /**
   * Determine if dual camera system is installed.
   */
  val isDualCameraInstalled: Boolean,

  /**
   * Information on all cameras attached to device
   */
  val cameras: List<VehicleCamera>,
) : Parcelable {
  /**
   * Field order here must match createFromParcel exactly, because Parcel keeps no field names.
   */
  override fun writeToParcel(out: Parcel, flags: Int) {
    out.writeString(providerDeviceId)
    out.writeInt(controlUnitId)
    // Booleans go out as ints 1 or 0; reading treats any nonzero value as true.
    out.writeInt(if (hasDriverFaceCamera) 1 else 0)
    out.writeInt(if (isDualCameraInstalled) 1 else 0)
    out.writeInt(cameras.size)
    // Cameras are written inline after their count, using VehicleCamera's own layout, so both
    // classes must agree on field order.
    cameras.forEach { camera -> camera.writeToParcel(out, flags) }
  }

  override fun describeContents(): Int = 0

  public companion object {
    @JvmField
    public val CREATOR: Parcelable.Creator<VehicleInfo> = object : Parcelable.Creator<VehicleInfo> {
      override fun createFromParcel(parcel: Parcel): VehicleInfo =
        VehicleInfo(
            providerDeviceId = parcel.readString()!!,
            controlUnitId = parcel.readInt(),
            hasDriverFaceCamera = parcel.readInt() != 0,
            isDualCameraInstalled = parcel.readInt() != 0,
            cameras = List(parcel.readInt()) {
              VehicleCamera.CREATOR.createFromParcel(parcel)
            },
        )

      override fun newArray(size: Int): Array<VehicleInfo?> = arrayOfNulls(size)
    }
  }
}
