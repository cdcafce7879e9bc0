/*
 * Picasso transformation that clips a bitmap to a rounded rectangle inset by the margin.
 */
package com.telmera.selfinstall.ui.placement

import android.graphics.Bitmap
import android.graphics.BitmapShader
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Shader
import com.squareup.picasso.Transformation

class RoundedCornersTransformation(
  private val radius: Float? = null,
  private val margin: Float = 0f
) : Transformation {

  override fun transform(source: Bitmap): Bitmap {
    val paint = Paint().apply {
      isAntiAlias = true
      shader = BitmapShader(source, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP)
    }
    val output = Bitmap.createBitmap(source.width, source.height, Bitmap.Config.ARGB_8888)
    val canvas = Canvas(output)
    val left = margin
    val right = source.width - margin
    val top = margin
    val bottom = source.height - margin
    // Without a radius, the x and y radii are half the width and half the height: a 200x100 bitmap
    // gets 100 and 50, which draws a full ellipse.
    var innerRadius = radius ?: source.width.toFloat() / 2
    var outerRadius = radius ?: source.height.toFloat() / 2
    canvas.drawRoundRect(left, top, right, bottom, innerRadius, outerRadius, paint)
    // Picasso expects the source to be recycled when a new bitmap is returned.
    if (source != output) {
      source.recycle()
    }
    return output
  }

  /**
   * Both parameters are in the cache key, so results with different shapes are cached separately.
   */
  override fun key(): String = "rounded(radius=$radius, margin=$margin)"
}
