/*
 * Draws a rating bar as a row of circles instead of the default stars: one filled drawable for
 * each whole rating point and an unfilled one for the rest. Every constructor calls init, which
 * sets five circles, whole-number steps and a starting rating of 0. Setting the view to GONE
 * resets the rating to 0.
 */
package com.telmera.ve.ui.customWidgets

import android.content.Context
import android.content.res.Resources
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View
import androidx.appcompat.content.res.AppCompatResources
import androidx.appcompat.widget.AppCompatRatingBar
import androidx.core.graphics.drawable.toBitmap
import com.telmera.ve.R
import com.telmera.ve.genericExtensions.px2dp

class CircleRatingBar : AppCompatRatingBar {

  private val iconChecked = R.drawable.rating_filled_circle
  private val iconUnChecked = R.drawable.rating_unfilled_circle

  constructor(context: Context) : super(context) {
    init(context)
  }

  constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
    init(context)
  }

  constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
      context,
      attrs,
      defStyleAttr
  ) {
    init(context)
  }

  fun init(context: Context) {
    max = 5
    numStars = 5
    stepSize = 1f
    rating = 0f
  }

  override fun onVisibilityChanged(changedView: View, visibility: Int) {
    super.onVisibilityChanged(changedView, visibility)
    if (visibility == View.GONE) {
      rating = 0f
    }
  }

  @Synchronized override fun onDraw(canvas: Canvas) {
    var numStars = numStars
    val rating = rating
    val paint = Paint()
    val width = width
    val height = height
    // Circles are centred vertically and the row of circles horizontally
    val yAxis: Int = height / 2 - px2dp(Resources.getSystem(), 30) / 2
    // The gap between circles is the longer side divided by the circle count. For example, a view
    // 500 wide and 100 high with 5 circles gives 100 per circle.
    val starDimension = if (height > width) height / numStars else width / numStars
    // Centres the row by halving whatever width is left after one circle's size plus the gaps
    // between the other circles.
    val differenceWidth = (width -
        (px2dp(Resources.getSystem(), 30) + (numStars - 1) * starDimension)) / 2
    val xAxisInitialStarDimension = differenceWidth
    for (i in 0 until numStars) {
      // rating.toInt() truncates, so a rating of 2.9 fills only circles 0 and 1.
      val bitmap = if (rating.toInt() - 1 >= i) {
        AppCompatResources.getDrawable(context, iconChecked)?.toBitmap()!!
      } else {
        AppCompatResources.getDrawable(context, iconUnChecked)?.toBitmap()!!
      }
      val xAxis: Float = xAxisInitialStarDimension.toFloat() + i * starDimension
      // Each drawable is rescaled to a square of px2dp(Resources.getSystem(), 30) on every draw.
      canvas.drawBitmap(
          Bitmap.createScaledBitmap(
              bitmap,
              px2dp(Resources.getSystem(), 30),
              px2dp(Resources.getSystem(), 30),
              true
          ), xAxis,
          yAxis.toFloat(), paint
      )
      canvas.save()
    }
  }
}
