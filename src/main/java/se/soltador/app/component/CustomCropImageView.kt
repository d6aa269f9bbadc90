package se.soltador.app.component

import android.content.Context
import android.util.AttributeSet
import android.graphics.Matrix
import androidx.appcompat.widget.AppCompatImageView
import se.soltador.app.R
import se.soltador.app.extensions.screenWidth

class CustomCropImageView : AppCompatImageView {

    private var cropType: CustomCropType? = null
    private var viewWidth = 0
    private var viewHeight = 0

    /**
     * This constructor reads no attributes, so cropType stays null and setFrame never replaces the
     * image matrix.
     */
    constructor(context: Context) : super(context, null) {
        // MATRIX is required here, otherwise the imageMatrix set in setFrame would be ignored when
        // drawing.
        this.scaleType = ScaleType.MATRIX
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        this.scaleType = ScaleType.MATRIX
        readAttributes(attrs)
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        this.scaleType = ScaleType.MATRIX
        readAttributes(attrs)
    }

    private fun readAttributes(attrs: AttributeSet?) {
        context.theme.obtainStyledAttributes(attrs, R.styleable.CustomCropImageView, 0, 0)
            .apply {
                try {
                    val type = CustomCropType.TOP_CENTER
                    val index = getInt(
                        R.styleable.CustomCropImageView_xmlCustomCropType,
                        -1
                    )
                    // XML values map to enum ordinals, so the attribute's order must match
                    // CustomCropType's declaration order. A missing attribute gives TOP_CENTER.
                    cropType = if (index >= 0) CustomCropType.values()[index] else type
                } finally {
                    recycle()
                }
            }
    }

    /**
     * Saves the measured width and height so that setFrame can use them.
     */
    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // Sizes come from the specs, so they can be 0, which setFrame replaces with the screen
        // size.
        viewWidth = MeasureSpec.getSize(widthMeasureSpec)
        viewHeight = MeasureSpec.getSize(heightMeasureSpec)
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
    }

    /**
     * Whenever the layout of the view changes, the system calls setFrame.
     * Overriding this basically lets us customize the image matrix for this
     * ImageView. We calculate a new matrix to scale the image like
     * CENTER_CROP, aligned with the top or the bottom depending on the crop type.
     */
    override fun setFrame(l: Int, t: Int, r: Int, b: Int): Boolean {
        if (drawable != null && cropType != null) {
            if (viewWidth == 0) {
                viewWidth = resources.screenWidth()
            }

            if (viewHeight == 0) {
                viewHeight = resources.displayMetrics.heightPixels
            }

            // Get the intrinsic width and height of the drawable
            val drawableWidth = drawable.intrinsicWidth.toFloat()
            val drawableHeight = drawable.intrinsicHeight.toFloat()

            // Pick the larger scale so that the image covers the whole view,
            // cropping it on the left and right, or top and bottom
            val scaleX = viewWidth.toFloat() / drawableWidth
            val scaleY = viewHeight.toFloat() / drawableHeight
            // Compares aspect ratios without dividing. For a 200x100 drawable in a 100x100 view,
            // 200*100 > 100*100, so scale = 1, width 200, translateX = -50.
            val scale = if (drawableWidth * viewHeight > drawableHeight * viewWidth) {
                scaleY
            } else {
                scaleX
            }

            // Get the final drawable dimensions
            val finalDrawableWidth = scale * drawableWidth
            val finalDrawableHeight = scale * drawableHeight

            // If we're cropping left or right, then focus on the middle on the x-axis,
            // else leave the translation x at 0
            val translateX = if (finalDrawableWidth > viewWidth) {
                (viewWidth - finalDrawableWidth) / 2
            } else {
                0F
            }

            // Default y translation is 0 (since the custom crop view will crop from the top
            // by default).
            var translateY = 0F

            // For BOTTOM_CENTER, align the bottom edge when the scaled image
            // is taller than the view
            if (cropType == CustomCropType.BOTTOM_CENTER &&
                finalDrawableHeight > viewHeight
            ) {
                translateY = viewHeight - finalDrawableHeight
            }

            // Finally make modifications to the matrix and set it as image matrix.
            val matrix = Matrix()
            matrix.postScale(scale, scale)
            // Translations are rounded to whole pixels.
            matrix.postTranslate(Math.rint(translateX.toDouble()).toFloat(), Math.rint(translateY.toDouble()).toFloat())
            imageMatrix = matrix
        }
        return super.setFrame(l, t, r, b)
    }
}
