/*
 * A ConstraintLayout that inflates an icon-and-text button layout into itself. When built from
 * XML, attributes choose one of four icons and an optional label. setButtonText can change the
 * label later. The one-argument constructor leaves the icon and text as the layout defines them.
 */
package se.soltador.app.component

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import se.soltador.app.databinding.LayoutImageTextButtonBinding
import se.soltador.app.prod.R

class CustomImageTextButton : ConstraintLayout {
    private val binding = LayoutImageTextButtonBinding.inflate(LayoutInflater.from(context), this)

    constructor(context: Context) : super(context, null)
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        readAttributes(attrs)
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        readAttributes(attrs)
    }

    private fun setButtonIconType(buttonIconType: ButtonIconType) {
        val icon = when (buttonIconType) {
            ButtonIconType.EMAIL -> R.drawable.ic_email
            ButtonIconType.GOOGLE -> R.drawable.ic_google_alt
            ButtonIconType.FACEBOOK -> R.drawable.ic_facebook_alt
            ButtonIconType.APPLE -> R.drawable.ic_apple_alt
        }
        binding.imageView.setImageResource(icon)
    }

    private fun readAttributes(attrs: AttributeSet?) {
        // EMAIL is used when the icon attribute is absent, which getInt reports as -1.
        var buttonIconType = ButtonIconType.EMAIL
        var imageText: String? = null

        context.theme.obtainStyledAttributes(
            attrs,
            se.soltador.app.R.styleable.CustomImageTextButton,
            0,
            0
        )
            .apply {
                try {
                    val index = getInt(se.soltador.app.R.styleable.CustomImageTextButton_xmlButtonIconType, -1)
                    if (index >= 0) {
                        // The index follows declaration order of ButtonIconType; an index at or
                        // above the constant count throws ArrayIndexOutOfBoundsException.
                        buttonIconType = ButtonIconType.values()[index]
                    }

                    imageText = getString(se.soltador.app.R.styleable.CustomImageTextButton_xmlButtonText)
                } finally {
                    recycle()
                }
            }

        setButtonIconType(buttonIconType)
        // The label is replaced only when the text attribute is present.
        imageText?.let { setButtonText(it) }
    }

    fun setButtonText(text: String) {
        binding.textView.text = text
    }
}
