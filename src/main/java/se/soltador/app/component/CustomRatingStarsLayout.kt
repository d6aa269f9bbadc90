/*
 * Shows five tappable rating stars, plus an optional divider and rating text, inflated into this
 * ConstraintLayout. The two constructors that take attributes call applyAttributes. It reads two
 * XML attributes, hides the divider or replaces the text as asked, and then sets the outer margins
 * of the first and last stars from the screen density. Taps are wired separately through
 * setStarsClickListeners, which maps each star by position to a ReviewScore and passes it to a
 * single callback.
 */
package se.soltador.app.component

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import se.soltador.app.common.model.ReviewScore
import se.soltador.app.databinding.LayoutRatingStarsBinding
import se.soltador.app.prod.R

/**
 * A custom rating stars view built from "layout_rating_stars.xml" within
 * a ConstraintLayout which has an optional divider.
 */
class CustomRatingStarsLayout : ConstraintLayout {

    /* VARIABLES */

    private val binding = LayoutRatingStarsBinding.inflate(LayoutInflater.from(context), this)

    /* METHODS */

    fun applyAttributes(attrs: AttributeSet?) {
        // Index 0 is the hide-divider flag and 1 the text, as positions in the
        // CustomRatingStarsLayout styleable array; the array is recycled in finally.
        context.theme.obtainStyledAttributes(
            attrs,
            se.soltador.app.R.styleable.CustomRatingStarsLayout,
            0, 0
        ).apply {
            try {
                val hideDivider = getBoolean(
                    0,
                    false
                )
                val reviewUpdateText = getString(
                    1
                )
                // Only ever hides; false leaves the divider as inflated.
                if (hideDivider) {
                    binding.divider.visibility = View.GONE
                }
                if (reviewUpdateText != null) {
                    binding.ratingText.text = reviewUpdateText
                }
            } finally {
                recycle()
            }
        }

        // Determine larger side margins for higher density screens
        val margin = if (resources.displayMetrics.densityDpi > 320) {
            resources.getDimensionPixelSize(R.dimen.margin_16)
        } else {
            0
        }
        with(binding) {
            // Only one side changes per star: the first setMargins argument for star 1 and the
            // third for star 5; the other arguments re-pass the current values.
            val ratingStar1LayoutParams = ratingStar1.layoutParams as ConstraintLayout.LayoutParams
            ratingStar1LayoutParams.setMargins(
                margin,
                ratingStar1LayoutParams.topMargin,
                ratingStar1LayoutParams.marginEnd,
                ratingStar1LayoutParams.bottomMargin
            )
            // Reassigning layoutParams is what makes the changed margins take effect.
            ratingStar1.layoutParams = ratingStar1LayoutParams
            val ratingStar5LayoutParams = ratingStar5.layoutParams as ConstraintLayout.LayoutParams
            ratingStar5LayoutParams.setMargins(
                ratingStar5LayoutParams.marginStart,
                ratingStar5LayoutParams.topMargin,
                margin,
                ratingStar5LayoutParams.bottomMargin
            )
            ratingStar5.layoutParams = ratingStar5LayoutParams
        }
    }

    /**
     * Star N reports ReviewScore.values()[N-1] in declaration order, so the enum needs at least
     * five constants, and reordering it changes which score a star sends.
     */
    fun setStarsClickListeners(onStarClick: ((ReviewScore) -> Unit)?) {
        binding.apply {

            if (onStarClick != null) {
                ratingStar1.setOnClickListener {
                    onStarClick(ReviewScore.values()[0])
                }
                ratingStar2.setOnClickListener {
                    onStarClick(ReviewScore.values()[1])
                }
                ratingStar3.setOnClickListener {
                    onStarClick(ReviewScore.values()[2])
                }
                ratingStar4.setOnClickListener {
                    onStarClick(ReviewScore.values()[3])
                }
                ratingStar5.setOnClickListener {
                    onStarClick(ReviewScore.values()[4])
                }
            } else {
                // A null callback removes all five listeners, so the stars stop reacting to taps.
                ratingStar1.setOnClickListener(null)
                ratingStar2.setOnClickListener(null)
                ratingStar3.setOnClickListener(null)
                ratingStar4.setOnClickListener(null)
                ratingStar5.setOnClickListener(null)
            }

        }
    }

    /**
     * Skips applyAttributes, so the divider, text and star margins keep their inflated values.
     */
    constructor(context: Context) : super(context, null)

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        applyAttributes(attrs)
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        applyAttributes(attrs)
    }

}
