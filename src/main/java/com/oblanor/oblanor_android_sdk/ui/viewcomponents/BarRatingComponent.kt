/*
 * Shows a five-step bar rating, with viewHate at one end and viewLove at the other, and attaches
 * its inflated layout to the given parent at construction. setAttributes with init true stores the
 * error texts and the required flag, shows the legend, and collects the bar's child views into
 * listOfViews with this component as their click listener. onClick then repaints the bar and
 * stores a rating from 1 to 5. getData checks the required rule and passes the current rating to a
 * callback as a ViewComponentModel, while each click also asks the view model to re-check page
 * visibility and may trigger its auto post.
 */
package com.oblanor.oblanor_android_sdk.ui.viewcomponents

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.drawable.Drawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.content.res.AppCompatResources
import com.oblanor.oblanor_android_sdk.R
import com.oblanor.oblanor_android_sdk.core.ex.logging
import com.oblanor.oblanor_android_sdk.core.ex.setTextWithLineBreaker
import com.oblanor.oblanor_android_sdk.core.ex.slideInLeft
import com.oblanor.oblanor_android_sdk.core.ex.bounce
import com.oblanor.oblanor_android_sdk.core.ex.checkViewComponentVisibility
import com.oblanor.oblanor_android_sdk.core.ex.gone
import com.oblanor.oblanor_android_sdk.core.ex.rolloutError
import com.oblanor.oblanor_android_sdk.core.ex.setTooltip
import com.oblanor.oblanor_android_sdk.core.ex.visible
import com.oblanor.oblanor_android_sdk.data.models.deployment.submodels.Errors
import com.oblanor.oblanor_android_sdk.databinding.BarRatingComponentBinding
import com.oblanor.oblanor_android_sdk.domain.model.LayoutProperties
import com.oblanor.oblanor_android_sdk.domain.model.Legend
import com.oblanor.oblanor_android_sdk.domain.model.Theme
import com.oblanor.oblanor_android_sdk.ui.dialog.viewmodel.MainFormDialogViewModel
import com.oblanor.oblanor_android_sdk.ui.viewcomponents.componentsmodel.ViewComponentModel

/**
 * Lint's ViewConstructor check is silenced because this view has only this custom constructor, so
 * it can be built in code but not inflated from XML.
 */
@SuppressLint("ViewConstructor")
internal class BarRatingComponent(
    context: Context,
    viewGroup: ViewGroup,
    override val layoutID: String,
    private val viewModel: MainFormDialogViewModel,
    private val isHiddenOnInit: Boolean,
    override val type: String,
    private val index: Int
) : ViewComponent(context), View.OnClickListener {

    /**
     * attachToRoot is true, so the bar's layout is added to viewGroup as soon as the component is
     * constructed.
     */
    val binding = BarRatingComponentBinding.inflate(LayoutInflater.from(context), viewGroup, true)
    /**
     * Stays false unless outside code sets it; until then a missing required rating is flagged in
     * the data but no error text is shown.
     */
    override var canComponentShowErrors = false

    /**
     * Holds the bar's children in layout order; onClick uses each position to pick its colour and
     * treats position 0 and lastIndex as the two drawable-styled ends.
     */
    private val listOfViews = arrayListOf<View>()
    override var isComponentAttachedToPage = false
    private var ratingData: ViewComponentModel? = null
    private var isRatingNull: Boolean = false
    private var isRatingSelectedRequired = false
    private var errors: Errors? = null
    /**
     * Null until the user taps a segment; afterwards holds 1 to 5 according to the tapped view's
     * id.
     */
    private var rating: Int? = null
    override var isComponentVisible: Boolean = false

    private val selectedHateDrawable: Drawable? =
        AppCompatResources.getDrawable(context, R.drawable.selected_hate_bar_rating_red)
    private val notSelectedHateDrawable: Drawable? =
        AppCompatResources.getDrawable(context, R.drawable.not_selected_hate_bar_rating_red)

    private val selectedLoveDrawable: Drawable? =
        AppCompatResources.getDrawable(context, R.drawable.seletec_love_bar_rating_green)
    private val notSelectedLoveDrawable: Drawable? =
        AppCompatResources.getDrawable(context, R.drawable.not_selected_love_bar_rating_green)

    /**
     * Runs after the fields above are set, so binding.root already exists when the visibility
     * rules are applied to it.
     */
    init {
        isComponentVisible = checkComponentVisibility()
    }

    /**
     * Only a required and visible component can set isRatingNull; otherwise it is false. The
     * error text appears only when canComponentShowErrors is set, but the null flag is updated
     * either way.
     */
    private fun checkNoRequiredValueIsEmptyOrNull() {
        // Cleared first so that a component that is optional or hidden always reports false.
        isRatingNull = false
        if (isRatingSelectedRequired && checkComponentVisibility()) {
            if (rating == null) {
                if (!errors?.required.isNullOrEmpty() && canComponentShowErrors) {
                    logging("BarRatingComponent.kt", "is true")
                    binding.tvError.text = errors?.required
                    binding.tvError.visible()
                    binding.tvError.slideInLeft()
                }
                isRatingNull = true
            } else {
                // Once a rating exists, an error shown earlier is hidden again.
                if (binding.tvError.visibility == VISIBLE) {
                    binding.tvError.gone()
                }
                isRatingNull = false
            }
        }

    }

    /**
     * index is the position in listOfViews, not the rating: 1 gives the dislike red, 2 the neutral
     * yellow, and any other value the like green, so position 3 is green.
     */
    private fun getNotSelectedColors(index: Int): Int {
        return when (index) {
            1 -> resources.getColor(R.color.not_selected_dislike_red)
            2 -> resources.getColor(R.color.not_selected_neutral_yellow)
            else -> resources.getColor(R.color.not_selected_like_green)
        }
    }

    /**
     * Same position-to-colour mapping as getNotSelectedColors, but with the selected shades.
     */
    private fun getSelectedColors(index: Int): Int {
        return when (index) {
            1 -> resources.getColor(R.color.selected_dislike_red)
            2 -> resources.getColor(R.color.selected_neutral_yellow)
            else -> resources.getColor(R.color.selected_like_green)
        }
    }

    private fun initListeners() {
        // Children are added in layout order, which gives the positions onClick compares against 0
        // and lastIndex.
        for (a in 0 until binding.llViewsContainer.childCount) {
            val childAt = binding.llViewsContainer.getChildAt(a)
            listOfViews.add(childAt)
        }
        // Each child dispatches to onClick, which tells the segments apart by view id.
        listOfViews.map { it.setOnClickListener(this) }
    }

    private fun setLegend(legend: Legend?) {
        // The legend appears if either end has text. For example, legendHigh "Great" with a null
        // legendLow shows the container and sets the low label to null.
        if (!(legend?.legendHigh.isNullOrEmpty() && legend?.legendLow.isNullOrEmpty())) {
            binding.clLegendComponent.visible()
            binding.tvLegendHigh.text = legend?.legendHigh
            binding.tvLegendLow.text = legend?.legendLow
        }
    }

    /**
     * Returns the field as it stands after the call, so it reflects the callback's value only if
     * the callback has already run.
     */
    override fun checkComponentVisibility(): Boolean {
        checkViewComponentVisibility(viewModel,
            layoutID,
            binding.root,
            isHiddenOnInit
        ) { isVisible -> isComponentVisible = isVisible }
        return isComponentVisible
    }

    override fun getData(data: (ViewComponentModel) -> Unit) {
        // Runs first so isSelectionRequiredAndItsEmptyOrNull reflects the current rating and
        // required state.
        checkNoRequiredValueIsEmptyOrNull()
        // With no rating, comment and actualValue both become "". Visibility
        // and attachment are always reported as true here.
        ratingData = ViewComponentModel(
            layoutID,
            null,
            null,
            textRating = rating?.toString() ?: "",
            numericOrIndexRating = rating?.toString() ?: "",
            isSelectionRequiredAndItsEmptyOrNull = isRatingNull,
            isSingleSelectionView = true,
            isNumericType = true
        )
        // ratingData keeps only the latest model; each call rebuilds it before passing it on.
        data.invoke(ratingData!!)


    }

    /**
     * A plain tap is forwarded as a long click, so any long-press behaviour that setTooltip
     * attaches also runs on a tap.
     */
    fun initTooltipLogic(tooltip: String?) {
        setTooltip(binding.ivTooltip, tooltip)
        binding.ivTooltip.setOnClickListener { binding.ivTooltip.performLongClick() }
    }

    /**
     * Marks the tapped segment and every segment before it as selected and the rest as not
     * selected, then stores the rating, from 1 for viewHate to 5 for viewLove. The two end
     * segments get drawables, while the middle ones get colours chosen by position.
     */
    override fun onClick(view: View?) {
        when (view?.id) {
            R.id.viewHate -> {
                // No tag comparison here: position 0 is selected and all other positions are
                // painted unselected. At lastIndex the colour is set first and then viewLove's
                // background is replaced with its drawable.
                listOfViews.forEachIndexed { i, view ->
                    if (i == 0) {
                        binding.viewHate.background = selectedHateDrawable
                    } else {
                        view.setBackgroundColor(getNotSelectedColors(i))
                        if (i == listOfViews.lastIndex) {
                            binding.viewLove.background = notSelectedLoveDrawable
                        }
                    }
                }
                binding.viewHate.bounce()
                rating = 1
            }
            R.id.viewDislike -> {
                listOfViews.forEachIndexed { i, view ->
                    if (view.tag.toString().toInt() > binding.viewDislike.tag.toString().toInt()) {
                        if (i == 0) {
                            binding.viewHate.background = notSelectedHateDrawable
                        } else {
                            view.setBackgroundColor(getNotSelectedColors(i))
                            if (i == listOfViews.lastIndex) {
                                binding.viewLove.background = notSelectedLoveDrawable
                            }
                        }
                    } else {
                        view.bounce()
                        if (i == 0) {
                            binding.viewHate.background = selectedHateDrawable
                        } else {
                            view.setBackgroundColor(getSelectedColors(i))
                            if (i == listOfViews.lastIndex) {
                                binding.viewLove.background = selectedLoveDrawable
                            }
                        }
                    }
                }
                rating = 2
            }
            R.id.viewNeutral -> {
                listOfViews.forEachIndexed { i, view ->
                    if (view.tag.toString().toInt() > binding.viewNeutral.tag.toString().toInt()) {
                        if (i == 0) {
                            binding.viewHate.background = notSelectedHateDrawable
                        } else {
                            view.setBackgroundColor(getNotSelectedColors(i))
                            if (i == listOfViews.lastIndex) {
                                binding.viewLove.background = notSelectedLoveDrawable
                            }
                        }
                    } else {
                        view.bounce()
                        if (i == 0) {
                            binding.viewHate.background = selectedHateDrawable
                        } else {
                            view.setBackgroundColor(getSelectedColors(i))

                            if (i == listOfViews.lastIndex) {
                                binding.viewLove.background = selectedLoveDrawable
                            }
                        }
                    }
                }
                rating = 3
            }
            R.id.viewLike -> {
                listOfViews.forEachIndexed { i, view ->
                    if (view.tag.toString().toInt() > binding.viewLike.tag.toString().toInt()) {
                        if (i == 0) {
                            binding.viewHate.background = notSelectedHateDrawable
                        } else {
                            view.setBackgroundColor(getNotSelectedColors(i))
                            if (i == listOfViews.lastIndex) {
                                binding.viewLove.background = notSelectedLoveDrawable
                            }
                        }
                    } else {
                        view.bounce()
                        if (i == 0) {
                            binding.viewHate.background = selectedHateDrawable
                        } else {
                            view.setBackgroundColor(getSelectedColors(i))

                            if (i == listOfViews.lastIndex) {
                                binding.viewLove.background = selectedLoveDrawable
                            }
                        }
                    }
                }
                rating = 4
            }
            R.id.viewLove -> {
                listOfViews.forEachIndexed { i, view ->
                    if (view.tag.toString().toInt() > binding.viewLove.tag.toString().toInt()) {
                        if (i == 0) {
                            binding.viewHate.background = notSelectedHateDrawable
                        } else {
                            view.setBackgroundColor(getNotSelectedColors(i))
                            if (i == listOfViews.lastIndex) {
                                binding.viewLove.background = notSelectedLoveDrawable
                            }
                        }
                    } else {
                        view.bounce()
                        if (i == 0) {
                            binding.viewHate.background = selectedHateDrawable
                        } else {
                            view.setBackgroundColor(getSelectedColors(i))
                            if (i == listOfViews.lastIndex) {
                                binding.viewLove.background = selectedLoveDrawable
                            }
                        }
                    }
                }
                rating = 5
            }
        }
        // After a new choice, a visible error is animated out through rolloutError.
        if (binding.tvError.visibility == VISIBLE) {
            rolloutError(binding.tvError, binding.root)
        }
        // Runs on every click, including taps on views that match none of the ids above, so the
        // page's visibility rules are applied again after any click.
        viewModel.checkCurrentPageComponentsVisibility()
        // Auto posting happens only when this component's index is the page's last question.
        if (viewModel.isLastQuestionFromPage(index))
            viewModel.autoPost()
    }

    override fun resetView() {
        // Emptied before initListeners refills it. Without this, a second init would add the
        // children again, and lastIndex and the positions would no longer match the bar.
        listOfViews.clear()
    }

    fun setAttributes(
        properties: LayoutProperties?,
        errors: Errors?, init: Boolean
    ) {
        // With init false the call changes nothing.
        if (init) {
            resetView()
            errors?.let {
                this.errors = it
                // The required text is only preloaded into tvError here;
                // checkNoRequiredValueIsEmptyOrNull decides whether it is shown.
                if (!errors.required.isNullOrEmpty())
                    binding.tvError.text = errors.required ?: ""
            }
            properties?.let { properties ->
                isRatingSelectedRequired = properties.required ?: false
                setLegend(properties.legend)
            }
            initListeners()
        }

    }

    /**
     * Only the error text colour follows the theme, and a null theme leaves it unchanged.
     */
    fun setTheme(theme: Theme?) {
        theme?.let {
            binding.tvError
                .setTextColor(it.requiredMarkColor)
        }
    }

    /**
     * A required title gets " *" appended. An empty title hides tvTitle whether or not it is
     * required.
     */
    fun setTitle(title: String, isRequired: Boolean?) {
        if (isRequired == true) {
            if (title.isNotEmpty())
                binding.tvTitle.setTextWithLineBreaker("$title *")
            else binding.tvTitle.gone()
        } else {
            if (title.isNotEmpty())
                binding.tvTitle.setTextWithLineBreaker(title)
            else binding.tvTitle.gone()
        }
    }

}
