/*
 * Lays out count video slots in a grid sized from the container's measured height. The outer Box
 * records its size after each layout, and that height split by maxPerRow sets every cell's height.
 * The content lambda draws each slot using the modifier it is given.
 */
package com.telmera.ve.ui.component.videoDetail

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.foundation.lazy.grid.items
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.dp

@Composable
fun MultipleVideoPlayerView(
    modifier: Modifier = Modifier,
    count: Int,
    content: @Composable (
        modifier: Modifier,
        index: Int
    ) -> Unit
) {
    val density = LocalDensity.current
    // Starts at 0.dp, so cells have zero height until the first layout reports the Box size and
    // triggers recomposition.
    var contentheight by remember { mutableStateOf(0.dp) }
    var contentWidth by remember { mutableStateOf(0.dp) }
    // Divisor for cell height: full height for one or two videos, half for three or more.
    val maxPerRow = if (count <= 2) 1 else 2
    // Grid column count: ceil(count / 2) above two videos, so 5 gives 3 columns and 4 gives 2; one
    // or two videos also get 2.
    val maxRows = if (count > 2) (count / 2) + (count % 2) else 2
    Box(
        modifier = modifier.onGloballyPositioned {
            contentheight = with(density) { it.size.height.toDp() }
            contentWidth = with(density) { it.size.width.toDp() }
        }
    ) {
        LazyVerticalGrid(
            columns = GridCells.Fixed(maxRows),
            verticalArrangement = Arrangement.spacedBy(4.dp, Alignment.CenterVertically),
            horizontalArrangement = Arrangement.spacedBy(4.dp, Alignment.CenterHorizontally)
        ) {
            // For 3 or 4 videos there are two columns, so even indices sit left and align
            // rightward and odd ones leftward; for 5 or more, the first maxRows indices form row
            // one and align to the bottom, later ones to the top.
            items(count) { index ->
                Box(
                    Modifier.background(Color.Black)
                        .height(contentheight / maxPerRow)
                ) {
                    // Alignment depends on the total number of videos and the cell position
                    val cellModifier = when (count) {
                        in 0..2 -> Modifier.align(Alignment.Center)
                        in 3..4 -> if (index % 2 == 0) Modifier.align(Alignment.CenterEnd)
                        else Modifier.align(Alignment.CenterStart)

                        else -> if (index < maxRows) Modifier.align(Alignment.BottomCenter)
                        else Modifier.align(Alignment.TopCenter)
                    }
                    // The alignment and the 1.78 aspect ratio take effect only if content applies
                    // this modifier.
                    content(cellModifier.aspectRatio(1.78f), index)
                }
            }
        }
    }
}
