/*
 * Holds two composable blocks that are built once and then reused, each drawing one row for a
 * column-scoped card: a road camera label, a small camera icon, a flexible gap and a larger
 * picture. Callers get the same lambda instance on every composition instead of a new one. The two
 * blocks share one layout and differ only in which drawable pair they load: the first uses the
 * a-suffixed resources and the second the b-suffixed ones.
 */
package com.telmera.selfinstall.ui.cp2.installGuide

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp

import com.telmera.selfinstall.ui.R
import com.telmera.selfinstall.ui.common.BodyLarge

/**
 * The suppression covers the cast at the end of each property, which narrows the value returned by
 * composableLambdaInstance to the composable function type the property declares.
 */
@Suppress("UNCHECKED_CAST")
object `ComposableSingletons$Cp2DfcInstallGuideScreenKt` {
    // Card content: road camera label, camera icon and the mounting picture
    internal val lambda_1: @Composable ColumnScope.() -> Unit = composableLambdaInstance(
        key = 2141529341,
        tracked = false,
        block = @Composable { _: ColumnScope ->
            Row(
                modifier = Modifier.padding(all = 16.dp).fillMaxWidth(),
                verticalAlignment = Alignment.CenterVertically,
                content = {
                    BodyLarge(text = stringResource(R.string.road_camera_label))
                    Image(
                        painter = painterResource(
                            id = R.drawable.ic_road_camera_a,
                        ),
                        contentDescription = stringResource(R.string.road_camera_label),
                        modifier = Modifier.padding(horizontal = 8.dp),
                    )
                    Spacer(
                        modifier = Modifier.weight(1f).fillMaxWidth(),
                    )
                    Image(
                        painter = painterResource(
                            id = R.drawable.cp2_rfc_a,
                        ),
                        contentDescription = stringResource(R.string.road_camera_label),
                    )
                },
            )
        },
    ) as @Composable ColumnScope.() -> Unit

    /**
     * Draws the same row as lambda_1 but with the b-suffixed icon and picture, under its own key
     * so the two blocks stay distinct. In each row, the spacer's weight of 1 takes all width left
     * after the label and the icon with its 8 dp side padding, which pushes the picture to the
     * row's end edge. The ColumnScope receiver is ignored, and both images reuse the label string
     * as their content description.
     */
    internal val lambda_2: @Composable ColumnScope.() -> Unit = composableLambdaInstance(
        key = 931372966,
        tracked = false,
        block = @Composable { _: ColumnScope ->
            Row(
                modifier = Modifier.padding(all = 16.dp).fillMaxWidth(),
                verticalAlignment = Alignment.CenterVertically,
                content = {
                    BodyLarge(text = stringResource(R.string.road_camera_label))
                    Image(
                        painter = painterResource(
                            id = R.drawable.ic_road_camera_b,
                        ),
                        contentDescription = stringResource(R.string.road_camera_label),
                        modifier = Modifier.padding(horizontal = 8.dp),
                    )
                    Spacer(
                        modifier = Modifier.weight(1f).fillMaxWidth(),
                    )
                    Image(
                        painter = painterResource(
                            id = R.drawable.cp2_rfc_b,
                        ),
                        contentDescription = stringResource(R.string.road_camera_label),
                    )
                },
            )
        },
    ) as @Composable ColumnScope.() -> Unit
}
