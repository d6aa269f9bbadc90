/*
 * Runs a five-emoji rating field inside a form dialog and reports the chosen rating back through
 * the dialog's view model. setAttributes reads the layout properties, gathers the emoji images and
 * captions from the inflated container, and attaches tap handlers. A tap toggles the selection and
 * its tint, then asks the view model to recheck page visibility and possibly auto-post. getData
 * validates the required state and passes the caller a ViewComponentModel holding the numeric
 * rating and a text value mapped through the configured values. setAttributes has to run before
 * getData, because the caption list it fills is what provideTextRating searches.
 */
package com.oblanor.oblanor_android_sdk.ui.viewcomponents

import android.annotation.SuppressLint
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.view.isVisible
import androidx.lifecycle.findViewTreeLifecycleOwner
import androidx.lifecycle.lifecycleScope
import com.oblanor.oblanor_android_sdk.R
import com.oblanor.oblanor_android_sdk.core.ex.bounce
import com.oblanor.oblanor_android_sdk.core.ex.getColorResource
import com.oblanor.oblanor_android_sdk.core.ex.gone
import com.oblanor.oblanor_android_sdk.core.ex.rolloutLeft
import com.oblanor.oblanor_android_sdk.core.ex.setTextWithLineBreaker
import com.oblanor.oblanor_android_sdk.core.ex.setTooltip
import com.oblanor.oblanor_android_sdk.core.ex.slideInLeft
import com.oblanor.oblanor_android_sdk.core.ex.visible
import com.oblanor.oblanor_android_sdk.core.ex.checkViewComponentVisibility
import com.oblanor.oblanor_android_sdk.data.models.deployment.submodels.Errors
import com.oblanor.oblanor_android_sdk.databinding.SmileRatingComponentBinding
import com.oblanor.oblanor_android_sdk.domain.model.LayoutProperties
import com.oblanor.oblanor_android_sdk.domain.model.Legend
import com.oblanor.oblanor_android_sdk.domain.model.Theme
import com.oblanor.oblanor_android_sdk.domain.model.Values
import com.oblanor.oblanor_android_sdk.ui.dialog.viewmodel.MainFormDialogViewModel
import com.oblanor.oblanor_android_sdk.ui.viewcomponents.componentsmodel.ViewComponentModel
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

@SuppressLint("ViewConstructor")
internal class SmileyRatingComponent(
    context: Context,
    viewGroup: ViewGroup,
    override val layoutID: String,
    private val viewModel: MainFormDialogViewModel,
    private val isHiddenOnInit: Boolean,
    override val type: String,
    private val index: Int
) : ViewComponent(context) {
    override var isComponentAttachedToPage: Boolean = false
    override var isComponentVisible: Boolean = false
    override var canComponentShowErrors: Boolean = false


    /**
     * Holds the numeric tag of the selected emoji, or null when nothing is selected.
     */
    private var rating: Int? = null
    private var values = listOf<Values>()
    private var errors: Errors? = null
    private var isRatingRequired: Boolean = false
    /**
     * Recomputed on every getData call and passed into the model; it is true only when the rating
     * is required, the component is visible and no emoji is selected.
     */
    private var isRatingNull: Boolean = false
    private var showCaptions: Boolean = false
    private var ratingData: ViewComponentModel? = null


    /**
     * Filled from the container's children in setAttributes and emptied by resetView; each image
     * and caption is matched to the other by its tag.
     */
    private val emojiList = mutableListOf<AppCompatImageView>()
    private val textList = mutableListOf<AppCompatTextView>()
    val binding = SmileRatingComponentBinding.inflate(
        LayoutInflater.from(context), viewGroup, true
    )
    /**
     * Captured before any tap, so animateSelection can compare an image's filter with this value
     * to tell an untinted emoji from a selected one.
     */
    private val defaultColor = binding.ivDislike.colorFilter

    init {
        // Runs after binding is inflated, since property initializers and init blocks execute in
        // declaration order and checkComponentVisibility reads binding.root.
        isComponentVisible = checkComponentVisibility()
    }

    fun setAttributes(layoutProperties: LayoutProperties?, errors: Errors?, updateRequired: Boolean) {
        // When no update is requested, the earlier lists, listeners and settings stay as they are.
        if (updateRequired.not()) return
        // Clears the lists before they are collected again, so a second call does not add every
        // child twice.
        resetView()
        layoutProperties ?: return
        values = layoutProperties.values.orEmpty()

        // A null errors argument keeps whatever errors were stored before.
        errors?.let {
            this.errors = it
        }
        showCaptions = layoutProperties.showCaptions ?: false

        // Collect the emoji images and their captions from the smiley container
        for (i in 0 until binding.clSmilesComponent.childCount) {
            // Each child passes at most one of the two safe casts, so images and captions go to
            // separate lists and any other view type is skipped.
            val view = binding.clSmilesComponent.getChildAt(i) as? AppCompatImageView
            val textView = binding.clSmilesComponent.getChildAt(i) as? AppCompatTextView
            view?.let { emojiList.add(it) }
            textView?.let { textList.add(it) }
        }
        // A caption's tag is compared with each emoji entry's index; a null emoji list leaves the
        // caption empty.
        textList.forEach { textView ->
            textView.text = layoutProperties.emoji?.first { it.index == textView.tag }?.label
                ?: ""
        }
        emojiList.forEach { emojiView ->
            emojiView.setOnClickListener {
                // Emoji tags must be numeric strings such as "1" to "5", which are also the keys
                // of EmojiReactionEvent.map.
                val newRating = emojiView.tag.toString().toInt()
                // Tapping a new emoji selects it and tapping the selected one clears it; with
                // rating 3, a tap on 3 gives null and a tap on 4 gives 4. animateSelection does
                // the matching tint toggle in both cases.
                if (rating == null || rating != newRating) {
                    rating = emojiView.tag.toString().toInt()
                    animateSelection(emojiView.tag.toString())
                } else {
                    rating = null
                    animateSelection(emojiView.tag.toString())
                }
                // The page's visibility is checked again after each change, and an auto-post is
                // triggered when this component's index is the last question on the page.
                viewModel.checkCurrentPageComponentsVisibility()
                if (viewModel.isLastQuestionFromPage(index)) viewModel.autoPost()
            }
        }
        isRatingRequired = layoutProperties.required ?: false
        setLegend(layoutProperties.legend)

    }

    fun setTheme(theme: Theme?) {
        theme ?: return
        binding.tvError.setTextColor(theme.requiredMarkColor)
    }

    override fun getData(data: (ViewComponentModel) -> Unit) {
        // Validation runs first so that isRatingNull reflects the current selection before it is
        // copied into the model.
        checkNoValueRequiredIsEmptyOrNull()
        // With no selection, the rating value is "".
        ratingData = ViewComponentModel(
            layoutID,
            null,
            null,
            rating?.toString() ?: "",
            provideTextRating(),
            isRatingNull,
            false,
            null,
            true,
            false
        )
        data(ratingData ?: return)
    }

    private fun checkNoValueRequiredIsEmptyOrNull() {
        // Optional or hidden components are not validated, and isRatingNull is then false.
        isRatingNull = false
        // Calling checkComponentVisibility here also refreshes isComponentVisible as a side
        // effect.
        if (isRatingRequired && checkComponentVisibility()) {
            when {
                rating == null -> {
                    // The message appears only when a required text exists and
                    // canComponentShowErrors is true, but isRatingNull is set either way.
                    if (errors?.required.isNullOrEmpty()
                            .not() && canComponentShowErrors
                    ) {
                        binding.tvError.text = errors?.required
                        binding.tvError.visible()
                        binding.tvError.slideInLeft()
                    }
                    isRatingNull = true
                }

                else -> {
                    // A selection that is now present hides any error left from an earlier check.
                    if (binding.tvError.visibility == View.VISIBLE) {
                        binding.tvError.gone()
                    }
                    isRatingNull = false
                }
            }
        }
    }

    private fun animateSelection(property: String) {
        // Tapping a selected emoji again resets it to the default tint
        emojiList.forEachIndexed { _, imageView ->
            when (imageView.tag == property) {
                true -> {
                    // A tapped emoji that still has the default filter becomes selected: tag "2"
                    // maps to Dislike and gets the dislike red tint plus a bounce. A tapped emoji
                    // that was already tinted goes back to the default. An unmapped tag is tinted
                    // white.
                    if (imageView.colorFilter == defaultColor) {
                        when (EmojiReactionEvent.map[property]) {
                            EmojiReactionEvent.Hate -> imageView.setColorFilter(
                                getColorResource(context, 
                                    R.color.selected_hate_red
                                )
                            )

                            EmojiReactionEvent.Dislike -> imageView.setColorFilter(
                                getColorResource(context, 
                                    R.color.selected_dislike_red
                                )
                            )

                            EmojiReactionEvent.Neutral -> imageView.setColorFilter(
                                getColorResource(context, 
                                    R.color.selected_neutral_yellow
                                )
                            )

                            EmojiReactionEvent.Like -> imageView.setColorFilter(
                                getColorResource(context, 
                                    R.color.selected_like_green
                                )
                            )

                            EmojiReactionEvent.Love -> imageView.setColorFilter(
                                getColorResource(context, 
                                    R.color.selected_love_green
                                )
                            )

                            else -> imageView.setColorFilter(
                                getColorResource(context, 
                                    R.color.white
                                )
                            )
                        }
                        imageView.bounce()
                    } else {
                        imageView.setColorFilter(defaultColor)
                    }
                }

                else -> imageView.setColorFilter(defaultColor)
            }
        }
        // Tapping an emoji flips its own caption between visible and invisible and makes every
        // other caption invisible; INVISIBLE keeps the layout space, unlike gone.
        if (showCaptions) {
            textList.forEach { textView ->
                when (textView.tag == property) {
                    true -> {
                        if (textView.isVisible) {
                            textView.visibility = View.INVISIBLE
                        } else {
                            textView.visible()
                        }
                    }

                    else -> textView.visibility = View.INVISIBLE
                }
            }
        }
        // Hide a shown error once a selection is made
        if (binding.tvError.isVisible) {
            // Runs in the view tree's lifecycle scope. With no owner found, nothing runs and the
            // error stays visible. The 500 ms delay lets the roll-out animation play before the
            // view is removed.
            binding.root.findViewTreeLifecycleOwner()?.lifecycleScope?.launch {
                binding.tvError.rolloutLeft()
                delay(500L)
                binding.tvError.gone()
            }
        }

    }


    sealed class EmojiReactionEvent {
        object Hate : EmojiReactionEvent()
        object Dislike : EmojiReactionEvent()
        object Neutral : EmojiReactionEvent()
        object Like : EmojiReactionEvent()
        object Love : EmojiReactionEvent()

        companion object {
            /**
             * Maps emoji tag strings to reaction events; animateSelection uses it to pick each
             * selection tint.
             */
            val map = hashMapOf(
                Pair("1", Hate),
                Pair("2", Dislike),
                Pair("3", Neutral),
                Pair("4", Like),
                Pair("5", Love)
            )
        }
    }

    fun setTitle(title: String, required: Boolean?) {
        val component = binding.tvTitle
        // An empty title hides the view. A title with required set to true gets " *" appended, and
        // a null or false required flag leaves the title as it is.
        when (title.isNotEmpty()) {
            true -> {
                component.setTextWithLineBreaker(
                    when (required) {
                        true -> "$title *"
                        else -> title
                    }
                )
            }

            else -> component.gone()
        }
    }

    private fun setLegend(legend: Legend?) {
        legend ?: return
        // The legend row stays hidden unless at least one of the two legend texts is non-empty.
        if (legend.legendHigh.isNullOrEmpty() && legend.legendLow.isNullOrEmpty()) {
            return
        }
        binding.clLegendComponent.visible()
        binding.tvLegendHigh.text = legend.legendHigh
        binding.tvLegendLow.text = legend.legendLow
    }

    fun initTooltipLogic(captionLabel: String) {
        setTooltip(binding.ivTooltip, captionLabel)
        binding.ivTooltip.setOnClickListener {
            // A plain tap on the tooltip icon triggers the view's long-click handling.
            binding.ivTooltip.performLongClick()
        }
    }

    /**
     * Only the two lists are cleared; listeners already set on the images stay attached.
     */
    override fun resetView() {
        emojiList.clear()
        textList.clear()
    }

    override fun checkComponentVisibility(): Boolean {

        // The callback writes isComponentVisible, and the method returns whatever that field holds
        // once the call returns.
        checkViewComponentVisibility(
            viewModel = viewModel,
            layoutID = layoutID,
            rootView = binding.root,
            goneIfMissing = isHiddenOnInit,
        ) { isVisible ->
            isComponentVisible = isVisible
        }
        return isComponentVisible

    }

    private fun provideTextRating(): String {
        val textRating =
            try {
                // Finds the caption whose tag equals the rating. With no rating, "null" matches no
                // tag, first throws, and the catch turns this into "".
                textList.first { it.tag.toString() == rating.toString() }.text.toString()
            } catch (e: Exception) {
                null
            } ?: ""
        // With no values configured, the caption text itself is returned. Otherwise, a caption
        // "Good" whose matching entry has defaultValue "4" yields "4", and a caption with no
        // matching entry yields "".
        if (values.isEmpty()) return textRating

        return values.firstOrNull {
            it.viewerValue == textRating
        }?.defaultValue ?: ""
    }

}
