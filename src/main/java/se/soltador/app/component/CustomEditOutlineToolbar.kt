/*
 * An outlined text-input bar whose border is redrawn in a focused or unfocused colour as its edit
 * text gains or loses focus. XML attributes are read once during construction and choose the start
 * icon, whether the clear button shows, whether the bottom margin is dropped, and the hint. The
 * same step saves the edit text's key listener and then clears it, so the field takes no typed
 * input until a caller restores originalKeyListener. The focus listener exists only while the view
 * is attached: it is installed in onAttachedToWindow and removed in onDetachedFromWindow.
 */
package se.soltador.app.component

import android.content.Context
import android.graphics.drawable.GradientDrawable
import android.text.method.KeyListener
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.inputmethod.EditorInfo
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import se.soltador.app.databinding.LayoutEditOutlineToolbarBinding
import se.soltador.app.prod.R
import se.soltador.app.utils.DrawableUtils

class CustomEditOutlineToolbar : ConstraintLayout {
    /**
     * The property initializer runs after the super call but before any secondary constructor
     * body, so binding is ready when readAttributes uses it.
     */
    val binding =
        LayoutEditOutlineToolbarBinding.inflate(LayoutInflater.from(context), this)
    /**
     * The key listener the edit text had before readAttributes cleared it. It stays null with the
     * one-argument constructor, because that constructor never calls readAttributes.
     */
    var originalKeyListener: KeyListener? = null

    /**
     * These three stay null when the view is built from code with only a context.
     */
    private var showClear: Boolean? = null
    private var noBottomMargin: Boolean? = null
    private var startImageType: EditOutlineToolbarStartImageType? = null

    /**
     * Skips readAttributes, so the start image, clear button, padding, margins, hint and key
     * listener keep the values from the inflated layout.
     */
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

    override fun onAttachedToWindow() {
        // Draws the border for the current focus first, because the edit text may already hold
        // focus when the view is attached.
        super.onAttachedToWindow()

        // Background
        setFocusBorder(binding.editText.hasFocus())

        // Focus change
        binding.editText
            .setOnFocusChangeListener { _, hasFocus -> setFocusBorder(hasFocus) }
    }

    override fun onDetachedFromWindow() {
        // Removes the focus listener so the border is not updated while detached;
        // onAttachedToWindow installs it again.
        binding.editText.onFocusChangeListener = null

        super.onDetachedFromWindow()
    }

    private fun updateClearButton() {
        // A null showClear, as with the one-argument constructor, counts as false and hides the
        // end image.
        val show = showClear == true
        binding.imageEnd.visibility = if (show) VISIBLE else GONE
    }

    fun setEditTextContent(content: String) {
        binding.editText.setText(content)
        // Puts the cursor after the last character; for "abc" the selection is set to index 3.
        binding.editText.setSelection(content.length)
    }

    private fun setFocusBorder(hasFocus: Boolean) {
        // Uses niagara for the stroke while focused and hawkes_blue otherwise.
        val borderColor = if (hasFocus) R.color.niagara else R.color.hawkes_blue
        // Loads the border shape on each call and casts it to GradientDrawable; the cast throws
        // ClassCastException if the resource is not one.
        val drawable = DrawableUtils.getDrawable(
            context,
            R.drawable.shape_outline_toolbar_border_background
        ) as GradientDrawable
        drawable.setStroke(
            resources.getDimensionPixelSize(R.dimen.outline_toolbar_border_background_width),
            ContextCompat.getColor(context, borderColor)
        )
        binding.borderView.background = drawable
    }

    private fun readAttributes(attrs: AttributeSet?) {
        var hint: String? = null
        context.theme.obtainStyledAttributes(
            attrs,
            se.soltador.app.R.styleable.CustomEditOutlineToolbar,
            0,
            0
        )
            .apply {
                try {
                    // A missing attribute yields false for both flags and a null hint.
                    showClear = getBoolean(se.soltador.app.R.styleable.CustomEditOutlineToolbar_xmlShowClear, false)
                    noBottomMargin = getBoolean(se.soltador.app.R.styleable.CustomEditOutlineToolbar_xmlNoBottomMargin, false)
                    hint = getString(se.soltador.app.R.styleable.CustomEditOutlineToolbar_xmlEditTextHint)

                    val type = EditOutlineToolbarStartImageType.UNDEFINED
                    val index = getInt(
                        se.soltador.app.R.styleable.CustomEditOutlineToolbar_xmlStartImageType,
                        -1
                    )

                    // The attribute's integer picks an enum constant in declaration order; -1,
                    // meaning absent, falls back to UNDEFINED. A value at or above the number of
                    // constants throws ArrayIndexOutOfBoundsException.
                    startImageType = if (index >= 0) EditOutlineToolbarStartImageType.values()[index] else type
                } finally {
                    // Runs in finally, so the TypedArray is recycled even if a read throws.
                    recycle()
                }
            }

        // Start image
        startImageType?.let {
            // startImageType is never null at this point. UNDEFINED maps to null, which hides the
            // start image instead of setting one.
            val imageId = when (it) {
                EditOutlineToolbarStartImageType.SEARCH -> R.drawable.ic_search
                EditOutlineToolbarStartImageType.BACK -> R.drawable.ic_toolbar_back
                EditOutlineToolbarStartImageType.UNDEFINED -> null
            }

            binding.imageStart.apply {
                if (imageId != null) {
                    setImageDrawable(
                        DrawableUtils.getDrawable(
                            context,
                            imageId
                        )
                    )
                    visibility = VISIBLE
                } else {
                    visibility = GONE
                }
            }
        }

        // Clear button
        updateClearButton()

        // Edit text key listener
        originalKeyListener = binding.editText.keyListener

        // Edit text
        binding.editText.apply {
            // The original listener is saved on the line before; with the order reversed,
            // originalKeyListener would store null.
            keyListener = null
            // Only the end side gets padding, margin_8; the other three sides are set to zero.
            setPadding(0, 0, resources.getDimensionPixelSize(R.dimen.margin_8), 0)
        }

        // Border view
        binding.borderView.apply {
            val params = layoutParams as ConstraintLayout.LayoutParams

            val margin = resources.getDimensionPixelSize(R.dimen.margin_16)
            // margin_16 goes on every side, except the bottom, which is 0 only when noBottomMargin
            // is true.
            params.setMargins(
                margin,
                margin,
                margin,
                if (noBottomMargin != true) margin else 0
            )

            // Assigning the params back makes the changed margins take effect in the next layout.
            layoutParams = params
        }

        // Hint text
        hint?.let { binding.editText.hint = it }
    }

    /**
     * A non-null callback sets the IME action to Done and registers the callback. Null only
     * removes the listener and leaves any imeOptions set earlier in place.
     */
    fun setEditorActionCallback(callback: TextView.OnEditorActionListener?) {
        val editText = binding.editText

        // Registers listener.
        callback?.let {
            editText.imeOptions = EditorInfo.IME_ACTION_DONE
            editText.setOnEditorActionListener(it)
        }

        // Unregisters listener.
        callback ?: editText.setOnEditorActionListener(null)
    }

    companion object {
        private const val DEFAULT_INDEX = 0
    }
}
