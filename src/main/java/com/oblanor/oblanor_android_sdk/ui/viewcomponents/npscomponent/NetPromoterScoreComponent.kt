/*
 * Renders an eleven-step rating scale (0 to 10) as a row of tappable number items, tracks the
 * chosen number and reports it to the form's view model. setAttributes builds the items and their
 * click handlers. A tap stores the number, highlights the items from the start of the row up to
 * the tapped one, and may trigger the view model's auto post. getData later validates the required
 * rule and hands back the value in a ViewComponentModel. setTheme recolours the shared selection
 * drawables, so it affects only how selections look after it is called.
 */
package com.oblanor.oblanor_android_sdk.ui.viewcomponents.npscomponent

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.lifecycle.findViewTreeLifecycleOwner
import androidx.lifecycle.lifecycleScope
import com.oblanor.oblanor_android_sdk.R
import com.oblanor.oblanor_android_sdk.core.ex.checkViewComponentVisibility
import com.oblanor.oblanor_android_sdk.core.ex.getColorFromHexString
import com.oblanor.oblanor_android_sdk.core.ex.gone
import com.oblanor.oblanor_android_sdk.core.ex.rolloutLeft
import com.oblanor.oblanor_android_sdk.core.ex.setTextWithLineBreaker
import com.oblanor.oblanor_android_sdk.core.ex.setTooltip
import com.oblanor.oblanor_android_sdk.core.ex.slideInLeft
import com.oblanor.oblanor_android_sdk.core.ex.visible
import com.oblanor.oblanor_android_sdk.data.models.deployment.submodels.Errors
import com.oblanor.oblanor_android_sdk.databinding.NetPromotorScoreComponentBinding
import com.oblanor.oblanor_android_sdk.domain.model.LayoutProperties
import com.oblanor.oblanor_android_sdk.domain.model.Legend
import com.oblanor.oblanor_android_sdk.domain.model.Theme
import com.oblanor.oblanor_android_sdk.ui.dialog.viewmodel.MainFormDialogViewModel
import com.oblanor.oblanor_android_sdk.ui.viewcomponents.ViewComponent
import com.oblanor.oblanor_android_sdk.ui.viewcomponents.componentsmodel.ViewComponentModel
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * Created in code with a custom constructor rather than from XML, which is why the
 * view-constructor lint check is silenced.
 */
@SuppressLint("ViewConstructor")
internal class NetPromoterScoreComponent(
    context: Context,
    viewGroup: ViewGroup,
    override val layoutID: String,
    private val viewModel: MainFormDialogViewModel,
    private val isHiddenOnInit: Boolean,
    override val type: String,
    private val index: Int
) : ViewComponent(context) {

    /**
     * These flags are read and set through the ViewComponent contract; canComponentShowErrors
     * gates whether a missing required rating shows its message.
     */
    override var isComponentVisible: Boolean = false
    override var isComponentAttachedToPage: Boolean = false
    override var canComponentShowErrors: Boolean = false

    /**
     * Inflated with attachToRoot true, so the layout is added to viewGroup as soon as the
     * component is constructed.
     */
    val binding =
        NetPromotorScoreComponentBinding.inflate(LayoutInflater.from(context), viewGroup, true)
    private var rating: Int? = null
    /**
     * Set by checkNoRequiredValueIsEmptyOrNull and passed into the model built by getData.
     */
    private var isRatingNull = false
    /**
     * Kept in the same order as the item views in the row; in reverse mode, list position 0 holds
     * the number 10.
     */
    private val listOfNumericItems =
        mutableListOf<IndexAndNpsViewItem>()

    /**
     * The index field is the displayed number, not the list position.
     */
    data class IndexAndNpsViewItem(
        val index: Int,
        val numericItem: NPSViewItemComponent
    )

    /**
     * Four shapes: a left-edge piece, a middle piece, a right-edge piece and a single-item piece.
     * Together they draw one continuous highlighted bar.
     */
    private val commonSelectedItemBackground =
        ContextCompat.getDrawable(context, R.drawable.common_numeric_item_selected_background)
    private val firstSelectedItemBackground =
        ContextCompat.getDrawable(context, R.drawable.first_numeric_item_selected_background)
    private val lastSelectedItemBackground =
        ContextCompat.getDrawable(context, R.drawable.last_numeric_item_selected_background)
    private val onlyFirstSelectedItemBackground =
        ContextCompat.getDrawable(context, R.drawable.only_first_numeric_item_selected_background)

    /**
     * Fixed at 10, which gives 11 items and matches the weightSum of 11 set in setAttributes.
     */
    private var maxScaleNumber = 10

    private var isReverseScore = false

    private var isRatingSelectedRequired = false

    private var numericRatingData: ViewComponentModel? = null

    /**
     * Replaced only by a non-null argument, so an earlier message set survives later calls.
     */
    private var errors: Errors? = null

    init {
        // Works out the initial visibility at construction, before any attributes are set.
        isComponentVisible = checkComponentVisibility()
    }

    fun setAttributes(
        layoutProperties: LayoutProperties?,
        errors: Errors?,
        setFullComponent: Boolean
    ) {
        // When this is false, the existing items, rating and legend are left untouched.
        if (setFullComponent) {
            // Clears the old items and rating first, so a rebuild does not add a second row of 11
            // items.
            resetView()
            if (errors != null) {
                this.errors = errors
            }

            binding.linearLayoutNumericRating.weightSum = 11F

            isReverseScore = layoutProperties?.reverseScore ?: false

            if (isReverseScore) {
                // Reverse mode lays the items out from 10 down to 0, so the displayed number and
                // the list position differ.
                for (a in maxScaleNumber downTo 0) {
                    val viewComponent =
                        NPSViewItemComponent(context, binding.linearLayoutNumericRating)
                    viewComponent.itemBinding.tvNumber.text = a.toString()
                    viewComponent.itemBinding.root.tag = "nps_" + a
                    listOfNumericItems.add(IndexAndNpsViewItem(a, viewComponent))
                }

                // The number's tag holds the item's position in the list, which drives the selection
                (listOfNumericItems.indices.last downTo 0).map { position ->
                    listOfNumericItems[position].numericItem.itemBinding.apply {
                        tvNumber.tag = position.toString()
                        root.setOnClickListener {
                            // The rating comes from the displayed text, not the position. For
                            // example, position 2 shows 8, so rating becomes 8 and
                            // animateSelection(2) highlights 10, 9 and 8.
                            rating = tvNumber.text.toString().toInt()
                            animateSelection(tvNumber.tag?.toString()?.toInt() ?: 0)
                            // Selecting the last question on a page submits automatically, without
                            // a separate confirm step.
                            if (viewModel.isLastQuestionFromPage(index)) {
                                viewModel.autoPost()
                            }
                        }
                    }
                }

            } else {

                // In normal order, list position equals the displayed number, so the rating itself
                // serves as the selection index below.
                for (a in 0..maxScaleNumber) {
                    val viewComponent =
                        NPSViewItemComponent(context, binding.linearLayoutNumericRating)
                    viewComponent.itemBinding.tvNumber.text = a.toString()
                    viewComponent.itemBinding.root.tag = "nps_" + a
                    viewComponent.itemBinding.root.setOnClickListener {
                        rating = viewComponent.itemBinding.tvNumber.text.toString().toInt()
                        animateSelection(rating ?: 0)
                        if (viewModel.isLastQuestionFromPage(index)) {
                            viewModel.autoPost()
                        }
                    }
                    listOfNumericItems.add(IndexAndNpsViewItem(a, viewComponent))
                }
            }

            // Only an explicit true makes the rating required; a null value counts as optional.
            isRatingSelectedRequired = layoutProperties?.required == true

            setLegend(layoutProperties?.legend)
        }
    }

    /**
     * The legend block is shown only if at least one of the two texts is non-empty; otherwise its
     * visibility is not changed here.
     */
    private fun setLegend(legend: Legend?) {
        if (legend != null) {
            if (legend.legendHigh?.isNotEmpty() == true || legend.legendLow?.isNotEmpty() == true) {
                binding.clLegendComponent.visible()
                binding.tvLegendHigh.text = legend.legendHigh
                binding.tvLegendLow.text = legend.legendLow
            }
        }
    }

    /**
     * Highlights list positions 0..itemIndex and clears the rest. For example, itemIndex 3 gives
     * itemNumber 4, the first loop visits real indexes 0,0,1,2,3, and the second loop resets
     * positions 4..10.
     */
    private fun animateSelection(itemIndex: Int) {
        val itemNumber = itemIndex + 1
        // The loop visits index 0 twice, once for a=0 and once for a=1; the second pass overwrites
        // the first with the same values.
        for (a in 0..itemNumber) {
            val realIndex = if (a != 0) {
                a - 1
            } else {
                0
            }
            val selectedItemUi = listOfNumericItems[realIndex]
            selectedItemUi.numericItem.itemBinding.root.background =
                getCorrectBackgroundForItem(realIndex, itemNumber)

            selectedItemUi.numericItem.itemBinding.tvNumber.setTextColor(getColorFromHexString("#FFFFFF"))

        }
        // When itemIndex is 10, itemNumber is 11 and this range is empty, so no item is reset.
        for (a in itemNumber..maxScaleNumber) {
            listOfNumericItems[a].numericItem.itemBinding.root.background = null

            listOfNumericItems[a].numericItem.itemBinding.tvNumber.setTextColor(
                getColorFromHexString(
                    "#212121"
                )
            )
        }

        // A visible error is hidden once a value is picked. It slides out first, and the 500 ms
        // wait before making it invisible lets that animation run.
        if (binding.tvError.isVisible) {
            binding.root.findViewTreeLifecycleOwner()?.lifecycleScope?.launch {
                binding.tvError.rolloutLeft()
                delay(500)
                binding.tvError.visibility = View.INVISIBLE
            }
        }

        // Lets the view model re-evaluate which components on the page are visible, since
        // visibility may depend on this answer.
        viewModel.checkCurrentPageComponentsVisibility()
    }

    /**
     * Sets isRatingNull to true only for a required, visible component with no rating. A message
     * is shown only if errors.required is non-empty and canComponentShowErrors is true.
     */
    private fun checkNoRequiredValueIsEmptyOrNull() {
        isRatingNull = false
        val correlatedBinding = binding
        if (isRatingSelectedRequired) {
            if (checkComponentVisibility()) {
                if (rating == null) {
                    errors?.required?.let {
                        if (it.isNotEmpty() && canComponentShowErrors) {
                            correlatedBinding.tvError.text = errors?.required
                            correlatedBinding.tvError.visible()
                            correlatedBinding.tvError.slideInLeft()

                        }
                    }
                    // This flag is true only when the rating is required and the component is
                    // visible; otherwise it is false. It is set even when no message can be shown.
                    isRatingNull = true
                } else {

                    if (correlatedBinding.tvError.isVisible) {
                        correlatedBinding.tvError.gone()
                    }
                    isRatingNull = false
                }
            }
        }
    }

    /**
     * The callback updates isComponentVisible, and the value returned is whatever the field holds
     * after checkViewComponentVisibility returns.
     */
    override fun checkComponentVisibility(): Boolean {
        checkViewComponentVisibility(viewModel, layoutID, binding.root, isHiddenOnInit) {
            isComponentVisible = it
        }
        return isComponentVisible
    }

    /**
     * Validation runs first, so the required flag in the model reflects the current rating and
     * visibility.
     */
    override fun getData(callback: (data: ViewComponentModel) -> Unit) {
        checkNoRequiredValueIsEmptyOrNull()

        // With no selection, both value fields are "".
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
        // The callback is invoked synchronously with the model that was just built.
        callback(numericRatingData!!)
    }

    /**
     * itemRealPosition is the selected index plus one. Index 0 gets the single-item shape only
     * when it is the sole selected item (itemRealPosition 1); index itemRealPosition-1 gets the
     * right-edge shape.
     */
    private fun getCorrectBackgroundForItem(
        itemIndex: Int,
        itemRealPosition: Int
    ): Drawable? {
        return when (itemIndex) {
            0 -> {
                if (itemRealPosition - 1 == 0) onlyFirstSelectedItemBackground else firstSelectedItemBackground
            }
            itemRealPosition - 1 -> {
                lastSelectedItemBackground
            }
            else -> {
                commonSelectedItemBackground
            }
        }
    }

    /**
     * A plain click is forwarded to a long click, so a tap has the same effect as a long press on
     * the icon.
     */
    fun initTooltipLogic(tooltip: String?) {
        setTooltip(binding.ivTooltip, tooltip)
        binding.ivTooltip.setOnClickListener {
            binding.ivTooltip.performLongClick()
        }
    }

    /**
     * Clears the selection state but not the highlight drawables or the error text.
     */
    override fun resetView() {
        rating = null
        binding.linearLayoutNumericRating.removeAllViews()
        listOfNumericItems.clear()
    }

    /**
     * mutate() stops the colour change from leaking into other users of the same drawable
     * resource.
     */
    fun setTheme(theme: Theme?) {
        if (theme != null) {
            (commonSelectedItemBackground?.mutate() as GradientDrawable).setColor(theme.selectedControlColor)
            (firstSelectedItemBackground?.mutate() as GradientDrawable).setColor(theme.selectedControlColor)
            (lastSelectedItemBackground?.mutate() as GradientDrawable).setColor(theme.selectedControlColor)
            (onlyFirstSelectedItemBackground?.mutate() as GradientDrawable).setColor(
                theme.selectedControlColor
            )
            binding.tvError.setTextColor(theme.requiredMarkColor)
        }
    }

    /**
     * A required title gets " *" appended; an empty title hides the title view in either case.
     */
    fun setTitle(
        title: String,
        required: Boolean?
    ) {
        if (required == true) {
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
