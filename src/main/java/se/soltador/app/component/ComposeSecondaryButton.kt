/*
 * Hosts the design-system SecondaryButton in an Android View for use in XML layouts, in the same
 * way as the primary-button wrapper. readAttributes fills Compose-backed state for the background
 * type and the label from the styled attributes, and Content renders the themed button through
 * renderButton. Setting text or clickListener from code later triggers recomposition, because both
 * are mutableStateOf delegates.
 */
package se.soltador.app.component

import android.content.Context
import android.util.AttributeSet

import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.compose.ui.platform.AbstractComposeView

import se.soltador.app.R
import se.soltador.design.components.button.ButtonSize
import se.soltador.design.components.button.SecondaryButton
import se.soltador.design.mp.components.theme.ProvideTheme

class ComposeSecondaryButton : AbstractComposeView {
    /**
     * This remains UNDEFINED, which means MEDIUM size, unless an attribute-aware constructor reads
     * a non-negative buttonBackgroundType.
     */
    private var type by mutableStateOf(ButtonBackgroundType.UNDEFINED)
    var clickListener: () -> Unit by mutableStateOf({})
    var text: String? by mutableStateOf(null)

    @Composable
    override fun Content() {
        // renderButton receives this view so it reads the live state values inside ProvideTheme.
        ProvideTheme(false, false, content = { renderButton(this) })
    }

    fun readAttributes(attrs: AttributeSet?) {
        val styledAttributes =
            context.theme.obtainStyledAttributes(attrs, R.styleable.sixthAttrIds, 0, 0)
        val textStyledAttributes =
            context.theme.obtainStyledAttributes(attrs, R.styleable.fourthAttrIds, 0, 0)
        try {
            val chipAttr = styledAttributes.getInt(
                R.styleable.sixthAttrIds_buttonBackgroundType,
                -1
            )
            // A negative value means the attribute was not set.
            type = if (chipAttr >= 0) {
                // The attribute value is treated as an ordinal of ButtonBackgroundType; a value of
                // 3, for instance, picks the fourth declared constant.
                ButtonBackgroundType.values()[chipAttr]
            } else ButtonBackgroundType.UNDEFINED

            // A missing android:text leaves this null; it is replaced with an empty string at
            // render time.
            text = textStyledAttributes.getString(R.styleable.fourthAttrIds_android_text)

        } finally {
            // Both arrays come from separate obtainStyledAttributes calls, so each needs its own
            // recycle call, and finally guarantees both run.
            styledAttributes.recycle()
            textStyledAttributes.recycle()
        }
    }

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

    companion object {
        @Composable
        private fun renderButton(button: ComposeSecondaryButton) {
            val text = button.text ?: ""
            // EXTENDED and BIG share the LARGE size, UNDEFINED falls back to MEDIUM, and SMALL
            // maps to SMALL.
            when (button.type) {
                ButtonBackgroundType.UNDEFINED ->
                    SecondaryButton(
                        text = text,
                        size = ButtonSize.MEDIUM,
                        onClick = button.clickListener,
                    )
                ButtonBackgroundType.EXTENDED,
                ButtonBackgroundType.BIG ->
                    SecondaryButton(
                        text = text,
                        size = ButtonSize.LARGE,
                        onClick = button.clickListener,
                    )
                ButtonBackgroundType.SMALL ->
                    SecondaryButton(
                        text = text,
                        size = ButtonSize.SMALL,
                        onClick = button.clickListener,
                    )
            }
        }
    }
}
