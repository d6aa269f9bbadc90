/*
 * A form text-area component that inflates its layout into the given parent, keeps the typed text
 * in input and hands it out through getData as a ViewComponentModel. setAttributes seeds the
 * value, hint, required flag and error messages, and attaches a text watcher that keeps input
 * current. getData runs the required-value check before building the model. That check can show
 * the required-error text only when canComponentShowErrors is true. setTheme, setTitle and
 * initTooltipLogic only style the views and wire the tooltip.
 */
package com.oblanor.oblanor_android_sdk.ui.viewcomponents

import android.annotation.SuppressLint
import android.content.Context
import android.content.res.ColorStateList
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.oblanor.oblanor_android_sdk.core.ex.checkViewComponentVisibility
import com.oblanor.oblanor_android_sdk.core.ex.colorStateListOf
import com.oblanor.oblanor_android_sdk.core.ex.getColorFromHexString
import com.oblanor.oblanor_android_sdk.core.ex.gone
import com.oblanor.oblanor_android_sdk.core.ex.rolloutError
import com.oblanor.oblanor_android_sdk.core.ex.setTextWithLineBreaker
import com.oblanor.oblanor_android_sdk.core.ex.setTooltip
import com.oblanor.oblanor_android_sdk.core.ex.slideInLeft
import com.oblanor.oblanor_android_sdk.core.ex.visible
import com.oblanor.oblanor_android_sdk.data.models.deployment.submodels.Errors
import com.oblanor.oblanor_android_sdk.databinding.TextAreaComponentBinding
import com.oblanor.oblanor_android_sdk.domain.model.LayoutProperties
import com.oblanor.oblanor_android_sdk.domain.model.Theme
import com.oblanor.oblanor_android_sdk.ui.dialog.viewmodel.MainFormDialogViewModel
import com.oblanor.oblanor_android_sdk.ui.viewcomponents.componentsmodel.ViewComponentModel

@SuppressLint("ViewConstructor")
internal class TextAreaComponent(
    context: Context,
    viewGroup: ViewGroup,
    override val layoutID: String,
    private val viewModel: MainFormDialogViewModel,
    private val isHiddenOnInit: Boolean,
    override val type: String,
) : ViewComponent(context) {

    /**
     * Inflated with attachToParent set to true, so the layout is added to viewGroup during
     * construction. It is declared before the init block, so binding is ready when
     * checkComponentVisibility reads binding.root.
     */
    val binding = TextAreaComponentBinding.inflate(
        LayoutInflater.from(context),
        viewGroup, true
    )

    /**
     * No initializer here; the init block assigns it from checkComponentVisibility.
     */
    override var isComponentVisible: Boolean

    override var isComponentAttachedToPage = false
    override var canComponentShowErrors = false
    private var isSelectionRequired = false
    private var isSelectionNull = false
    private var errors: Errors? = null
    private var textAreaData: ViewComponentModel? = null
    private lateinit var boxStrokeColor: ColorStateList

    /**
     * Null means no text: it stays null until a value or non-empty text arrives, and clearing the
     * field sets it back to null.
     */
    private var input: String? = null

    init {
        isComponentVisible = checkComponentVisibility()
    }

    /**
     * Passes a callback that writes isComponentVisible, then returns that field. The returned
     * value includes the callback's update only if the callback ran before the return.
     */
    override fun checkComponentVisibility(
        ): Boolean {
        checkViewComponentVisibility(viewModel, layoutID,
            binding.root, isHiddenOnInit
        ) {
            isComponentVisible = it
        }
        return isComponentVisible
    }

    override fun getData(
        l: (ViewComponentModel) -> Unit
    ) {
        // Validation runs first so the isSelectionNull packed into the model matches the current
        // input.
        checkNoRequiredValueIsEmptyOrNull()
        textAreaData = ViewComponentModel(
            layoutID,
            null,
            null,
            null,
            input,
            isSelectionNull,
            false,
            null,
            true,
            false
        )
        // textAreaData was assigned on the line above, so the non-null assertion holds here.
        l.invoke(textAreaData!!)
    }


    override fun resetView() {

    }

    fun setTheme(theme: Theme?) {
        theme?.apply {
            // Builds two entries: the focused state uses the theme's selectedControlColor, and the
            // empty state set covers every other state with the same grey used for the hint.
            boxStrokeColor = colorStateListOf(
                intArrayOf(
                    android.R.attr.state_focused
                ) to this.selectedControlColor,
                intArrayOf() to getColorFromHexString("#BDBDBD")
            )
            binding.tilInputText.setBoxStrokeColorStateList(boxStrokeColor)
            binding.etInputText.setHintTextColor(getColorFromHexString("#BDBDBD"))
            binding.tvError.setTextColor(this.requiredMarkColor)
        }

    }

    fun setAttributes(properties: LayoutProperties?, errors: Errors?) {
        errors?.apply {
            // A null errors argument keeps whatever messages were stored before.
            this@TextAreaComponent.errors = errors
        }

        properties?.apply {
            binding.apply {

                // The watcher is added further down, so this setText does not reach it from this
                // call; input is copied by hand instead.
                value?.let {
                    this.etInputText.setText(it)
                    input = etInputText.text.toString()
                }
                placeholder?.let {
                    // The literal text "false" counts as no placeholder, and the hint is left
                    // unchanged.
                    if (it != "false")
                        etInputText.hint = it
                }

                this@TextAreaComponent.isSelectionRequired =
                    required ?: false

                etInputText.addTextChangedListener(
                    object :
                        TextWatcher {
                        override fun beforeTextChanged(
                            charSequence: CharSequence?,
                            i: Int,
                            i1: Int,
                            i2: Int
                        ) {

                        }

                        override fun onTextChanged(
                            charSequence: CharSequence?,
                            i: Int,
                            i1: Int,
                            i2: Int
                        ) {

                        }

                        // Only non-empty text updates input and hides the error. Clearing the
                        // field sets input back to null.
                        override fun afterTextChanged(editable: Editable?) {
                            editable?.toString()?.let {
                                if (it.isNotEmpty()) {
                                    input = editable.toString()
                                    // Non-empty text hides any shown error and asks the view model
                                    // to recheck the current page's component visibility. Clearing
                                    // the field does neither.
                                    rolloutError(binding.tvError, binding.root)
                                    viewModel.checkCurrentPageComponentsVisibility()
                                } else {
                                    input = null
                                }

                            }

                        }
                    }
                )

            }

        }


    }

    /**
     * A required title gets " *" appended, so "Name" becomes "Name *". An empty title hides the
     * title view whether or not it is required.
     */
    fun setTitle(title: String, isRequired: Boolean?) {
        if (isRequired == true) {
            if (title.isNotEmpty()) {
                binding.tvTitle.setTextWithLineBreaker("$title *")
            } else {
                binding.tvTitle.gone()
            }
        } else {
            if (title.isNotEmpty()) {
                binding.tvTitle.setTextWithLineBreaker(title)
            } else {
                binding.tvTitle.gone()
            }
        }
    }


    /**
     * Validation runs only when an answer is required and the component is visible. Otherwise
     * isSelectionNull is false.
     */
    private fun checkNoRequiredValueIsEmptyOrNull() {
        // Reset first, so an optional component or a hidden one always reports false.
        isSelectionNull = false
        binding.apply {
            // Calling checkComponentVisibility here also refreshes isComponentVisible before the
            // check.
            if (isSelectionRequired && checkComponentVisibility()) {
                if (input.isNullOrEmpty() && isSelectionRequired) {
                    errors?.apply {
                        // The message is shown only if it is non-empty and errors are enabled.
                        // isSelectionNull becomes true either way.
                        if (!required.isNullOrEmpty() && canComponentShowErrors) {
                            this@TextAreaComponent.binding.tvError.text = this.required
                            this@TextAreaComponent.binding.tvError.visible()
                            this@TextAreaComponent.binding.tvError.slideInLeft()
                        }
                    }
                    isSelectionNull = true
                } else {
                    // Valid input hides the error only when it is currently visible.
                    if (this@TextAreaComponent.binding.tvError.visibility == View.VISIBLE)
                        this@TextAreaComponent.binding.tvError.gone()
                    isSelectionNull = false
                }
            }
        }
    }

    /**
     * Sets up the tooltip icon, then forwards a plain tap to a long click on the same icon, so a
     * tap triggers the same long-click handling.
     */
    fun initTooltipLogic(tooltip: String?) {
        setTooltip(binding.ivTooltip, tooltip)
        binding.ivTooltip.setOnClickListener {
            handleTooltipClick(this, it)
        }
    }

    companion object {
        private fun handleTooltipClick(component: TextAreaComponent, view: View) {
            component.binding.ivTooltip.performLongClick()
        }
    }
}
