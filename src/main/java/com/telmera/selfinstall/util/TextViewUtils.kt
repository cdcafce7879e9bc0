/*
 * Provides TextView extensions that show text as a single link, as one bulleted item, or as text
 * whose links respond to taps.
 */
package com.telmera.selfinstall.util

import android.text.Spannable
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.SpannedString
import android.text.method.LinkMovementMethod
import android.text.style.BulletSpan
import android.text.style.URLSpan
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.telmera.selfinstall.R

fun TextView.makeHyperLink(link: String?, text: String) {
    val stringSpan: SpannableString = SpannableString(text)
    // The URL span covers the whole text. It only reacts to taps once a link movement method is
    // set, as setTextWithLinkMovementMethod does.
    stringSpan.setSpan(URLSpan(link), 0, stringSpan.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
    this.text = stringSpan
}

fun TextView.setTextWithBulletPoint(text: CharSequence) {
    this.text = SpannableStringBuilder().apply {
        val bulletSpan = BulletSpan(
            this@setTextWithBulletPoint.context.resources.getDimension(R.dimen.bullet_point_margin_start).toInt(),
            ContextCompat.getColor(this@setTextWithBulletPoint.context, R.color.black)
        )
        // The builder is new, so start is 0 and the bullet spans all of the appended text. The
        // indent comes from the dimension resource and the colour is black.
        val start = length
        append(text)
        setSpan(
            bulletSpan,
            start,
            length,
            Spannable.SPAN_INCLUSIVE_EXCLUSIVE
        )
    }.let { SpannedString(it) }
}

fun TextView.setTextWithLinkMovementMethod(text: CharSequence) {
    this.text = text
    // Without this movement method, URL spans in the text are drawn but do not respond to taps.
    movementMethod = LinkMovementMethod.getInstance()
}
