/*
 * Holds one DVR camera's state for the UI and flattens it into a Parcel. The constructor derives
 * display resources from cameraFunction, and it derives a Status from the channel and the assigned
 * function through determineStatus. Only the five constructor properties are written to the
 * parcel, so the derived values are rebuilt each time the model is read back. getStatusText turns
 * the Status into a localized string inside a composable, and it relies on determineStatus having
 * checked the values it unwraps.
 */
package com.telmera.selfinstall.ui.cp4.models

import android.os.Parcel
import android.os.Parcelable
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.telmera.selfinstall.ui.R

data class DvrCameraUiModel(
    val esn: String,
    val channelNumber: Int? = null,
    val assignedFunction: AssignedFunction? = null,
    val cameraFunction: CameraFunction,
    val errorMessage: String? = null) : Parcelable {

    val cameraTypeText: Int = cameraFunction.cameraTypeText
    val cameraFunctionText: Int = cameraFunction.cameraFunctionText
    val cameraImageRes: Int = cameraFunction.imageRes
    /**
     * This is computed in the constructor, so a copy() with a new channel or assigned function
     * gets a fresh status.
     */
    val status: Status = determineStatus(channelNumber, assignedFunction)

    @Composable
    fun getStatusText(): String {
        return when (status) {
            Status.COMPLETE -> {
                // COMPLETE is only chosen when channelNumber and positionText are both non-null,
                // so these unwraps hold as long as determineStatus keeps that rule.
                val status =
                    stringResource(id = assignedFunction?.positionText!!)
                stringResource(
                    id = R.string.evc_camera_status_complete,
                    channelNumber!!,
                    status
                )
            }
            Status.INCOMPLETE -> {
                // INCOMPLETE is only chosen when channelNumber is non-null.
                stringResource(
                    id = R.string.evc_camera_status_incomplete,
                    channelNumber!!)
            }
            Status.AWAITING -> {
                stringResource(id = R.string.evc_camera_status_awaiting)
            }
        }
    }

    override fun describeContents() = 0

    /**
     * Each nullable non-string field is preceded by a 1 or 0 presence flag, and enums are written
     * by name. createFromParcel must read the fields in exactly this order.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(esn)
        if (channelNumber != null) {
            dest.writeInt(1)
            dest.writeInt(channelNumber)
        } else {
            dest.writeInt(0)
        }
        if (assignedFunction != null) {
            dest.writeInt(1)
            dest.writeString(assignedFunction.name)
        } else {
            dest.writeInt(0)
        }
        dest.writeString(cameraFunction.name)
        dest.writeString(errorMessage)
    }

    companion object CREATOR : Parcelable.Creator<DvrCameraUiModel> {
        override fun createFromParcel(parcel: Parcel): DvrCameraUiModel {
            // valueOf looks up the written name, so renaming an enum constant makes parcels
            // written under the old name fail to read.
            return DvrCameraUiModel(
                esn = parcel.readString()!!,
                channelNumber = if (parcel.readInt() == 0) null else parcel.readInt(),
                assignedFunction = if (parcel.readInt() != 0) AssignedFunction.valueOf(parcel.readString()!!) else null,
                cameraFunction = CameraFunction.valueOf(parcel.readString()!!),
                errorMessage = parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<DvrCameraUiModel?> {
            return arrayOfNulls(size)
        }
    }
}

/**
 * Example: channel 3 with a function whose positionText is set gives COMPLETE. Channel 3 with no
 * function gives INCOMPLETE. No channel gives AWAITING, even when a function is assigned.
 */
fun determineStatus(channelNumber: Int?, assignedFunction: AssignedFunction?): Status = when {
    channelNumber != null && assignedFunction?.positionText != null -> {
        Status.COMPLETE
    }
    channelNumber != null -> {
        Status.INCOMPLETE
    }
    else -> {
        Status.AWAITING
    }
}
