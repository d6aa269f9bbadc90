/*
 * Composite view that inflates its own layout; setSentFormUX hides pb and shows ivCheck, then
 * requests a redraw.
 */
package com.oblanor.oblanor_android_sdk.ui.viewcomponents.await

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import com.oblanor.oblanor_android_sdk.databinding.AwaitButtonBinding

internal class AwaitButton(context: Context, attributeSet: AttributeSet) :
	ConstraintLayout(context, attributeSet) {
	/**
	 * Inflated with attachToParent true, so the layout's views become children of this view.
	 */
	private val binding: AwaitButtonBinding =
		AwaitButtonBinding.inflate(LayoutInflater.from(context), this, true)

	fun setSentFormUX() {
		binding.pb.visibility = View.GONE
		binding.ivCheck.visibility = View.VISIBLE
		invalidate()
	}
}
