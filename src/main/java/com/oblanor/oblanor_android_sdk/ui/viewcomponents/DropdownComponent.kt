/*
 * Shows a single-choice dropdown inside a form page and reports what the user picked.
 * `setAttributes` fills the list from the layout's element labels, keeps the error texts and value
 * mappings, and adds a text watcher that records the chosen index and text. The watcher also asks
 * the view model to recheck which page components are visible, and auto-posts when this is the
 * page's last question. `getData` first validates the required flag, then packs the index, mapped
 * text and empty flag into a `ViewComponentModel`. `setAttributes` should run before `getData`, or
 * the component counts as not required and has no value mappings.
 */
package com.oblanor.oblanor_android_sdk.ui.viewcomponents

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Color
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ArrayAdapter
import androidx.core.content.ContextCompat
import com.oblanor.oblanor_android_sdk.R
import com.oblanor.oblanor_android_sdk.core.ex.checkViewComponentVisibility
import com.oblanor.oblanor_android_sdk.core.ex.colorStateListOf
import com.oblanor.oblanor_android_sdk.core.ex.getColorFromHexString
import com.oblanor.oblanor_android_sdk.core.ex.gone
import com.oblanor.oblanor_android_sdk.core.ex.setTextWithLineBreaker
import com.oblanor.oblanor_android_sdk.core.ex.setTooltip
import com.oblanor.oblanor_android_sdk.data.models.deployment.submodels.Errors
import com.oblanor.oblanor_android_sdk.databinding.DropDownComponentBinding
import com.oblanor.oblanor_android_sdk.domain.model.LayoutProperties
import com.oblanor.oblanor_android_sdk.domain.model.Theme
import com.oblanor.oblanor_android_sdk.domain.model.Values
import com.oblanor.oblanor_android_sdk.ui.dialog.viewmodel.MainFormDialogViewModel
import com.oblanor.oblanor_android_sdk.ui.viewcomponents.componentsmodel.ViewComponentModel

@SuppressLint("ViewConstructor")
internal class DropdownComponent(
    context: Context,
    viewGroup: ViewGroup,
    override val layoutID: String,
    private val viewModel: MainFormDialogViewModel,
    private val isHiddenOnInit: Boolean,
    override val type: String,
    private val index: Int
) : ViewComponent(context) {
    override var isComponentAttachedToPage = false
    override var canComponentShowErrors = false
    override var isComponentVisible = false
    private var isTextSelectedRequired = false

    override fun checkComponentVisibility(): Boolean {

        // The returned value is whatever the callback has set in `isComponentVisible` by the time
        // this call returns.
        checkViewComponentVisibility(viewModel,
            layoutID,
            binding.root,
            isHiddenOnInit
        ) {
            isComponentVisible = it
        }
        return isComponentVisible
    }

    fun initTooltipLogic(tooltip:String?) {
        setTooltip(binding.ivTooltip, tooltip)
        // Forwards a plain tap to the long-click handling, so the tooltip set up above also
        // responds to a tap.
        binding.ivTooltip.setOnClickListener {
            binding.ivTooltip.performLongClick()
        }
    }

    /**
     * Holds the last model built by `getData`; the local `val` below shadows this name until the
     * assignment.
     */
    private var dropdownData: ViewComponentModel? = null

    override fun getData(data: (ViewComponentModel) -> Unit) {
        // Must run first, because it sets `textIsEmptyOrNull`, which the model reads.
        checkNoRequiredValueIsEmptyOrNull()

        val dropdownData = ViewComponentModel(
            layoutID = layoutID,
            indexesList = null,
            labelsList = null,
            numericOrIndexRating = indexSelected,
            textRating = provideStringSelected(),
            isSelectionRequiredAndItsEmptyOrNull = textIsEmptyOrNull,
            singleInput = null,
            isSingleSelectionView = true,
            isNumericType = false
        )

        this.dropdownData = dropdownData
        data(dropdownData)
    }

    fun setTitle(title: String, isRequired: Boolean?) {
        binding.tvTitle.apply {
            if (title.isEmpty()) {
                gone()
            } else {
                setTextWithLineBreaker(if (isRequired == true) "$title *" else title)
            }
        }
    }

    private var textIsEmptyOrNull = false
    private var indexSelected: String? = null
    private var stringSelected: String? = null

    /**
     * Does nothing when the field is not required, so `textIsEmptyOrNull` keeps its last value
     * (false by default). The error text is shown only if `errors` was given and
     * `canComponentShowErrors` is true, but the empty flag is set either way.
     */
    private fun checkNoRequiredValueIsEmptyOrNull() {
        if (isTextSelectedRequired) {
            val selectedText = binding.actvDropDown.text.toString()
            if (selectedText.isEmpty() && isTextSelectedRequired) {
                if (this::errors.isInitialized && canComponentShowErrors)
                    binding.tilDropDown.error = errors.required
                textIsEmptyOrNull = true
            } else {
                textIsEmptyOrNull = false
                binding.tilDropDown.error = null
            }
        }
    }

    /**
     * With no value mappings, returns the raw selected text. Otherwise it maps the visible text to
     * its `defaultValue`. For example, with values `[{viewerValue "Yes", defaultValue "1"}]`,
     * "Yes" gives "1", while "Maybe", or a text matched by two entries, gives "".
     */
    private fun provideStringSelected(): String {
        return if (values.isEmpty()) {
            stringSelected ?: ""
        } else {
            values.singleOrNull {
                it.viewerValue == stringSelected
            }?.defaultValue ?: ""
        }
    }

    /**
     * Inflated and attached to `viewGroup` before the `init` block below runs. The visibility
     * check there uses `binding.root`, so this declaration has to stay above `init`.
     */
    val binding: DropDownComponentBinding =
        DropDownComponentBinding.inflate(LayoutInflater.from(context), viewGroup, true)


    private lateinit var errors: Errors
    private var values = listOf<Values>()

    init {
        isComponentVisible = checkComponentVisibility()
    }

    fun setAttributes(dropDownElements: LayoutProperties?, errors: Errors?) {

        if (errors != null)
            this.errors = errors


        if (dropDownElements != null) {
            values = dropDownElements.values.orEmpty()
            // An empty placeholder is turned into a null hint, so no blank hint label is shown.
            binding.tilDropDown.hint = dropDownElements.placeholder?.let {
                if (it.isNotEmpty())
                    dropDownElements.placeholder
                else null
            }

            // Without any elements, the whole input layout is hidden. The watcher below is still
            // added.
            if (dropDownElements.elements != null && dropDownElements.elements?.isNotEmpty() == true)
            {
                binding.actvDropDown.setAdapter(
                    getGenericDropDownAdapter(
                        context,
                        dropDownElements.elements!!.map {
                            it.label ?: ""
                        }
                    )
                )
            } else {
                binding.tilDropDown.gone()
            }

            // A missing `required` value counts as not required.
            isTextSelectedRequired = dropDownElements.required ?: false
            binding.actvDropDown.addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

                }
                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

                }

                override fun afterTextChanged(editable: Editable?) {
                    // singleOrNull gives null for zero or duplicate label matches, which leaves no
                    // index selected.
                    indexSelected = dropDownElements.elements?.singleOrNull {
                        it.label == binding.actvDropDown.text.toString()
                    }?.index?.toString()



                    // Keeps the raw text; `provideStringSelected` maps it to a stored value later.
                    stringSelected = editable.toString()
                    // Clears a shown "required" error as soon as something is chosen. The error is
                    // set again only by the next `getData` call on empty text.
                    if (!stringSelected.isNullOrEmpty()) {
                        binding.tilDropDown.error = null
                    }

                    // A new selection can change which other components on the page are shown.
                    viewModel.checkCurrentPageComponentsVisibility()

                    // Choosing a value on the page's last question submits without a separate
                    // action.
                    if (viewModel.isLastQuestionFromPage(index)) {
                        viewModel.autoPost()
                    }
                }
            })
        }
    }

    /**
     * A null theme leaves the default look. Otherwise the box outline takes the theme's
     * `selectedControlColor` while focused and light grey in other states, on a white box.
     */
    fun setTheme(theme: Theme?) {
        if (theme != null) {
            //indication  bottom line
            val colorStateList = colorStateListOf(
                intArrayOf(
                    android.R.attr.state_focused
                ) to theme.selectedControlColor,
                intArrayOf() to
                        getColorFromHexString("#BDBDBD")
            )
            binding.tilDropDown.setBoxStrokeColorStateList(colorStateList)
            binding.tilDropDown.setBoxBackgroundColor(getColorFromHexString("#FFFFFF"))

            binding.actvDropDown.setDropDownBackgroundDrawable(
                ContextCompat.getDrawable(context, R.drawable.dropdown_background)
            )

            // Required Mark
            binding.tvError.setTextColor(theme.requiredMarkColor)
        }
    }

    override fun resetView() {}

    /**
     * Builds the list from plain label strings, so a selection puts the label text into the field;
     * `afterTextChanged` then matches that label back to its index.
     */
    private fun getGenericDropDownAdapter(context: Context, mappedOptions: List<String>): ArrayAdapter<String> =
        ArrayAdapter(
            context, R.layout.drop_down_generic_item,
            mappedOptions
        ).apply {
            setBackgroundColor(Color.WHITE)
        }
}
