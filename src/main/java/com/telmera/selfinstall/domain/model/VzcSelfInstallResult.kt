/*
 * Models the outcomes of the self-install flow as a sealed hierarchy that can travel both through
 * kotlinx serialization and through an Android Parcel. Each case hand-writes its Parcel layout and
 * supplies a matching CREATOR that reads the fields back in the same order, so the writer and the
 * reader must change together. Success writes its device name, then a presence flag and payload
 * for the optional camera and for the optional vehicle. The four object cases write one int
 * marker, which their creators consume before returning the singleton.
 */
package com.telmera.selfinstall.domain.model

import android.os.Parcel
import android.os.Parcelable
import kotlinx.parcelize.parcelableCreator
import kotlinx.serialization.Serializable

/**
 * Result Object
 *
 * @property Success The install finished; carries the device name and the optional camera and vehicle.
 * @property Cancelled The user cancelled the install process.
 * @property InstallLater The user decided to go install later.
 * @property ShowTroubleshoot The user is interested in looking for troubleshooting.
 * @property InstallFail The user failed to install their device.
 * */
@Serializable
sealed class VzcSelfInstallResult : Parcelable {
    @Serializable
    data class Success(
        val deviceName: String,
        val camera: Camera? = null,
        val vehicle: Vehicle? = null,
    ) : VzcSelfInstallResult() {
        override fun describeContents(): Int {
            return 0
        }

        /**
         * The layout is deviceName, then, for camera and then for vehicle, an int flag (1 present,
         * 0 absent) followed by that object's own fields when present; for example Success("Hub",
         * null, v) writes "Hub", 0, 1, then v's fields.
         */
        override fun writeToParcel(
            parcel: Parcel,
            flags: Int,
        ) = with(parcel) {
            writeString(deviceName)
            camera?.let {
                writeInt(1)
                it.writeToParcel(parcel, flags)
            } ?: writeInt(0)
            vehicle?.let {
                writeInt(1)
                it.writeToParcel(parcel, flags)
            } ?: writeInt(0)
        }

        companion object {
            @JvmField
            val CREATOR =
                object : Parcelable.Creator<Success> {
                    // Reads fields in the order they were written; any nonzero flag counts as
                    // present, and the !! throws if the string slot held null.
                    override fun createFromParcel(parcel: Parcel): Success {
                        return Success(
                            deviceName = parcel.readString()!!,
                            camera = if (parcel.readInt() != 0) parcelableCreator<Camera>().createFromParcel(parcel) else null,
                            vehicle = if (parcel.readInt() != 0) Vehicle.CREATOR.createFromParcel(parcel) else null,
                        )
                    }

                    override fun newArray(size: Int): Array<Success?> {
                        return arrayOfNulls(size)
                    }
                }
        }
    }

    @Serializable
    object Cancelled : VzcSelfInstallResult() {
        override fun describeContents(): Int {
            return 0
        }

        override fun writeToParcel(
            parcel: Parcel,
            flags: Int,
        ) {
            // The written 1 carries no data; it only gives the creator a value to consume.
            parcel.writeInt(1)
        }

        @JvmField
        val CREATOR =
            object : Parcelable.Creator<Cancelled> {
                override fun createFromParcel(parcel: Parcel): Cancelled {
                    // Discarding this int keeps the parcel position in step with writeToParcel, so
                    // any reads that follow stay aligned.
                    parcel.readInt()
                    return Cancelled
                }

                override fun newArray(size: Int): Array<Cancelled?> {
                    return arrayOfNulls(size)
                }
            }
    }

    @Serializable
    object InstallFail : VzcSelfInstallResult() {
        override fun describeContents(): Int {
            return 0
        }

        override fun writeToParcel(
            parcel: Parcel,
            flags: Int,
        ) {
            parcel.writeInt(1)
        }

        @JvmField
        val CREATOR =
            object : Parcelable.Creator<InstallFail> {
                override fun createFromParcel(parcel: Parcel): InstallFail {
                    parcel.readInt()
                    return InstallFail
                }

                override fun newArray(size: Int): Array<InstallFail?> {
                    return arrayOfNulls(size)
                }
            }
    }

    @Serializable
    object InstallLater : VzcSelfInstallResult() {
        override fun describeContents(): Int {
            return 0
        }

        override fun writeToParcel(
            parcel: Parcel,
            flags: Int,
        ) {
            parcel.writeInt(1)
        }

        @JvmField
        val CREATOR =
            object : Parcelable.Creator<InstallLater> {
                override fun createFromParcel(parcel: Parcel): InstallLater {
                    parcel.readInt()
                    return InstallLater
                }

                override fun newArray(size: Int): Array<InstallLater?> {
                    return arrayOfNulls(size)
                }
            }
    }

    @Serializable
    object ShowTroubleshoot : VzcSelfInstallResult() {
        override fun describeContents(): Int {
            return 0
        }

        override fun writeToParcel(
            parcel: Parcel,
            flags: Int,
        ) {
            parcel.writeInt(1)
        }

        @JvmField
        val CREATOR =
            object : Parcelable.Creator<ShowTroubleshoot> {
                override fun createFromParcel(parcel: Parcel): ShowTroubleshoot {
                    parcel.readInt()
                    return ShowTroubleshoot
                }

                override fun newArray(size: Int): Array<ShowTroubleshoot?> {
                    return arrayOfNulls(size)
                }
            }
    }

    companion object {
        /**
         * Constant key string, equal to the sealed class's simple name.
         */
        const val RESULT_EXTRA = "VzcSelfInstallResult"
    }
}
