/*
 * Shows the form's closing page: it inflates its layout into the parent and sets the end text,
 * then slides the page in and bounces the check mark. It reports the fixed id "0" and type
 * "end_page". Its visibility check always returns false, so it starts out marked not visible, and
 * it contributes no data.
 */
package com.oblanor.oblanor_android_sdk.ui.viewcomponents

import android.annotation.SuppressLint
import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import com.oblanor.oblanor_android_sdk.core.ex.bounce
import com.oblanor.oblanor_android_sdk.core.ex.setTextWithLineBreaker
import com.oblanor.oblanor_android_sdk.core.ex.slideInUp
import com.oblanor.oblanor_android_sdk.databinding.ExitPageComponentBinding
import com.oblanor.oblanor_android_sdk.ui.viewcomponents.componentsmodel.ViewComponentModel

@SuppressLint("ViewConstructor")
internal class ExitPageComponent(
    context: Context, viewGroup: ViewGroup
) : ViewComponent(context) {
    override var isComponentAttachedToPage = false
    override var canComponentShowErrors = false
    override val layoutID: String
        get() = "0"
    override val type: String
        get() = "end_page"
    override var isComponentVisible = false

    override fun checkComponentVisibility(): Boolean {
        return false
    }

    private val exitComponentViewBinding: ExitPageComponentBinding =
        ExitPageComponentBinding.inflate(LayoutInflater.from(context), viewGroup, true)

    /**
     * Starts both animations on each call, together with setting the text.
     */
    fun setAttributes(endText: String) {
        exitComponentViewBinding.apply {
            tvExitDescription.setTextWithLineBreaker(endText)
            root.slideInUp()
            faTvCheck.bounce()
        }
    }

    override fun resetView() {}
    override fun getData(data: (ViewComponentModel) -> Unit) {}

    init {
        isComponentVisible = checkComponentVisibility()
    }
}
