/*
 * Renders a five-segment score bar in one of two layouts and reports the tapped score to the
 * form's view model. setAttributes must run first. It reads reverseScore, inflates the normal or
 * reversed binding on first use, collects each segment's views and registers this class as their
 * click listener. It then applies theme, title, errors, labels and legend to the inflated binding.
 * onClick paints the segments from the tapped one's tag, stores the score in indexSelected and the
 * label text in textSelected, hides a shown error and may trigger the view model's auto-post.
 * getData re-runs the required check and reports the score and the mapped label.
 */
package com.oblanor.oblanor_android_sdk.ui.viewcomponents

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.drawable.Drawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.content.res.AppCompatResources.getDrawable
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.findViewTreeLifecycleOwner
import androidx.lifecycle.lifecycleScope
import com.oblanor.oblanor_android_sdk.R
import com.oblanor.oblanor_android_sdk.core.ex.bounce
import com.oblanor.oblanor_android_sdk.core.ex.checkViewComponentVisibility
import com.oblanor.oblanor_android_sdk.core.ex.getColorFromHexString
import com.oblanor.oblanor_android_sdk.core.ex.getColorResource
import com.oblanor.oblanor_android_sdk.core.ex.gone
import com.oblanor.oblanor_android_sdk.core.ex.invisible
import com.oblanor.oblanor_android_sdk.core.ex.rolloutLeft
import com.oblanor.oblanor_android_sdk.core.ex.setTextWithLineBreaker
import com.oblanor.oblanor_android_sdk.core.ex.setTooltip
import com.oblanor.oblanor_android_sdk.core.ex.slideInLeft
import com.oblanor.oblanor_android_sdk.core.ex.visible
import com.oblanor.oblanor_android_sdk.data.models.deployment.submodels.Elements
import com.oblanor.oblanor_android_sdk.data.models.deployment.submodels.Errors
import com.oblanor.oblanor_android_sdk.databinding.CustomerEffortScoreComponentBinding
import com.oblanor.oblanor_android_sdk.databinding.CustomerEffortScoreReversedComponentBinding
import com.oblanor.oblanor_android_sdk.domain.model.LayoutProperties
import com.oblanor.oblanor_android_sdk.domain.model.Legend
import com.oblanor.oblanor_android_sdk.domain.model.Theme
import com.oblanor.oblanor_android_sdk.domain.model.Values
import com.oblanor.oblanor_android_sdk.ui.dialog.viewmodel.MainFormDialogViewModel
import com.oblanor.oblanor_android_sdk.ui.viewcomponents.componentsmodel.ViewComponentModel
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * Position in listOfViewsLayouts of the leftmost segment. onClick paints that segment with
 * drawables rather than a flat colour.
 */
private const val FIRST_INDEX = 0

@SuppressLint("ViewConstructor")
internal class CustomerEffortScoreComponent(
    context: Context,
    val viewGroup: ViewGroup,
    override val layoutID: String,
    private val viewModel: MainFormDialogViewModel,
    private val isHiddenOnInit: Boolean,
    override val type: String,
    private val index: Int,
) : ViewComponent(context),
    View.OnClickListener {

    override var isComponentAttachedToPage: Boolean = false
    /**
     * Maps label text to stored values for provideTextRating. When it is empty, the label is
     * reported as is.
     */
    private var values: List<Values> = listOf()
    /**
     * Score as a string from "1" to "5", or null until a segment is tapped. In the reversed layout
     * it runs opposite to screen position.
     */
    private var indexSelected: String? = null
    /**
     * Text of the tapped segment's label view. It is null when no label view matches that
     * segment's tag.
     */
    private var textSelected: String? = null
    override var canComponentShowErrors = false
    override var isComponentVisible = false
    private var errors: Errors? = null
    /**
     * Last model handed out by getData.
     */
    private var ratingData: ViewComponentModel? = null
    /**
     * Set from properties.required in setAttributes. Null properties keep the previous value.
     */
    private var isRatingSelectedRequired = false
    /**
     * Decides whether the tapped segment's label is shown. Its text is recorded either way.
     */
    private var showCaptions = false
    /**
     * Result of the last required check, sent by getData as isSelectionRequiredAndItsEmptyOrNull.
     */
    private var isRatingNull = false
    /**
     * Set in setAttributes from reverseScore. Every method with two branches uses it to pick the
     * binding.
     */
    private var isReversed = false

    /**
     * One entry per segment in child order. setAttributes clears and refills it, so repeated calls
     * don't stack entries.
     */
    private val listOfViewsLayouts = mutableListOf<ViewLayout>()
    /**
     * Label text views of the active layout. showLabels fills it and showOrHideLabels searches it
     * by tag.
     */
    private val listOfLabelsTextViews = mutableListOf<AppCompatTextView>()

    /**
     * Only the binding that matches isReversed gets inflated; the other stays uninitialised.
     * Several methods test this with isInitialized.
     */
    lateinit var binding: CustomerEffortScoreComponentBinding
    lateinit var reversedBinding: CustomerEffortScoreReversedComponentBinding

    /**
     * End-segment drawables for the normal layout: the first segment uses the hate pair and the
     * last uses the love pair.
     */
    private val selectedHateDrawable: Drawable? = getDrawable(context, R.drawable.selected_hate_bar_rating_red)
    private val notSelectedHateDrawable: Drawable? = getDrawable(context, R.drawable.not_selected_hate_bar_rating_red)
    private val selectedLoveDrawable: Drawable? = getDrawable(context, R.drawable.seletec_love_bar_rating_green)
    private val notSelectedLoveDrawable: Drawable? = getDrawable(context, R.drawable.not_selected_love_bar_rating_green)

    /**
     * Counterparts for the reversed layout: the first segment uses the love pair and the last uses
     * the hate pair.
     */
    private val reversedSelectedHateDrawable: Drawable? = getDrawable(context, R.drawable.reversed_selected_hate_bar_rating_red)
    private val reversedNotSelectedHateDrawable: Drawable? = getDrawable(context, R.drawable.reversed_not_selected_hate_bar_rating)
    private val reversedSelectedLoveDrawable: Drawable? = getDrawable(context, R.drawable.reversed_selected_love_bar_rating_green)
    private val reversedNotSelectedLoveDrawable: Drawable? = getDrawable(context, R.drawable.reversed_not_selected_love_bar_rating)

    private fun checkNoRequiredValueIsEmptyOrNull() {
        // A hidden or optional component reports no missing rating.
        isRatingNull = false
        // Both branches run the same check against whichever binding is active.
        if (isReversed) {
            with(reversedBinding) {
                // Because && short-circuits, checkComponentVisibility runs, and isComponentVisible
                // is refreshed, only when a rating is required.
                if (isRatingSelectedRequired && checkComponentVisibility()) {
                    if (indexSelected == null) {
                        // Error on No Selection
                        if (!(errors?.required.isNullOrEmpty()) && canComponentShowErrors) {
                            tvError.text = errors?.required
                            tvError.visible()
                            tvError.slideInLeft()
                        }
                        isRatingNull = true
                    } else {
                        // invisible() hides the error only after a rating exists; the same branch
                        // sets isRatingNull back to false.
                        if (tvError.visibility == View.VISIBLE) {
                            tvError.invisible()
                        }
                        isRatingNull = false
                    }
                }
            }
        } else {
            with(binding) {
                if (isRatingSelectedRequired && checkComponentVisibility()) {
                    if (indexSelected == null) {
                        // Error on No Selection
                        if (!(errors?.required.isNullOrEmpty()) && canComponentShowErrors) {
                            tvError.text = errors?.required
                            tvError.visible()
                            tvError.slideInLeft()
                        }
                        isRatingNull = true
                    } else {
                        if (tvError.visibility == View.VISIBLE) {
                            tvError.invisible()
                        }
                        isRatingNull = false
                    }
                }
            }
        }
    }

    /**
     * Color of a middle position that is not selected. onClick repaints index 0 and the last
     * index with drawables, so only 1, 2 and 3 matter here, and 3 falls to else. Reversing swaps
     * red and green so the color follows the score, not the screen position.
     */
    private fun getNotSelectedColors(position: Int): Int {
        return if (isReversed) {
            when (position) {
                1 -> resources.getColor(R.color.not_selected_like_green)
                2 -> resources.getColor(R.color.not_selected_neutral_yellow)
                else -> resources.getColor(R.color.not_selected_dislike_red)
            }
        } else {
            when (position) {
                1 -> resources.getColor(R.color.not_selected_dislike_red)
                2 -> resources.getColor(R.color.not_selected_neutral_yellow)
                else -> resources.getColor(R.color.not_selected_like_green)
            }
        }
    }

    /**
     * Selected shade for a segment, mirroring getNotSelectedColors. Normally 1 is red, 2 is yellow
     * and anything else is green; reversing swaps red and green. onClick also passes the last
     * index, 4, which lands in else and colours the last symbol.
     */
    private fun getSelectedColors(position: Int): Int {
        return if (isReversed) {
            when (position) {
                1 -> resources.getColor(R.color.selected_like_green)
                2 -> resources.getColor(R.color.selected_neutral_yellow)
                else -> resources.getColor(R.color.selected_dislike_red)
            }
        } else {
            when (position) {
                1 -> resources.getColor(R.color.selected_dislike_red)
                2 -> resources.getColor(R.color.selected_neutral_yellow)
                else -> resources.getColor(R.color.selected_like_green)
            }
        }
    }

    private fun initListeners() {
        // Expects each child of llViewsContainer to be a ConstraintLayout whose children are, in
        // order, the symbol text, the bar view and the label text. Any other structure fails the
        // casts.
        for (i in 0 until binding.llViewsContainer.childCount) {
            val viewLayout = binding.llViewsContainer.getChildAt(i) as ConstraintLayout
            val textViewSymbol = viewLayout.getChildAt(0) as AppCompatTextView
            val view = viewLayout.getChildAt(1)
            val textViewLabel = viewLayout.getChildAt(2) as AppCompatTextView
            listOfViewsLayouts.add(
                ViewLayout(
                    textViewSymbol = textViewSymbol,
                    view = view,
                    textViewLabel = textViewLabel,
                ),
            )
            // onClick tells segments apart by the container's id, so the containers need the ids
            // clFirstView to clFifthView.
            viewLayout.setOnClickListener(this)
        }
    }

    private fun initReversedListeners() {
        // Same collection for the reversed layout. Entries still follow child order, while onClick
        // maps clFirstView to score 5 in this layout.
        for (i in 0 until reversedBinding.llViewsContainer.childCount) {
            val viewLayout = reversedBinding.llViewsContainer.getChildAt(i) as ConstraintLayout
            val textViewSymbol = viewLayout.getChildAt(0) as AppCompatTextView
            val view = viewLayout.getChildAt(1)
            val textViewLabel = viewLayout.getChildAt(2) as AppCompatTextView
            listOfViewsLayouts.add(
                ViewLayout(
                    textViewSymbol = textViewSymbol,
                    view = view,
                    textViewLabel = textViewLabel,
                ),
            )
            viewLayout.setOnClickListener(this)
        }
    }

    private fun provideTextRating(): String {
        // With no values, the raw label is reported. Otherwise find takes the first entry whose
        // viewerValue equals the label and returns its defaultValue. No match, or no tap yet,
        // gives an empty string.
        return if (values.isEmpty()) {
            textSelected ?: ""
        } else {
            val find = values.find { data ->
                if (data.viewerValue == textSelected) {
                    return@find true
                }
                return@find false
            }
            find?.defaultValue ?: ""
        }
    }

    private fun setErrorData(errors: Errors?) {
        // A null argument keeps the stored errors. The message is copied into every inflated
        // binding's error view but is not made visible.
        errors?.let {
            this.errors = it
        }
        if (this::reversedBinding.isInitialized) {
            if (!(this.errors?.required.isNullOrEmpty())) {
                reversedBinding.tvError.text = this.errors!!.required
            }
        }
        if (this::binding.isInitialized) {
            if (!(this.errors?.required.isNullOrEmpty())) {
                binding.tvError.text = this.errors!!.required
            }
        }
    }

    private fun setLegend(legend: Legend?) {
        legend ?: return
        val legendHigh = legend.legendHigh
        val legendLow = legend.legendLow
        // Returns before touching the layout when both texts are missing or empty. If only one is
        // set, the other text view receives null text.
        if (legendHigh.isNullOrEmpty() && legendLow.isNullOrEmpty()) return
        if (isReversed) {
            reversedBinding.clLegendComponent.visible()
            reversedBinding.tvLegendHigh.text = legend.legendHigh
            reversedBinding.tvLegendLow.text = legend.legendLow
        } else {
            binding.clLegendComponent.visible()
            binding.tvLegendHigh.text = legend.legendHigh
            binding.tvLegendLow.text = legend.legendLow
        }
    }

    private fun setRequiredProperties(properties: LayoutProperties?) {
        properties?.let {
            // A missing required value counts as not required.
            isRatingSelectedRequired = properties.required ?: false
        }
    }

    private fun setTheme(theme: Theme?) {
        theme?.let {
            // Only inflated bindings are themed. setAttributes calls this after inflation, so the
            // active binding is present.
            if (this::reversedBinding.isInitialized) {
                reversedBinding.tvError.setTextColor(it.requiredMarkColor)
            }
            if (this::binding.isInitialized) {
                binding.tvError.setTextColor(it.requiredMarkColor)
            }
        }
    }

    private fun setTitle(title: String, isRequired: Boolean?) {
        // Example: title Effort with isRequired true shows "Effort *". An empty title hides the
        // view instead, even when the field is required.
        val customerEffortScoreTitle = if (isRequired == true) "$title *" else title
        if (this::reversedBinding.isInitialized) {
            with(reversedBinding) {
                if (title.isEmpty()) {
                    tvTitle.gone()
                } else {
                    tvTitle.setTextWithLineBreaker(customerEffortScoreTitle)
                }
            }
        }
        if (this::binding.isInitialized) {
            with(binding) {
                if (title.isEmpty()) {
                    tvTitle.gone()
                } else {
                    tvTitle.setTextWithLineBreaker(customerEffortScoreTitle)
                }
            }
        }
    }

    private fun showLabels(list: List<Elements>?) {
        // Null elements leave listOfLabelsTextViews empty. Later taps then find no label, and
        // textSelected becomes null.
        list ?: return

        if (isReversed) {
            // Collects the third child of each segment, the label text view, in child order.
            for (i in 0 until reversedBinding.llViewsContainer.childCount) {
                val viewLayout = reversedBinding.llViewsContainer.getChildAt(i) as ConstraintLayout
                val textLabel = viewLayout.getChildAt(2)
                listOfLabelsTextViews.add(textLabel as AppCompatTextView)
            }
        } else {
            for (i in 0 until binding.llViewsContainer.childCount) {
                val viewLayout = binding.llViewsContainer.getChildAt(i) as ConstraintLayout
                val textLabel = viewLayout.getChildAt(2)
                listOfLabelsTextViews.add(textLabel as AppCompatTextView)
            }
        }

        // The reversed layout shows the elements in the opposite order
        val elements = if (isReversed) list.asReversed() else list
        // Example: elements A to E on the reversed layout give the first label view E and the last
        // A. Fewer elements than label views throws IndexOutOfBoundsException.
        listOfLabelsTextViews.forEachIndexed { index, appCompatTextView ->
            val text = elements[index].label ?: ""
            appCompatTextView.text = text
        }
    }

    private fun showOrHideLabels(view: String) {
        // Label views are matched by tag. Their tags must be the screen-position strings "1" to
        // "5" that onClick passes, not the score.
        val findTextView = listOfLabelsTextViews.find { it.tag.toString() == view }
        findTextView?.visibility = if (showCaptions) View.VISIBLE else View.GONE
        // The text is recorded even when showCaptions keeps the label hidden.
        textSelected = findTextView?.text?.toString()
        // Every other label is hidden, so at most one caption shows at a time.
        listOfLabelsTextViews.filter { it.tag.toString() != view }.forEach { it.invisible() }
    }

    override fun checkComponentVisibility(): Boolean {
        // Uses the normal binding when it exists, otherwise the reversed one. Before setAttributes
        // neither exists, and reading reversedBinding throws UninitializedPropertyAccessException.
        // isComponentVisible starts false and changes only through this callback.
        return if (this::binding.isInitialized) {
            this.checkViewComponentVisibility(viewModel, layoutID, binding.root, isHiddenOnInit) {
                this.isComponentVisible = it
            }
            this.isComponentVisible
        } else {
            this.checkViewComponentVisibility(viewModel, layoutID, reversedBinding.root, isHiddenOnInit) {
                this.isComponentVisible = it
            }
            this.isComponentVisible
        }
    }

    override fun getData(data: (ViewComponentModel) -> Unit) {
        // Refreshes isRatingNull and the error label before the score is read.
        checkNoRequiredValueIsEmptyOrNull()
        // Reports the score string, not a list index. A tap on the reversed layout's second
        // segment sends "4".
        data(
            ViewComponentModel(
                layoutID = layoutID,
                indexesList = null,
                labelsList = null,
                numericOrIndexRating = indexSelected,
                textRating = provideTextRating(),
                isSelectionRequiredAndItsEmptyOrNull = isRatingNull,
                isSingleSelectionView = true,
                isNumericType = true,
            ).also { this.ratingData = it },
        )
    }

    /**
     * Does nothing: the selection, painting and labels survive a reset.
     */
    override fun resetView() {}

    fun initTooltipLogic(tooltip: String) {
        // A tap on the tooltip icon is routed to performLongClick, so it acts like a long press.
        if (isReversed) {
            setTooltip(reversedBinding.ivTooltip, tooltip)
            reversedBinding.ivTooltip.setOnClickListener {
                reversedBinding.ivTooltip.performLongClick()
            }
        } else {
            setTooltip(binding.ivTooltip, tooltip)
            binding.ivTooltip.setOnClickListener {
                binding.ivTooltip.performLongClick()
            }
        }
    }

    /**
     * True whenever the normal binding is not inflated, including before setAttributes runs.
     */
    fun isItReversedBinding() = this::binding.isInitialized.not()

    override fun onClick(view: View?) {
        // Both branches follow one pattern. For a known container id, every segment is repainted
        // and the label and score are recorded. Then a shown error is faded out and the view model
        // is notified. A view with none of the five ids still runs the error and view-model steps.
        if (isReversed) {
            with(reversedBinding) {
                when (view?.id) {
                    R.id.clSecondView -> {
                        // A segment whose bar tag, read as an integer, is greater than the tapped
                        // bar's tag is painted unselected; the rest are painted selected. With
                        // tags rising left to right, this fills the bar from the left up to the
                        // tap. A non-integer tag throws NumberFormatException.
                        listOfViewsLayouts.forEachIndexed { index, viewLayout ->
                            if (viewLayout.view.tag.toString().toInt() > secondView.tag.toString().toInt()) {
                                // The first segment gets a drawable and a colour resource for its
                                // symbol instead of a flat colour.
                                if (index == FIRST_INDEX) {
                                    firstView.background = reversedNotSelectedLoveDrawable
                                    tvFirstViewSymbol.setTextColor(getColorResource(context, R.color.not_selected_love_green))
                                } else {
                                    // The last segment first gets a flat colour; the drawable
                                    // assigned just below then replaces that background.
                                    viewLayout.view.setBackgroundColor(getNotSelectedColors(index))
                                    // All unselected segments past the first share one grey symbol
                                    // colour.
                                    viewLayout.textViewSymbol.setTextColor(getColorFromHexString("#BDBDBD"))
                                    if (index == listOfViewsLayouts.lastIndex) {
                                        fifthView.background = reversedNotSelectedHateDrawable
                                    }
                                }
                            } else {
                                clSecondView.bounce()
                                if (index == FIRST_INDEX) {
                                    firstView.background = reversedSelectedLoveDrawable
                                    tvFirstViewSymbol.setTextColor(getColorResource(context, R.color.selected_love_green))
                                } else {
                                    // Selected middle segments use the same shade for the bar and
                                    // the symbol.
                                    viewLayout.view.setBackgroundColor(getSelectedColors(index))
                                    viewLayout.textViewSymbol.setTextColor(getSelectedColors(index))
                                    if (index == listOfViewsLayouts.lastIndex) {
                                        fifthView.background = reversedSelectedHateDrawable
                                        tvFifthViewSymbol.setTextColor(getColorResource(context, R.color.selected_hate_red))
                                    }
                                }
                            }
                        }
                        showOrHideLabels(2.toString())
                        // In reversed scoring, screen positions 1 to 5 store "5" down to "1". Here
                        // position 2 stores "4", while the label is still looked up by position 2.
                        indexSelected = "4"
                    }
                    R.id.clThirdView -> {
                        listOfViewsLayouts.forEachIndexed { index, viewLayout ->
                            if (viewLayout.view.tag.toString().toInt() > thirdView.tag.toString().toInt()) {
                                if (index == FIRST_INDEX) {
                                    firstView.background = reversedNotSelectedLoveDrawable
                                    tvFirstViewSymbol.setTextColor(getColorResource(context, R.color.not_selected_love_green))
                                } else {
                                    viewLayout.view.setBackgroundColor(getNotSelectedColors(index))
                                    viewLayout.textViewSymbol.setTextColor(getColorFromHexString("#BDBDBD"))
                                    if (index == listOfViewsLayouts.lastIndex) {
                                        fifthView.background = reversedNotSelectedHateDrawable
                                    }
                                }
                            } else {
                                clThirdView.bounce()
                                if (index == FIRST_INDEX) {
                                    firstView.background = reversedSelectedLoveDrawable
                                    tvFirstViewSymbol.setTextColor(getColorResource(context, R.color.selected_love_green))
                                } else {
                                    viewLayout.view.setBackgroundColor(getSelectedColors(index))
                                    viewLayout.textViewSymbol.setTextColor(getSelectedColors(index))
                                    if (index == listOfViewsLayouts.lastIndex) {
                                        fifthView.background = reversedSelectedHateDrawable
                                        tvFifthViewSymbol.setTextColor(getColorResource(context, R.color.selected_hate_red))
                                    }
                                }
                            }
                        }
                        showOrHideLabels(3.toString())
                        indexSelected = "3"
                    }
                    R.id.clFourthView -> {
                        listOfViewsLayouts.forEachIndexed { index, viewLayout ->
                            if (viewLayout.view.tag.toString().toInt() > fourthView.tag.toString().toInt()) {
                                if (index == FIRST_INDEX) {
                                    firstView.background = reversedNotSelectedLoveDrawable
                                    tvFirstViewSymbol.setTextColor(getColorResource(context, R.color.not_selected_love_green))
                                } else {
                                    viewLayout.view.setBackgroundColor(getNotSelectedColors(index))
                                    viewLayout.textViewSymbol.setTextColor(getColorFromHexString("#BDBDBD"))
                                    if (index == listOfViewsLayouts.lastIndex) {
                                        fifthView.background = reversedNotSelectedHateDrawable
                                    }
                                }
                            } else {
                                clFourthView.bounce()
                                if (index == FIRST_INDEX) {
                                    firstView.background = reversedSelectedLoveDrawable
                                    tvFirstViewSymbol.setTextColor(getColorResource(context, R.color.selected_love_green))
                                } else {
                                    viewLayout.view.setBackgroundColor(getSelectedColors(index))
                                    viewLayout.textViewSymbol.setTextColor(getSelectedColors(index))
                                    if (index == listOfViewsLayouts.lastIndex) {
                                        fifthView.background = reversedSelectedHateDrawable
                                        tvFifthViewSymbol.setTextColor(getColorResource(context, R.color.selected_hate_red))
                                    }
                                }
                            }
                        }
                        showOrHideLabels(4.toString())
                        indexSelected = "2"
                    }
                    R.id.clFifthView -> {
                        listOfViewsLayouts.forEachIndexed { index, viewLayout ->
                            if (viewLayout.view.tag.toString().toInt() > fifthView.tag.toString().toInt()) {
                                if (index == FIRST_INDEX) {
                                    firstView.background = reversedNotSelectedLoveDrawable
                                    tvFirstViewSymbol.setTextColor(getColorResource(context, R.color.not_selected_love_green))
                                } else {
                                    viewLayout.view.setBackgroundColor(getNotSelectedColors(index))
                                    viewLayout.textViewSymbol.setTextColor(getColorFromHexString("#BDBDBD"))
                                    if (index == listOfViewsLayouts.lastIndex) {
                                        fifthView.background = reversedNotSelectedHateDrawable
                                    }
                                }
                            } else {
                                clFifthView.bounce()
                                if (index == FIRST_INDEX) {
                                    firstView.background = reversedSelectedLoveDrawable
                                    tvFirstViewSymbol.setTextColor(getColorResource(context, R.color.selected_love_green))
                                } else {
                                    viewLayout.view.setBackgroundColor(getSelectedColors(index))
                                    viewLayout.textViewSymbol.setTextColor(getSelectedColors(index))
                                    if (index == listOfViewsLayouts.lastIndex) {
                                        fifthView.background = reversedSelectedHateDrawable
                                        tvFifthViewSymbol.setTextColor(getColorResource(context, R.color.selected_hate_red))
                                    }
                                }
                            }
                        }
                        showOrHideLabels(5.toString())
                        indexSelected = "1"
                    }
                    R.id.clFirstView -> {
                        // Tapping the leftmost segment selects it alone and paints every other
                        // segment unselected.
                        listOfViewsLayouts.forEachIndexed { index, viewLayout ->
                            if (index == FIRST_INDEX) {
                                firstView.background = reversedSelectedLoveDrawable
                                tvFirstViewSymbol.setTextColor(getColorResource(context, R.color.selected_love_green))
                            } else {
                                viewLayout.view.setBackgroundColor(getNotSelectedColors(index))
                                viewLayout.textViewSymbol.setTextColor(getColorFromHexString("#BDBDBD"))
                                if (index == listOfViewsLayouts.lastIndex) {
                                    fifthView.background = reversedNotSelectedHateDrawable
                                }
                            }
                        }
                        showOrHideLabels(1.toString())
                        clFirstView.bounce()
                        indexSelected = "5"
                    }
                }
                // If the error is showing, a coroutine on the view tree's lifecycle scope plays
                // the exit animation, waits 500 ms and then hides the view. Without a lifecycle
                // owner, the error stays visible.
                if (reversedBinding.tvError.visibility == View.VISIBLE) {
                    root.findViewTreeLifecycleOwner()?.let {
                        it.lifecycleScope.launch {
                            tvError.rolloutLeft()
                            delay(500L)
                            tvError.invisible()
                        }
                    }
                }
            }
            // Runs after every tap so that page visibility is recomputed with the new answer.
            viewModel.checkCurrentPageComponentsVisibility()
            // Auto-posts when the view model reports the constructor's index as the page's last
            // question.
            if (viewModel.isLastQuestionFromPage(index)) {
                viewModel.autoPost()
            }
        } else {
            with(binding) {
                when (view?.id) {
                    // In the normal layout, screen position equals score, so clFirstView stores
                    // "1" and clFifthView stores "5".
                    R.id.clFirstView -> {
                        // Only the first segment is selected; the others, including the last
                        // segment's drawable, are reset to unselected.
                        listOfViewsLayouts.forEachIndexed { index, viewLayout ->
                            if (index == FIRST_INDEX) {
                                firstView.background = selectedHateDrawable
                                tvFirstViewSymbol.setTextColor(getColorResource(context, R.color.selected_hate_red))
                            } else {
                                viewLayout.view.setBackgroundColor(getNotSelectedColors(index))
                                viewLayout.textViewSymbol.setTextColor(getColorFromHexString("#BDBDBD"))
                                if (index == listOfViewsLayouts.lastIndex) {
                                    fifthView.background = notSelectedLoveDrawable
                                }
                            }
                        }
                        showOrHideLabels(1.toString())
                        clFirstView.bounce()
                        indexSelected = "1"
                    }

                    R.id.clSecondView -> {
                        listOfViewsLayouts.forEachIndexed { index, viewLayout ->
                            if (viewLayout.view.tag.toString().toInt() > secondView.tag.toString().toInt()) {
                                if (index == FIRST_INDEX) {
                                    firstView.background = notSelectedHateDrawable
                                    tvFirstViewSymbol.setTextColor(getColorResource(context, R.color.not_selected_hate_red))
                                } else {
                                    viewLayout.view.setBackgroundColor(getNotSelectedColors(index))
                                    viewLayout.textViewSymbol.setTextColor(getColorFromHexString("#BDBDBD"))
                                    if (index == listOfViewsLayouts.lastIndex) {
                                        fifthView.background = notSelectedLoveDrawable
                                    }
                                }
                            } else {
                                clSecondView.bounce()
                                if (index == FIRST_INDEX) {
                                    firstView.background = selectedHateDrawable
                                } else {
                                    viewLayout.view.setBackgroundColor(getSelectedColors(index))
                                    viewLayout.textViewSymbol.setTextColor(getSelectedColors(index))
                                    if (index == listOfViewsLayouts.lastIndex) {
                                        fifthView.background = selectedLoveDrawable
                                    }
                                }
                            }
                        }
                        showOrHideLabels(2.toString())
                        indexSelected = "2"
                    }

                    R.id.clThirdView -> {
                        listOfViewsLayouts.forEachIndexed { index, viewLayout ->
                            if (viewLayout.view.tag.toString().toInt() > thirdView.tag.toString().toInt()) {
                                if (index == FIRST_INDEX) {
                                    firstView.background = notSelectedHateDrawable
                                    tvFirstViewSymbol.setTextColor(getColorResource(context, R.color.not_selected_hate_red))
                                } else {
                                    viewLayout.view.setBackgroundColor(getNotSelectedColors(index))
                                    viewLayout.textViewSymbol.setTextColor(getColorFromHexString("#BDBDBD"))
                                    if (index == listOfViewsLayouts.lastIndex) {
                                        fifthView.background = notSelectedLoveDrawable
                                    }
                                }
                            } else {
                                clThirdView.bounce()
                                if (index == FIRST_INDEX) {
                                    firstView.background = selectedHateDrawable
                                    tvFirstViewSymbol.setTextColor(getColorResource(context, R.color.selected_hate_red))
                                } else {
                                    viewLayout.view.setBackgroundColor(getSelectedColors(index))
                                    viewLayout.textViewSymbol.setTextColor(getSelectedColors(index))
                                    if (index == listOfViewsLayouts.lastIndex) {
                                        fifthView.background = selectedLoveDrawable
                                    }
                                }
                            }
                        }
                        showOrHideLabels(3.toString())
                        indexSelected = "3"
                    }

                    R.id.clFourthView -> {
                        listOfViewsLayouts.forEachIndexed { index, viewLayout ->
                            if (viewLayout.view.tag.toString().toInt() > fourthView.tag.toString().toInt()) {
                                if (index == FIRST_INDEX) {
                                    firstView.background = notSelectedHateDrawable
                                    tvFirstViewSymbol.setTextColor(getColorResource(context, R.color.not_selected_hate_red))
                                } else {
                                    viewLayout.view.setBackgroundColor(getNotSelectedColors(index))
                                    viewLayout.textViewSymbol.setTextColor(getColorFromHexString("#BDBDBD"))
                                    if (index == listOfViewsLayouts.lastIndex) {
                                        fifthView.background = notSelectedLoveDrawable
                                    }
                                }
                            } else {
                                clFourthView.bounce()
                                if (index == FIRST_INDEX) {
                                    firstView.background = selectedHateDrawable
                                    tvFirstViewSymbol.setTextColor(getColorResource(context, R.color.selected_hate_red))
                                } else {
                                    viewLayout.view.setBackgroundColor(getSelectedColors(index))
                                    viewLayout.textViewSymbol.setTextColor(getSelectedColors(index))
                                    if (index == listOfViewsLayouts.lastIndex) {
                                        fifthView.background = selectedLoveDrawable
                                    }
                                }
                            }
                        }
                        showOrHideLabels(4.toString())
                        indexSelected = "4"
                    }

                    R.id.clFifthView -> {
                        listOfViewsLayouts.forEachIndexed { index, viewLayout ->
                            if (viewLayout.view.tag.toString().toInt() > fifthView.tag.toString().toInt()) {
                                if (index == FIRST_INDEX) {
                                    firstView.background = notSelectedHateDrawable
                                    tvFirstViewSymbol.setTextColor(getColorResource(context, R.color.not_selected_hate_red))
                                } else {
                                    viewLayout.view.setBackgroundColor(getNotSelectedColors(index))
                                    viewLayout.textViewSymbol.setTextColor(getColorFromHexString("#BDBDBD"))
                                    if (index == listOfViewsLayouts.lastIndex) {
                                        fifthView.background = notSelectedLoveDrawable
                                    }
                                }
                            } else {
                                clFifthView.bounce()
                                if (index == FIRST_INDEX) {
                                    firstView.background = selectedHateDrawable
                                    tvFirstViewSymbol.setTextColor(getColorResource(context, R.color.selected_hate_red))
                                } else {
                                    viewLayout.view.setBackgroundColor(getSelectedColors(index))
                                    viewLayout.textViewSymbol.setTextColor(getSelectedColors(index))
                                    if (index == listOfViewsLayouts.lastIndex) {
                                        fifthView.background = selectedLoveDrawable
                                        tvFifthViewSymbol.setTextColor(getColorResource(context, R.color.selected_love_green))
                                    }
                                }
                            }
                        }
                        showOrHideLabels(5.toString())
                        indexSelected = "5"
                    }
                }
                // Same fade-out as the reversed branch. If the lifecycle scope is cancelled during
                // the 500 ms wait, invisible() is never reached.
                if (tvError.visibility == View.VISIBLE) {
                    root.findViewTreeLifecycleOwner()?.lifecycleScope?.launch {
                        tvError.rolloutLeft()
                        delay(500L)
                        tvError.invisible()
                    }
                }
            }
            viewModel.checkCurrentPageComponentsVisibility()
            if (viewModel.isLastQuestionFromPage(index)) viewModel.autoPost()
        }
    }

    /**
     * Must run before the other public methods, because it fixes isReversed, inflates the matching
     * layout and fills the segment and label lists.
     */
    fun setAttributes(properties: LayoutProperties?, errors: Errors?, title: String, theme: Theme?) {
        // Both lists are cleared first, so a second call rebuilds them instead of appending
        // duplicates.
        listOfLabelsTextViews.clear()
        listOfViewsLayouts.clear()
        values = properties?.values ?: listOf()
        // When properties is null, values, isReversed and showCaptions default to empty, false and
        // false.
        isReversed = properties?.reverseScore ?: false
        showCaptions = properties?.showCaptions ?: false

        if (isReversed) {
            // Each layout is inflated at most once and attached to viewGroup; later calls reuse
            // it. A later call with the opposite reverseScore inflates the second layout as well.
            if (!this::reversedBinding.isInitialized) {
                reversedBinding = CustomerEffortScoreReversedComponentBinding.inflate(
                    LayoutInflater.from(context),
                    viewGroup,
                    true,
                )
            }
            // Listeners are set on every call; setOnClickListener replaces any earlier listener on
            // the same view.
            initReversedListeners()
        } else {
            if (!this::binding.isInitialized) {
                binding = CustomerEffortScoreComponentBinding.inflate(
                    LayoutInflater.from(context),
                    viewGroup,
                    true,
                )
            }
            initListeners()
        }
        // These helpers act on the binding just inflated. showLabels and setLegend branch on
        // isReversed, so it must be set above first.
        setTheme(theme)
        // The required star comes straight from properties.required, before setRequiredProperties
        // stores the flag.
        setTitle(title, properties?.required)
        setErrorData(errors)
        setRequiredProperties(properties)
        showLabels(properties?.elements)
        setLegend(properties?.legend)
    }

    /**
     * Views of one segment: symbol text, coloured bar and caption, in the container's child order.
     */
    data class ViewLayout(
        val textViewSymbol: AppCompatTextView,
        val view: View,
        val textViewLabel: AppCompatTextView,
    )
}
