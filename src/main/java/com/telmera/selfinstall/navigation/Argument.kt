/*
 * Groups the type maps that navigation routes need when they carry domain objects. Each map pairs
 * a KType with its NavType converter, the Map<KType, NavType<*>> shape that Navigation Compose's
 * typeMap accepts.
 */
package com.telmera.selfinstall.navigation

import com.telmera.selfinstall.domain.model.Camera
import com.telmera.selfinstall.domain.model.Dvr
import com.telmera.selfinstall.domain.model.Vehicle
import com.telmera.selfinstall.domain.model.VehicleInfo
import com.telmera.selfinstall.navigation.navType.CameraNavType
import com.telmera.selfinstall.navigation.navType.DvrNavType
import com.telmera.selfinstall.navigation.navType.VehicleInfoNavType
import com.telmera.selfinstall.navigation.navType.VehicleInfoOptionalNavType
import com.telmera.selfinstall.navigation.navType.VehicleNavType
import kotlin.reflect.typeOf

object Argument {
    val argDvr =
        mapOf(
            typeOf<Dvr>() to DvrNavType(),
        )

    val argCamera =
        mapOf(
            typeOf<Camera>() to CameraNavType(),
        )

    val argVehicle =
        mapOf(
            typeOf<Vehicle>() to VehicleNavType(),
        )

    val argVehicleInfo =
        mapOf(
            typeOf<VehicleInfo>() to VehicleInfoNavType(),
        )

    /**
     * KType records nullability, so typeOf<VehicleInfo?>() is a different key from
     * typeOf<VehicleInfo>(), and a nullable route argument needs this separate entry.
     */
    val optVehicleInfo =
        mapOf(
            typeOf<VehicleInfo?>() to VehicleInfoOptionalNavType(),
        )
}
