/*
 * A Picasso transformation that blurs each bitmap with RenderScript's intrinsic blur. The source
 * is copied to a mutable ARGB_8888 bitmap, blurred into an output allocation, and copied back over
 * that copy. The source is then recycled. One RenderScript context is created per instance and
 * reused.
 */
package com.telmera.ve.ui.eventDetail

import android.content.Context
import android.graphics.Bitmap
import android.renderscript.Allocation
import android.renderscript.Element
import android.renderscript.RenderScript
import android.renderscript.ScriptIntrinsicBlur

import com.squareup.picasso.Transformation

class BlurTransformation(context: Context) : Transformation {
    private val rs: RenderScript = RenderScript.create(context)

    override fun transform(bitmap: Bitmap): Bitmap {
        val mutableBitmap = bitmap.copy(Bitmap.Config.ARGB_8888, true)
        val input = Allocation.createFromBitmap(rs, mutableBitmap, Allocation.MipmapControl.MIPMAP_FULL, Allocation.USAGE_SHARED)
        val output = Allocation.createTyped(rs, input.type)

        val blur = ScriptIntrinsicBlur.create(rs, Element.U8_4(rs)).apply {
            setInput(input)
            // 25 is the largest radius the intrinsic blur accepts.
            setRadius(25f)
        }
        blur.forEach(output)
        output.copyTo(mutableBitmap)
        // Picasso requires the source to be recycled when a new bitmap is returned.
        bitmap.recycle()

        return mutableBitmap
    }

    /**
     * Picasso uses this key for caching, so every instance shares "blur".
     */
    override fun key(): String = "blur"
}
