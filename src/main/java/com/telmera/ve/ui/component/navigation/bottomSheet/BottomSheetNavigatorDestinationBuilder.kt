/*
 * Builds the destination for the bottomSheet graph extension from a route class, a type map and
 * composable content. The base builder's build() calls instantiateDestination, then applies the
 * route and the arguments derived from the type map to the result.
 */
package com.telmera.ve.ui.component.navigation.bottomSheet

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavDestinationBuilder
import androidx.navigation.NavDestinationDsl
import androidx.navigation.NavType
import kotlin.reflect.KClass
import kotlin.reflect.KType

@NavDestinationDsl
public class BottomSheetNavigatorDestinationBuilder(
    navigator: BottomSheetNavigator,
    route: KClass<*>,
    typeMap: Map<KType, @JvmSuppressWildcards NavType<*>>,
    private val content: @Composable ColumnScope.(NavBackStackEntry) -> Unit,
) : NavDestinationBuilder<BottomSheetNavigator.Destination>(navigator, route, typeMap) {

    /**
     * The [BottomSheetNavigator] associated link to this composable
     */
    private val composeNavigator = navigator

    /**
     * Build the [NavDestination] for this composable.
     */
    override fun build(): BottomSheetNavigator.Destination = super.build()

    /**
     * The base builder only supplies the route and arguments, so this creates the destination with
     * the stored navigator and the content the sheet will draw.
     */
    override fun instantiateDestination(): BottomSheetNavigator.Destination =
        BottomSheetNavigator.Destination(this.composeNavigator, this.content)
}
