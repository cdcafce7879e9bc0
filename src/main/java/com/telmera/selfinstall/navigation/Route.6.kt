package com.telmera.selfinstall.navigation

import android.os.Parcelable
import com.telmera.selfinstall.domain.model.Dvr
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.Serializable

sealed class Route : Parcelable {

    @Serializable
    @Parcelize
    data class Cp4DvrStatusRoute(
        val dvr: Dvr,
    ) : Route()

    @Serializable
    @Parcelize
    data class Cp4MonitorInstallRoute(
        val deviceEsn: String,
    ) : Route()
}
