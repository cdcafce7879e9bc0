/*
 * Keeps six composable lambdas that each render ChannelSnapshot for channel 4. They step through a
 * loading state, a null icon, the literal "someUrl" icon, an empty icon with addInCab or addRear
 * turned on, and an icon with a description. Only lambda-6 resolves a string resource, so only it
 * reads the composition's resources itself.
 */
package com.telmera.selfinstall.ui.components.complex

import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.telmera.selfinstall.ui.R

@Suppress("ktlint:standard:property-naming")
object `ComposableSingletons$ChannelSnapshotKt` {
    @Suppress("ktlint:standard:function-naming")
    internal var `lambda-1`: @Composable (() -> Unit) = @Composable {
        ChannelSnapshot(
            chan = 4,
            cameraIcon = null,
            isLoading = true
        )
    }

    @Suppress("ktlint:standard:function-naming")
    internal var `lambda-2`: @Composable (() -> Unit) = @Composable {
        // This differs from lambda-1 only by leaving isLoading to ChannelSnapshot's default.
        ChannelSnapshot(
            chan = 4,
            cameraIcon = null
        )
    }

    @Suppress("ktlint:standard:function-naming")
    internal var `lambda-3`: @Composable (() -> Unit) = @Composable {
        ChannelSnapshot(
            chan = 4,
            cameraIcon = "someUrl"
        )
    }

    @Suppress("ktlint:standard:function-naming")
    internal var `lambda-4`: @Composable (() -> Unit) = @Composable {
        ChannelSnapshot(
            chan = 4,
            cameraIcon = "",
            isLoading = false,
            addInCab = true
        )
    }

    @Suppress("ktlint:standard:function-naming")
    internal var `lambda-5`: @Composable (() -> Unit) = @Composable {
        // This mirrors lambda-4, with addInCab passed false and addRear true.
        ChannelSnapshot(
            chan = 4,
            cameraIcon = "",
            isLoading = false,
            addInCab = false,
            addRear = true
        )
    }

    @Suppress("ktlint:standard:function-naming")
    internal var `lambda-6`: @Composable (() -> Unit) = @Composable {
        // The description comes from evc_camera_assignment_rear and is resolved each time this
        // lambda composes.
        ChannelSnapshot(
            chan = 4,
            description = stringResource(R.string.evc_camera_assignment_rear),
            cameraIcon = "someUrl"
        )
    }
}
