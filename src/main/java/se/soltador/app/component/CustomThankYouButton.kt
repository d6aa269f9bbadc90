package se.soltador.app.component

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import se.soltador.app.databinding.LayoutThankYouButtonBinding
import se.soltador.app.prod.R

/**
 * A custom call to action button with a start icon and a text.
 * Uses a ConstraintLayout as base, which you can choose to hide the end
 * divider for.
 */
class CustomThankYouButton : ConstraintLayout {

    /* VARIABLES */

    private val binding = LayoutThankYouButtonBinding.inflate(LayoutInflater.from(context), this)

    /* METHODS */

    /**
     * Sets the start image of button.
     */
    private fun setButtonIconType(buttonIconType: ThankYouButtonIconType) {
        // The when is exhaustive, so adding an icon type forces a drawable choice here.
        val iconRes = when (buttonIconType) {
            ThankYouButtonIconType.CALENDAR -> R.drawable.ic_calendar_start
            ThankYouButtonIconType.BOOK_AGAIN -> R.drawable.ic_calendar_plus
            ThankYouButtonIconType.MY_BOOKINGS -> R.drawable.ic_calendar
        }
        binding.imageThankYouButtonStart.setImageResource(iconRes)
    }

    /**
     * Applies custom attributes via xml.
     */
    private fun applyAttributes(attrs: AttributeSet?) {
        // The indexes are positions in the CustomThankYouButton styleable array.
        context.theme.obtainStyledAttributes(
            attrs,
            se.soltador.app.R.styleable.CustomThankYouButton,
            0,
            0
        ).apply {
            try {
                // Start image, a negative index means the attribute is not set
                val selectedTypeIndex = getInt(
                    0,
                    -1
                )
                val selectedType = if (selectedTypeIndex >= 0) {
                    // The enum order must match the attribute's integer values; an out-of-range
                    // value throws here.
                    ThankYouButtonIconType.values()[selectedTypeIndex]
                } else {
                    ThankYouButtonIconType.CALENDAR
                }

                // Text
                val text = getString(
                    1
                )

                val hideDivider = getBoolean(
                    2,
                    false
                )

                // Set views
                setBackgroundResource(R.drawable.ripple_rectangle_ship_cove_alpha)
                setButtonIconType(selectedType)
                if (text != null) {
                    binding.textThankYouButton.text = text
                }
                // The divider is only hidden, never shown again.
                if (hideDivider) {
                    binding.viewThankYouButtonDivider.visibility = View.GONE
                }

            } finally {
                // Released in finally even if reading an attribute throws.
                recycle()
            }
        }
    }

    /**
     * Attaches a click listener to the whole button.
     */
    fun setClickListener(listener: (() -> Unit)?) {
        if (listener != null) {
            setOnClickListener {
                listener()
            }
        } else {
            // Null removes a listener set by an earlier call.
            setOnClickListener(null)
        }
    }

    /**
     * This constructor skips applyAttributes, so the ripple background and start icon are never
     * set.
     */
    constructor(context: Context) : super(context, null)

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        applyAttributes(attrs)
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        applyAttributes(attrs)
    }

}
