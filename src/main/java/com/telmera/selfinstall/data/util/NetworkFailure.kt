/*
 * Throwable failures that are also Parcelable; each variant passes its optional msg up as the
 * Throwable message.
 */
package com.telmera.selfinstall.data.util

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

sealed class NetworkFailure(msg: String? = null) : Throwable(msg), Parcelable {

    @Parcelize
    data class GenericException(val msg: String? = null) : NetworkFailure(msg)

    @Parcelize
    data class NotFoundException(val msg: String? = null) : NetworkFailure(msg)
}
