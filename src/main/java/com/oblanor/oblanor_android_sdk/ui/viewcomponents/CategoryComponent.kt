/*
 * Shows a titled group of Material choice chips, one per configured element, and reports the
 * chosen one to the form's view model. setTheme must run before setAttributes, because
 * setAttributes builds the chips through createCustomChip, which reads the four lateinit colour
 * lists that only setTheme assigns. A chip tap fires the group listener, which records the chip's
 * label and 1-based position, hides the error and asks the view model to recheck page visibility.
 * getData first re-runs the required check, then maps the label through values and hands a
 * ViewComponentModel to the caller.
 */
package com.oblanor.oblanor_android_sdk.ui.viewcomponents

import android.annotation.SuppressLint
import android.content.Context
import android.content.res.ColorStateList
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.google.android.material.chip.Chip
import com.google.android.material.chip.ChipDrawable
import com.google.android.material.shape.ShapeAppearanceModel
import com.oblanor.oblanor_android_sdk.R
import com.oblanor.oblanor_android_sdk.core.ex.gone
import com.oblanor.oblanor_android_sdk.core.ex.checkViewComponentVisibility
import com.oblanor.oblanor_android_sdk.core.ex.colorStateListOf
import com.oblanor.oblanor_android_sdk.core.ex.getColorFromHexString
import com.oblanor.oblanor_android_sdk.core.ex.rolloutError
import com.oblanor.oblanor_android_sdk.core.ex.setTextWithLineBreaker
import com.oblanor.oblanor_android_sdk.core.ex.setTooltip
import com.oblanor.oblanor_android_sdk.core.ex.slideInLeft
import com.oblanor.oblanor_android_sdk.core.ex.visible
import com.oblanor.oblanor_android_sdk.data.models.deployment.submodels.Errors
import com.oblanor.oblanor_android_sdk.databinding.CategoriesComponentBinding
import com.oblanor.oblanor_android_sdk.domain.model.LayoutProperties
import com.oblanor.oblanor_android_sdk.domain.model.Theme
import com.oblanor.oblanor_android_sdk.domain.model.Values
import com.oblanor.oblanor_android_sdk.ui.dialog.viewmodel.MainFormDialogViewModel
import com.oblanor.oblanor_android_sdk.ui.font.FontAwesomeChip
import com.oblanor.oblanor_android_sdk.ui.viewcomponents.componentsmodel.ViewComponentModel

import icons.FontAwesomeIcons

@SuppressLint("ViewConstructor")
internal class CategoryComponent(
    context: Context,
    viewGroup: ViewGroup,
    override val layoutID: String,
    private val viewModel: MainFormDialogViewModel,
    private val isHiddenOnInit: Boolean,
    override val type: String
) : ViewComponent(context) {

    /**
     * Inflated and attached to viewGroup while the object is constructed. It must stay declared
     * above the init block, because Kotlin runs initializers in source order and init reads
     * binding.root through checkComponentVisibility.
     */
    val binding = CategoriesComponentBinding.inflate(
        LayoutInflater.from(context),
        viewGroup,
        true,
    )
    /**
     * These four colour lists are lateinit and only setTheme assigns them. Reading them earlier,
     * as createCustomChip does, throws UninitializedPropertyAccessException.
     */
    private lateinit var chipBackgroundColor: ColorStateList
    private lateinit var chipStrokeColor: ColorStateList
    private lateinit var textColor: ColorStateList
    private lateinit var rippleColor: ColorStateList
    /**
     * Tag of the checked chip (its plain title), or null when no chip is checked or after
     * resetView.
     */
    private var textRating: String? = null
    private var errors: Errors? = null
    /**
     * 1-based position of the checked chip in the group; checking the third chip gives 3.
     */
    private var indexRating: Int? = null
    override var isComponentAttachedToPage: Boolean = false
    override var isComponentVisible: Boolean = false
    override var canComponentShowErrors: Boolean = false
    private var categoryData: ViewComponentModel? = null
    /**
     * Result of the last required check, sent by getData as isSelectionRequiredAndItsEmptyOrNull.
     */
    private var isSelectionNull = false
    /**
     * Only setTitle sets this, so the required check does nothing until setTitle has been called
     * with isRequired true.
     */
    private var isSelectionRequired = false
    /**
     * Maps shown labels to stored values. When it is empty, the label itself is reported.
     */
    private var values = listOf<Values>()

    init {
        // Seeds the visibility flag once; each later call to checkComponentVisibility also
        // rewrites it as a side effect.
        isComponentVisible = checkComponentVisibility()
    }

    /**
     * isSelectionNull can only be true when a selection is required and the component is visible.
     * Otherwise it is false.
     */
    private fun checkNoRequiredValueIsNullOrEmpty() {
        isSelectionNull = false
        binding.apply {
            if (isSelectionRequired) {
                if (checkComponentVisibility()) {
                    // An empty label counts as no selection, the same as null.
                    if (textRating.isNullOrEmpty() && isSelectionRequired) {
                        // The message shows only when a non-empty required text exists and errors
                        // are allowed. isSelectionNull is set true even when the message stays
                        // hidden.
                        errors?.required?.let { errorMsg ->
                            if (errorMsg.isNotEmpty() && canComponentShowErrors) {
                                tvError.text = errors?.required
                                tvError.visible()
                                tvError.slideInLeft()
                            }
                        }
                        isSelectionNull = true
                    } else {
                        if (tvError.visibility == View.VISIBLE) {
                            // INVISIBLE keeps the error's layout space, unlike GONE.
                            tvError.visibility = View.INVISIBLE
                        }
                        isSelectionNull = false
                    }
                }
            }
        }
    }

    private fun createCustomChip(icon: String, title: String): Chip {
        lateinit var chip: Chip
        // The drawable comes from the Material choice chip style, which makes the chip checkable
        // inside the ChipGroup.
        val chipDrawable = ChipDrawable.createFromAttributes(
            context,
            null,
            0,
            R.style.Widget_MaterialComponents_Chip_Choice
        )
        context.apply {
            chip = FontAwesomeChip(this)
            chip.setChipDrawable(chipDrawable)
            // The tag holds the plain title, and the change listener reads it back as textRating.
            // The displayed text also carries the icon glyph.
            chip.tag = title
            // The shown text is the placeholder string resource filled with the icon constant and
            // the title.
            chip.text =
                chip.context.getString(R.string.text_and_icon_placeholder, FontAwesomeIcons.getIconConstants(icon), title)

            val shapeAppearanceModel = ShapeAppearanceModel().withCornerSize(8.0f)

            chip.shapeAppearanceModel = shapeAppearanceModel
            chip.chipBackgroundColor = chipBackgroundColor
            chip.chipStrokeColor = chipStrokeColor
            chip.chipStrokeWidth = 1.0f
            chip.setTextColor(textColor)
            chip.rippleColor = rippleColor
        }
        return chip
    }

    private fun provideSelectedText(): String {
        return if (values.isEmpty()) {
            textRating.orEmpty()
        } else {
            // singleOrNull yields null when no entry matches or when more than one does, so both
            // cases report an empty string. Example: an entry with viewerValue Bug and
            // defaultValue bug turns textRating Bug into bug.
            val selectedValue = values.singleOrNull { it.viewerValue == textRating }
            selectedValue?.defaultValue.orEmpty()
        }
    }

    override fun checkComponentVisibility(): Boolean {
        // The extension reports visibility through the callback, which overwrites
        // isComponentVisible. If it never calls back, the previous value is returned.
        checkViewComponentVisibility(
            viewModel = viewModel,
            layoutID = layoutID,
            rootView = binding.root,
            goneIfMissing = isHiddenOnInit,
            isVisible = { visibility ->
                isComponentVisible = visibility
            }
        )
        return isComponentVisible
    }

    override fun getData(data: (dataModel: ViewComponentModel) -> Unit) {
        // Runs first so that isSelectionNull and the error label match the current selection
        // before the model is built.
        checkNoRequiredValueIsNullOrEmpty()
        // With no chip selected, no index is reported.
        categoryData = ViewComponentModel(
            layoutID,
            null,
            null,
            numericOrIndexRating = indexRating?.toString(),
            textRating = provideSelectedText(),
            isSelectionRequiredAndItsEmptyOrNull = isSelectionNull
        )
        data(categoryData!!)
    }

    fun initTooltipLogic(tooltip: String) {
        setTooltip(binding.ivTooltip, tooltip)
        // A tap is routed to performLongClick, so a tap on the icon behaves like a long press.
        binding.ivTooltip.setOnClickListener {
            binding.ivTooltip.performLongClick()
        }
    }

    override fun resetView() {
        // Clears the chips and the selection but keeps values and errors for the next
        // setAttributes call.
        binding.chipGroup.removeAllViews()
        textRating = null
        indexRating = null
    }

    fun setAttributes(
        attributes: LayoutProperties?,
        errors: Errors?,
        isVisibleOnInit: Boolean,
    ) {
        // When this is false, nothing is rebuilt and any existing chips stay as they are.
        if (isVisibleOnInit) {
            resetView()
            // A null errors argument keeps the previously stored messages.
            errors?.let { errors ->
                this.errors = errors
            }
            attributes?.let { properties ->
                binding.apply {
                    values = properties.values.orEmpty()
                    properties.elements?.let { elements ->
                        for (option in elements) {
                            // One chip per element, added in element order. That order fixes the
                            // 1-based index each chip reports.
                            chipGroup.addView(
                                createCustomChip(
                                    option.icon.orEmpty(),
                                    option.label.orEmpty()
                                )
                            )
                        }
                    }

                    // Every child is rescanned on each change. A later checked chip overwrites an
                    // earlier one, and with none checked both fields stay null.
                    chipGroup.setOnCheckedStateChangeListener { chipGroup, _ ->
                        textRating = null
                        indexRating = null
                        for (i in 0 until chipGroup.childCount) {
                            // The cast holds because every child comes from createCustomChip.
                            val childChip = chipGroup.getChildAt(i) as FontAwesomeChip
                            if (childChip.isChecked) {
                                textRating = childChip.tag.toString()
                                // Example: checking the second chip gives indexRating 2, and
                                // textRating becomes that chip's title.
                                indexRating = i + 1
                            }
                        }

                        rolloutError(tvError, root)
                        // Lets the view model re-evaluate which components on the page are shown
                        // now that the answer has changed.
                        viewModel.checkCurrentPageComponentsVisibility()
                    }
                }
            }
        }
    }

    fun setTheme(theme: Theme?) {
        // A null theme leaves the colour lists unset, so building chips afterwards would throw.
        theme?.let {
            // Each list gives the first colour to the checked state and the second to the negated
            // attribute, which means not checked.
            chipBackgroundColor = colorStateListOf(
                intArrayOf(android.R.attr.state_checked) to it.selectedControlColor,
                intArrayOf(-android.R.attr.state_checked) to getColorFromHexString("#FFFFFF")
            )

            chipStrokeColor = colorStateListOf(
                intArrayOf(android.R.attr.state_checked) to it.selectedControlColor,
                intArrayOf(-android.R.attr.state_checked) to getColorFromHexString("#727272")
            )

            textColor = colorStateListOf(
                intArrayOf(android.R.attr.state_checked) to getColorFromHexString("#FFFFFF"),
                intArrayOf(-android.R.attr.state_checked) to getColorFromHexString("#727272")
            )

            // The ripple uses the theme colour in both states.
            rippleColor = colorStateListOf(
                intArrayOf(android.R.attr.state_checked) to it.selectedControlColor,
                intArrayOf(-android.R.attr.state_checked) to it.selectedControlColor
            )

            binding.tvError.setTextColor(it.requiredMarkColor)
        }
    }

    fun setTitle(title: String, isRequired: Boolean?) {
        // Stores the flag the required check reads; null counts as not required.
        isSelectionRequired = isRequired == true
        if (isRequired == true) {
            // An empty title hides the title view whether or not the field is required.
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
}
