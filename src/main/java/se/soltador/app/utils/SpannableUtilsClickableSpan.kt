/*
 * Defines a clickable span whose click handler always throws a NullPointerException; only code in
 * the same module can construct it.
 */
package se.soltador.app.utils

import android.text.style.ClickableSpan
import android.view.View

class SpannableUtilsClickableSpan internal constructor() : ClickableSpan() {
    override fun onClick(widget: View) {
        throw NullPointerException()
    }
}
