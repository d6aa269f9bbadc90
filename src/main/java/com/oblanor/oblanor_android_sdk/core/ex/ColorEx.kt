package com.oblanor.oblanor_android_sdk.core.ex

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Bitmap
import android.graphics.Color
import android.util.Base64
import androidx.annotation.ColorRes
import androidx.core.content.ContextCompat
import java.io.ByteArrayOutputStream

/** A "#RRGGBB" or "#AARRGGBB" colour as a colour int; text that is no colour gives black. */
fun getColorFromHexString(hex: String?): Int =
    try {
        Color.parseColor(hex?.trim())
    } catch (e: Exception) {
        Color.BLACK
    }

/** The colour resource's value in the context's theme. */
fun getColorResource(context: Context, @ColorRes color: Int): Int = ContextCompat.getColor(context, color)

/** [percent] per cent of [value], rounded down. */
fun percentOf(percent: Int, value: Int): Int = value * percent / 100

/** The bitmap as PNG in Base64 (no line breaks); no bitmap gives "". */
fun Bitmap?.convertToBase64(): String {
    val bitmap = this ?: return ""
    val out = ByteArrayOutputStream()
    bitmap.compress(Bitmap.CompressFormat.PNG, 100, out)
    return Base64.encodeToString(out.toByteArray(), Base64.NO_WRAP)
}

/** A colour state list from (states, colour) pairs, matched in the order given. */
fun colorStateListOf(vararg mapping: Pair<IntArray, Int>): ColorStateList =
    ColorStateList(mapping.map { it.first }.toTypedArray(), mapping.map { it.second }.toIntArray())
