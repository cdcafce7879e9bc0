/*
 * Builder-style helpers for styled text. Most SpannableStringBuilder extensions record the current
 * length, run a lambda or append text, and then span everything from that start to the new length.
 * The styling therefore covers exactly what was added inside the block, and these helpers return
 * the builder for chaining. setBold instead styles the first match within an existing
 * SpannableString. The Context overloads resolve their dimensions and colours from resources.
 */
package com.telmera.selfinstall.ui.util.spannableExtensions

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Typeface
import android.net.Uri
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.TextPaint
import android.text.style.BulletSpan
import android.text.style.ClickableSpan
import android.text.style.StyleSpan
import android.view.View
import androidx.core.content.ContextCompat
import com.telmera.selfinstall.R

fun SpannableString.setBold(string: String): SpannableString {
    return setSpan(StyleSpan(Typeface.BOLD), string)
}

/**
 * string must occur in the receiver. Otherwise indexOf gives -1, and SpannableString rejects the
 * negative start with an exception. Only the first match is styled.
 */
private fun SpannableString.setSpan(span: Any, string: String): SpannableString {
    with(indexOf(string)) {
        setSpan(span, this, this + string.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
    }
    return this
}

/**
 * For example, with a builder of length 4 and a block that appends "Item", the bullet covers 4 to
 * 8. With INCLUSIVE_EXCLUSIVE, text later inserted at 4 joins the bullet, but text inserted at 8
 * does not.
 */
fun SpannableStringBuilder.bulletPoint(
    gapWidth: Int,
    color: Int,
    builderAction: SpannableStringBuilder.() -> Unit,
): SpannableStringBuilder {
    val bullet = BulletSpan(gapWidth, color)
    val start = length
    builderAction()
    setSpan(bullet, start, length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
    return this
}

fun SpannableStringBuilder.bulletPoint(
    context: Context,
    builderAction: SpannableStringBuilder.() -> Unit,
): SpannableStringBuilder {
    // The gap width comes from R.dimen.bullet_point_margin_start, with its fraction truncated by
    // toInt. The colour comes from R.color.black. Everything else matches the overload above.
    val bullet =
        BulletSpan(
            context.resources.getDimension(R.dimen.bullet_point_margin_start).toInt(),
            ContextCompat.getColor(context, R.color.black),
        )
    val start = length
    builderAction()
    setSpan(bullet, start, length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
    return this
}

fun SpannableStringBuilder.onCLick(
    color: Int,
    onClickListener: (view: View) -> Unit,
    builderAction: SpannableStringBuilder.() -> Unit,
): SpannableStringBuilder {
    val span =
        object : ClickableSpan() {
            override fun onClick(widget: View) {
                onClickListener(widget)
            }

            override fun updateDrawState(ds: TextPaint) {
                // super runs first so that the underline it adds stays, while the next line
                // replaces the link colour with the given color.
                super.updateDrawState(ds)
                ds.color = color
            }
        }
    val start = length
    builderAction()
    // The span starts at the length recorded before builderAction, so it covers only what the
    // block appended. Nested calls inside the block get their own inner ranges.
    setSpan(span, start, length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
    return this
}

fun SpannableStringBuilder.onCLick(
    context: Context,
    onClickListener: (view: View) -> Unit,
    builderAction: SpannableStringBuilder.() -> Unit,
): SpannableStringBuilder {
    // The same as the overload above, except that the colour is resolved once from R.color.blue
    // per call.
    val color = ContextCompat.getColor(context, R.color.blue)
    val span =
        object : ClickableSpan() {
            override fun onClick(widget: View) {
                onClickListener(widget)
            }

            override fun updateDrawState(ds: TextPaint) {
                super.updateDrawState(ds)
                ds.color = color
            }
        }
    val start = length
    builderAction()
    setSpan(span, start, length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
    return this
}

fun SpannableStringBuilder.breakLine(times: Int) {
    // If times is zero or negative, repeat runs nothing and nothing is appended.
    repeat(times) { append('\n') }
}

fun SpannableStringBuilder.breakLineTwice() {
    // Two newlines leave one blank line between blocks.
    breakLine(NUMBER_OF_TIMES_TO_BREAK_TWO_LINES)
}

fun SpannableStringBuilder.appendSpace() {
    append(SPACE_CHARACTER)
}

/**
 * Returns Unit, so this helper ends a chain instead of continuing it.
 */
fun SpannableStringBuilder.clickableLink(
    activity: Activity,
    link: String,
    text: String,
) {
    val clickableSpans =
        object : ClickableSpan() {
            // Resolved once, when the span is created, not on every redraw.
            val color = ContextCompat.getColor(activity, R.color.blue)

            // super is not called, so only the colour and the underline are applied to the paint.
            override fun updateDrawState(ds: TextPaint) {
                ds.color = color
                ds.isUnderlineText = true
            }

            override fun onClick(widget: View) {
                // If no installed app handles the parsed URI, startActivity throws
                // ActivityNotFoundException.
                activity.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(link)))
            }
        }
    val start = length
    append(text)
    setSpan(clickableSpans, start, length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
}

fun SpannableStringBuilder.appendDot() {
    append(DOT_CHARACTER)
}

private const val DOT_CHARACTER = "."
private const val NUMBER_OF_TIMES_TO_BREAK_TWO_LINES = 2
private const val SPACE_CHARACTER = " "
