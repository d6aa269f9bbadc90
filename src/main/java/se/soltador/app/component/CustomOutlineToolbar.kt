/*
 * Builds a toolbar-like row from an inflated layout, with an optional start icon, a text view and
 * a border view whose margins are set in code. The two constructors that take attributes read XML
 * once into three flag properties and a start image type. Those values are then pushed onto the
 * text view and the border's layout params. The start image type decides both the icon, in
 * updateStartImage, and the text color. setStartImageType can change it later, but it only
 * refreshes the icon, not the color.
 */
package se.soltador.app.component

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import se.soltador.app.databinding.LayoutOutlineToolbarBinding
import se.soltador.app.prod.R
import se.soltador.app.utils.DrawableUtils

/**
 * A custom view built from "layout_outline_toolbar.xml" within
 * a ConstraintLayout.
 */
class CustomOutlineToolbar : ConstraintLayout {

    /* VARIABLES */

    var noStartMargin: Boolean? = null
    /**
     * Null until attributes are read; applyAttributes fills all three with false when the
     * attribute is absent, and only a value of true changes the layout.
     */
    var noEndPadding: Boolean? = null
    var singleLine: Boolean? = null
    /**
     * Null means no type was ever set, and then updateStartImage returns without touching the
     * image view.
     */
    private var startImageType: OutlineToolbarImageType? = null

    /**
     * Inflates into this view as the parent; property initializers run before any constructor
     * body, so the binding already exists when applyAttributes runs.
     */
    private val binding = LayoutOutlineToolbarBinding.inflate(LayoutInflater.from(context), this)

    /* METHODS */

    /**
     * What image to update based on the set start
     * image type.
     */
    private fun updateStartImage() {
        val imageType = startImageType ?: return

        // UNDEFINED maps to no icon, which hides the image below; the two location types share one
        // icon and differ only in the extra arguments passed to getIconDrawable.
        val imageIcon = when (imageType) {
            OutlineToolbarImageType.CURRENT_LOCATION,
            OutlineToolbarImageType.DEFINED_LOCATION -> R.drawable.ic_location
            OutlineToolbarImageType.TIME_FILTER -> R.drawable.ic_calendar_event
            OutlineToolbarImageType.UNDEFINED -> null
        }

        with(binding.imageView) {
            if (imageIcon != null) {
                val iconDrawable = when (imageType) {
                    OutlineToolbarImageType.CURRENT_LOCATION -> DrawableUtils.getIconDrawable(
                        context,
                        imageIcon,
                        true
                    )
                    OutlineToolbarImageType.DEFINED_LOCATION -> DrawableUtils.getIconDrawable(
                        context,
                        imageIcon,
                        true,
                        R.color.east_bay,
                        true
                    )
                    else -> DrawableUtils.getIconDrawable(
                        context,
                        imageIcon
                    )
                }
                setImageDrawable(iconDrawable)

                visibility = View.VISIBLE
            } else {
                // GONE rather than INVISIBLE, so the missing icon takes no layout space.
                visibility = View.GONE
            }
        }

    }

    /**
     * Changes only the icon; the text color chosen from attributes is not recomputed for the new
     * type.
     */
    fun setStartImageType(type: OutlineToolbarImageType) {
        startImageType = type
        updateStartImage()
    }

    private fun applyAttributes(attrs: AttributeSet?) {
        // The numeric indices below are positions in the CustomOutlineToolbar styleable array, and
        // each default applies when the XML omits that attribute.
        context.theme.obtainStyledAttributes(attrs, se.soltador.app.R.styleable.CustomOutlineToolbar, 0, 0)
            .apply {
                try {
                    noStartMargin = getBoolean(
                        4,
                        false
                    )
                    noEndPadding = getBoolean(
                        3,
                        false
                    )
                    singleLine = getBoolean(
                        0,
                        false
                    )

                    // Stays null when absent, so the hint from the layout file is kept.
                    val textViewHint = getString(
                        1
                    )

                    // A negative index means the attribute is not set
                    val typeIndex = getInt(2, -1)
                    // The value is used as an ordinal in declaration order: 0 picks the first
                    // constant, and -1 (unset) falls back to UNDEFINED, which hides the icon.
                    startImageType = if (typeIndex >= 0) {
                        OutlineToolbarImageType.values()[typeIndex]
                    } else {
                        OutlineToolbarImageType.UNDEFINED
                    }

                    updateStartImage()

                    with(binding.textView) {
                        // Text color
                        startImageType?.let {
                            // startImageType is non-null at this point, so a color is always set:
                            // CURRENT_LOCATION gets dodger_blue, and every other type, UNDEFINED
                            // included, gets valhalla.
                            val textColor = if (it == OutlineToolbarImageType.CURRENT_LOCATION) {
                                R.color.dodger_blue
                            } else {
                                R.color.valhalla
                            }
                            setTextColor(ContextCompat.getColor(context, textColor))
                        }

                        // Single line
                        if (singleLine == true) {
                            setSingleLine()
                        }

                        // End padding
                        val endPadding = if (noEndPadding == true) {
                            0
                        } else {
                            resources.getDimensionPixelSize(R.dimen.margin_8)
                        }
                        // Overwrites all four paddings, so start, top and bottom become 0 whatever
                        // the layout had; only the end side varies.
                        setPadding(
                            0,
                            0,
                            endPadding,
                            0
                        )
                    }

                    // Start margin
                    val padding = binding.viewOutlineToolbarBorder.layoutParams
                            as ConstraintLayout.LayoutParams
                    // The label selects this view's resources instead of those of the TypedArray
                    // receiver.
                    val smallPadding = this@CustomOutlineToolbar.resources.getDimensionPixelSize(R.dimen.margin_16)
                    // With noStartMargin true the border gets (0, m, m, m), where m is margin_16;
                    // otherwise it gets m on every side.
                    val startPadding = if (noStartMargin == true) 0 else smallPadding
                    padding.setMargins(
                        startPadding,
                        smallPadding,
                        smallPadding,
                        smallPadding
                    )

                    binding.apply {
                        // Reassigning the params makes the border lay out again with the new
                        // margins.
                        viewOutlineToolbarBorder.layoutParams = padding
                        if (textViewHint != null) {
                            textView.hint = textViewHint
                        }
                    }

                } finally {
                    // In finally, so the TypedArray is recycled even if reading or applying an
                    // attribute throws.
                    recycle()
                }
            }
    }

    /**
     * Skips applyAttributes, so the flags stay null and the start image and text keep their
     * inflated state until setStartImageType is called.
     */
    constructor(context: Context) : super(context, null)

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        applyAttributes(attrs)
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        applyAttributes(attrs)
    }
}
