/*
 * Renders a two-choice thumbs question, a positive and a negative chip in a chip group, inflated
 * into the parent view group it is given. setTheme builds the chip color state lists, and
 * setAttributes reads them, so setTheme must run first with a non-null theme. Otherwise reading
 * the uninitialized text color throws inside setAttributes' try block, and the selection listener
 * is never attached. Chip selection stores a text value and an index, clears any shown error, asks
 * the view model to re-evaluate page visibility and may trigger auto-posting. getData then checks
 * the required rule and packages the stored answer into a ViewComponentModel.
 */
package com.oblanor.oblanor_android_sdk.ui.viewcomponents

import icons.FontAwesomeIcons
import android.annotation.SuppressLint
import android.content.Context
import android.content.res.ColorStateList
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.oblanor.oblanor_android_sdk.R
import com.oblanor.oblanor_android_sdk.core.ex.colorStateListOf
import com.oblanor.oblanor_android_sdk.core.ex.getColorFromHexString
import com.oblanor.oblanor_android_sdk.core.ex.gone
import com.oblanor.oblanor_android_sdk.core.ex.rolloutError
import com.oblanor.oblanor_android_sdk.core.ex.setTextWithLineBreaker
import com.oblanor.oblanor_android_sdk.core.ex.setTooltip
import com.oblanor.oblanor_android_sdk.core.ex.slideInLeft
import com.oblanor.oblanor_android_sdk.core.ex.checkViewComponentVisibility
import com.oblanor.oblanor_android_sdk.core.ex.visible
import com.oblanor.oblanor_android_sdk.data.models.deployment.submodels.Errors
import com.oblanor.oblanor_android_sdk.databinding.ThumbsComponentBinding
import com.oblanor.oblanor_android_sdk.domain.model.LayoutProperties
import com.oblanor.oblanor_android_sdk.domain.model.Theme
import com.oblanor.oblanor_android_sdk.ui.dialog.viewmodel.MainFormDialogViewModel
import com.oblanor.oblanor_android_sdk.ui.viewcomponents.componentsmodel.ViewComponentModel

/**
 * The component is only created in code with extra constructor arguments, so it lacks the standard
 * view constructors that layout inflation needs; lint's check for them is suppressed.
 */
@SuppressLint("ViewConstructor")
internal class ThumbsComponent(
    context: Context,
    viewGroup: ViewGroup,
    override val layoutID: String,
    private val viewModel: MainFormDialogViewModel,
    private val isHiddenOnInit: Boolean,
    override val type: String,
    private val index: Int
) :
    ViewComponent(context) {
    /**
     * Inflating with attachToParent true adds the layout to viewGroup rather than to this
     * ConstraintLayout itself.
     */
    val binding: ThumbsComponentBinding =
        ThumbsComponentBinding.inflate(LayoutInflater.from(context), viewGroup, true)

    /**
     * Set only when setAttributes receives non-null errors, which is why validation checks
     * isInitialized before reading it.
     */
    private lateinit var errors: Errors
    private lateinit var positiveLabel: String
    private lateinit var negativeLabel: String
    /**
     * The two values below are what gets reported as textRating for the chosen chip; a missing
     * value in the element becomes an empty string.
     */
    private lateinit var positiveValue: String
    private lateinit var negativeValue: String
    /**
     * "1" for the positive chip, "2" for the negative one, and null until a chip is chosen.
     */
    private var indexSelected: String? = null
    private var textRating: String? = null
    /**
     * Result of the last validation, reported to the caller as
     * isSelectionRequiredAndItsEmptyOrNull.
     */
    private var isRatingNull: Boolean = false
    private var isRatingSelectedRequired: Boolean = false
    private var data: ViewComponentModel? = null

    //bg-colors for selectable-chip
    private lateinit var customChipBackgroundColor: ColorStateList
    /**
     * Read by setAttributes when it colors the chip labels, so it must already be assigned by
     * setTheme.
     */
    private lateinit var textColor: ColorStateList
    private lateinit var rippleColor: ColorStateList

    override var isComponentAttachedToPage: Boolean = false
    /**
     * Nothing in this class sets this; while it is false, validation still flags a missing answer
     * but shows no message.
     */
    override var canComponentShowErrors: Boolean = false
    override var isComponentVisible: Boolean = false

    init {
        // Visibility is evaluated once at construction, so the field holds a value before any page
        // logic reads it.
        isComponentVisible = checkComponentVisibility()
    }

    private fun checkNoRequiredValueIsEmptyOrNull() {
        val bind = binding
        // When the question is optional or hidden, isRatingNull is false.
        isRatingNull = false
        // checkComponentVisibility also refreshes isComponentVisible as a side effect, so a hidden
        // component is never flagged as missing.
        if (isRatingSelectedRequired && checkComponentVisibility()) {
            // An empty value counts as unanswered: if the positive element had a null value,
            // positiveValue is "", so choosing that chip still leaves isRatingNull true.
            if (textRating.isNullOrEmpty() && isRatingSelectedRequired) {
                if (this::errors.isInitialized) {
                    if (!errors.required.isNullOrEmpty() && canComponentShowErrors) {
                        bind.tvError.text = errors.required
                        // The slide-in only plays when the error was not already showing, so
                        // repeated getData calls do not replay the animation.
                        if (bind.tvError.visibility != View.VISIBLE) {
                            bind.tvError.visible()
                            bind.tvError.slideInLeft()
                        }
                    }
                }
                // The missing answer is flagged even when no message could be shown.
                isRatingNull = true
            } else {
                if (bind.tvError.visibility == View.VISIBLE) {
                    bind.tvError.gone()
                }
                isRatingNull = false
            }
        }
    }

    private fun setErrorsAttributes(inputErrors: Errors?) {
        inputErrors?.let {
            this.errors = it
        }
    }

    /**
     * Delegates to the shared visibility helper, which reports through the callback into
     * isComponentVisible; the method returns that field.
     */
    override fun checkComponentVisibility(): Boolean {
        checkViewComponentVisibility(
            viewModel,
            layoutID,
            binding.root,
            isHiddenOnInit
        ) { isVisible ->
            isComponentVisible = isVisible
        }
        return isComponentVisible
    }

    override fun getData(data: (ViewComponentModel) -> Unit) {
        // Validation runs first so the flag packed below reflects the current selection.
        checkNoRequiredValueIsEmptyOrNull()

        // Index and label lists stay null because a single choice is carried by
        // numericOrIndexRating and textRating.
        this.data = ViewComponentModel(
            layoutID = layoutID,
            indexesList = null,
            labelsList = null,
            isSelectionRequiredAndItsEmptyOrNull = isRatingNull,
            numericOrIndexRating = indexSelected,
            textRating = textRating,
            isSingleSelectionView = true
        )

        data(this.data!!)
    }

    override fun resetView() {
    }

    /**
     * The tooltip is attached to the icon, and a plain tap is forwarded as a long click so it
     * triggers the same handling.
     */
    fun initTooltipLogic(tooltipLabel: String?) {
        setTooltip(binding.ivTooltip, tooltipLabel)
        binding.ivTooltip.setOnClickListener {
            binding.ivTooltip.performLongClick()
        }
    }

    fun setAttributes(
        inputLayoutProperties: LayoutProperties?,
        inputErrors: Errors?
    ) {
        setErrorsAttributes(inputErrors)

        inputLayoutProperties?.let { layoutProperties ->
            val elements = layoutProperties.elements ?: return
            val required = layoutProperties.required
            isRatingSelectedRequired = required ?: false
            try {
                val bind = binding
                //assign properties
                val positive = elements[0]
                val negative = elements[1]
                positiveValue = positive.value ?: ""
                negativeValue = negative.value ?: ""
                positiveLabel = positive.label ?: ""
                negativeLabel = negative.label ?: ""

                // A null showCaptions counts as false, so the chips show only their icon glyph;
                // with true, the placeholder string combines the icon and the label.
                if (layoutProperties.showCaptions == true) {
                    val posIcon = positive.icon ?: ""
                    val negIcon = negative.icon ?: ""
                    bind.chipPositive.text = resources.getString(
                        R.string.text_and_icon_placeholder,
                        FontAwesomeIcons.getIconConstants(posIcon), positiveLabel
                    )
                    bind.chipNegative.text = resources.getString(
                        R.string.text_and_icon_placeholder,
                        FontAwesomeIcons.getIconConstants(negIcon), negativeLabel
                    )
                } else {
                    val posIcon = positive.icon ?: ""
                    val negIcon = negative.icon ?: ""
                    bind.chipPositive.text = FontAwesomeIcons.getIconConstants(posIcon)
                    bind.chipNegative.text = FontAwesomeIcons.getIconConstants(negIcon)
                }

                //set chip label color(text-color)
                bind.chipPositive.setTextColor(textColor)
                bind.chipNegative.setTextColor(textColor)

                //track thumbs chip selection
                bind.thumbsChipGroup.setOnCheckedStateChangeListener { _, checkedIds ->
                    //get the checked chip id from chip-group
                    val singleItemChecked = checkedIds.firstOrNull() // or null if empty
                    singleItemChecked?.let { checkedId ->
                        textRating = when (checkedId) {
                            R.id.chipPositive -> positiveValue
                            R.id.chipNegative -> negativeValue
                            else -> null
                        }
                        indexSelected = when (checkedId) {
                            R.id.chipPositive -> "1"
                            R.id.chipNegative -> "2"
                            else -> null
                        }

                        //rollout error on chip selection
                        if (bind.tvError.visibility == View.VISIBLE) {
                            rolloutError(bind.tvError, bind.root)
                        }

                        //check every component visibility of current page when chip selection changed
                        viewModel.checkCurrentPageComponentsVisibility()

                        // Automatically post if this is the last question of the page
                        if(viewModel.isLastQuestionFromPage(index)) {
                            viewModel.autoPost()
                        }
                    }
                }
            } catch (ex: Exception) {
                ex.printStackTrace()
            }
        }
    }

    /**
     * A null theme leaves every color list unassigned, which makes a later setAttributes call fail
     * before its listener is attached.
     */
    fun setTheme(inputTheme: Theme?) {
        inputTheme?.let { theme ->
            customChipBackgroundColor = colorStateListOf(
                Pair(
                    intArrayOf(android.R.attr.state_checked),
                    theme.selectedControlColor
                ),
                Pair(
                    intArrayOf(-android.R.attr.state_checked),
                    getColorFromHexString("#FFFFFF")
                )
            )

            // White text on the checked chip sits on the theme color, and dark text on the
            // unchecked chip sits on white.
            textColor = colorStateListOf(
                Pair(
                    intArrayOf(android.R.attr.state_checked),
                    getColorFromHexString("#FFFFFF")
                ),
                Pair(
                    intArrayOf(-android.R.attr.state_checked),
                    getColorFromHexString("#212121")
                )
            )

            //ripple color(feedback on clicked)
            rippleColor = colorStateListOf(
                Pair(
                    intArrayOf(android.R.attr.state_checked),
                    theme.selectedControlColor
                ),
                Pair(
                    intArrayOf(-android.R.attr.state_checked),
                    theme.selectedControlColor
                )
            )

            //apply
            binding.chipNegative.rippleColor = rippleColor
            binding.chipPositive.rippleColor = rippleColor
            binding.chipNegative.chipBackgroundColor = customChipBackgroundColor
            binding.chipPositive.chipBackgroundColor = customChipBackgroundColor

            // Error text uses the theme's required-mark color, matching the asterisk convention
            // used in setTitle.
            binding.tvError.setTextColor(theme.requiredMarkColor)

        }
    }

    //text and required star(if field is mandatory) label
    fun setTitle(title: String, isReq: Boolean?) {
        // A null isReq counts as not required; for example, "Rate us" with true is shown as "Rate
        // us *".
        val isRequired = isReq == true
        val tv = binding.tvTitle
        // An empty title hides the title view entirely instead of leaving a blank line.
        if (title.isNotEmpty()) {
            tv.setTextWithLineBreaker(if (isRequired) "$title *" else title)
        } else {
            tv.gone()
        }
    }
}
