/*
 * Image view for a snapshot bitmap, pinned to the top-start corner with white behind any area the
 * image leaves uncovered.
 */
package com.selviren.mobile.sdk.core.natives.fullscreen.moving

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Color
import android.widget.ImageView
import androidx.appcompat.widget.AppCompatImageView

/**
 * Has only a Context constructor, so it is created in code rather than inflated from XML.
 */
@SuppressLint("ViewConstructor")
class SnapshotImageView(context: Context) : AppCompatImageView(context) {

    init {
        scaleType = ImageView.ScaleType.FIT_START
        setBackgroundColor(Color.WHITE)
    }

}
