/*
 * Steps the selection through a rect region renderer's tag bounding boxes once per call, then sets
 * the steering wheel icon's image to match. A call with a box selected either moves to that box's
 * next tag name, or resets it to its first name and selects the next box, or clears the selection
 * after the last box. With no box selected, the first box is selected, so repeated calls wrap
 * around. An empty list hides the icon and changes nothing else.
 */
package com.telmera.ve.ui.eventDetail.speedgraph

import android.graphics.drawable.Drawable
import android.view.View
import android.widget.ImageView
import com.app.verizon.speedgraph.videoexperience.custom.renderer.RectRegionRender
import com.app.verizon.speedgraphshared.TagBoundingBox
import timber.log.Timber

object SpeedGraphTouchHandler {
    fun updateSelectedTagBoundingBox(
        rectRegionRender: RectRegionRender,
        steeringWheelIcon: ImageView,
        unSelectedImg: Drawable?,
        selectedImg: Drawable?,
    ) {
        // The early return also skips the icon update, and nothing here sets the icon visible
        // again, so a hidden icon stays hidden on later calls.
        if (rectRegionRender.tagBoundingBoxList.isEmpty()) {
            steeringWheelIcon.visibility = View.GONE
            return
        }

        try {
            val selectedTagBoundingBox = rectRegionRender.getSelectedTagBoundingBox()
            if (selectedTagBoundingBox != null) {
                // Example: with three tag names, index 0 becomes 1 and 1 becomes 2; at index 2, 2
                // + 1 == 3, so the else branch moves to the next box.
                if (selectedTagBoundingBox.getCurrentTagNameIndex() + 1 != selectedTagBoundingBox.tagNames.size) {
                    // If the selected box is not in the list, indexOf gives -1 and this lookup
                    // throws IndexOutOfBoundsException, which the catch below logs.
                    rectRegionRender.tagBoundingBoxList[rectRegionRender.tagBoundingBoxList.indexOf(
                        selectedTagBoundingBox,
                    )]
                        .setCurrentTagNameIndex(selectedTagBoundingBox.getCurrentTagNameIndex() + 1)
                    rectRegionRender.setSelectedTagBoundingBox(
                        rectRegionRender.tagBoundingBoxList[rectRegionRender.tagBoundingBoxList.indexOf(
                            selectedTagBoundingBox,
                        )],
                    )
                    // The icon update is skipped here, but the selection is still non-null, so the
                    // icon already shows the selected image.
                    return
                } else {
                    rectRegionRender.tagBoundingBoxList[rectRegionRender.tagBoundingBoxList.indexOf(
                        selectedTagBoundingBox,
                    )]
                        .setCurrentTagNameIndex(0)

                    val indexOf = rectRegionRender.tagBoundingBoxList.indexOf(selectedTagBoundingBox)
                    // Example: with two boxes and box 1 selected, 1 + 1 == 2, so the selection is
                    // cleared, and the next call picks box 0 again.
                    if ((indexOf + 1) == rectRegionRender.tagBoundingBoxList.size) {
                        rectRegionRender.tagBoundingBoxList[rectRegionRender.tagBoundingBoxList.indexOf(
                            selectedTagBoundingBox,
                        )]
                            .setCurrentTagNameIndex(0)
                        rectRegionRender.setSelectedTagBoundingBox(null)
                        rectRegionRender.setShowTooltip(false)
                    } else {
                        rectRegionRender.tagBoundingBoxList[rectRegionRender.tagBoundingBoxList.indexOf(
                            selectedTagBoundingBox,
                        )]
                            .setCurrentTagNameIndex(0)
                        rectRegionRender.setSelectedTagBoundingBox(rectRegionRender.tagBoundingBoxList[indexOf + 1])
                        rectRegionRender.setShowTooltip(true)
                    }
                }
            } else {
                // The list is known to be non-empty here, because of the check at the top.
                rectRegionRender.setSelectedTagBoundingBox(rectRegionRender.tagBoundingBoxList[0])
                rectRegionRender.setShowTooltip(true)
            }
        } catch (ex: IndexOutOfBoundsException) {
            // The exception is only logged, and the method goes on to refresh the icon.
            Timber.d(ex)
        }
        updateSteeringWheelIcon(
            rectRegionRender = rectRegionRender,
            steeringWheelIcon = steeringWheelIcon,
            unSelectedImg = unSelectedImg,
            selectedImg = selectedImg,
        )
    }

    private fun updateSteeringWheelIcon(
        rectRegionRender: RectRegionRender,
        steeringWheelIcon: ImageView,
        unSelectedImg: Drawable?,
        selectedImg: Drawable?,
    ) {
        // A hidden icon is left as it is, so this only swaps the image on a visible icon.
        if (steeringWheelIcon.visibility == View.GONE) return
        if (rectRegionRender.getSelectedTagBoundingBox() != null) {
            steeringWheelIcon.setImageDrawable(selectedImg)
        } else {
            steeringWheelIcon.setImageDrawable(unSelectedImg)
        }
    }
}
