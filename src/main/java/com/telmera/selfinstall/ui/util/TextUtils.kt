/*
 * Builds SpannableStrings in which one substring, or one range shown as an image, responds to
 * taps. The TextView extensions take the view's current text as a plain string and pass it to
 * getClickableSpanForAction. That function finds the first match of the target text and attaches a
 * ClickableSpan whose link colour is set from the caller. The extensions then install
 * LinkMovementMethod so that taps reach the span. Because the text goes through toString, any
 * spans already on the view's text are dropped.
 */
package com.telmera.selfinstall.ui.util

import android.graphics.Color
import android.text.SpannableString
import android.text.Spanned
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.text.style.ImageSpan
import android.view.View
import android.widget.TextView

/**
 * Uses the view's own text colour for the clickable part, so only ClickableSpan's default
 * underline sets it apart.
 */
fun TextView.setupClickableSectionForText(clickableText: String, action: (View) -> Unit) {
    text = getClickableSpanForAction(
        text.toString(),
        clickableText,
        currentTextColor, action = action
    )
    // Without LinkMovementMethod the span's onClick is never delivered.
    movementMethod = LinkMovementMethod.getInstance()
    // A transparent highlight hides the selection tint that would otherwise flash over the tapped
    // span.
    highlightColor = Color.TRANSPARENT
}

fun TextView.setupClickableSectionForText(
    clickableText: String,
    clickableTextColour: Int,
    action: (View) -> Unit
) {
    text = getClickableSpanForAction(
        text.toString(),
        clickableText,
        clickableTextColour,
        action = action
    )
    movementMethod = LinkMovementMethod.getInstance()
    highlightColor = Color.TRANSPARENT
}

fun getClickableSpanForAction(
    textContent: String,
    clickableText: String,
    clickableTextColour: Int,
    action: (View) -> Unit
): SpannableString {
    val spannableString = SpannableString(textContent)

    // Only the first occurrence is used, and the match is case-sensitive.
    val (startIndex, endIndex) = getStartAndEndIndexForClickableText(spannableString, clickableText)

    // If clickableText is absent, the text comes back with no span and action can never fire.
    if (startIndex == -1) {
        return spannableString
    }

    val clickableSpan = object : ClickableSpan() {
        override fun onClick(view: View) {
            action(view)
        }

        override fun updateDrawState(ds: TextPaint) {
            // linkColor must be set before super, because the base updateDrawState copies
            // linkColor into the paint colour and adds the underline.
            ds.linkColor = clickableTextColour
            super.updateDrawState(ds)
        }
    }

    // For example, "Read terms here" with "terms" spans 5 to 10; with exclusive bounds, text
    // inserted at either edge is not clickable.
    spannableString.setSpan(
        clickableSpan,
        startIndex,
        endIndex,
        Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
    )

    return spannableString
}

/**
 * Puts an ImageSpan and a ClickableSpan on the same range, so the image replaces those characters
 * and a tap on it calls action. The receiver is changed in place and then returned. Indices must
 * lie inside the text, and the view needs a movement method such as LinkMovementMethod for taps to
 * work.
 */
fun insertImageForAction(
    spannableString: SpannableString,
    imgSpan: ImageSpan,
    startIndex: Int,
    endIndex: Int,
    action: (View) -> Unit
): SpannableString {
    spannableString.setSpan(imgSpan, startIndex, endIndex, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)

    val clickableSpan = object : ClickableSpan() {
        override fun onClick(widget: View) {
            action(widget)
        }
    }

    spannableString.setSpan(clickableSpan, startIndex, endIndex, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)

    return spannableString
}

private fun getStartAndEndIndexForClickableText(
    spannableString: SpannableString,
    selectableText: String
): Pair<Int, Int> {
    // When there is no match, start is -1 and end becomes length - 1, so callers must check start
    // alone.
    val startIndex = spannableString.indexOf(selectableText)
    val endIndex = startIndex + selectableText.length
    return Pair(startIndex, endIndex)
}
