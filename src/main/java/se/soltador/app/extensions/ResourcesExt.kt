package se.soltador.app.extensions

import android.content.res.Resources

/** The screen's width in pixels. */
fun Resources.screenWidth(): Int = displayMetrics.widthPixels
