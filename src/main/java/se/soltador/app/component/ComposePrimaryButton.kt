/*
 * Wraps the design-system PrimaryButton in an Android View so it can be placed in XML layouts. The
 * constructors that receive an AttributeSet call readAttributes, which copies the background type
 * and the text into Compose state. Content then draws the button inside ProvideTheme, and
 * renderButton picks the button size from that type. Because type, text and clickListener are
 * backed by mutableStateOf, assigning them after inflation makes the button recompose with the new
 * values.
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
import se.soltador.design.components.button.PrimaryButton
import se.soltador.design.mp.components.theme.ProvideTheme

class ComposePrimaryButton : AbstractComposeView {
    /**
     * This stays UNDEFINED when the single-argument constructor is used, because only the
     * constructors with attributes call readAttributes, so such a button renders at MEDIUM size.
     */
    private var type by mutableStateOf(ButtonBackgroundType.UNDEFINED)
    /**
     * The default is an empty lambda, so a click before a listener is assigned does nothing.
     */
    var clickListener: () -> Unit by mutableStateOf({})
    var text: String? by mutableStateOf(null)

    @Composable
    override fun Content() {
        // ProvideTheme is called with both flags false, and renderButton receives this view so it
        // can read its current state.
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
                // The integer is used as an index into values(), so the attribute's XML values
                // must follow ButtonBackgroundType's declaration order; for example, 0 selects the
                // first declared constant.
                ButtonBackgroundType.values()[chipAttr]
            } else ButtonBackgroundType.UNDEFINED

            // This is null when android:text is absent, and renderButton then shows an empty
            // string.
            text = textStyledAttributes.getString(R.styleable.fourthAttrIds_android_text)

        } finally {
            // Both arrays are recycled in finally, so they are released even if reading an
            // attribute throws.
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
        private fun renderButton(button: ComposePrimaryButton) {
            val text = button.text ?: ""
            // The mapping is UNDEFINED to MEDIUM, EXTENDED and BIG both to LARGE, and SMALL to
            // SMALL; only the size differs between the branches.
            when (button.type) {
                ButtonBackgroundType.UNDEFINED ->
                    PrimaryButton(
                        text = text,
                        size = ButtonSize.MEDIUM,
                        onClick = button.clickListener,
                    )
                ButtonBackgroundType.EXTENDED,
                ButtonBackgroundType.BIG ->
                    PrimaryButton(
                        text = text,
                        size = ButtonSize.LARGE,
                        onClick = button.clickListener,
                    )
                ButtonBackgroundType.SMALL ->
                    PrimaryButton(
                        text = text,
                        size = ButtonSize.SMALL,
                        onClick = button.clickListener,
                    )
            }
        }
    }
}
