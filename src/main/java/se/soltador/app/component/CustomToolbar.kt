/*
 * Hosts a Compose toolbar inside a classic view hierarchy, so XML layouts and view code can set
 * its title, navigation icon and click action. Each setting lives in Compose state behind a
 * private property, and Content reads that state, so a setter such as setTitleText causes
 * recomposition with the new value. XML attributes are read once in the two- and three-argument
 * constructors; the one-argument constructor keeps the defaults of an empty title, no icon and the
 * dark style. Back and close icons both forward to the same stored click listener.
 */
package se.soltador.app.component

import android.content.Context
import android.util.AttributeSet
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.AbstractComposeView
import androidx.compose.ui.res.colorResource
import se.soltador.app.prod.R
import se.soltador.design.components.toolbar.Toolbar
import se.soltador.design.components.toolbar.ToolbarNavigationType
import se.soltador.design.components.toolbar.ToolbarWithTitle
import se.soltador.design.icons.Icons
import se.soltador.design.theme.ProvideBokaTheme

class CustomToolbar : AbstractComposeView {

    private val title = mutableStateOf("")
    private var customTitle: String
        get() = title.value
        set(value) {
            title.value = value
        }

    private val imageType = mutableStateOf(ToolbarImageType.UNDEFINED)
    private var customImageType: ToolbarImageType
        get() = imageType.value
        set(value) {
            imageType.value = value
        }

    /**
     * Holds a colour resource id, not a colour; it starts as the dark colour and is passed to
     * colorResource as the toolbar's container colour.
     */
    private val foregroundColor = mutableIntStateOf(R.color.niagara) // Dark
    private var customForegroundColor: Int
        get() = foregroundColor.intValue
        set(value) {
            foregroundColor.intValue = value
        }

    private val contentStyle = mutableStateOf(ToolbarContentStyle.DARK)
    private var customContentStyle: ToolbarContentStyle
        get() = contentStyle.value
        set(value) {
            contentStyle.value = value
        }

    private val imageClickListener = mutableStateOf<(() -> Unit)?>(null)
    private var customImageClickListener: (() -> Unit)?
        get() = imageClickListener.value
        set(value) {
            imageClickListener.value = value
        }

    constructor(context: Context) : super(context, null)

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        readStyledAttributes(attrs)
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        readStyledAttributes(attrs)
    }

    @Composable
    override fun Content() {
        ProvideBokaTheme {
            ToolbarContent()
        }

        // The mapped icon is only checked against null, so it tells BACK or CANCEL apart from
        // UNDEFINED; with UNDEFINED the colour keeps its last value.
        val imageId = when (customImageType) {
            ToolbarImageType.BACK -> Icons.Arrows.back
            ToolbarImageType.CANCEL -> Icons.Shapes.close
            ToolbarImageType.UNDEFINED -> null
        }

        if (imageId != null) {
            // Example: BACK with LIGHT gives a non-null icon, so the colour becomes R.color.white
            // and the Toolbar is drawn with a white container colour.
            customForegroundColor = when (customContentStyle) {
                ToolbarContentStyle.DARK -> R.color.niagara
                ToolbarContentStyle.LIGHT -> R.color.white
            }
        }
    }

    @Composable
    private fun ToolbarContent() {
        when (customImageType) {
            ToolbarImageType.BACK -> Toolbar(
                title = customTitle,
                navigationType = ToolbarNavigationType.BACK,
                onNavigationIconClick = ::onBackImageClick,
                containerColor = colorResource(id = customForegroundColor),
                contentColor = Color.Transparent
            )
            ToolbarImageType.CANCEL -> Toolbar(
                title = customTitle,
                navigationType = ToolbarNavigationType.CLOSE,
                onNavigationIconClick = ::onCloseImageClick,
                containerColor = colorResource(id = customForegroundColor),
                contentColor = Color.Transparent
            )
            ToolbarImageType.UNDEFINED -> ToolbarWithTitle(
                title = customTitle,
                color = colorResource(id = customForegroundColor),
                contentColor = Color.Transparent
            )
        }
    }

    private fun readStyledAttributes(attributeSet: AttributeSet?) {
        context.theme.obtainStyledAttributes(attributeSet, se.soltador.app.R.styleable.seventhAttrIds, 0, 0).run {
            try {
                // Attribute index 2: image type
                val imageTypeIndex = getInt(2, -1)
                // The attribute's int is used as an ordinal, so its order must match
                // ToolbarImageType's declaration; a missing attribute yields -1 and UNDEFINED, and
                // a value past the last entry throws.
                customImageType = if (imageTypeIndex >= 0) {
                    ToolbarImageType.values()[imageTypeIndex]
                } else {
                    ToolbarImageType.UNDEFINED
                }
                // Attribute index 3: title
                customTitle = getString(3) ?: ""
                // Attribute index 1: content style
                val contentStyleIndex = getInt(1, -1)
                // Same ordinal rule as for the image type: -1 falls back to DARK.
                customContentStyle = if (contentStyleIndex >= 0) {
                    ToolbarContentStyle.values()[contentStyleIndex]
                } else {
                    ToolbarContentStyle.DARK
                }
            } finally {
                // Recycling in finally returns the TypedArray even when an enum lookup throws.
                recycle()
            }
        }
    }

    private fun onBackImageClick() {
        // A null listener makes the icon click do nothing.
        customImageClickListener?.invoke()
    }

    private fun onCloseImageClick() {
        customImageClickListener?.invoke()
    }

    /**
     * The icon handlers read this at click time, so a new listener applies to the next click.
     */
    fun setImageClickListener(imageClickListener: (() -> Unit)?) {
        customImageClickListener = imageClickListener
    }

    fun setTitleText(title: String) {
        customTitle = title
    }
}
