package com.telmera.selfinstall.navigation

import androidx.compose.material3.Text
import androidx.navigation.NavGraphBuilder
import androidx.navigation.NavType
import androidx.navigation.compose.composable
import kotlin.reflect.KType

// Placeholders for the destinations of the CP2, CP4, KP2, realignment and swap flows, whose screens
// come after the entry screens. Each registers its route, so the host can navigate there, and shows
// the route's name; each is replaced by the flow's own destination function.
private inline fun <reified T : Route> NavGraphBuilder.pendingDestination(
    typeMap: Map<KType, @JvmSuppressWildcards NavType<*>> = emptyMap(),
) {
    // Read outside the composable lambda: the compiler would keep a lambda that captures nothing
    // as one shared instance, where the reified type is no longer known.
    val name = T::class.simpleName.orEmpty()
    composable<T>(typeMap) { Text(name) }
}

private val cameraVehicle = Argument.argCamera + Argument.argVehicle + Argument.optVehicleInfo
private val dvrVehicle = Argument.argDvr + Argument.argVehicle


