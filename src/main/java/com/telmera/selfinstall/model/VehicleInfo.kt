/*
 * Holds a vehicle's provider device id, control unit id, driver-camera flag and camera list, and
 * can be passed through Android Parcels. writeToParcel and Creator.createFromParcel must handle
 * the fields in the same order, because a Parcel has no field names. The JsonClass annotation lets
 * Moshi serialize this type.
 */
package com.telmera.selfinstall.model

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.JsonClass

/**
 * @property hasDriverFaceCamera Whether this vehicle has any driver-facing cameras.
 * @property cameras A list of all [VehicleCamera]s, including `cameraId`, `serialNumber` and `channelNumber`.
 * @see VehicleCamera
 */
@JsonClass(generateAdapter = true)
data class VehicleInfo(
  val providerDeviceId: String,
  val controlUnitId: Int,
  val hasDriverFaceCamera: Boolean,
  val cameras: List<VehicleCamera>,
) : Parcelable {

  override fun describeContents(): Int {
    return 0
  }

  override fun writeToParcel(out: Parcel, flags: Int) = with(out) {
    writeString(providerDeviceId)
    writeInt(controlUnitId)
    // A Parcel has no boolean write here, so the flag is stored as 1 for true or 0 for false and
    // read back as "not zero".
    writeInt(if (hasDriverFaceCamera) 1 else 0)
    // The count is written before the elements so the reader knows how many camera records follow;
    // two cameras give 2 and then two records.
    writeInt(cameras.size)
    cameras.forEach { it.writeToParcel(out, flags) }
  }

  class Creator : Parcelable.Creator<VehicleInfo> {
    override fun createFromParcel(parcel: Parcel): VehicleInfo = with(parcel) {
      // The !! throws if the string at this position is null; writeToParcel writes a non-null
      // property here.
      val providerDeviceId = readString()!!
      val controlUnitId = readInt()
      val hasDriverFaceCamera = readInt() != 0
      val size = readInt()
      VehicleInfo(
        providerDeviceId = providerDeviceId,
        controlUnitId = controlUnitId,
        hasDriverFaceCamera = hasDriverFaceCamera,
        cameras = ArrayList<VehicleCamera>(size).apply {
          // Each camera is read with VehicleCamera's own CREATOR, in the same order writeToParcel
          // wrote them.
          repeat(size) { add(VehicleCamera.CREATOR.createFromParcel(parcel)) }
        }
      )
    }

    override fun newArray(size: Int): Array<VehicleInfo?> {
      return arrayOfNulls(size)
    }
  }

  companion object {
    /**
     * JvmField makes CREATOR a static Java field, which is how Android finds the Parcelable
     * creator.
     */
    @JvmField
    val CREATOR: Parcelable.Creator<VehicleInfo> = Creator()
  }
}
