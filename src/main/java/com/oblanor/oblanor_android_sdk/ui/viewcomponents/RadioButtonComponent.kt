/*
 * A form field for a single-choice question, drawn either as a row of checkable chips or as a
 * radio group, built from the elements in LayoutProperties and colored by a Theme. setTheme has to
 * run before setAttributes adds children, because the chip and radio builders read colour lists
 * that only setTheme fills. The selection listeners store the chosen label and a one-based index,
 * show or hide the free-text extra field, and ask the view model to refresh page visibility and
 * possibly auto-post. getData checks the required rule and then hands the label, mapped value,
 * index and extra text to the caller as a ViewComponentModel. resetView clears children and
 * selection state so setAttributes can rebuild the options.
 */
package com.oblanor.oblanor_android_sdk.ui.viewcomponents

import android.annotation.SuppressLint
import android.content.Context
import android.content.res.ColorStateList
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.RadioButton
import androidx.core.content.res.ResourcesCompat
import androidx.core.view.isVisible
import com.google.android.material.chip.ChipDrawable
import com.google.android.material.shape.ShapeAppearanceModel
import com.oblanor.oblanor_android_sdk.R
import com.oblanor.oblanor_android_sdk.core.ex.checkViewComponentVisibility
import com.oblanor.oblanor_android_sdk.core.ex.colorStateListOf
import com.oblanor.oblanor_android_sdk.core.ex.getColorFromHexString
import com.oblanor.oblanor_android_sdk.core.ex.getColorResource
import com.oblanor.oblanor_android_sdk.core.ex.gone
import com.oblanor.oblanor_android_sdk.core.ex.rolloutError
import com.oblanor.oblanor_android_sdk.core.ex.setTextWithLineBreaker
import com.oblanor.oblanor_android_sdk.core.ex.setTooltip
import com.oblanor.oblanor_android_sdk.core.ex.slideInLeft
import com.oblanor.oblanor_android_sdk.core.ex.visible
import com.oblanor.oblanor_android_sdk.data.models.deployment.submodels.Elements
import com.oblanor.oblanor_android_sdk.data.models.deployment.submodels.Errors
import com.oblanor.oblanor_android_sdk.databinding.RadioButtonComponentBinding
import com.oblanor.oblanor_android_sdk.domain.model.LayoutProperties
import com.oblanor.oblanor_android_sdk.domain.model.Theme
import com.oblanor.oblanor_android_sdk.domain.model.Values
import com.oblanor.oblanor_android_sdk.ui.dialog.viewmodel.MainFormDialogViewModel
import com.oblanor.oblanor_android_sdk.ui.font.FontAwesomeChip
import com.oblanor.oblanor_android_sdk.ui.viewcomponents.componentsmodel.ViewComponentModel
import icons.FontAwesomeIcons

/**
 * The constructor takes form-specific parameters instead of the standard view constructor
 * signatures, so that lint warning is suppressed.
 */
@SuppressLint("ViewConstructor")
internal class RadioButtonComponent(
    context: Context,
    viewGroup: ViewGroup,
    override val layoutID: String,
    private val viewModel: MainFormDialogViewModel,
    private val isHiddenOnInit: Boolean,
    override val type: String,
    private val index: Int
) : ViewComponent(context) {

    override var isComponentAttachedToPage = false

    /**
     * Inflating with attachToRoot set to true adds the layout to viewGroup at once, so the
     * component is on screen as soon as it is constructed.
     */
    val binding = RadioButtonComponentBinding.inflate(
        LayoutInflater.from(context), viewGroup, true
    )

    /**
     * Maps displayed labels (viewerValue) to submitted values (defaultValue); when it is empty,
     * the label itself is submitted.
     */
    private var values = emptyList<Values>()
    /**
     * Label (the view tag) of the checked option, or null when nothing is checked.
     */
    private var stringSelected: String? = null
    /**
     * One-based position of the checked option as text; the first element gives "1".
     */
    private var indexSelected: String? = null
    /**
     * These colour lists are assigned only in setTheme, so building chips or radio buttons before
     * a non-null theme is set throws UninitializedPropertyAccessException.
     */
    private lateinit var chipAndRadioButtonBackgroundColor: ColorStateList
    private lateinit var chipAndRadioButtonStrokeColor: ColorStateList
    private lateinit var textColor: ColorStateList
    private lateinit var chipRippleColor: ColorStateList
    /**
     * Assigned only when a non-null Errors is passed in, which is why its readers check
     * isInitialized first.
     */
    private lateinit var errors: Errors
    private var isRatingSelectedRequired = false

    private var viewComponentModel: ViewComponentModel? = null
    /**
     * Loaded once and shared by every radio button label.
     */
    private val radioButtonLabelsFontFamily =
        ResourcesCompat.getFont(context, R.font.opensans_regular)

    private var hasOptionExtra = false
    /**
     * Label of the extra option; the listeners compare the checked option against it to decide
     * whether to show the free-text field.
     */
    private var extraElementLabel: String? = null
    /**
     * Text typed into the extra field; it is set to null whenever a non-extra option is checked.
     */
    private var input: String? = null

    /**
     * When false, the required check still flags an empty answer but does not show the error text.
     */
    override var canComponentShowErrors = false

    /**
     * A null argument changes nothing and leaves errors uninitialized.
     */
    private fun setErrorAttributes(errors: Errors?) {
        errors?.let { errorsGroup ->
            this.errors = errorsGroup
            binding.tvError.text = errorsGroup.required
        }
    }

    private fun provideFontAwesomeChip(
        index: Int,
        elements: Elements
    ): FontAwesomeChip {
        // The Material choice-chip style makes the chip checkable, which the chip group's
        // checked-state listener depends on.
        val chipDrawable = ChipDrawable.createFromAttributes(
            context,
            null,
            0,
            com.google.android.material.R.style.Widget_MaterialComponents_Chip_Choice
        )
        val fontAwesomeChip = FontAwesomeChip(context)
        fontAwesomeChip.setChipDrawable(chipDrawable)
        // Holds the zero-based element position; the listener adds 1 to report a one-based index.
        fontAwesomeChip.id = index
        // The listener reads this tag back as the selected label.
        fontAwesomeChip.tag = elements.label
        // The icon constant and the label are joined through a string resource placeholder; a
        // missing icon passes an empty string to getIconConstants.
        fontAwesomeChip.text = fontAwesomeChip.context.getString(
            R.string.text_and_icon_placeholder, FontAwesomeIcons.getIconConstants(
                elements.icon ?: ""
            ), elements.label
        )
        fontAwesomeChip.shapeAppearanceModel = ShapeAppearanceModel().withCornerSize(8f)
        fontAwesomeChip.chipBackgroundColor = chipAndRadioButtonBackgroundColor
        fontAwesomeChip.chipStrokeColor = chipAndRadioButtonStrokeColor
        fontAwesomeChip.setTextColor(textColor)
        fontAwesomeChip.chipStrokeWidth = 1f
        fontAwesomeChip.rippleColor = chipRippleColor

        return fontAwesomeChip
    }


    /**
     * Radio buttons use the same id and tag scheme as chips, take their button tint from the
     * stroke colours so the checked state matches the theme, and always use black label text.
     */
    private fun provideRadioButton(
        index: Int,
        element: Elements
    ): RadioButton {
        val radioButton = RadioButton(context)
        radioButton.id = index
        radioButton.tag = element.label
        radioButton.buttonTintList = chipAndRadioButtonStrokeColor
        radioButton.text = element.label
        radioButton.setTextColor(
            getColorResource(
                radioButton.context,
                R.color.black
            )
        )
        radioButton.typeface = radioButtonLabelsFontFamily

        return radioButton
    }

    /**
     * With no values, returns the label or "". Otherwise returns the defaultValue of the single
     * Values whose viewerValue equals the label, so values [("Yes" → "1")] with "Yes" selected
     * gives "1"; no match or more than one match gives "".
     */
    private val provideTextSelected: String
        get() = if (values.isEmpty()) stringSelected ?: ""
        else {
            values.singleOrNull {
                it.viewerValue == stringSelected
            }?.defaultValue.orEmpty()
        }

    /**
     * Updates the component's visibility and returns it.
     *
     * @return Boolean.
     */

    override var isComponentVisible: Boolean = checkComponentVisibility()
    /**
     * Also runs once during construction through the isComponentVisible initializer, after binding
     * has been inflated. It returns the field as the helper's isVisible callback left it.
     */
    override fun checkComponentVisibility(): Boolean {
        checkViewComponentVisibility(viewModel,
            layoutID,
            binding.root,
            isHiddenOnInit,
            isVisible = {
                isComponentVisible = it
            })

        return isComponentVisible
    }


    private var isStringNull = false

    private fun checkNoRequiredValueIsEmptyOrNull() {
        // This re-runs the visibility check. A hidden or optional component skips validation and
        // reports isStringNull as false.
        isStringNull = false
        // Because of short-circuiting, an optional component never re-runs the visibility check
        // here.
        if (isRatingSelectedRequired && checkComponentVisibility()) {
            if ((stringSelected.isNullOrEmpty() && isRatingSelectedRequired)) {
                // The guard is needed because errors is lateinit and stays unset when
                // setAttributes got null errors.
                if (this::errors.isInitialized) {
                    if (!errors.required.isNullOrEmpty() && canComponentShowErrors) {
                        binding.tvError.text = errors.required
                        // expand the error view
                        binding.tvError.visible()
                        binding.tvError.slideInLeft()
                    }
                }
                // Set even when no message can be shown, so an empty required answer is reported
                // whether or not the error is visible.
                isStringNull = true

            } else {
                // collapse the error view
                if (binding.tvError.isVisible) {
                    binding.tvError.gone()
                }

                isStringNull = false
            }
        }
    }

    /**
     * Validation runs first so isStringNull is current. indexSelected, the mapped text,
     * isStringNull and input then fill positional slots next to fixed null and boolean values, and
     * the result is cached and passed to the callback.
     */
    override fun getData(data: (ViewComponentModel) -> Unit) {
        checkNoRequiredValueIsEmptyOrNull()

        val layout = ViewComponentModel(
            layoutID,
            null,
            null,
            indexSelected,
            provideTextSelected,
            isStringNull,
            false,
            input,
            true,
            false
        )

        viewComponentModel = layout
        data(layout)
    }

    fun initTooltipLogic(
        text: String?
    ) {

        setTooltip(binding.ivTooltip, 
            text
        )

        // A tap is forwarded to performLongClick, so tapping the icon triggers the same long-press
        // behaviour that setTooltip set up.
        binding.ivTooltip.setOnClickListener {
            binding.ivTooltip.performLongClick()
        }
    }

    /**
     * Removes the option views of both groups and clears the stored selection and extra text, so
     * setAttributes can add fresh children without duplicates.
     */
    override fun resetView() {
        binding.apply {
            chipGroup.removeAllViews()
            radioGroup.clearCheck()
            radioGroup.removeAllViews()
        }
        stringSelected = null
        indexSelected = null
        extraElementLabel = null
        input = null
    }

    /**
     * With null properties only the errors are applied. With addChildsComponents false, only
     * values and the required flag are updated and the existing children stay. show_as_buttons set
     * to true builds chips; any other value builds radio buttons.
     */
    fun setAttributes(
        properties: LayoutProperties?,
        errorsGroup: Errors?,
        addChildsComponents: Boolean
    ) {
        setErrorAttributes(errorsGroup)
        properties?.let { properties ->
            values = properties.values.orEmpty()
            isRatingSelectedRequired = properties.required ?: false

            val elements = properties.elements

            if (elements != null) {
                if (properties.show_as_buttons == true) {
                    if (addChildsComponents) {
                        // Clearing first keeps repeated calls from piling up duplicate options.
                        resetView()
                        binding.radioGroup.gone()
                        binding.chipGroup.visible()
                        elements.forEachIndexed { index, elements ->
                            binding.chipGroup.addView(
                                provideFontAwesomeChip(
                                    index, elements
                                )
                            )
                        }


                        // if the options have an option extra
                        if (properties.option_extra == true) {
                            // Only the first extra element is used. A null elements_extra returns
                            // from setAttributes here, skipping the listener setup below.
                            val extraElement = properties.elements_extra?.get(0) ?: return
                            extraElementLabel = extraElement.label
                            // The extra chip's id is elements.size + 1. With three elements the
                            // ids are 0, 1, 2 and 4, so choosing the extra option reports index
                            // "5".
                            binding.chipGroup.addView(
                                provideFontAwesomeChip(
                                    elements.size + 1,
                                    extraElement
                                )
                            )
                            binding.etOtherOptionChip.hint = extraElement.placeholder
                            hasOptionExtra = true
                            // input listener
                            binding.etOtherOptionChip.addTextChangedListener(object : TextWatcher {
                                override fun beforeTextChanged(
                                    s: CharSequence?,
                                    start: Int,
                                    count: Int,
                                    after: Int
                                ) {
                                }

                                override fun onTextChanged(
                                    s: CharSequence?,
                                    start: Int,
                                    before: Int,
                                    count: Int
                                ) {
                                }

                                override fun afterTextChanged(s: Editable?) {
                                    // Handle the text change event
                                    input = s.toString()
                                }
                            })
                        }

                        // Scans all chips for the checked one. That chip sets the label and index,
                        // clears the error through rolloutError and toggles the extra field. When
                        // none is checked, the selection is cleared. Both cases end with the
                        // visibility refresh and the auto-post check.
                        binding.chipGroup.setOnCheckedStateChangeListener { group, _ ->
                            val childCount = group.childCount
                            var isChecked = false

                            // The cast holds because only provideFontAwesomeChip adds children to
                            // chipGroup.
                            repeat(childCount) { index ->
                                val chip = group.getChildAt(index) as FontAwesomeChip

                                if (chip.isChecked) {
                                    stringSelected = chip.tag.toString()
                                    indexSelected = (chip.id + 1).toString()
                                    rolloutError(
                                        binding.tvError,
                                        binding.root
                                    )
                                    isChecked = true

                                    // if the user selected the option extra set the visibility as visible
                                    if (chip.tag.toString() == extraElementLabel) {
                                        binding.etOtherOptionChip.visible()
                                        // Re-selecting the extra option restores text already
                                        // typed, and an empty field counts as null.
                                        input = binding.etOtherOptionChip.text?.toString()
                                            ?.takeIf { it.isNotEmpty() }
                                    } else {
                                        binding.etOtherOptionChip.gone()
                                        input = null
                                    }
                                }
                            }

                            // if the user is not selected nothing then restart the fields
                            if (!isChecked) {
                                stringSelected = null
                                indexSelected = null
                            }

                            viewModel.checkCurrentPageComponentsVisibility()

                            // auto post when this is the last question of the page
                            if (viewModel.isLastQuestionFromPage(index))
                                viewModel.autoPost()
                        }
                    }
                } else {
                    // create child components
                    if (addChildsComponents) {
                        resetView()
                        binding.chipGroup.gone()
                        binding.radioGroup.visible()
                        elements.forEachIndexed { index, elements ->
                            val child = provideRadioButton(
                                index, elements
                            )

                            binding.radioGroup.addView(child)
                        }

                        // if the options have an option extra
                        if (properties.option_extra == true) {
                            // As with chips, a null elements_extra ends setAttributes here, before
                            // the checked-change listener is installed.
                            val extraElement = properties.elements_extra?.get(0) ?: return
                            extraElementLabel = extraElement.label

                            // Uses the same elements.size + 1 id, so the extra radio button
                            // reports an index two above the last element's.
                            binding.radioGroup.addView(
                                provideRadioButton(
                                    elements.size + 1,
                                    extraElement
                                )
                            )
                            binding.etOtherOptionsRadioGroup.hint = extraElement.placeholder
                            hasOptionExtra = true
                            // input listener
                            binding.etOtherOptionsRadioGroup.addTextChangedListener(object :
                                TextWatcher {
                                override fun beforeTextChanged(
                                    s: CharSequence?,
                                    start: Int,
                                    count: Int,
                                    after: Int
                                ) {
                                }

                                override fun onTextChanged(
                                    s: CharSequence?,
                                    start: Int,
                                    before: Int,
                                    count: Int
                                ) {
                                }

                                override fun afterTextChanged(s: Editable?) {
                                    // Handle the text change event
                                    input = s.toString()
                                }
                            })
                        }

                        // Unlike the chip listener, the visibility refresh and auto-post run only
                        // for a checked button. When no button is checked, nothing stored here
                        // changes.
                        binding.radioGroup.setOnCheckedChangeListener { radioGroup, _ ->
                            for (i in 0 until radioGroup.childCount) {

                                // The cast holds because only provideRadioButton adds children to
                                // radioGroup.
                                val radioButton = radioGroup.getChildAt(i) as RadioButton
                                if (radioButton.isChecked) {
                                    stringSelected = radioButton.tag.toString()
                                    indexSelected = (radioButton.id + 1).toString()
                                    rolloutError(
                                        binding.tvError,
                                        binding.root
                                    )

                                    // Compares the displayed text rather than the tag;
                                    // provideRadioButton sets both to the label.
                                    if (radioButton.text.toString() == extraElementLabel) {
                                        binding.etOtherOptionsRadioGroup.visible()
                                        input = binding.etOtherOptionsRadioGroup.text?.toString()
                                            ?.takeIf { it.isNotEmpty() }
                                    } else {
                                        binding.etOtherOptionsRadioGroup.gone()
                                        input = null
                                    }

                                    viewModel.checkCurrentPageComponentsVisibility()
                                    // index is again this component's constructor position, so
                                    // auto-post fires only when this question is the page's last
                                    // one.
                                    if (viewModel.isLastQuestionFromPage(index))
                                        viewModel.autoPost()
                                }
                            }

                        }
                    }
                }
            }
        }
    }

    /**
     * A null theme leaves every lateinit colour unset. The checked state uses selectedControlColor
     * for background, stroke and ripple, with white text. The unchecked state uses fixed white or
     * gray values, and the ripple uses selectedControlColor in both states.
     */
    fun setTheme(theme: Theme?) {
        theme?.let {
            chipAndRadioButtonBackgroundColor = colorStateListOf(
                intArrayOf(android.R.attr.state_checked) to it.selectedControlColor,
                intArrayOf(-android.R.attr.state_checked) to getColorFromHexString("#FFFFFF")
            )
            chipAndRadioButtonStrokeColor = colorStateListOf(
                intArrayOf(android.R.attr.state_checked) to it.selectedControlColor,
                intArrayOf(-android.R.attr.state_checked) to getColorFromHexString("#727272")
            )
            textColor = colorStateListOf(
                intArrayOf(android.R.attr.state_checked) to getColorFromHexString("#FFFFFF"),
                intArrayOf(-android.R.attr.state_checked) to getColorFromHexString("#727272")
            )
            chipRippleColor = colorStateListOf(
                intArrayOf(android.R.attr.state_checked) to it.selectedControlColor,
                intArrayOf(-android.R.attr.state_checked) to it.selectedControlColor
            )
            // The required error text takes the theme's required-mark colour.
            binding.tvError.setTextColor(it.requiredMarkColor)
        }
    }

    /**
     * A required title gets " *" appended, so "Age" becomes "Age *". An empty title hides the
     * title view whether or not the field is required.
     */
    fun setTitle(title: String, isRequired: Boolean?) {
        if (isRequired == true) {
            if (title.isNotEmpty()) binding.tvTitle.setTextWithLineBreaker("$title *")
            else binding.tvTitle.gone()
        } else {
            if (title.isNotEmpty()) binding.tvTitle.setTextWithLineBreaker(title)
            else binding.tvTitle.gone()
        }
    }
}
