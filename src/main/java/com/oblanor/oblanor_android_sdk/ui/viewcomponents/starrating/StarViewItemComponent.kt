/*
 * Inflates one star item layout and exposes its binding. Inflation attaches the layout to the
 * given viewGroup, so the star lands directly in that parent rather than inside this
 * LinearLayoutCompat.
 */
package com.oblanor.oblanor_android_sdk.ui.viewcomponents.starrating

import android.annotation.SuppressLint
import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.appcompat.widget.LinearLayoutCompat
import com.oblanor.oblanor_android_sdk.databinding.StarItemViewComponentBinding

@SuppressLint("ViewConstructor")
internal class StarViewItemComponent(
        context: Context, viewGroup: ViewGroup
) : LinearLayoutCompat(context) {
    val starViewBinding: StarItemViewComponentBinding =
            StarItemViewComponentBinding.inflate(LayoutInflater.from(context), viewGroup, true)
}
