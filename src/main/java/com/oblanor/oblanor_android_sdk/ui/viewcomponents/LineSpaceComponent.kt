/*
 * Holds a line-space layout that its binding inflates with attachToParent true, so the views are
 * added to viewGroup rather than inside this ConstraintLayout; the class has no other behaviour.
 */
package com.oblanor.oblanor_android_sdk.ui.viewcomponents

import android.annotation.SuppressLint
import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import com.oblanor.oblanor_android_sdk.databinding.LineSpaceComponentBinding

@SuppressLint("ViewConstructor")
internal class LineSpaceComponent(
    context: Context,
    viewGroup: ViewGroup
) : ConstraintLayout(context) {
    val lineSpaceBinding: LineSpaceComponentBinding =
        LineSpaceComponentBinding.inflate(LayoutInflater.from(context), viewGroup, true)
}
