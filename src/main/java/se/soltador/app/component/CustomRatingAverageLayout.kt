/*
 * Shows an average rating as a Compose star graphic, a formatted score and a review count in
 * parentheses. The score and the choice between a star row and a single icon live in Compose
 * mutable state. setScore therefore recomposes the star content that every constructor sets up,
 * and it also refreshes the text views through updateScoreViews. The count is a plain field that
 * updateCountText pushes to its TextView. A value of -1, the attribute default, hides the score
 * and leaves the count unchanged.
 */
package se.soltador.app.component

import android.content.Context
import android.util.AttributeSet
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.constraintlayout.widget.ConstraintLayout
import se.soltador.app.databinding.LayoutRatingBinding
import se.soltador.app.prod.R
import se.soltador.app.utils.SpannableUtils
import se.soltador.design.components.rating.ReviewStarRow
import se.soltador.design.components.rating.TintedStarIcon
import se.soltador.design.model.formatScore
import se.soltador.design.mp.components.theme.ProvideTheme

class CustomRatingAverageLayout : ConstraintLayout {

    /**
     * The context-only constructor skips readAttributes, so both text sizes stay null and the
     * views keep their own sizes.
     */
    constructor(context: Context) : super(context, null) {
        binding.ratingBar.setContent {
            renderThemedRating()
        }
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        binding.ratingBar.setContent {
            renderThemedRating()
        }
        readAttributes(attrs)
    }

    constructor(
        context: Context,
        attrs: AttributeSet?,
        defStyleAttr: Int
    ) : super(context, attrs, defStyleAttr) {
        binding.ratingBar.setContent {
            renderThemedRating()
        }
        readAttributes(attrs)
    }

    private var count: Int? = null
    private var scoreTextSize: Int? = null
    private var countTextSize: Int? = null

    /**
     * Read inside renderRating, so writes here trigger recomposition of the rating bar.
     */
    private val scoreState = mutableStateOf<Float?>(null)
    private val showScoreAsStarsState = mutableStateOf(false)

    val binding = LayoutRatingBinding.inflate(LayoutInflater.from(context), this)

    private fun updateCountText(textWithUnderline: Boolean) {
        // A count of -1 returns before touching the view, leaving its visibility and text as they
        // were; null hides it.
        val count = count
        if (count != null && count == -1) return

        with(binding.ratingCount) {
            visibility = if (count != null) {
                val fullString = context.getString(R.string.decimal_between_parentheses, count)
                if (textWithUnderline) {
                    // The formatted string is split into its first character, inner part and last
                    // character; if it were "(12)" the parts would be "(", "12" and ")".
                    SpannableUtils.setUnderlinedText(
                        this,
                        fullString.first().toString(),
                        fullString.subSequence(1, fullString.length - 1).toString(),
                        fullString.last().toString()
                    )
                } else {
                    text = fullString
                }
                countTextSize?.let {
                    setTextSize(TypedValue.COMPLEX_UNIT_PX, it.toFloat())
                }
                View.VISIBLE
            } else {
                View.GONE
            }
        }
    }

    private fun updateScoreViews() {
        val score = scoreState.value
        // Both null and -1 hide the star bar and the score text; any other value shows them with
        // the output of formatScore.
        if (score == null || score == -1f) {
            binding.ratingBar.visibility = View.GONE
            binding.ratingScore.visibility = View.GONE
        } else {
            with(binding.ratingBar) {
                visibility = View.VISIBLE
            }
            with(binding.ratingScore) {
                visibility = View.VISIBLE
                text = formatScore(score, false)
                scoreTextSize?.let {
                    setTextSize(TypedValue.COMPLEX_UNIT_PX, it.toFloat())
                }
            }
        }
    }

    private fun readAttributes(attrs: AttributeSet?) {
        context.theme.obtainStyledAttributes(
            attrs,
            se.soltador.app.R.styleable.fifthAttrIds,
            0,
            0
        ).apply {
            try {
                // Indexes are positions in fifthAttrIds. Missing score or count attributes default
                // to -1, and missing text sizes fall back to the text_size_14 dimension, so after
                // this both sizes are non-null.
                scoreState.value = getFloat(
                    2,
                    -1f
                )
                count = getInteger(
                    0,
                    -1
                )
                scoreTextSize = getDimensionPixelSize(
                    3,
                    this@CustomRatingAverageLayout.resources.getDimensionPixelSize(R.dimen.text_size_14)
                )
                countTextSize = getDimensionPixelSize(
                    1,
                    this@CustomRatingAverageLayout.resources.getDimensionPixelSize(R.dimen.text_size_14)
                )
            } finally {
                recycle()
            }
        }
        // Applied once here with no underline; later changes go through setScore and setCount.
        updateScoreViews()
        updateCountText(false)
    }

    fun setCount(count: Int, textWithUnderline: Boolean = false) {
        this.count = count
        updateCountText(textWithUnderline)
    }

    companion object {
        @Composable
        fun CustomRatingAverageLayout.renderThemedRating() {
            ProvideTheme(false, false) {
                renderRating()
            }
        }
        @Composable
        fun CustomRatingAverageLayout.renderRating() {
            // A null score draws nothing. Otherwise showScoreAsStarsState picks a ReviewStarRow
            // for the score or a single tinted star icon.
            scoreState.value?.let {
                if (showScoreAsStarsState.value) {
                    ReviewStarRow(
                        score = it
                    )
                } else {
                    TintedStarIcon(
                        tinted = true,
                    )
                }
            }
        }
    }

    /**
     * Both states are written before updateScoreViews, so the Compose content and the text views
     * reflect the same call.
     */
    fun setScore(score: Float, showScoreAsStars: Boolean = false) {
        scoreState.value = score
        showScoreAsStarsState.value = showScoreAsStars
        updateScoreViews()
    }
}
