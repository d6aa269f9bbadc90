/*
 * Shows an inflated error layout whose title, subtitle, button and image are set from XML
 * attributes or from setters. A constructor that receives attributes reads them into the four
 * private fields and then calls updateViews, which pushes all of the fields onto the binding.
 * Every setter stores one field and runs updateViews again in full. The ErrorLayoutType decides
 * whether the button and image are visible, and on screens at or below 320 dpi some margins are
 * tightened.
 */
package se.soltador.app.component

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import se.soltador.app.databinding.LayoutErrorBinding
import se.soltador.app.prod.R

class CustomErrorLayout : ConstraintLayout {

    /**
     * This constructor skips readAttributes, so type stays null and nothing is applied to the
     * binding until a setter runs.
     */
    constructor(context: Context) : super(context, null)

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        readAttributes(attrs)
    }

    constructor(
        context: Context,
        attrs: AttributeSet?,
        defStyleAttr: Int
    ) : super(context, attrs, defStyleAttr) {
        readAttributes(attrs)
    }

    private var type: ErrorLayoutType? = null
    private var title: String? = null
    private var subtitle: String? = null
    private var buttonText: String? = null

    /**
     * Kotlin runs property initializers before secondary constructor bodies, so the binding
     * already exists when readAttributes calls updateViews.
     */
    val binding = LayoutErrorBinding.inflate(LayoutInflater.from(context), this)

    private fun updateViews() {
        val smallDensity = resources.displayMetrics.densityDpi <= 320
        // A null type leaves the button and image untouched. TEXT hides both, IMAGE_TEXT_BUTTON
        // shows both, and any other type shows the button and hides the image.
        type?.let {
            with(binding.button) {
                if (it == ErrorLayoutType.TEXT) {
                    visibility = GONE
                } else {
                    if (it == ErrorLayoutType.IMAGE_TEXT_BUTTON && smallDensity) {
                        val params = layoutParams as ViewGroup.MarginLayoutParams
                        params.bottomMargin =
                            resources.getDimensionPixelSize(R.dimen.margin_12)
                    }
                    visibility = VISIBLE
                    // Null fields are skipped here and for the title and subtitle, so the text
                    // already in the view stays.
                    buttonText?.let { text = it }
                }
            }
            if (it == ErrorLayoutType.IMAGE_TEXT_BUTTON) {
                with(binding.image) {
                    visibility = VISIBLE
                    if (smallDensity) {
                        val params = layoutParams as ViewGroup.MarginLayoutParams
                        params.bottomMargin =
                            resources.getDimensionPixelSize(R.dimen.margin_12)
                    }
                }
            } else {
                binding.image.visibility = GONE
            }
        }
        title?.let { binding.title.text = it }
        subtitle?.let {
            with(binding.subtitle) {
                text = it
                if (smallDensity) {
                    val sideMargin = resources.getDimensionPixelSize(R.dimen.screen_margin)
                    val params = layoutParams as ViewGroup.MarginLayoutParams
                    params.marginStart = sideMargin
                    params.marginEnd = sideMargin
                }
            }
        }
    }

    private fun readAttributes(attrs: AttributeSet?) {
        context.theme.obtainStyledAttributes(attrs, se.soltador.app.R.styleable.secondAttrIds, 0, 0).apply {
            try {
                // Indexes are positions in secondAttrIds. A missing or negative type value falls
                // back to TEXT, and a non-negative value is used as the enum ordinal.
                type = getInt(3, -1).let {
                    if (it >= 0) ErrorLayoutType.values()[it] else ErrorLayoutType.TEXT
                }
                title = getString(2)
                subtitle = getString(1)
                buttonText = getString(0)
            } finally {
                recycle()
            }
        }
        updateViews()
    }

    /**
     * A null listener clears the click listener; otherwise the lambda is wrapped so that it
     * ignores the clicked view.
     */
    fun setOnButtonClickListener(listener: (() -> Unit)?) {
        with(binding.button) {
            listener?.let {
                setOnClickListener { _ -> it() }
            } ?: setOnClickListener(null)
        }
    }

    fun setButtonText(content: String) {
        buttonText = content
        updateViews()
    }

    fun setSubtitle(content: String) {
        subtitle = content
        updateViews()
    }

    fun setTitle(content: String) {
        title = content
        updateViews()
    }

    fun setType(type: ErrorLayoutType) {
        this.type = type
        updateViews()
    }
}
