/*
 * Builds a vertical-translation animator for a view that eases out over 300 ms and starts with no
 * delay.
 */
package se.soltador.app.extensions

import android.animation.ObjectAnimator
import android.view.View
import android.view.animation.DecelerateInterpolator

fun createTranslationYAnimator(
    view: View,
    vararg values: Float,
) = ObjectAnimator.ofFloat(
    view,
    View.TRANSLATION_Y,
    *values,
).apply {
    interpolator = DecelerateInterpolator()
    startDelay = 0
    duration = 300
}
