/*
 * Shows a page's opening header, a title and an optional description, and contributes no data to
 * the form. Visibility is settled once at construction through the shared visibility helper and
 * cached in isComponentVisible.
 */
package com.oblanor.oblanor_android_sdk.ui.viewcomponents

import android.annotation.SuppressLint
import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup

import com.oblanor.oblanor_android_sdk.core.ex.checkViewComponentVisibility
import com.oblanor.oblanor_android_sdk.core.ex.gone
import com.oblanor.oblanor_android_sdk.core.ex.setTextWithLineBreaker
import com.oblanor.oblanor_android_sdk.core.ex.visible
import com.oblanor.oblanor_android_sdk.databinding.PageStarterComponentBinding
import com.oblanor.oblanor_android_sdk.domain.model.LayoutProperties
import com.oblanor.oblanor_android_sdk.ui.dialog.viewmodel.MainFormDialogViewModel
import com.oblanor.oblanor_android_sdk.ui.viewcomponents.componentsmodel.ViewComponentModel

@SuppressLint("ViewConstructor")
internal class PageStarterComponent(
    context: Context,
    viewGroup: ViewGroup,
    override val layoutID: String,
    private val viewModel: MainFormDialogViewModel,
    private val isHiddenOnInit: Boolean,
    override val type: String
) : ViewComponent(context) {


    val binding: PageStarterComponentBinding =
        PageStarterComponentBinding.inflate(LayoutInflater.from(context), viewGroup, true)
    override var isComponentAttachedToPage: Boolean = false
    override var canComponentShowErrors: Boolean = false
    override var isComponentVisible: Boolean = false

    /**
     * Placed after binding so that checkComponentVisibility can read binding.root.
     */
    init {
        isComponentVisible = checkComponentVisibility()
    }

    override fun checkComponentVisibility(): Boolean {
        checkViewComponentVisibility(viewModel, layoutID, binding.root, isHiddenOnInit) {
            isComponentVisible = it
        }
        // Reflects the callback's value only if the helper called it before returning; otherwise
        // the previous value stays.
        return isComponentVisible
    }

    /**
     * Never calls the callback, so this component adds no entry when form data is gathered.
     */
    override fun getData(data: (ViewComponentModel) -> Unit) {
    }

    fun setAttributes(properties: LayoutProperties?) {
        // A null or empty description leaves tvDescription's visibility as the layout sets it;
        // only non-empty text makes it visible.
        properties?.description?.let {
            if (it.isNotEmpty()) {
                binding.tvDescription.visible()
                binding.tvDescription.setTextWithLineBreaker(it)
            }
        }
    }

    fun setTitle(title: String) {
        // An empty title hides tvTitle.
        if (title.isNotEmpty()) binding.tvTitle.setTextWithLineBreaker(title)
        else binding.tvTitle.gone()
    }

    override fun resetView(){

    }

}
