package com.oblanor.oblanor_android_sdk.ui.viewcomponents

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.util.Patterns
import android.view.LayoutInflater
import android.view.ViewGroup

import com.oblanor.oblanor_android_sdk.core.ex.checkViewComponentVisibility
import com.oblanor.oblanor_android_sdk.core.ex.gone
import com.oblanor.oblanor_android_sdk.core.ex.setTextWithLineBreaker
import com.oblanor.oblanor_android_sdk.core.ex.visible
import com.oblanor.oblanor_android_sdk.databinding.LinkComponentBinding
import com.oblanor.oblanor_android_sdk.domain.model.LayoutProperties
import com.oblanor.oblanor_android_sdk.ui.dialog.viewmodel.MainFormDialogViewModel
import com.oblanor.oblanor_android_sdk.ui.viewcomponents.componentsmodel.ViewComponentModel

@SuppressLint("ViewConstructor")
internal class LinkComponent(
    context: Context,
    viewGroup: ViewGroup,
    override val layoutID: String,
    private val viewModel: MainFormDialogViewModel,
    private val isHiddenOnInit: Boolean,
    override val type: String
) : ViewComponent(context) {

    val binding: LinkComponentBinding =
        LinkComponentBinding.inflate(LayoutInflater.from(context), viewGroup, true)
    private var linkType: String? = null
    private var linkTypeFunction: String? = null
    private var hyperLinkHref: String? = null
    private var isLinkAButton = false
    override var isComponentAttachedToPage: Boolean = false
    override var canComponentShowErrors: Boolean = false
    override var isComponentVisible: Boolean = false

    /**
     * This runs after binding and the fields above are initialised, because
     * checkComponentVisibility reads binding.root; placed above them it would touch an
     * uninitialised binding.
     */
    init {
        isComponentVisible = checkComponentVisibility()
    }

    // Returns the text marked between "/*" and "*/"
    private fun getHyperMarkedLinkText(text: String): String {
        return try {
            text.substringBefore("*/").substringAfter("/*")
        }catch (e: Exception){
            e.printStackTrace()
            ""
        }
    }

    private fun initClickOnLinkListener() {
        // Relies on setHyperMarkedLinkText having set isLinkAButton first; otherwise the listener
        // lands on the text view.
        if (isLinkAButton) {
            binding.btnLink.setOnClickListener { linkClicked() }
        } else binding.tvHyperMarkedText.setOnClickListener { linkClicked() }
    }

    private fun linkClicked() {
        // A null or unrecognised function string finds no map entry and falls through to the
        // browser branch.
        when (LinkFunctionEvent.map[linkTypeFunction]) {
            LinkFunctionEvent.PrevPage -> viewModel.executeRestPageLogic()
            LinkFunctionEvent.NextPage -> viewModel.addPageFromLinkBlock()
            LinkFunctionEvent.CloseForm -> viewModel.closeForm()
            null -> openBrowser()
        }
    }

    private fun openBrowser() {
        // A null href becomes "", which fails the pattern, so nothing opens; failures from
        // startActivity, such as no app to handle the intent, are caught and printed.
        if (Patterns.WEB_URL.matcher(hyperLinkHref ?: "").matches()) {
            try {
                val intent = Intent(Intent.ACTION_VIEW, Uri.parse(hyperLinkHref))
                context.startActivity(intent)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    private fun setHyperMarkedLinkText(hyperLinkText: String?, showAsButton: Boolean?) {
        hyperLinkText?.let {
            if (showAsButton == true) {
                isLinkAButton = true
                binding.tvHyperMarkedText.gone()
                binding.btnLink.visible()
                binding.btnLink.setTextWithLineBreaker(getHyperMarkedLinkText(it))
            } else {
                isLinkAButton = false
                binding.tvHyperMarkedText.setTextWithLineBreaker(
                    getHyperMarkedLinkText(it)
                )
            }
        }
    }

    private fun setLinkVariables(properties: LayoutProperties) {
        linkType = properties.linkType
        hyperLinkHref = properties.href
        linkTypeFunction = properties.linkTypeFunction
    }

    private fun setText(text: String?) {
        text?.let { binding.tvText.text = it.substringBefore("/*") }
    }

    override fun checkComponentVisibility(): Boolean {
        checkViewComponentVisibility(viewModel, layoutID, binding.root, isHiddenOnInit) {
            isComponentVisible = it
        }
        // Returns the field after the helper call, so it reflects the callback only if the helper
        // invoked it before returning.
        return isComponentVisible
    }

    override fun getData(data: (ViewComponentModel) -> Unit) {
        // A link holds no user input, so it reports only its layoutID, with null values and the
        // last flag false.
        data.invoke(ViewComponentModel(layoutID, null, null, null, null, false))
    }

    fun setTitle(title: String, isRequired: Boolean?) {
        // Required titles get " *" appended; an empty title is hidden whether it is required or
        // not.
        if (isRequired == true && title.isNotEmpty()) binding.tvTitle.setTextWithLineBreaker("$title *")
        else if (isRequired == true && title.isEmpty()) binding.tvTitle.gone()
        else if (isRequired != true && title.isNotEmpty()) binding.tvTitle.setTextWithLineBreaker(title)
        else binding.tvTitle.gone()
    }

    fun setAttributes(properties: LayoutProperties) {
        setLinkVariables(properties)
        setText(properties.linkText)
        // Must run before initClickOnLinkListener, because it sets isLinkAButton, which picks the
        // view that receives the click listener.
        setHyperMarkedLinkText(properties.linkText, properties.show_as_buttons)
        initClickOnLinkListener()
    }

    override fun resetView(){

    }

    sealed class LinkFunctionEvent {
        object PrevPage : LinkFunctionEvent()
        object CloseForm : LinkFunctionEvent()
        object NextPage : LinkFunctionEvent()

        companion object {
            /**
             * Maps the linkTypeFunction strings to navigation events; any other string is treated
             * as a plain web link.
             */
            val map = hashMapOf(
                Pair("prev_page", PrevPage),
                Pair("close_modal", CloseForm),
                Pair("next_page", NextPage)
            )
        }
    }


}
