/*
 * Builds a star-rating question from layout properties. setAttributes creates one tappable star
 * per scale step. A tap stores the rating, recolours the stars and calls the view model's autoPost
 * when this is the page's last question. getData runs the required check and passes a
 * ViewComponentModel holding the rating to the caller. Visibility is resolved through the view
 * model by layoutID, and resetView empties the stars before setAttributes rebuilds them.
 */
package com.oblanor.oblanor_android_sdk.ui.viewcomponents.starrating

import android.annotation.SuppressLint
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.oblanor.oblanor_android_sdk.R
import com.oblanor.oblanor_android_sdk.core.ex.bounce
import com.oblanor.oblanor_android_sdk.core.ex.checkViewComponentVisibility
import com.oblanor.oblanor_android_sdk.core.ex.getColorFromHexString
import com.oblanor.oblanor_android_sdk.core.ex.getColorResource
import com.oblanor.oblanor_android_sdk.core.ex.gone
import com.oblanor.oblanor_android_sdk.core.ex.invisible
import com.oblanor.oblanor_android_sdk.core.ex.rolloutError
import com.oblanor.oblanor_android_sdk.core.ex.setTextWithLineBreaker
import com.oblanor.oblanor_android_sdk.core.ex.setTooltip
import com.oblanor.oblanor_android_sdk.core.ex.slideInLeft
import com.oblanor.oblanor_android_sdk.core.ex.visible
import com.oblanor.oblanor_android_sdk.data.models.deployment.submodels.Errors
import com.oblanor.oblanor_android_sdk.databinding.StarRatingComponentBinding
import com.oblanor.oblanor_android_sdk.domain.model.LayoutProperties
import com.oblanor.oblanor_android_sdk.domain.model.Legend
import com.oblanor.oblanor_android_sdk.domain.model.Theme
import com.oblanor.oblanor_android_sdk.ui.dialog.viewmodel.MainFormDialogViewModel
import com.oblanor.oblanor_android_sdk.ui.viewcomponents.ViewComponent
import com.oblanor.oblanor_android_sdk.ui.viewcomponents.componentsmodel.ViewComponentModel

@SuppressLint("ViewConstructor")
internal class StarRatingComponent(
    context: Context,
    viewGroup: ViewGroup,
    override val layoutID: String,
    private val viewModel: MainFormDialogViewModel,
    private val isHiddenOnInit: Boolean,
    override val type: String,
    private val index: Int
) : ViewComponent(context = context) {

    /**
     * Validation messages; only replaced when setAttributes receives non-null errors, so an
     * earlier value survives a null argument.
     */
    private var errors: Errors? = null
    /**
     * Chosen star number from 1 to scale, or null until a star is tapped and again after
     * resetView.
     */
    private var rating: Int? = null
    /**
     * While false, a missing required rating still sets isRatingNull but no message is shown.
     */
    override var canComponentShowErrors = false
    private var isRatingRequired = false
    private var showCaptions = false
    override var isComponentAttachedToPage = false
    /**
     * Number of stars; 0 until setAttributes receives a scale, and the upper bound of the grey
     * loops in animateSelection.
     */
    private var scale = 0
    /**
     * Result of the last required check, copied into the model built by getData.
     */
    private var isRatingNull = false
    /**
     * Declared before isComponentVisible because property initializers run in order, and
     * checkComponentVisibility reads binding.root.
     */
    val binding: StarRatingComponentBinding =
        StarRatingComponentBinding.inflate(LayoutInflater.from(context), viewGroup, true)

    /**
     * Stars in display order: list position p holds the star labelled p+1.
     */
    private val listOfStars = arrayListOf<IndexAndStarItem>()
    private val yellowStarColor = getColorResource(context, R.color.yellow_stars)

    private var ratingData: ViewComponentModel? = null
    /**
     * The initial value comes from running the visibility check during construction; later checks
     * update it through the callback.
     */
    override var isComponentVisible = checkComponentVisibility()

    /**
     * i is the 1-based rating. With scale 5 and i 3, j 0..3 maps to stars 0,0,1,2, so the first
     * three turn yellow (star 0 twice), then j 3..4 turns stars 3 and 4 grey. With captions, every
     * label is hidden and only the label of star i-1 is shown.
     */
    private fun animateSelection(i: Int) = if (showCaptions) {
        for (j in 0..i) {
            // 0..i is mapped onto star indexes 0..i-1
            val starIndex = if (j != 0) j - 1 else 0
            listOfStars[starIndex].starItem.starViewBinding.ivStar.setColorFilter(
                yellowStarColor
            )
            listOfStars[starIndex].starItem.starViewBinding.root.bounce()
            listOfStars[starIndex].starItem.starViewBinding.tvLabel.invisible()

        }
        for (j in i..<scale) {
            listOfStars[j].starItem.starViewBinding.ivStar.setColorFilter(getColorFromHexString("#BDBDBD"))
            listOfStars[j].starItem.starViewBinding.tvLabel.invisible()
        }
        // Shows only the tapped star's number; when i is 0 this falls back to star 0.
        listOfStars[if (i != 0) i - 1 else i].starItem.starViewBinding.tvLabel.visible()

    } else {
        for (j in 0..i) {
            val starIndex = if (j != 0) j - 1 else 0
            listOfStars[starIndex].starItem.starViewBinding.ivStar.setColorFilter(yellowStarColor)
        }
        for (j in i..<scale) {
            listOfStars[j].starItem.starViewBinding.ivStar.setColorFilter(getColorFromHexString("#BDBDBD"))
        }
    }.also {
        // Both branches then ask the view model to re-check the current page's component
        // visibility and call rolloutError on the error text.
        viewModel.checkCurrentPageComponentsVisibility()
        rolloutError(binding.tvError, binding.root)
    }

    private fun checkNoRequiredValueIsEmptyOrNull() {
        // Skipped when the rating is optional or the component is hidden, and isRatingNull is
        // then false.
        isRatingNull = false
        // Runs only for a required rating on a visible component, and visibility is re-evaluated
        // here rather than read from the cached field.
        if (isRatingRequired && checkComponentVisibility()) {
            if (rating == null) {
                errors?.let {
                    // The message appears only when its text is non-empty and
                    // canComponentShowErrors is true.
                    if (it.required.isNullOrEmpty().not() && canComponentShowErrors) {
                        binding.tvError.apply {
                            text = errors?.required
                            visible()
                            slideInLeft()
                        }
                    }
                }
                // Set even when no message could be shown, so getData still reports the missing
                // value.
                isRatingNull = true
            } else {
                if (binding.tvError.visibility == View.VISIBLE) binding.tvError.gone()
                isRatingNull = false
            }
        }

    }

    private fun setLegend(legend: Legend?) {
        // The legend row is shown if either end text is non-empty; a null legend or two empty
        // texts leave it untouched.
        if ((legend?.legendHigh.isNullOrEmpty() && legend?.legendLow.isNullOrEmpty()).not()) {
            binding.clLegendComponent.visible()
            binding.tvLegendHigh.text = legend?.legendHigh
            binding.tvLegendLow.text = legend?.legendLow
        }
    }

    /**
     * checkViewComponentVisibility reports through the callback into isComponentVisible, and the
     * field's value after that call is returned.
     */
    override fun checkComponentVisibility(): Boolean {
        checkViewComponentVisibility(
            viewModel = viewModel,
            layoutID = layoutID,
            rootView = binding.root,
            goneIfMissing = isHiddenOnInit
        ) {
            isComponentVisible = it
        }
        return isComponentVisible
    }


    override fun getData(data: (ViewComponentModel) -> Unit) {
        // Validation runs first so that isRatingNull in the model matches the current rating.
        checkNoRequiredValueIsEmptyOrNull()
        // With no star chosen, both values are "".
        ViewComponentModel(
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
        ).run {
            // The newly built model is kept in ratingData as well as handed to the callback.
            ratingData = this
            data(this)
        }
    }

    fun initTooltipLogic(tooltipMessage: String) = with(binding) {
        setTooltip(ivTooltip, tooltipMessage)
        // A plain tap is forwarded as a long click on the same icon.
        binding.ivTooltip.setOnClickListener {
            binding.ivTooltip.performLongClick()
        }
    }

    /**
     * Scale, errors and showCaptions are left as they are until setAttributes sets them again.
     */
    override fun resetView() {
        listOfStars.clear()
        rating = null
        binding.linearLayoutStars.removeAllViews()
    }

    fun setAttributes(
        attributes: LayoutProperties?,
        viewErrors: Errors?, isUserAddEnable: Boolean
    ) {
        // Does nothing when isUserAddEnable is false, so the existing stars and rating stay.
        if (isUserAddEnable) {
            resetView()
            // A null attributes or scale returns here after resetView, leaving the row with no
            // stars.
            scale = attributes?.scale ?: return
            viewErrors?.let { errors = it }
            showCaptions = attributes.showCaptions ?: false
            // Sets the weight sum to the star count, for example 5.0 for scale 5.
            binding.linearLayoutStars.weightSum = scale.toFloat()
            for (i in 1..scale) {
                StarViewItemComponent(binding.root.context, binding.linearLayoutStars).run {
                    starViewBinding.ivStar.id = i
                    starViewBinding.ivStar.tag = "star_$i"
                    starViewBinding.tvLabel.text = i.toString()
                    starViewBinding.root.setOnClickListener {
                        // The rating is read back from the label text, which was set to i, so
                        // tapping the third star gives 3.
                        rating = starViewBinding.tvLabel.text.toString().toInt()
                        animateSelection(rating ?: 0)
                        // Posting happens only when this component is the last question of its
                        // page.
                        if (viewModel.isLastQuestionFromPage(index)) viewModel.autoPost()
                    }
                    listOfStars.add(IndexAndStarItem(i, this))
                }
            }
            setLegend(attributes.legend)
            isRatingRequired = attributes.required ?: false
        }
    }

    fun setTheme(theme: Theme?) {
        theme?.let {
            binding.tvError.setTextColor(it.requiredMarkColor)
        }
    }

    fun setTitle(title: String, isRequired: Boolean?) {
        if (isRequired == true) {
            // Required titles get " *" appended; an empty title hides the title view in both
            // cases.
            if (title.isNotEmpty()) binding.tvTitle.setTextWithLineBreaker("$title *")
            else binding.tvTitle.gone()
        } else {
            if (title.isNotEmpty()) binding.tvTitle.setTextWithLineBreaker(title)
            else binding.tvTitle.gone()
        }
    }

    data class IndexAndStarItem(
        val index: Int,
        val starItem: StarViewItemComponent
    )
}
