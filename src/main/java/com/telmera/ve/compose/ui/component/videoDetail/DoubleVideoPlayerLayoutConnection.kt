/*
 * Feeds nested scroll from a child scrollable into a SwipeableState, so that vertical gestures
 * drag the layout between SwipingStates, and a fling settles it.
 */
package com.telmera.ve.compose.ui.component.videoDetail

import androidx.compose.material.SwipeableState
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.input.nestedscroll.NestedScrollConnection
import androidx.compose.ui.input.nestedscroll.NestedScrollSource
import androidx.compose.ui.unit.Velocity

class DoubleVideoPlayerLayoutConnection(
    private val swipingState: SwipeableState<SwipingStates>,
) : NestedScrollConnection {
    override fun onPreScroll(available: Offset, source: NestedScrollSource): Offset {
        // Upward (negative y) scroll drags the swipe state before the child gets it. Downward
        // scroll goes to the child first.
        return if (available.y < 0) {
            val delta = swipingState.performDrag(available.y)
            delta.toOffset()
        } else {
            Offset.Zero
        }
    }

    override fun onPostScroll(
        consumed: Offset,
        available: Offset,
        source: NestedScrollSource,
    ): Offset {
        // Any vertical scroll the child left unconsumed, in either direction, drags the swipe
        // state.
        val delta = swipingState.performDrag(available.y)
        return delta.toOffset()
    }

    override suspend fun onPostFling(consumed: Velocity, available: Velocity): Velocity {
        swipingState.performFling(available.y)

        // Reports none of the fling velocity as consumed.
        return Velocity.Zero
    }

    private fun Float.toOffset() = Offset(x = 0f, y = this)
}
