/*
 * Draws a fixed-height shadow strip. Every constructor loads the shadow_height dimension and sets
 * the bottom-to-top shadow drawable as background, and onMeasure forces that height.
 */
package se.soltador.app.component

import android.content.Context
import android.util.AttributeSet
import android.view.View
import se.soltador.app.prod.R

class CustomShadowView : View {

    constructor(context: Context) : this(context, null)

    private var shadowHeight: Int? = null

    /**
     * Height is always shadowHeight whatever heightMeasureSpec says. Width is the default size for
     * the spec, using minimumWidth plus horizontal padding as the suggested minimum.
     */
    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        shadowHeight?.let {
            setMeasuredDimension(
                getDefaultSize(
                    minimumWidth + paddingStart + paddingEnd,
                    widthMeasureSpec
                ), it
            )

        }
    }

    constructor(
        context: Context,
        attrs: AttributeSet?
    ) : super(context, attrs) {
        // Every constructor sets the height and the background.
        shadowHeight = resources.getDimensionPixelSize(R.dimen.shadow_height)
        setBackgroundResource(R.drawable.shape_shadow_dark_bottom_to_top)
    }

    constructor(
        context: Context,
        attrs: AttributeSet?,
        defStyleAttr: Int
    ) : super(context, attrs, defStyleAttr) {
        shadowHeight = resources.getDimensionPixelSize(R.dimen.shadow_height)
        setBackgroundResource(R.drawable.shape_shadow_dark_bottom_to_top)
    }
}
