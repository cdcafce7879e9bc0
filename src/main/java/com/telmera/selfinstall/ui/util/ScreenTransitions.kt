/*
 * Shared slide animations and a navigation-compose wrapper that applies them to type-safe routes.
 * All four transition builders use the same tween duration. transitionComposable registers a
 * destination for route type T. By default it slides the screen in from the right on enter and out
 * to the right on pop exit, and it forwards every argument unchanged to composable.
 */
package com.telmera.selfinstall.ui.util

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.animation.AnimatedContentTransitionScope
import androidx.compose.animation.EnterTransition
import androidx.compose.animation.ExitTransition
import androidx.compose.animation.SizeTransform
import androidx.compose.animation.core.tween
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavDeepLink
import androidx.navigation.NavGraphBuilder
import androidx.navigation.NavType
import androidx.navigation.compose.composable
import com.telmera.selfinstall.navigation.Route
import kotlin.reflect.KType

/**
 * Duration in milliseconds given to tween by every transition in this file, so all screen slides
 * take the same time.
 */
private const val DURATION_MILLISECOND = 500

/**
 * Content moves leftward as it enters, so the new screen comes in from the right edge.
 */
fun AnimatedContentTransitionScope<NavBackStackEntry>.defaultEnterTransition(): EnterTransition =
    slideIntoContainer(
        AnimatedContentTransitionScope.SlideDirection.Left,
        tween(DURATION_MILLISECOND)
    )

/**
 * The reverse of the default enter: a popped screen slides off toward the right.
 */
fun AnimatedContentTransitionScope<NavBackStackEntry>.defaultPopUpExitTransition(): ExitTransition =
    slideOutOfContainer(
        AnimatedContentTransitionScope.SlideDirection.Right,
        tween(DURATION_MILLISECOND)
    )

/**
 * Content moves upward as it enters, so the screen rises from the bottom edge.
 */
fun AnimatedContentTransitionScope<NavBackStackEntry>.slideInFromBottomTransition(): EnterTransition =
    slideIntoContainer(
        AnimatedContentTransitionScope.SlideDirection.Up,
        tween(DURATION_MILLISECOND)
    )

/**
 * Content moves downward as it leaves the container.
 */
fun AnimatedContentTransitionScope<NavBackStackEntry>.slideOutFromTopTransition(): ExitTransition =
    slideOutOfContainer(
        AnimatedContentTransitionScope.SlideDirection.Down,
        tween(DURATION_MILLISECOND)
    )

/**
 * It must be inline with reified T because composable<T> needs the concrete route type. The
 * lambdas are noinline because they are passed on and stored rather than invoked here. Exit,
 * pop-enter and size transform default to null and are passed through as null.
 */
inline fun <reified T : Route> NavGraphBuilder.transitionComposable(
    typeMap: Map<KType, @JvmSuppressWildcards NavType<*>> = emptyMap(),
    deepLinks: List<NavDeepLink> = emptyList(),
    noinline enterTransition: (AnimatedContentTransitionScope<NavBackStackEntry>.() -> EnterTransition) =
        { defaultEnterTransition() },
    noinline exitTransition: (AnimatedContentTransitionScope<NavBackStackEntry>.() -> ExitTransition)? = null,
    noinline popEnterTransition: (AnimatedContentTransitionScope<NavBackStackEntry>.() -> EnterTransition)? = null,
    noinline popExitTransition: (AnimatedContentTransitionScope<NavBackStackEntry>.() -> ExitTransition)? =
        { defaultPopUpExitTransition() },
    noinline sizeTransform: (AnimatedContentTransitionScope<NavBackStackEntry>.() -> SizeTransform?)? = null,
    noinline content: @Composable AnimatedContentScope.(NavBackStackEntry) -> Unit
) {
    // Every parameter is passed by name without change, so this wrapper adds only its default
    // transitions.
    composable<T>(
        typeMap = typeMap,
        deepLinks = deepLinks,
        enterTransition = enterTransition,
        exitTransition = exitTransition,
        popEnterTransition = popEnterTransition,
        popExitTransition = popExitTransition,
        sizeTransform = sizeTransform,
        content = content
    )
}
