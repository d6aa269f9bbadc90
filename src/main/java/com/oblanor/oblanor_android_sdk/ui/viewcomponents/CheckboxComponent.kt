/*
 * Renders a form question that lets the user pick several answers, either as a vertical list of
 * CheckBoxes or as a group of icon chips, with an optional "other" choice backed by a free text
 * field. The host calls setTheme to build the colour state lists, then setAttributes to build the
 * options and attach click listeners, and setTitle and initTooltipLogic to fill the header. Every
 * click rebuilds the selected labels and their 1-based positions from the checked views, then asks
 * the view model to re-evaluate the other components on the page. getData runs the required check
 * and passes those lists, the other-option flag and the typed text to a callback as a
 * ViewComponentModel.
 */
package com.oblanor.oblanor_android_sdk.ui.viewcomponents

import android.annotation.SuppressLint
import android.content.Context
import android.content.res.ColorStateList
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import androidx.core.content.res.ResourcesCompat
import androidx.core.view.children
import androidx.core.widget.doAfterTextChanged
import com.google.android.material.chip.ChipDrawable
import com.google.android.material.shape.ShapeAppearanceModel
import com.oblanor.oblanor_android_sdk.R
import com.oblanor.oblanor_android_sdk.core.ex.colorStateListOf
import com.oblanor.oblanor_android_sdk.core.ex.getColorFromHexString
import com.oblanor.oblanor_android_sdk.core.ex.getColorResource
import com.oblanor.oblanor_android_sdk.core.ex.setTextWithLineBreaker
import com.oblanor.oblanor_android_sdk.core.ex.slideInLeft
import com.oblanor.oblanor_android_sdk.core.ex.checkViewComponentVisibility
import com.oblanor.oblanor_android_sdk.core.ex.gone
import com.oblanor.oblanor_android_sdk.core.ex.rolloutError
import com.oblanor.oblanor_android_sdk.core.ex.setTooltip
import com.oblanor.oblanor_android_sdk.core.ex.visible
import com.oblanor.oblanor_android_sdk.data.models.deployment.submodels.Elements
import com.oblanor.oblanor_android_sdk.data.models.deployment.submodels.Errors
import com.oblanor.oblanor_android_sdk.databinding.CheckboxComponentBinding
import com.oblanor.oblanor_android_sdk.domain.model.LayoutProperties
import com.oblanor.oblanor_android_sdk.domain.model.Theme
import com.oblanor.oblanor_android_sdk.ui.dialog.viewmodel.MainFormDialogViewModel
import com.oblanor.oblanor_android_sdk.ui.font.FontAwesomeChip
import com.oblanor.oblanor_android_sdk.ui.viewcomponents.componentsmodel.ViewComponentModel
import icons.FontAwesomeIcons

@SuppressLint("ViewConstructor")
internal class CheckboxComponent(
    context: Context,
    viewGroup: ViewGroup,
    override val layoutID: String,
    private val viewModel: MainFormDialogViewModel,
    private val isHiddenOnInit: Boolean,
    override val type: String
) :
    ViewComponent(context) {

    /**
     * Inflated with attachToParent set to true, so the layout joins viewGroup as soon as the
     * component is constructed.
     */
    val binding =
        CheckboxComponentBinding.inflate(LayoutInflater.from(context), viewGroup, true)

    override var canComponentShowErrors = false
    override var isComponentAttachedToPage = false
    override var isComponentVisible: Boolean = false

    /**
     * Runs after binding is assigned, because initializers run in declaration order and
     * checkComponentVisibility reads binding; fields declared below this block are not yet
     * initialized when it runs.
     */
    init {
        isComponentVisible = checkComponentVisibility()
    }

    private var checkBoxData: ViewComponentModel? = null
    /**
     * These lateinit colour lists are assigned only by setTheme with a non-null theme;
     * provideCheckBox and provideFontAwesomeChip read them, so building options before that throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var customChipBackgroundColor: ColorStateList
    private lateinit var customChipStrokeColor: ColorStateList
    private lateinit var chipTextColor: ColorStateList
    private lateinit var customRippleColor: ColorStateList
    private lateinit var radioButtonBackgroundColor: ColorStateList

    private val checkBoxLabelsFontFamily =
        ResourcesCompat.getFont(context, R.font.opensans_regular)
    /**
     * Labels of the checked views, in child order, rebuilt from scratch on every click.
     */
    private val labelsSelectedList = mutableListOf<String>()
    /**
     * 1-based child positions of the checked views as strings, kept parallel to
     * labelsSelectedList.
     */
    private val indexesSelected = mutableListOf<String>()
    private var hasOptionExtra = false
    private var isOptionExtraSelected = false
    /**
     * View id of the "other" option, set to the element count plus one: with 3 elements the
     * regular ids are 0, 1 and 2 and the extra gets id 4, while its reported position is "4"
     * because it is the fourth child.
     */
    private var optionExtraIndex = 0
    private var optionExtraLabel: String? = null
    /**
     * Text typed into the "other" field, updated by a text watcher and cleared by resetView.
     */
    private var input: String? = null

    private var errors: Errors? = null
    private var isSelectionNull = false
    private var isSelectionRequired = false
    private var showAsButtons = false

    /**
     * The check only runs for a required, visible component; otherwise isSelectionNull, which
     * getData reports, is false. The message appears only when canComponentShowErrors is true and
     * the required text is not empty.
     */
    private fun checkNoRequiredValueIsEmptyOrNull() {
        // Reset first so that a component which is not required or not visible reports false.
        isSelectionNull = false
        binding.run {
            // checkComponentVisibility re-evaluates visibility on each call, so a component hidden
            // by other answers is never flagged as empty.
            if (isSelectionRequired && checkComponentVisibility()) {
                if (labelsSelectedList.isEmpty()) {
                    errors?.let {
                        if (!it.required.isNullOrEmpty() && canComponentShowErrors)
                            tvError.run {
                                text = it.required
                                visible()
                                slideInLeft()
                            }
                    }
                    // Set even when no message is shown, so getData still reports the empty
                    // selection.
                    isSelectionNull = true
                } else {
                    // INVISIBLE rather than GONE keeps the error line's space in the layout.
                    if (tvError.visibility == View.VISIBLE)
                        tvError.visibility = View.INVISIBLE
                    isSelectionNull = false
                }
            }
        }
    }

    /**
     * The id is the element index, which the click listener compares with optionExtraIndex; the
     * tag holds the label that gets reported.
     */
    private fun provideCheckBox(index: Int, element: Elements) = CheckBox(context).apply {
        id = index
        tag = element.label
        setTextColor(getColorResource(context, R.color.text_black))
        // Uses the themed checked and unchecked colours, so setTheme must run first.
        buttonTintList = radioButtonBackgroundColor
        text = element.label
        typeface = checkBoxLabelsFontFamily
    }


    /**
     * Builds a chip with the Choice style, which toggles its checked state on tap; the click
     * listener then reads isChecked from every chip.
     */
    private fun provideFontAwesomeChip(index: Int, elements: Elements) =
        FontAwesomeChip(context).apply {
            setChipDrawable(
                ChipDrawable.createFromAttributes(
                    context,
                    null,
                    0,
                    com.google.android.material.R.style.Widget_MaterialComponents_Chip_Choice
                )
            )
            id = index
            tag = elements.label
            // Combines the icon constant and the label through a string resource; a null icon is
            // passed as an empty string.
            text = context.getString(
                R.string.text_and_icon_placeholder,
                FontAwesomeIcons.getIconConstants(elements.icon.orEmpty()),
                elements.label
            )

            shapeAppearanceModel = ShapeAppearanceModel().withCornerSize(8f)
            chipBackgroundColor = customChipBackgroundColor
            chipStrokeWidth = 1f
            chipStrokeColor = customChipStrokeColor
            setTextColor(chipTextColor)
            rippleColor = customRippleColor
        }

    /**
     * Stores errors for the required check only when non-null, so a null argument keeps the
     * earlier errors.
     */
    private fun setErrorAttributes(errors: Errors?) {
        errors?.let { error ->
            this.errors = error
            binding.tvError.run {
                text = error.required
            }
        }
    }

    /**
     * The helper reports visibility through a callback that updates isComponentVisible, which is
     * then returned; if the callback is not invoked, the previous value is returned.
     */
    override fun checkComponentVisibility(): Boolean {
        binding.run {
            checkViewComponentVisibility(viewModel,
                layoutID,
                root,
                isHiddenOnInit
            ) { visibility ->
                isComponentVisible = visibility
            }
        }
        return isComponentVisible
    }

    override fun getData(data: (ViewComponentModel) -> Unit) {
        // The required check runs first so isSelectionNull reflects the current selection.
        checkNoRequiredValueIsEmptyOrNull()
        checkBoxData = ViewComponentModel(
            layoutID,
            indexesSelected,
            labelsSelectedList,
            null,
            null,
            isSelectionNull,
            isOptionExtraSelected,
            input,
            false,
            false
        )
        data(checkBoxData!!)
    }

    /**
     * Called before options are rebuilt, so repeated setAttributes calls do not stack duplicate
     * views.
     */
    override fun resetView() {
        indexesSelected.clear()
        labelsSelectedList.clear()
        binding.run {
            chipGroup.removeAllViews()
            llCheckBoxes.removeAllViews()
        }
        optionExtraLabel = null
        optionExtraIndex = 0
        input = null
    }

    /**
     * When isVisible is false only errors, isSelectionRequired and showAsButtons are updated and
     * no option views are built; a null properties leaves all of these unchanged except errors.
     */
    fun setAttributes(properties: LayoutProperties?, errors: Errors?, isVisible: Boolean) {
        setErrorAttributes(errors)
        properties?.let { layoutProperties ->
            isSelectionRequired = layoutProperties.required ?: false
            showAsButtons = layoutProperties.show_as_buttons ?: false
            layoutProperties.elements?.let { elementList ->
                if (showAsButtons) {
                    if (isVisible) {
                        resetView()
                        binding.run {
                            llCheckBoxes.gone()
                            chipGroup.visible()
                            elementList.forEachIndexed { index, element ->
                                chipGroup.addView(provideFontAwesomeChip(index, element))
                            }
                            if (layoutProperties.option_extra == true) {
                                // The "other" option goes after the regular elements, with a free text input
                                layoutProperties.elements_extra?.let {
                                    // elements_extra needs at least two entries here, the option
                                    // and then the input whose placeholder becomes the hint; fewer
                                    // throws IndexOutOfBoundsException. If elements_extra is null,
                                    // the elvis return exits setAttributes before the text watcher
                                    // and click listeners are attached.
                                    val optExtra = it[0]
                                    optionExtraIndex = elementList.size + 1
                                    val optionExtraView =
                                        provideFontAwesomeChip(optionExtraIndex, optExtra)
                                    chipGroup.addView(optionExtraView)

                                    val optExtralInput = it[1]
                                    binding.etOtherOptionChip.hint = optExtralInput.placeholder
                                    binding.etOtherOptionChip.visible()
                                    hasOptionExtra = true
                                } ?: return

                                // The typed text is kept in input whether or not the "other" chip
                                // is checked.
                                binding.etOtherOptionChip.doAfterTextChanged {
                                    input = it.toString()
                                }
                            }
                            // Each chip gets the same listener, which rebuilds the selection from
                            // every chip rather than from the one clicked.
                            chipGroup.children.forEach {
                                it.setOnClickListener {
                                    labelsSelectedList.clear()
                                    indexesSelected.clear()
                                    isOptionExtraSelected = false
                                    for (i in 0 until binding.chipGroup.childCount) {
                                        val chip = chipGroup.getChildAt(i) as FontAwesomeChip
                                        if (chip.isChecked) {
                                            labelsSelectedList.add(chip.tag.toString())
                                            // Reports the child position plus one, not the view
                                            // id, so the extra chip at position 3 of 4 reports
                                            // "4".
                                            indexesSelected.add((i + 1).toString())
                                            binding.run {
                                                rolloutError(tvError, root)
                                            }
                                            // Overwritten for each checked chip, but the extra
                                            // chip is the last child, so the flag ends true
                                            // exactly when that chip is checked.
                                            chip.id.let { id ->
                                                isOptionExtraSelected = id == optionExtraIndex
                                            }
                                        }
                                    }
                                    // This runs once per click, after the selection is rebuilt.
                                    // Other components on the page are re-evaluated against the
                                    // new answer.
                                    viewModel.checkCurrentPageComponentsVisibility()
                                }
                            }
                        }
                    }
                } else {
                    // Same flow as the chip branch, but with CheckBoxes in llCheckBoxes and an
                    // "other" field that appears only while its box is checked.
                    if (isVisible) {
                        resetView()
                        binding.run {
                            chipGroup.gone()
                            llCheckBoxes.visible()

                            elementList.forEachIndexed { index, element ->
                                llCheckBoxes.addView(provideCheckBox(index, element))
                            }
                            if (layoutProperties.option_extra == true) {
                                layoutProperties.elements_extra?.let {
                                    // Only the first entry is read here, and its own placeholder
                                    // becomes the field's hint; the field stays hidden until the
                                    // extra box is checked.
                                    val checkBoxExtra = it[0]
                                    optionExtraLabel = checkBoxExtra.label
                                    optionExtraIndex = elementList.size + 1
                                    llCheckBoxes.addView(
                                        provideCheckBox(
                                            optionExtraIndex,
                                            checkBoxExtra
                                        )
                                    )
                                    binding.etOtherOptionCheckBoxes.hint = checkBoxExtra.placeholder
                                    hasOptionExtra = true
                                } ?: return
                                // Stores the typed text for getData through the same input field
                                // that the chip branch uses.
                                binding.etOtherOptionCheckBoxes.doAfterTextChanged { text ->
                                    input = text.toString()
                                }
                            }

                            llCheckBoxes.children.forEach {
                                it.setOnClickListener {
                                    labelsSelectedList.clear()
                                    indexesSelected.clear()
                                    isOptionExtraSelected = false
                                    // Hidden before the loop so that clearing every box also hides
                                    // the field.
                                    etOtherOptionCheckBoxes.gone()
                                    for (i in 0 until llCheckBoxes.childCount) {
                                        // Every child is a CheckBox, because only provideCheckBox
                                        // adds views to llCheckBoxes.
                                        val checkBox = llCheckBoxes.getChildAt(i) as CheckBox
                                        if (checkBox.isChecked) {
                                            labelsSelectedList.add(checkBox.tag.toString())
                                            indexesSelected.add((i + 1).toString())
                                            binding.run {
                                                rolloutError(tvError, root)
                                            }
                                            checkBox.id.let {
                                                isOptionExtraSelected = it == optionExtraIndex
                                            }

                                            // Decided again for each checked box; because the
                                            // extra box is the last child, the final state shows
                                            // the field when that box is checked.
                                            checkBox.text.toString().let { text ->
                                                if (text == optionExtraLabel) {
                                                    etOtherOptionCheckBoxes.visible()
                                                } else etOtherOptionCheckBoxes.gone()
                                            }
                                        }
                                    }
                                    // Runs once per click, after the selection has been rebuilt,
                                    // like the chip branch.
                                    viewModel.checkCurrentPageComponentsVisibility()
                                }
                            }
                        }
                    }
                }
            }
        }
    }

    fun setTheme(theme: Theme?) {
        // A null theme leaves every lateinit colour unset.
        theme?.let {
            // Checked chips fill with the theme's control colour and unchecked chips are white.
            customChipBackgroundColor = colorStateListOf(
                intArrayOf(android.R.attr.state_checked) to theme.selectedControlColor,
                intArrayOf(-android.R.attr.state_checked) to getColorFromHexString("#FFFFFF")
            )
            radioButtonBackgroundColor = colorStateListOf(
                intArrayOf(android.R.attr.state_checked) to theme.selectedControlColor,
                intArrayOf(-android.R.attr.state_checked) to getColorFromHexString("#727272")
            )
            customChipStrokeColor = colorStateListOf(
                intArrayOf(android.R.attr.state_checked) to theme.selectedControlColor,
                intArrayOf(-android.R.attr.state_checked) to getColorFromHexString("#727272")
            )
            // Checked chip text is white so it stays readable on the themed fill.
            chipTextColor = colorStateListOf(
                intArrayOf(android.R.attr.state_checked) to getColorFromHexString("#FFFFFF"),
                intArrayOf(-android.R.attr.state_checked) to getColorFromHexString("#727272")
            )
            // The same ripple colour is used in both states.
            customRippleColor = colorStateListOf(
                intArrayOf(android.R.attr.state_checked) to theme.selectedControlColor,
                intArrayOf(-android.R.attr.state_checked) to theme.selectedControlColor
            )
            // The error text shares the colour of the required mark.
            binding.tvError.setTextColor(theme.requiredMarkColor)
        }
    }

    /**
     * An empty title hides the title view; a required question gets " *" appended, and a null
     * isRequired counts as false.
     */
    fun setTitle(title: String, isRequired: Boolean?) {
        if (title.isNotEmpty()) {
            val label = if (isRequired == true) {
                "$title *"
            } else title
            binding.tvTitle.setTextWithLineBreaker(label)
        } else {
            binding.tvTitle.gone()
        }
    }

    fun initTooltipLogic(tooltip: String?) {
        setTooltip(binding.ivTooltip, tooltip)
        // A plain tap triggers the view's long-click handling, so whatever setTooltip attaches to
        // a long press also runs on tap.
        binding.ivTooltip.setOnClickListener {
            binding.ivTooltip.performLongClick()
        }
    }
}
