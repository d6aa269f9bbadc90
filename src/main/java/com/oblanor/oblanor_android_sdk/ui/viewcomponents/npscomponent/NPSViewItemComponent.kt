/*
 * Inflates the NPS item layout into a caller-supplied parent and exposes the resulting binding as
 * itemBinding.
 */
package com.oblanor.oblanor_android_sdk.ui.viewcomponents.npscomponent

import android.annotation.SuppressLint
import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.appcompat.widget.LinearLayoutCompat
import com.oblanor.oblanor_android_sdk.databinding.NpsViewItemComponentBinding

@SuppressLint("ViewConstructor")
class NPSViewItemComponent(context: Context, viewGroup: ViewGroup): LinearLayoutCompat(context) {
    /**
     * Passing true attaches the inflated views to viewGroup, not to this LinearLayoutCompat, so
     * they show up in whatever layout the caller passed in.
     */
    val itemBinding: NpsViewItemComponentBinding = NpsViewItemComponentBinding.inflate(LayoutInflater.from(context), viewGroup, true)
}
