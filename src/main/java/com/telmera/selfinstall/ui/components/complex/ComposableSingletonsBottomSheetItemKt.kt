/*
 * Keeps two reusable composable lambdas in one object: the first renders a BottomSheetItem from
 * fixed drawable and string resources, and the second wraps the first in a Material 3 Surface.
 */
package com.telmera.selfinstall.ui.components.complex

import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import com.telmera.selfinstall.ui.R

@Suppress("ktlint:standard:property-naming")
object `ComposableSingletons$BottomSheetItemKt` {
    @Suppress("ktlint:standard:function-naming")
    internal var `lambda-1`: @Composable (() -> Unit) = @Composable {
        BottomSheetItem(
            titleResId = R.drawable.ic_install_dashcam,
            titleRes = R.string.cant_find_vehicle_install_dashcam_subtitle,
            contentRes = R.string.cant_find_vehicle_install_dashcam_content,
            actionRes = R.string.cant_find_vehicle_install_dashcam_button
        )
    }

    @Suppress("ktlint:standard:function-naming")
    internal var `lambda-2`: @Composable (() -> Unit) = @Composable {
        // `lambda-1` is read each time this lambda runs, not when the object is created, so
        // reassigning that var changes what the Surface shows.
        Surface(
            content = `lambda-1`
        )
    }
}
