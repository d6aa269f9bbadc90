/*
 * Builds a row of tappable number items, from 0 or 1 up to a configured scale, and reports the
 * chosen number to the form's view model. setAttributes with reset true creates the items and
 * makes each tap store the rating and call animateSelection. animateSelection highlights the
 * tapped item, hides any visible error, asks the view model to recheck page visibility and may
 * auto-post. getData runs the required check and returns a ViewComponentModel. The rating and the
 * item list are shared state that resetView clears before each rebuild.
 */
package com.oblanor.oblanor_android_sdk.ui.viewcomponents.numericrating

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.lifecycle.findViewTreeLifecycleOwner
import androidx.lifecycle.lifecycleScope
import com.oblanor.oblanor_android_sdk.R
import com.oblanor.oblanor_android_sdk.core.ex.bounce
import com.oblanor.oblanor_android_sdk.core.ex.checkViewComponentVisibility
import com.oblanor.oblanor_android_sdk.core.ex.getColorFromHexString
import com.oblanor.oblanor_android_sdk.core.ex.gone
import com.oblanor.oblanor_android_sdk.core.ex.rolloutLeft
import com.oblanor.oblanor_android_sdk.core.ex.setTextWithLineBreaker
import com.oblanor.oblanor_android_sdk.core.ex.setTooltip
import com.oblanor.oblanor_android_sdk.core.ex.slideInLeft
import com.oblanor.oblanor_android_sdk.core.ex.visible
import com.oblanor.oblanor_android_sdk.data.models.deployment.submodels.Errors
import com.oblanor.oblanor_android_sdk.databinding.NumericRatingComponentBinding
import com.oblanor.oblanor_android_sdk.domain.model.LayoutProperties
import com.oblanor.oblanor_android_sdk.domain.model.Legend
import com.oblanor.oblanor_android_sdk.domain.model.Theme
import com.oblanor.oblanor_android_sdk.ui.dialog.viewmodel.MainFormDialogViewModel
import com.oblanor.oblanor_android_sdk.ui.viewcomponents.ViewComponent
import com.oblanor.oblanor_android_sdk.ui.viewcomponents.componentsmodel.ViewComponentModel
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

@SuppressLint("ViewConstructor")
internal class NumericRatingComponent(
    context: Context,
    viewGroup: ViewGroup,
    override val layoutID: String,
    private val viewModel: MainFormDialogViewModel,
    private val isHiddenOnInit: Boolean,
    override val type: String,
    private val index: Int
) : ViewComponent(context) {


    /**
     * Inflated into viewGroup at construction; it must stay declared above the init block, because
     * checkComponentVisibility reads binding.root.
     */
    val binding = NumericRatingComponentBinding.inflate(
        LayoutInflater.from(context), viewGroup, true
    )


    //preloaded data
    private var numericRatingData: ViewComponentModel? = null
    private var errors: Errors? = null
    /**
     * The highest number on the scale; the item count is this value plus one with zero included,
     * or exactly this value without it.
     */
    private var maxScaleNumber: Int = 0
    /**
     * Null until an item is tapped, and set back to null by resetView.
     */
    private var rating: Int? = null
    /**
     * Updated on every validation; it is true only for a required, visible component with no
     * rating.
     */
    private var isRatingNull = false

    //Attributes
    private var isRatingSelectedRequired: Boolean = false
    /**
     * Set on every reset in setAttributes.
     */
    private var isZeroIncluded: Boolean = false
    /**
     * Kept in the same order as the item views, so list position is the number itself with zero
     * included, or the number minus one without it.
     */
    private val listOfNumericItems = mutableListOf<IndexAndNumericItem>()

    /**
     * setTheme recolours these drawables, so a theme changes every selected item that uses them.
     */
    private val commonSelectedItemBackground =
        ContextCompat.getDrawable(context, R.drawable.common_numeric_item_selected_background)

    private val firstSelectedItemBackground =
        ContextCompat.getDrawable(context, R.drawable.first_numeric_item_selected_background)
    private val lastSelectedItemBackground =
        ContextCompat.getDrawable(context, R.drawable.last_numeric_item_selected_background)
    private val onlyFirstSelectedItemBackground = ContextCompat.getDrawable(
        context,
        R.drawable.only_first_numeric_item_selected_background
    )

    /**
     * Lower bound of the item loop in setAttributes: 0 when zero is included, otherwise 1.
     */
    private var startScaleNumber: Int = 1
    /**
     * Gates only whether the required error text is shown; isRatingNull is set either way.
     */
    override var canComponentShowErrors: Boolean = false
    override var isComponentVisible: Boolean = false
    override var isComponentAttachedToPage: Boolean = false

    init {
        // Visibility is known from construction, before any attributes are set.
        isComponentVisible = checkComponentVisibility()
    }

    /**
     * Clears every item to no background and the unselected text colour, then marks one item, so
     * at most one item is highlighted at a time.
     */
    private fun animateSelection(selectedNumber: Int) {
        if (isZeroIncluded) {
            // With zero included there are maxScaleNumber + 1 items, so the inclusive range covers
            // them all. For scale 5, indexes 0..5 hold numbers 0..5.
            for (a in 0..maxScaleNumber) {
                listOfNumericItems[a].numericItem.numericItemBinding.root.background = null
                listOfNumericItems[a].numericItem.numericItemBinding.tvNumber.setTextColor(getColorFromHexString("#212121"))
            }
            listOfNumericItems[selectedNumber].numericItem.numericItemBinding.root.background =
                onlyFirstSelectedItemBackground
            listOfNumericItems[selectedNumber].numericItem.numericItemBinding.tvNumber.setTextColor(
                getColorFromHexString("#FFFFFF")
            )
            listOfNumericItems[selectedNumber].numericItem.numericItemBinding.root.bounce()
        } else {
            // Without zero there are maxScaleNumber items. For scale 5 the numbers are 1..5 at
            // indexes 0..4, so tapping 3 highlights index 2.
            for (a in 0 until maxScaleNumber) {
                listOfNumericItems[a].numericItem.numericItemBinding.root.background = null
                listOfNumericItems[a].numericItem.numericItemBinding.tvNumber.setTextColor(getColorFromHexString("#212121"))
            }
            // Without zero the list starts at 1, so the number is one past its index
            val newIndex = if (selectedNumber != 0) {
                selectedNumber - 1
            } else {
                0
            }
            listOfNumericItems[newIndex].numericItem.numericItemBinding.root.background =
                onlyFirstSelectedItemBackground
            listOfNumericItems[newIndex].numericItem.numericItemBinding.tvNumber.setTextColor(
                getColorFromHexString("#FFFFFF")
            )
            listOfNumericItems[newIndex].numericItem.numericItemBinding.root.bounce()
        }

        if (binding.tvError.isVisible) {
            // If no lifecycle owner is found, nothing runs and the error stays visible. Otherwise
            // the error slides out, and after 500 ms it is removed from layout.
            binding.root.findViewTreeLifecycleOwner()?.lifecycleScope?.launch {
                binding.tvError.rolloutLeft()
                delay(500)
                binding.tvError.gone()
            }
        }

        viewModel.checkCurrentPageComponentsVisibility()
        // Auto-posting is left to the view model and is asked for only when this component's index
        // is the last question on its page.
        if (viewModel.isLastQuestionFromPage(index)) {
            viewModel.autoPost()
        }

    }


    private fun checkNoRequiredValueIsEmptyOrNull() {
        // Reset first, so an optional or hidden component never reports a missing rating.
        isRatingNull = false
        if (isRatingSelectedRequired && checkComponentVisibility()) {
            if (rating == null) {
                // The message appears only when a required text exists and error display is
                // enabled. The missing-rating flag is set even when no message is shown.
                if (!errors?.required.isNullOrEmpty() && canComponentShowErrors) {
                    binding.tvError.text = errors?.required
                    binding.tvError.visible()
                    binding.tvError.slideInLeft()
                }
                isRatingNull = true
            } else {
                // A rating now exists, so an earlier required error is removed.
                if (binding.tvError.isVisible) {
                    binding.tvError.gone()
                }
                isRatingNull = false

            }
        }
    }


    private fun getCorrectBackgroundForItem(
        isZeroIncluded: Boolean,
        i: Int,
        maxScaleNumber: Int
    ): Drawable? {
        return if (isZeroIncluded) {
            if (i == 0) {
                if (maxScaleNumber - 1 == 0) {
                    onlyFirstSelectedItemBackground
                } else {
                    firstSelectedItemBackground
                }
            } else {
                if (i == maxScaleNumber - 1) {
                    lastSelectedItemBackground
                } else {
                    commonSelectedItemBackground
                }
            }
        } else {
            if (i == 0) {
                if (maxScaleNumber - 1 == 0) {
                    onlyFirstSelectedItemBackground
                } else {
                    firstSelectedItemBackground
                }
            } else {
                if (i == maxScaleNumber - 1) {
                    lastSelectedItemBackground
                } else {
                    commonSelectedItemBackground
                }
            }

        }
    }

    override fun checkComponentVisibility(): Boolean {
        // The helper reports visibility through the callback. The method returns
        // isComponentVisible as it stands once the helper returns.
        checkViewComponentVisibility(
            viewModel,
            layoutID,
            binding.root,
            isHiddenOnInit
        ) {
            isComponentVisible = it
        }
        return isComponentVisible
    }

    /**
     * Validation runs first so isRatingNull matches the rating being sent. With no rating, both
     * value fields are "".
     */
    override fun getData(data: (ViewComponentModel) -> Unit) {
        checkNoRequiredValueIsEmptyOrNull()
        numericRatingData = ViewComponentModel(
            layoutID,
            null,
            null,
            rating?.toString() ?: "",
            rating?.toString() ?: "",
            isRatingNull,
            false,
            null,
            true,
            true
        )
        // The callback runs at once with the model just built; the model is also kept in
        // numericRatingData.
        data(numericRatingData!!)
    }

    override fun resetView() {
        rating = null
        // Both the views and the list are cleared together, so the list index and the child order
        // stay aligned for the next rebuild.
        binding.linearLayoutNumericRating.removeAllViews()
        listOfNumericItems.clear()
    }


    fun setAttributes(properties: LayoutProperties?, errors: Errors?, reset: Boolean) {
        // With reset false the call changes nothing.
        if (reset) {
            resetView()

            if (properties?.scale != null) {
                maxScaleNumber = properties.scale!!
            } else {
                // With no scale the component stays empty after the reset, and the required flag
                // and the legend keep their old values.
                return
            }
            // A null errors argument keeps the errors from an earlier call.
            if (errors != null) {
                this.errors = errors
            }

            //Scale
            if (properties.includeZero == true) {
                startScaleNumber = 0
                isZeroIncluded = true
            } else {
                startScaleNumber = 1
                isZeroIncluded = false
            }

            if (isZeroIncluded) {
                // The weight sum equals the item count, so each item gets an equal share of the
                // row. For scale 10 with zero, 11 items share weightSum 11.
                binding.linearLayoutNumericRating.weightSum = maxScaleNumber.plus(1).toFloat()
            } else {
                binding.linearLayoutNumericRating.weightSum = maxScaleNumber.toFloat()
            }

            for (i in startScaleNumber..maxScaleNumber) {
                val item = NumericViewItemComponent(
                    binding.root.context,
                    binding.linearLayoutNumericRating
                )
                // Both the view id and the text are the scale number; the click handler parses the
                // text back into the rating.
                item.numericItemBinding.tvNumber.id = i
                item.numericItemBinding.root.tag = "number_$i"
                item.numericItemBinding.tvNumber.tag = i.toString()
                item.numericItemBinding.tvNumber.text = i.toString()
                item.numericItemBinding.root.setOnClickListener {
                    rating = item.numericItemBinding.tvNumber.text.toString().toInt()
                    // rating was just set from the item's text, so the fallback 0 is not reached
                    // from this listener.
                    animateSelection(rating ?: 0)
                }
                listOfNumericItems.add(IndexAndNumericItem(i, item))
            }

            isRatingSelectedRequired = properties.required ?: false

            setLegend(properties.legend)
        }
    }

    private fun setLegend(legend: Legend?) {
        // && binds tighter than ||. The legend stays hidden when it is null, or when both texts
        // are null or empty; one non-empty text is enough to show it.
        if (legend == null || legend.legendHigh.isNullOrEmpty() && legend.legendLow.isNullOrEmpty()) return
        with(binding) {
            clLegendComponent.visible()
            tvLegendHigh.text = legend.legendHigh
            tvLegendLow.text = legend.legendLow
        }
    }

    fun initTooltipLogic(info: String?) {
        setTooltip(binding.ivTooltip, info)
        // A plain tap is passed to performLongClick, so the long-click handling also runs on a
        // tap.
        binding.ivTooltip.setOnClickListener {
            binding.ivTooltip.performLongClick()
        }
    }


    fun setTheme(theme: Theme?) {
        // mutate gives each drawable its own state, so the colour change does not alter other
        // drawables loaded from the same resource.
        if (theme == null) return
        (commonSelectedItemBackground?.mutate() as GradientDrawable).setColor(theme.selectedControlColor)
        (firstSelectedItemBackground?.mutate() as GradientDrawable).setColor(theme.selectedControlColor)
        (lastSelectedItemBackground?.mutate() as GradientDrawable).setColor(theme.selectedControlColor)
        (onlyFirstSelectedItemBackground?.mutate() as GradientDrawable).setColor(theme.selectedControlColor)
        binding.tvError.setTextColor(theme.requiredMarkColor)
    }

    fun setTitle(title: String, isRequired: Boolean?) {
        // A required title gets " *" appended; an empty title is removed from layout whether or
        // not it is required.
        when (isRequired) {
            null, false -> {
                if (title.isEmpty()) {
                    binding.tvTitle.gone()
                } else {
                    binding.tvTitle.setTextWithLineBreaker(title)
                }
            }
            true -> {
                if (title.isEmpty()) {
                    binding.tvTitle.gone()
                } else {
                    binding.tvTitle.setTextWithLineBreaker("$title *")
                }
            }
        }
    }

    /**
     * index holds the scale number, not the list position; the two differ by one when zero is
     * excluded.
     */
    data class IndexAndNumericItem(
        val index: Int,
        val numericItem: NumericViewItemComponent
    )
}
