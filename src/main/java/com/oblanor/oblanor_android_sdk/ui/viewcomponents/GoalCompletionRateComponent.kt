/*
 * Renders a three-choice rating as Material choice chips and keeps the picked answer for the form
 * dialog. setTheme builds the chip colour lists that provideCustomChip reads, so it must run
 * before setAttributes. setAttributes clears old chips, adds one chip per element (in reverse
 * order when reverseScore is set) and installs a listener. The listener stores the chosen
 * element's value and a one-based index, then asks the view model to recheck page visibility and
 * possibly auto-post. getData runs the required check and hands both values to the caller in a
 * ViewComponentModel.
 */
package com.oblanor.oblanor_android_sdk.ui.viewcomponents

import android.annotation.SuppressLint
import android.content.Context
import android.content.res.ColorStateList
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.google.android.material.chip.ChipDrawable
import com.google.android.material.chip.ChipGroup
import com.google.android.material.shape.ShapeAppearanceModel
import com.oblanor.oblanor_android_sdk.R
import com.oblanor.oblanor_android_sdk.core.ex.colorStateListOf
import com.oblanor.oblanor_android_sdk.core.ex.getColorFromHexString
import com.oblanor.oblanor_android_sdk.core.ex.setTextWithLineBreaker
import com.oblanor.oblanor_android_sdk.core.ex.slideInLeft
import com.oblanor.oblanor_android_sdk.core.ex.checkViewComponentVisibility
import com.oblanor.oblanor_android_sdk.core.ex.gone
import com.oblanor.oblanor_android_sdk.core.ex.rolloutError
import com.oblanor.oblanor_android_sdk.core.ex.setTooltip
import com.oblanor.oblanor_android_sdk.core.ex.visible
import com.oblanor.oblanor_android_sdk.data.models.deployment.submodels.Errors
import com.oblanor.oblanor_android_sdk.databinding.GoalCompletionRateComponentBinding
import com.oblanor.oblanor_android_sdk.domain.model.LayoutProperties
import com.oblanor.oblanor_android_sdk.domain.model.Theme
import com.oblanor.oblanor_android_sdk.domain.model.Values
import com.oblanor.oblanor_android_sdk.ui.dialog.viewmodel.MainFormDialogViewModel
import com.oblanor.oblanor_android_sdk.ui.font.FontAwesomeChip
import com.oblanor.oblanor_android_sdk.ui.viewcomponents.componentsmodel.ViewComponentModel
import icons.FontAwesomeIcons

/**
 * index is this component's position on its page, passed to isLastQuestionFromPage by both chip
 * listeners.
 */
@SuppressLint("ViewConstructor")
internal class GoalCompletionRateComponent(
    context: Context,
    viewGroup: ViewGroup,
    override val layoutID: String,
    private val viewModel: MainFormDialogViewModel,
    private val isHiddenOnInit: Boolean,
    override val type: String,
    private val index: Int
) : ViewComponent(context) {

    /**
     * Holds the last model built by getData.
     */
    private var data: ViewComponentModel? = null
    /**
     * Kept across setAttributes calls; a null argument does not clear it.
     */
    private var errors: Errors? = null

    /**
     * Inflated with attachToParent true, so the layout is added to viewGroup rather than to this
     * view. It is declared before init because checkComponentVisibility reads binding.root.
     */
    val binding: GoalCompletionRateComponentBinding =
        GoalCompletionRateComponentBinding.inflate(LayoutInflater.from(context), viewGroup, true)
    override var isComponentVisible = false
    /**
     * Value of the checked chip's element; null before any choice and after resetView.
     */
    private var textRating: String? = null
    /**
     * One-based position of the checked element as text, "1" to "3", equal to the chip id plus
     * one.
     */
    private var indexRating: String? = null
    /**
     * Set by checkNoRequiredValueIsEmptyOrNull and passed to ViewComponentModel by getData.
     */
    private var isRatingNull = false
    /**
     * These lists are set only by setTheme with a non-null theme; provideCustomChip throws if they
     * are still unset.
     */
    private lateinit var customChipStrokeColor: ColorStateList
    private lateinit var textColor: ColorStateList
    private lateinit var rippleColor: ColorStateList
    /**
     * Copied from property.required; false when the property leaves it null.
     */
    private var isRatingSelectedRequired = false
    private var values: List<Values> = emptyList()
    override var canComponentShowErrors = false
    override var isComponentAttachedToPage = false
    private var isReverseScore = false

    init {
        // Computed once at construction; each later checkComponentVisibility call updates it
        // again.
        isComponentVisible = checkComponentVisibility()
    }

    /**
     * Chip ids are element indices whatever the display order. With chips shown 2, 1, 0, tapping
     * the first one gives id 2, so textRating is the value of element 2 and indexRating is "3".
     */
    private fun ReverseChipCheckedChangeListener(properties: LayoutProperties) =
        ChipGroup.OnCheckedStateChangeListener { _, checkedId ->
            val checked = checkedId.firstOrNull() ?: return@OnCheckedStateChangeListener
            textRating = when (checked) {
                0 -> properties.elements?.get(0)?.value ?: ""
                1 -> properties.elements?.get(1)?.value ?: ""
                2 -> properties.elements?.get(2)?.value ?: ""
                else -> null
            }

            indexRating = when (checked) {
                0 -> "1"
                1 -> "2"
                2 -> "3"
                else -> null
            }
            // Page visibility is rechecked first; autoPost runs only when this component is the
            // last question of its page.
            viewModel.checkCurrentPageComponentsVisibility()
            if (viewModel.isLastQuestionFromPage(index)) {
                viewModel.autoPost()
            }
        }

    /**
     * Maps ids exactly as the reverse listener does; with chips added 0, 1, 2, the first chip
     * yields the value of element 0 and "1".
     */
    private fun ForwardChipCheckedChangeListener(properties: LayoutProperties) =
        ChipGroup.OnCheckedStateChangeListener { _, checkedId ->
            val checked = checkedId.firstOrNull() ?: return@OnCheckedStateChangeListener
            textRating = when (checked) {
                0 -> properties.elements?.get(0)?.value ?: ""
                1 -> properties.elements?.get(1)?.value ?: ""
                2 -> properties.elements?.get(2)?.value ?: ""
                else -> null
            }

            indexRating = when (checked) {
                0 -> "1"
                1 -> "2"
                2 -> "3"
                else -> null
            }
            viewModel.checkCurrentPageComponentsVisibility()
            if (viewModel.isLastQuestionFromPage(index)) {
                viewModel.autoPost()
            }
        }

    /**
     * Runs only for a required, visible component; otherwise isRatingNull, which getData reports,
     * is false. The error shows only when the errors carry a required text and errors may be shown.
     */
    private fun checkNoRequiredValueIsEmptyOrNull() {
        isRatingNull = false
        if (isRatingSelectedRequired && checkComponentVisibility()) {
            if (textRating.isNullOrEmpty() && isRatingSelectedRequired) {
                errors?.let {
                    if (!errors?.required.isNullOrEmpty() && canComponentShowErrors) {
                        binding.tvError.text = it.required
                        binding.tvError.visible()
                        binding.tvError.slideInLeft()
                    }
                }
                isRatingNull = true
                return
            } else {
                // An error left from an earlier check is hidden with INVISIBLE, so its space in
                // the layout is kept.
                if (binding.tvError.visibility == View.VISIBLE) {
                    binding.tvError.visibility = View.INVISIBLE
                }
                isRatingNull = false
                return
            }
        }
    }

    /**
     * Here index is the element position, shadowing the page index field; it becomes the chip id
     * that the listeners read back.
     */
    private fun provideCustomChip(textLabel: String, iconKey: String, index: Int) =
        FontAwesomeChip(context).apply {
            id = index
            setChipDrawable(
                ChipDrawable.createFromAttributes(
                    context,
                    null,
                    0,
                    com.google.android.material.R.style.Widget_MaterialComponents_Chip_Choice
                )
            )
            // The text joins the FontAwesome icon constant and the label through a string
            // resource, while tag keeps the bare label.
            text = resources.getString(
                R.string.text_and_icon_placeholder,
                FontAwesomeIcons.getIconConstants(iconKey), textLabel
            )
            tag = textLabel
            // withCornerSize takes an absolute size, so every corner gets 4 pixels.
            shapeAppearanceModel =
                ShapeAppearanceModel().withCornerSize(4.toFloat())
            // Checked and unchecked colours come from the state lists built in setTheme.
            chipBackgroundColor = customChipStrokeColor
            setTextColor(textColor)
            this.rippleColor = this@GoalCompletionRateComponent.rippleColor
        }

    /**
     * Stores errors only when non-null, so earlier errors stay in force otherwise.
     */
    private fun setErrorAttributes(errors: Errors?) {
        errors?.let {
            this.errors = it
        }
    }

    override fun checkComponentVisibility(): Boolean {
        // The callback updates isComponentVisible; the returned value is the field as it stands
        // after the call.
        checkViewComponentVisibility(viewModel, layoutID, binding.root, isHiddenOnInit) {
            isComponentVisible = it
        }
        return isComponentVisible
    }

    override fun getData(data: (ViewComponentModel) -> Unit) {
        // Runs first so that isRatingNull reflects the current selection, and the required error
        // can show before the model is built.
        checkNoRequiredValueIsEmptyOrNull()
        // Arguments are positional: layoutID, the index text, the element value and isRatingNull
        // fill their places among fixed values.
        this.data = ViewComponentModel(
            layoutID,
            null,
            null,
            indexRating,
            textRating,
            isRatingNull,
            false,
            null,
            true,
            false
        )
        data(
            this.data as ViewComponentModel
        )
    }

    /**
     * Clears the chips and the chosen rating; the error text, isRatingNull and the group's
     * listener are left as they are.
     */
    override fun resetView() {
        binding.gcrChipGroup.removeAllViews()
        textRating = null
        indexRating = null
    }

    fun setAttributes(properties: LayoutProperties?, errors: Errors?, shouldApply: Boolean) {
        // With shouldApply false, the component keeps its current chips and state.
        if (!shouldApply) return
        // Clearing first keeps repeated calls from stacking a second set of chips.
        resetView()
        setErrorAttributes(errors)
        properties?.let { property ->
            values = property.values.orEmpty()
            isReverseScore = property.reverseScore ?: false
            isRatingSelectedRequired = property.required ?: false
            // Without elements, the flags are set but no chips or listener are added. With
            // elements, at least three entries are needed because indices 0 to 2 are read
            // directly.
            val elements = property.elements ?: return
            if (isReverseScore) {
                // Reverse order adds chips 2, 1, 0, so the first displayed chip carries id 2.
                for (i in (0..2).reversed()) {
                    binding.gcrChipGroup.addView(
                        provideCustomChip(
                            elements[i].label ?: "", elements[i].icon ?: "", i
                        )
                    )
                }
                binding.gcrChipGroup.setOnCheckedStateChangeListener(
                    ReverseChipCheckedChangeListener(
                        property
                    )
                )
            } else {
                for (i in (0..2)) {
                    binding.gcrChipGroup.addView(
                        provideCustomChip(
                            elements[i].label ?: "", elements[i].icon ?: "", i
                        )
                    )
                }
                binding.gcrChipGroup.setOnCheckedStateChangeListener(
                    ForwardChipCheckedChangeListener(
                        property
                    )
                )
            }
            // An error still shown from a previous check is passed to rolloutError together with
            // the root view.
            if (binding.tvError.visibility == View.VISIBLE) {
                rolloutError(binding.tvError, binding.root)
            }
        }
    }

    fun setTheme(theme: Theme?) {
        theme?.let {
            // Checked chips take the theme's selectedControlColor and unchecked chips a fixed hex
            // colour; a null theme leaves all three lists unset.
            customChipStrokeColor = colorStateListOf(
                intArrayOf(
                    android.R.attr.state_checked
                ) to theme.selectedControlColor,
                intArrayOf(-android.R.attr.state_checked) to getColorFromHexString("#BDBDBD")
            )
            // The label colour switches between two fixed hex colours by checked state.
            textColor = colorStateListOf(
                intArrayOf(
                    android.R.attr.state_checked
                ) to getColorFromHexString("#FFFFFF"),
                intArrayOf(-android.R.attr.state_checked) to getColorFromHexString("#212121")
            )
            // The ripple uses selectedControlColor in both states.
            rippleColor = colorStateListOf(
                intArrayOf(
                    android.R.attr.state_checked
                ) to theme.selectedControlColor,
                intArrayOf(-android.R.attr.state_checked) to theme.selectedControlColor
            )
            binding.tvError.setTextColor(theme.requiredMarkColor)
        }
    }

    fun setTitle(title: String, isRequired: Boolean?) {
        // Required titles get " *" appended, so "Goal" becomes "Goal *". An empty title hides
        // tvTitle either way, and a null isRequired counts as not required.
        when (isRequired == true) {
            true -> {
                when (title.isNotEmpty()) {
                    true -> binding.tvTitle.setTextWithLineBreaker("$title *")
                    else -> binding.tvTitle.gone()
                }
            }

            else -> {
                when (title.isNotEmpty()) {
                    true -> binding.tvTitle.setTextWithLineBreaker(title)
                    else -> binding.tvTitle.gone()
                }
            }
        }
    }

    fun initTooltipLogic(tooltip: String?){
        setTooltip(binding.ivTooltip, tooltip)
        // A tap is forwarded as a long click, so whatever setTooltip attached to long press also
        // opens on a tap.
        binding.ivTooltip.setOnClickListener {
            binding.ivTooltip.performLongClick()
        }
    }
}
