package com.telmera.ve.ui.eventList.listview

import android.graphics.Bitmap
import android.graphics.BitmapShader
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Shader
import com.squareup.picasso.Transformation

/**
 * A [Transformation] that rounds the corners of a given image.
 *
 * @param radius radius in pixels. When null, will be half the width and half the height
 * @param margin gives margin from image edges in pixels
 */
public class RoundedCornersTransformation(
    private val radius: Float? = null,
    private val margin: Float = 0f
) : Transformation {

    override fun transform(source: Bitmap): Bitmap {
        val paint = Paint().apply {
            isAntiAlias = true
            // CLAMP repeats edge pixels, but drawing stays inside the bitmap bounds, so no tiling
            // shows.
            shader = BitmapShader(source, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP)
        }

        // ARGB_8888 keeps an alpha channel so the area outside the rounded corners stays
        // transparent.
        val output = Bitmap.createBitmap(source.width, source.height, Bitmap.Config.ARGB_8888)
        Canvas(output).drawRoundRect(
            margin, margin, source.width - margin, source.height - margin,
            radius ?: (source.width / 2f), radius ?: (source.height / 2f), paint
        )
        // The source is recycled only when it is a separate bitmap, so the returned output is
        // never freed.
        if (source != output) {
            source.recycle()
        }

        return output
    }

    /**
     * The key includes radius and margin so cached results with different settings stay apart.
     */
    override fun key(): String = "rounded(radius=$radius, margin=$margin)"
}
