package com.selviren.mobile.sdk.core.util.platform

import android.view.View.MeasureSpec

/**
 * The width and height measure specs a view passes on so that it is measured between its minimum
 * and maximum sizes; an exact spec is kept as it is.
 */
internal fun resolveMeasuredSize(
    widthMeasureSpec: Int,
    heightMeasureSpec: Int,
    minWidth: Int,
    maxWidth: Int,
    minHeight: Int,
    maxHeight: Int
): Pair<Int, Int> = resolveSpec(widthMeasureSpec, minWidth, maxWidth) to resolveSpec(heightMeasureSpec, minHeight, maxHeight)

private fun resolveSpec(measureSpec: Int, min: Int, max: Int): Int {
    val mode = MeasureSpec.getMode(measureSpec)
    if (mode == MeasureSpec.EXACTLY) return measureSpec
    val available = if (mode == MeasureSpec.UNSPECIFIED) max else minOf(MeasureSpec.getSize(measureSpec), max)
    return MeasureSpec.makeMeasureSpec(maxOf(available, min).coerceAtMost(MAX_SPEC_SIZE), MeasureSpec.AT_MOST)
}

/** The largest size a measure spec holds (its low 30 bits). */
private const val MAX_SPEC_SIZE = (1 shl 30) - 1
