/*
 * Picasso transformation that darkens an image by painting a translucent dark layer over a mutable
 * copy and returning that copy in place of the source.
 */
package com.telmera.ve.ui.eventList.listview

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.LinearGradient
import android.graphics.Paint
import android.graphics.Shader
import com.squareup.picasso.Transformation

class GradientTransformation : Transformation {

    /**
     * Alpha 99 of 255 is about 39% opacity, over a near-black gray.
     */
    private val black = Color.argb(99, 0x15, 0x15, 0x15)

    override fun transform(source: Bitmap): Bitmap {
        // draw on a mutable copy of the source
        val result = source.copy(source.config, true)

        val canvas = Canvas(result)

        // draw gradient top to bottom over the full height
        val shader = LinearGradient(
            0F,
            0F,
            0F,
            source.height.toFloat(),
            intArrayOf(black, black, black),
            floatArrayOf(0F, 1F, 1F),
            Shader.TileMode.CLAMP
        )

        val paint = Paint(Paint.FILTER_BITMAP_FLAG)
        paint.isDither = true
        paint.isFilterBitmap = true
        paint.shader = shader

        canvas.drawPaint(paint)

        // The copy replaces the source, so the source is recycled after drawing and nothing may
        // use it afterwards.
        source.recycle()

        return result
    }

    /**
     * The key is fixed because the output depends on no parameters.
     */
    override fun key(): String {
        return "Gradient"
    }
}
