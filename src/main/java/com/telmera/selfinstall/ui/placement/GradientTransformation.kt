/*
 * Darkens the lower half of an image that Picasso has loaded. It copies the bitmap, paints a
 * vertical gradient over the copy, recycles the input and returns the copy. The fixed key lets
 * Picasso reuse the cached result.
 */
package com.telmera.selfinstall.ui.placement

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.LinearGradient
import android.graphics.Paint
import android.graphics.Shader

import com.squareup.picasso.Transformation

class GradientTransformation : Transformation {
    /**
     * Alpha 80 of 255 gives black at about 31% opacity at the bottom edge.
     */
    private var black: Int = Color.argb(80, 0, 0, 0)

    override fun transform(source: Bitmap): Bitmap {
        // The copy is mutable because Canvas can only draw into a mutable bitmap.
        val result = source.copy(source.config, true)

        val canvas = Canvas(result)

        // Transparent over the top half, fading to translucent black at the bottom
        val shader = LinearGradient(
            0f, 0f, 0f, source.height.toFloat(),
            intArrayOf(Color.TRANSPARENT, Color.TRANSPARENT, black),
            floatArrayOf(0f, 0.5f, 1f),
            Shader.TileMode.CLAMP
        )

        val paint = Paint(Paint.DITHER_FLAG).apply {
            isDither = true
            isFilterBitmap = true
            setShader(shader)
        }

        canvas.drawPaint(paint)

        // Picasso expects the input to be recycled when a different bitmap is returned.
        source.recycle()
        return result
    }

    override fun key(): String {
        return "Gradient"
    }
}
