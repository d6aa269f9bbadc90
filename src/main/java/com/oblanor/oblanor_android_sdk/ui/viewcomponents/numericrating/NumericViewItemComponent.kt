/*
 * A single number cell of the rating row, whose layout is inflated into the row it is given, and
 * whose binding lets the rating component set text, tags and backgrounds.
 */
package com.oblanor.oblanor_android_sdk.ui.viewcomponents.numericrating

import android.annotation.SuppressLint
import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.appcompat.widget.LinearLayoutCompat
import com.oblanor.oblanor_android_sdk.databinding.NumericViewItemComponentBinding

@SuppressLint("ViewConstructor")
internal class NumericViewItemComponent(context: Context, viewGroup: ViewGroup) :
    LinearLayoutCompat(context) {

    /**
     * Inflated straight into viewGroup at construction, so the item appears in the row without a
     * separate addView.
     */
    val numericItemBinding: NumericViewItemComponentBinding =
        NumericViewItemComponentBinding.inflate(
        LayoutInflater.from(context), viewGroup, true
    )

}
