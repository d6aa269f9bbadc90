/*
 * Adds two public inset flags to a ConstraintLayout. They are filled from XML attributes when the
 * layout is inflated with an attribute set and otherwise stay false; this class only stores them
 * and does not act on them itself.
 */
package se.soltador.app.component

import android.content.Context
import android.util.AttributeSet
import androidx.constraintlayout.widget.ConstraintLayout
import se.soltador.app.R

class CustomFragmentParentLayout : ConstraintLayout {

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

    /**
     * Both are plain mutable properties, so other code can also change them after construction.
     */
    var ignoreTopInset = false
    var ignoreBottomInset = false

    private fun readAttributes(attrs: AttributeSet?) {
        context.theme.obtainStyledAttributes(
            attrs,
            R.styleable.thirdAttrIds,
            0,
            0
        ).apply {
            try {
                // Indexes are positions in thirdAttrIds: 1 sets ignoreTopInset and 0 sets
                // ignoreBottomInset. Both default to false when absent.
                ignoreTopInset = getBoolean(
                    1,
                    false
                )
                ignoreBottomInset = getBoolean(
                    0,
                    false
                )
            } finally {
                // Runs in finally so the TypedArray is released even when a read throws.
                recycle()
            }
        }
    }
}
