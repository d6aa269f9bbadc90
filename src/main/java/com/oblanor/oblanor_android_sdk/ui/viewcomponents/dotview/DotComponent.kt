/*
 * Inflates the dot layout straight into the supplied parent group and exposes the resulting
 * binding.
 */
package com.oblanor.oblanor_android_sdk.ui.viewcomponents.dotview

import android.annotation.SuppressLint
import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.appcompat.widget.LinearLayoutCompat
import com.oblanor.oblanor_android_sdk.databinding.DotViewComponentBinding

/**
 * Suppressed because the only constructor needs a parent group, so this class cannot be built by
 * XML inflation.
 */
@SuppressLint("ViewConstructor")
class DotComponent(context: Context, viewGroup: ViewGroup) : LinearLayoutCompat(context) {

    /**
     * With attachToRoot true, the layout is added to viewGroup, not to this object.
     */
    val dotBinding : DotViewComponentBinding = DotViewComponentBinding.inflate(LayoutInflater.from(context),viewGroup, true)

}
