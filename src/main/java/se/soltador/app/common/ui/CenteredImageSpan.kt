/*
 * Draws an image span that sits vertically centred on the text line. It fetches its drawable once
 * and keeps it through a weak reference, which draw and getSize both read.
 */
package se.soltador.app.common.ui

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.drawable.Drawable
import android.text.style.ImageSpan
import java.lang.ref.WeakReference

/**
 * ImageSpan is ALIGN_BASELINE by default. This class centers the span at the same height as the text.
 */
class CenteredImageSpan protected constructor() : ImageSpan(null as Bitmap?) {

    /**
     * Weak, so the drawable can be collected; when it is, the next draw or getSize calls
     * getDrawable again and caches the new one.
     */
    private var cachedDrawable: WeakReference<Drawable>? = null

    override fun draw(
        canvas: Canvas,
        text: CharSequence,
        start: Int,
        end: Int,
        x: Float,
        top: Int,
        y: Int,
        bottom: Int,
        paint: Paint
    ) {
        val drawable = cachedDrawable?.get() ?: run {
            val drawable = getDrawable()
            cachedDrawable = WeakReference<Drawable>(drawable)
            drawable
        }

        // Saved so the translate below is undone by restore and does not shift whatever is drawn
        // after this span.
        canvas.save()

        val drawableMetrics = drawable.intrinsicHeight
        val fontMetricsInt = paint.fontMetricsInt
        // Ascent is negative, so this is the full text height; for example, ascent -30 and descent
        // 10 give 40.
        val fontMetricsHeight = fontMetricsInt.descent - fontMetricsInt.ascent

        // Example: bottom 100, bounds.bottom 40, intrinsic height 50, text height 40 gives 60 + 10
        // / 2 = 65; integer division drops any odd half pixel.
        val centeredHeight = (bottom - drawable.bounds.bottom) + (drawableMetrics - fontMetricsHeight) / 2
        canvas.translate(x, centeredHeight.toFloat())
        drawable.draw(canvas)
        canvas.restore()

    }

    override fun getSize(
        paint: Paint,
        text: CharSequence,
        start: Int,
        end: Int,
        fmi: Paint.FontMetricsInt?
    ): Int {
        val drawable = cachedDrawable?.get() ?: run {
            val drawable = getDrawable()
            cachedDrawable = WeakReference<Drawable>(drawable)
            drawable
        }

        val rect = drawable.bounds

        // The span's font metrics are set to the text's own, so the image never makes the line
        // taller or shorter than plain text.
        if (fmi != null) {

            val pfm = paint.fontMetricsInt
            fmi.ascent = pfm.ascent
            fmi.descent = pfm.descent

            fmi.top = pfm.top
            fmi.bottom = pfm.bottom
        }

        // The span's width is taken as the drawable bounds' right edge.
        return rect.right
    }

}
