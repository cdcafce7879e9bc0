/*
 * Shows a drawable scaled to fit and centered in the view, and on a single tap animates between
 * fit size and three times fit size around the tap point. A drawable or size change runs
 * fitImageToView, which derives the fit scale and the base image size. Taps go from the touch
 * listener through GestureDetector to initiateZoomAnimation, which posts a ZoomAnimationRunnable
 * once per frame. Each frame updates the shared imgMatrix and currentZoom through scaleImage and
 * fixScaleCentering, then reassigns imageMatrix. viewState blocks new taps until an animation
 * ends.
 */
package com.telmera.selfinstall.ui.util.zoomimageview

import android.content.Context
import android.graphics.Canvas
import android.graphics.Matrix
import android.graphics.PointF
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.GestureDetector
import android.view.MotionEvent
import android.view.View
import android.widget.ImageView

import androidx.appcompat.widget.AppCompatImageView
import kotlin.math.abs
import kotlin.math.min

class ZoomImageView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    AppCompatImageView(context, attrs) {

    private val gestureDetector: GestureDetector
    /**
     * Set to ANIMATE_ZOOM while a zoom runs; taps are honored only while this is NONE.
     */
    private var viewState: State = State.NONE
    /**
     * On-screen size of the image at zoom 1, in pixels; imageWidth and imageHeight multiply it by
     * currentZoom.
     */
    private var stretchToFitViewWidth = 0f
    private var stretchToFitViewHeight = 0f
    /**
     * Multiplier relative to the fit scale, kept between the lower scale and MAX_ZOOM by
     * scaleImage.
     */
    private var currentZoom: Float = MIN_ZOOM

    /**
     * Called right after an animation is posted, before any frame runs, so true means the zoom was
     * 1 and is heading to MAX_ZOOM.
     */
    var imageZoomedInListener: ((isImageZoomedIn: Boolean) -> Unit)? = null

    private var imageReadyListener: ((isImageReady: Boolean) -> Unit)? = null
    private var imgMatrix: Matrix = Matrix()
    private var onDrawReady = false
    /**
     * Once the view has drawn, fitImageToView stops resetting the matrix and only refreshes the
     * fit size.
     */
    private var imageRenderedAtLeastOnce = false

    private val isImageZoomed: Boolean
        get() = currentZoom != MIN_ZOOM

    private val isViewZooming: Boolean
        get() = viewState == State.ZOOM || viewState == State.ANIMATE_ZOOM

    private val isImageInMotion: Boolean
        get() = isViewZooming || isImageZoomed

    init {
        gestureDetector = GestureDetector(context, GestureListener())
        configureImageView()
    }

    private fun configureImageView() {
        isClickable = true
        imageMatrix = imgMatrix
        // MATRIX scale type is required for imgMatrix to be applied to the drawable.
        scaleType = ImageView.ScaleType.MATRIX
        setOnTouchListener(ZoomViewOnTouchListener())
    }

    /**
     * Clears the first-draw flag and the zoom so the new drawable gets a fresh scale and centering.
     */
    override fun setImageDrawable(drawable: Drawable?) {
        imageRenderedAtLeastOnce = false
        currentZoom = MIN_ZOOM
        super.setImageDrawable(drawable)
        // Runs after super so the new drawable's intrinsic size is used.
        fitImageToView()
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        // The fit scale depends on the view size, so it is recomputed here.
        fitImageToView()
    }

    override fun onDraw(canvas: Canvas) {
        onDrawReady = true
        imageRenderedAtLeastOnce = true
        super.onDraw(canvas)
    }

    private val matrixValues: FloatArray
        get() {
            // Returns a copy; edits reach the matrix only through setValues.
            val f = FloatArray(9)
            imgMatrix.getValues(f)
            return f
        }

    /**
     * Clamps the translation on each axis using the computed image size, not the matrix scale, and
     * applies the correction with postTranslate.
     */
    private fun fixBounds() {
        val values = matrixValues
        val transX = values[Matrix.MTRANS_X]
        val transY = values[Matrix.MTRANS_Y]
        val fixedTransX = getTranslationFixedToImageBounds(
            transX,
            width.toFloat(),
            imageWidth
        )
        val fixedTransY = getTranslationFixedToImageBounds(
            transY,
            height.toFloat(),
            imageHeight
        )
        imgMatrix.postTranslate(fixedTransX, fixedTransY)
    }

    private fun fixScaleCentering() {
        fixBounds()
        val values = matrixValues
        // An image narrower than the view is centered on that axis. For example, width 1080 and
        // image width 900 give an X translation of 90.
        if (imageWidth < width) {
            values[Matrix.MTRANS_X] = (width - imageWidth) / 2
        }
        if (imageHeight < height) {
            values[Matrix.MTRANS_Y] = (height - imageHeight) / 2
        }
        imgMatrix.setValues(values)
    }

    private val imageWidth: Float
        get() = stretchToFitViewWidth * currentZoom

    private val imageHeight: Float
        get() = stretchToFitViewHeight * currentZoom

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val drawable = drawable
        if (drawable == null
            || drawable.intrinsicWidth == 0
            || drawable.intrinsicHeight == 0
        ) {
            // Without a usable drawable, the view measures as 0 by 0.
            setMeasuredDimension(0, 0)
            return
        }
        val widthSize = MeasureSpec.getSize(widthMeasureSpec)
        val widthMode = MeasureSpec.getMode(widthMeasureSpec)
        val heightSize = MeasureSpec.getSize(heightMeasureSpec)
        val heightMode = MeasureSpec.getMode(heightMeasureSpec)
        val width = setViewSize(widthMode, widthSize, drawable.intrinsicWidth)
        val height = setViewSize(heightMode, heightSize, drawable.intrinsicHeight)
        // Padding is taken out of the resolved size. For example, EXACTLY 1000 with 20 px padding
        // on each side gives 960.
        setMeasuredDimension(width - paddingLeft - paddingRight, height - paddingTop - paddingBottom)
    }

    private fun fitImageToView() {
        val drawable = drawable
        if (drawable == null || drawable.intrinsicWidth == 0 || drawable.intrinsicHeight == 0) {
            return
        }
        resetToMinScale()
        val drawableWidth = drawable.intrinsicWidth
        val drawableHeight = drawable.intrinsicHeight
        val scaleFactors = getScaleFactors(drawableWidth, drawableHeight)
        positionImageCenter(
            scaleX = scaleFactors.first,
            drawableWidth = drawableWidth,
            scaleY = scaleFactors.second,
            drawableHeight = drawableHeight
        )
        fixBounds()
        imageMatrix = imgMatrix
    }

    private fun getScaleFactors(drawableWidth: Int, drawableHeight: Int): Pair<Float, Float> {
        // Picks the smaller ratio so the whole drawable fits. For example, a 1080x1920 view and a
        // 2000x1000 drawable give min(0.54, 1.92) = 0.54. Before layout, width and height are 0,
        // so the factor is 0 until onSizeChanged refits.
        val smallestScaleFactor = min(width / drawableWidth.toFloat(),
            height / drawableHeight.toFloat())
        return Pair(smallestScaleFactor, smallestScaleFactor)
    }

    private fun positionImageCenter(
        scaleX: Float,
        drawableWidth: Int,
        scaleY: Float,
        drawableHeight: Int
    ) {
        // Leftover space on each axis. In the example above X gets 0 and Y gets 1920 - 540 = 1380,
        // so the fit size is 1080 by 540.
        val redundantXSpace = width - scaleX * drawableWidth
        val redundantYSpace = height - scaleY * drawableHeight
        stretchToFitViewWidth = width - redundantXSpace
        stretchToFitViewHeight = height - redundantYSpace
        // The matrix is rebuilt only for an unzoomed image that has never been drawn. Otherwise
        // the current pan and zoom are kept.
        if (!isImageZoomed && !imageRenderedAtLeastOnce) {
            stretchAndCenterImage(
                scaleX,
                scaleY,
                redundantXSpace,
                redundantYSpace
            )
        }
    }

    private fun stretchAndCenterImage(
        scaleX: Float,
        scaleY: Float,
        redundantXSpace: Float,
        redundantYSpace: Float
    ) {
        // setScale replaces the whole matrix, and half the leftover space centers the image, here
        // a translation of (0, 690).
        imgMatrix.setScale(
            scaleX,
            scaleY
        )
        imgMatrix.postTranslate(
            redundantXSpace / 2,
            redundantYSpace / 2
        )
        currentZoom =  MIN_ZOOM
    }

    private fun scaleImage(deltaScale:Float, focusX: Float, focusY: Float, lowerScale: Float) {
        var deltaScale = deltaScale
        val origScale = currentZoom
        // If the new zoom passes a limit, it is clamped and deltaScale is recomputed so the matrix
        // lands exactly on the limit. For example, a zoom of 2.8 with a delta of 1.2 would reach
        // 3.36, so the delta becomes 3 / 2.8 ≈ 1.071.
        currentZoom *= deltaScale
        if (currentZoom > MAX_ZOOM) {
            currentZoom = MAX_ZOOM
            deltaScale = MAX_ZOOM / origScale
        } else if (currentZoom < lowerScale) {
            currentZoom = lowerScale
            deltaScale = lowerScale / origScale
        }
        // Scaling about the focus point keeps that spot fixed on screen before bounds and
        // centering are corrected.
        imgMatrix.postScale(deltaScale, deltaScale, focusX, focusY)
        fixScaleCentering()
    }

    private fun resetToMinScale() {
        if (currentZoom < MIN_ZOOM) {
            currentZoom = MIN_ZOOM
        }
    }

    private fun setViewSize(mode: Int, size: Int, drawableWidth: Int): Int {
        var viewSize: Int
        when (mode) {
            // EXACTLY uses the given size, AT_MOST caps the intrinsic size by it, and UNSPECIFIED
            // uses the intrinsic size. For example, AT_MOST 800 with a drawable 2000 wide gives
            // 800.
            MeasureSpec.EXACTLY ->
                viewSize = size
            MeasureSpec.AT_MOST ->
                viewSize = min(drawableWidth, size)
            MeasureSpec.UNSPECIFIED ->
                viewSize = drawableWidth
            else ->
                viewSize = size
        }
        return viewSize
    }

    private inner class ZoomViewOnTouchListener : OnTouchListener {

        override fun onTouch(v: View, event: MotionEvent): Boolean {
            // Without a drawable the event is not consumed; otherwise every event is consumed
            // after the matrix is reapplied.
            if (this@ZoomImageView.drawable == null) return false
            gestureDetector.onTouchEvent(event)
            imageMatrix = imgMatrix
            return true
        }
    }

    private inner class GestureListener : GestureDetector.SimpleOnGestureListener() {

        override fun onSingleTapConfirmed(e: MotionEvent): Boolean {
            var consumed = false
            if (viewState == State.NONE) {
                // The exact compare means only a zoom of exactly 1 goes to MAX_ZOOM; any other
                // zoom returns to 1.
                val zoomTo = if (currentZoom == MIN_ZOOM) {
                    MAX_ZOOM
                } else {
                    MIN_ZOOM
                }
                initiateZoomAnimation(
                    targetZoom = zoomTo,
                    focusX = e.x,
                    focusY = e.y,
                    lowerScale = MIN_ZOOM
                )
                consumed = true
                imageZoomedInListener?.invoke(currentZoom == MIN_ZOOM)
            }
            return consumed
        }
    }

    private fun sendImageReadyEventIfNeeded() {
        // Ready is reported only when idle and back at fit size.
        if (!isImageInMotion && currentZoom == MIN_ZOOM) {
            imageReadyListener?.invoke(true)
        }
    }

    private fun sendImageNotReadyEvent() {
        imageReadyListener?.invoke(false)
    }

    fun initiateZoomAnimation(targetZoom: Float, focusX: Float, focusY: Float, lowerScale: Float) {
        if (drawable == null) {
            viewState = State.NONE
            return
        }
        // Not-ready is sent before the first frame, and viewState is set before posting so taps
        // during the animation are ignored.
        sendImageNotReadyEvent()
        val runnable = initialiseZoomAnimation(targetZoom, PointF(focusX, focusY), lowerScale)
        viewState = State.ANIMATE_ZOOM
        postOnAnimation(runnable)
    }

    private fun initialiseZoomAnimation(targetZoom: Float, bitmapPoint: PointF, lowerScale: Float):
            ZoomAnimationRunnable {
        // startZoom is captured now, and the runnable's clock starts at construction, not at its
        // first run.
        val runnable = ZoomAnimationRunnable(
            startZoom = currentZoom,
            targetZoom = targetZoom
        )
        // Each frame clamps with lowerScale, corrects bounds, and reapplies the matrix, then
        // either reposts the same runnable or finishes by returning to NONE.
        runnable.afterZoomListener = { interpolation, deltaScale ->
            scaleImage(
                deltaScale = abs(deltaScale),
                focusX = bitmapPoint.x,
                focusY = bitmapPoint.y,
                lowerScale = lowerScale
            )
            fixScaleCentering()
            imageMatrix = imgMatrix
            // Keep animating until the interpolation reaches its end
            if (interpolation < 1f) {
                postOnAnimation(runnable)
            } else {
                viewState = State.NONE
                sendImageReadyEventIfNeeded()
            }
        }
        // Reads the live zoom so each frame's delta is measured from where the previous frame left
        // it.
        runnable.currentZoomListener = { currentZoom }
        return runnable
    }

    // Returns the translation needed to keep the image within the view bounds
    private fun getTranslationFixedToImageBounds(
        transX: Float,
        viewSize: Float,
        contentSize: Float
    ): Float {
        var minTrans: Float
        var maxTrans: Float
        // When the content fits, the translation may range over [0, view - content]; otherwise
        // over [view - content, 0]. The result moves to the nearest limit, or 0 inside the range.
        // For example, view 1080, content 3240 and translation 100 return -100.
        if (contentSize <= viewSize) {
            minTrans = 0f
            maxTrans = viewSize - contentSize
        } else {
            minTrans = viewSize - contentSize
            maxTrans = 0f
        }
        if (transX < minTrans)
            return -transX + minTrans
        return if (transX > maxTrans) -transX + maxTrans else 0f
    }

    private enum class State {
        NONE, ZOOM, ANIMATE_ZOOM
    }

    companion object {
        /**
         * Zoom levels are multiples of the fit scale; 1 is fit-to-view.
         */
        private const val MAX_ZOOM = 3f
        private const val MIN_ZOOM = 1f
    }

}
