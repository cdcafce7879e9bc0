/*
 * Helpers for screen density, HTTP Basic credential strings, and converting bitmaps to and from
 * Base64. encode joins two values with a separator and adds a "Basic " prefix. decodeToUsername
 * and decodeToPassword undo this: they strip the prefix through removeBasicPrefix and split the
 * decoded text at the first separator.
 */
package com.telmera.vzcauth.utils

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.drawable.BitmapDrawable
import android.util.Base64
import androidx.core.content.ContextCompat
import java.io.ByteArrayInputStream
import java.io.ByteArrayOutputStream

object CommonUtils {
    fun convertDpToPx(context: Context, dp: Int): Float {
        val displayMetrics = context.resources.displayMetrics
        // Adding 0.5 makes a later truncation to Int round to the nearest value: 10 dp at density
        // 1.5 gives 15.5f, which truncates to 15.
        return (dp * displayMetrics.density + 0.5f)
    }

    fun encode(email: String, password: String, separator: String): String {
        val keyString = "$email$separator$password"
        val keyData = keyString.toByteArray()
        // With separator ":", "a" and "b" become "a:b", which encodes to "YTpi" and is returned as
        // "Basic YTpi". NO_WRAP keeps line breaks out of the value.
        return "Basic " + Base64.encodeToString(keyData, Base64.NO_WRAP)
    }

    fun decodeToUsername(encodedString: String, separator: String): String {
        val token: String = removeBasicPrefix(encodedString)
        val decoded = String(Base64.decode(token.toByteArray(), Base64.NO_WRAP))

        val separatorIndex = decoded.indexOf(separator)
        // The text is split at the first separator, so "a:b:c" yields "a". If the separator is
        // missing, indexOf gives -1 and substring throws.
        return decoded.substring(0, separatorIndex)
    }

    fun decodeToPassword(encodedString: String, separator: String): String {
        val token: String = removeBasicPrefix(encodedString)
        val decoded = String(Base64.decode(token.toByteArray(), Base64.NO_WRAP))

        val separatorIndex = decoded.indexOf(separator)
        // With no separator, -1 plus separator.length becomes the start index, so with ":" the
        // whole decoded text is returned.
        val afterSeparator = separatorIndex + separator.length
        return decoded.substring(afterSeparator)
    }

    fun encodeToBase64(image: Bitmap): String {
        val baos = ByteArrayOutputStream()
        image.compress(Bitmap.CompressFormat.PNG, 100, baos)
        val b = baos.toByteArray()
        return Base64.encodeToString(b, Base64.DEFAULT)
    }

    fun decodeBase64(base64: String): Bitmap {
        val decodedByte = Base64.decode(base64, 0)
        return BitmapFactory.decodeStream(ByteArrayInputStream(decodedByte))
    }

    fun getBitmap(context: Context, id: Int): Bitmap {
        // The resource must resolve to a BitmapDrawable; any other drawable type makes this cast
        // throw.
        val drawable = ContextCompat.getDrawable(context, id) as BitmapDrawable
        return drawable.bitmap
    }

    private fun removeBasicPrefix(encodedString: String): String {
        // Drops everything up to and including the first space. With no space, -1 + 1 gives 0 and
        // the string is kept whole.
        return encodedString.substring(encodedString.indexOf(" ") + 1)
    }
}
