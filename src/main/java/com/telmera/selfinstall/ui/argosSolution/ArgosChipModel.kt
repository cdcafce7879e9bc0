/*
 * Builds the view for one Argos solution chip from an ArgosChipModel by inflating the chip layout,
 * giving it full-width layout parameters with a large bottom margin, and filling in the title,
 * subtitle and icon. The icon depends on the model's images: an empty list sets nothing, one image
 * gives a fixed drawable, and two or more start a looping animator that swaps between the first
 * two, pausing and resuming as the icon leaves and joins a window.
 */
package com.telmera.selfinstall.ui.argosSolution

import android.animation.ValueAnimator
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import com.telmera.selfinstall.R
import com.telmera.selfinstall.ui.util.find

fun ArgosChipModel.buildChip(context: Context): View =
    (context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater).let {
        it.inflate(R.layout.activity_argos_solution_chip, null).apply {
            // Inflating with a null parent leaves the root view without the layout parameters from
            // its XML, so they are set here explicitly.
            layoutParams = ViewGroup.MarginLayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            ).apply {
                bottomMargin = context.resources.getDimensionPixelSize(R.dimen.margin_large)
            }
            (find(R.id.chipTitle) as TextView).text = this@buildChip.title
            (find(R.id.chipSubtitle) as TextView).text = this@buildChip.subtitle
            // The resource holds the duration as an integer, while ValueAnimator takes its
            // duration in milliseconds as a Long.
            val duration = context.resources.getInteger(R.integer.argos_chip_animation_duration).toLong()
            val chipIcon = find(R.id.chipIcon) as ImageView
            // With no images the icon keeps whatever drawable the layout gives it.
            if (images.isNotEmpty()) {
                if (images.size == 1) {
                    chipIcon.setImageDrawable(images.first())
                } else {
                    // Alternates the icon between the first and second image, endlessly while the
                    // chip is attached to a window; it pauses when detached and resumes on attach
                    ValueAnimator.ofInt(0, 1, 0).apply {
                        this.duration = duration
                        repeatCount = ValueAnimator.INFINITE
                        addUpdateListener { animator ->
                            chipIcon.setImageDrawable(images[animator.animatedValue as Int])
                            invalidate()
                        }
                        chipIcon.addOnAttachStateChangeListener(object : View.OnAttachStateChangeListener {
                            override fun onViewAttachedToWindow(v: View) = resume()
                            override fun onViewDetachedFromWindow(v: View) = pause()
                        })
                        start()
                    }
                }
            }
        }
    }
