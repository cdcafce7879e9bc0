/*
 * Keeps five composable lambdas that each call ChannelGridItem with the same label, formatted from
 * evc_channel_item_title with 4, and a no-op confirmSelection. cameraIcon varies between null, the
 * literal "someUrl" and an empty string. Each lambda turns on at most one of addRear, addInCab or
 * addSide. allOptionsSelected is true in one, false in one and left to its default in the rest.
 */
package com.telmera.selfinstall.ui.components.complex

import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.telmera.selfinstall.ui.R

@Suppress("ktlint:standard:property-naming")
object `ComposableSingletons$ChannelGridItemKt` {
    @Suppress("ktlint:standard:function-naming")
    internal var `lambda-1`: @Composable (() -> Unit) = @Composable {
        ChannelGridItem(
            channelLabel = stringResource(R.string.evc_channel_item_title, 4),
            cameraIcon = null,
            confirmSelection = {},
            addRear = false,
            allOptionsSelected = true
        )
    }

    @Suppress("ktlint:standard:function-naming")
    internal var `lambda-2`: @Composable (() -> Unit) = @Composable {
        // This is the same call as lambda-1, except that allOptionsSelected is left to
        // ChannelGridItem's default.
        ChannelGridItem(
            channelLabel = stringResource(R.string.evc_channel_item_title, 4),
            cameraIcon = null,
            confirmSelection = {},
            addRear = false
        )
    }

    @Suppress("ktlint:standard:function-naming")
    internal var `lambda-3`: @Composable (() -> Unit) = @Composable {
        ChannelGridItem(
            channelLabel = stringResource(R.string.evc_channel_item_title, 4),
            cameraIcon = "someUrl",
            addRear = true,
            confirmSelection = {}
        )
    }

    @Suppress("ktlint:standard:function-naming")
    internal var `lambda-4`: @Composable (() -> Unit) = @Composable {
        ChannelGridItem(
            channelLabel = stringResource(R.string.evc_channel_item_title, 4),
            cameraIcon = "someUrl",
            addRear = false,
            addInCab = true,
            confirmSelection = {}
        )
    }

    @Suppress("ktlint:standard:function-naming")
    internal var `lambda-5`: @Composable (() -> Unit) = @Composable {
        // An empty cameraIcon string is paired with addSide here, unlike the null cameraIcon in
        // lambda-1 and lambda-2.
        ChannelGridItem(
            channelLabel = stringResource(R.string.evc_channel_item_title, 4),
            cameraIcon = "",
            addRear = false,
            allOptionsSelected = false,
            addSide = true,
            confirmSelection = {}
        )
    }
}
