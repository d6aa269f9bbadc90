/*
 * Styles an AppCompatTextView as a single-line, centered, bold button from XML attributes.
 * applyAttributes resolves a background style and a size type, then sets the text size, side
 * padding, fixed height, width limits, font and colors once; nothing applies them again later. The
 * EXTENDED type also overrides measuring in onMeasure so that the button spans the screen width
 * minus fixed side margins. The context-only constructor applies none of this, so such a button
 * measures as a plain text view.
 */
package se.soltador.app.component

import android.content.Context
import android.text.TextUtils
import android.util.AttributeSet
import android.util.TypedValue
import android.view.Gravity
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import se.soltador.app.prod.R

class CustomTextButton : AppCompatTextView {

    constructor(context: Context) : super(context, null)

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        applyAttributes(attrs)
    }

    constructor(
        context: Context,
        attrs: AttributeSet?,
        defStyleAttr: Int
    ) : super(context, attrs, defStyleAttr) {
        applyAttributes(attrs)
    }

    /**
     * horizontalMargin and buttonHeight are both set whenever applyAttributes runs; a null
     * backgroundType means it never ran.
     */
    private var horizontalMargin: Int? = null
    private var backgroundType: ButtonBackgroundType? = null
    private var buttonHeight: Int? = null


    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // For EXTENDED the measure specs are ignored. Width is the screen width in pixels minus
        // twice the margin, for example 1080 - 2 × 48 = 984, and height is buttonHeight.
        if (backgroundType == ButtonBackgroundType.EXTENDED && buttonHeight != null) {
            horizontalMargin?.let { margin ->
                buttonHeight?.let {
                    setMeasuredDimension(
                        (resources.displayMetrics.widthPixels - margin * 2), it
                    )
                }
                (layoutParams as? ConstraintLayout.LayoutParams)?.let {
                    it.marginStart = margin
                    it.marginEnd = margin
                    layoutParams = it
                }
            }
        } else {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        }
    }

    private fun applyAttributes(attrs: AttributeSet?) {
        val typedArray = context.theme.obtainStyledAttributes(
            attrs,
            se.soltador.app.R.styleable.sixthAttrIds,
            0,
            0
        )
        val backgroundStyle: ButtonBackgroundStyle
        var isPaddingSmall = false
        var isButtonSizeSmall = false
        try {
            // Indexes are positions in sixthAttrIds. A missing value yields the default's ordinal.
            // A negative value also falls back to the default; any other value is used as the
            // ordinal.
            backgroundStyle = typedArray
                .getInt(
                    0,
                    ButtonBackgroundStyle.DARK.ordinal
                )
                .takeIf { it >= 0 }
                ?.let { ButtonBackgroundStyle.values()[it] }
                ?: ButtonBackgroundStyle.DARK

            backgroundType = typedArray
                .getInt(
                    1,
                    ButtonBackgroundType.BIG.ordinal
                )
                .takeIf { it >= 0 }
                ?.let { ButtonBackgroundType.values()[it] }
                ?: ButtonBackgroundType.BIG

            isPaddingSmall = typedArray.getBoolean(
                3,
                false
            )
            isButtonSizeSmall = typedArray.getBoolean(
                2,
                false
            )
        } finally {
            typedArray.recycle()
        }
        horizontalMargin =
            resources.getDimensionPixelSize(R.dimen.custom_button_margin)

        // backgroundType cannot be null here because the try block above always assigns it.
        backgroundType?.let { type ->

            setTextSize(
                TypedValue.COMPLEX_UNIT_PX,
                resources.getDimension(if (type == ButtonBackgroundType.EXTENDED) R.dimen.text_size_18 else R.dimen.text_size_16)
            )

            // SMALL gets no side padding; the other types use the small or default padding
            // depending on the isPaddingSmall attribute.
            val sidePadding = if (type == ButtonBackgroundType.SMALL) {
                0
            } else {
                if (isPaddingSmall) {
                    resources.getDimensionPixelSize(R.dimen.custom_button_small_padding)
                } else {
                    resources.getDimensionPixelSize(R.dimen.custom_button_default_padding)
                }
            }
            setPadding(sidePadding, 0, sidePadding, 0)

            // EXTENDED takes precedence over isButtonSizeSmall. The result is stored for onMeasure
            // and also applied through TextView.setHeight, which fixes the view's height.
            buttonHeight = when {
                type == ButtonBackgroundType.EXTENDED -> {
                    resources.getDimensionPixelSize(R.dimen.custom_button_extended_height)
                }
                isButtonSizeSmall -> {
                    resources.getDimensionPixelSize(R.dimen.custom_button_small_height)
                }
                else -> {
                    resources.getDimensionPixelSize(R.dimen.custom_button_height)
                }
            }.also { height = it }

            if (type == ButtonBackgroundType.BIG) {
                minimumWidth =
                    resources.getDimensionPixelSize(R.dimen.custom_button_big_min_width)
            }
            if (type == ButtonBackgroundType.SMALL) {
                width = resources.getDimensionPixelSize(R.dimen.custom_button_small_width)
            }
        }

        // These settings apply to every button, whatever its type.
        maxLines = 1
        ellipsize = TextUtils.TruncateAt.END
        typeface = resources.getFont(R.font.brownstd_bold)
        gravity = Gravity.CENTER

        // Each style pairs a ripple background drawable with a matching text color.
        when (backgroundStyle) {
            ButtonBackgroundStyle.DARK -> {
                setBackgroundResource(R.drawable.ripple_custom_button_dark)
                setTextColor(context.getColor(R.color.white))
            }
            ButtonBackgroundStyle.LIGHT -> {
                setBackgroundResource(R.drawable.ripple_custom_button_light)
                setTextColor(context.getColor(R.color.niagara))
            }
            ButtonBackgroundStyle.LINK_PRIMARY -> {
                setBackgroundResource(R.drawable.ripple_custom_button_link_primary)
                setTextColor(context.getColor(R.color.primary_200))
            }
        }
    }

}
