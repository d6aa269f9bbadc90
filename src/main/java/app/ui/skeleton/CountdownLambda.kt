/*
 * Supplies two Compose lambdas that share one color. Variant 0 takes a Modifier and a Composer and
 * returns that modifier with a pulsing draw block attached; every other variant takes an Int, a
 * Composer and change bits and shows the Int as a zero-padded number through AutoSizeText. In the
 * pulse path an infinite transition animates a float between 0.5f and 0.15f, and the draw block
 * built from color and that value is remembered in the composer so it is rebuilt only when a key
 * changes.
 */
package app.ui.skeleton

import androidx.compose.animation.core.AnimationSpecKt
import androidx.compose.animation.core.EasingKt
import androidx.compose.animation.core.InfiniteTransitionKt
import androidx.compose.animation.core.RepeatMode
import androidx.compose.foundation.lazy.layout.c_2
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.DrawModifierKt
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.text.style.TextAlign
import se.soltador.app.common.ui.composeui.banner.numberTextStyle
import se.soltador.design.mp.components.misc.AutoSizeText

/**
 * Variant 0 builds a pulsing skeleton draw modifier; any other variant
 * renders a two-digit countdown number.
 */
class CountdownLambda(@JvmField val variant: Int, @JvmField val color: Long) :
    Function3<Any?, Any?, Any?, Any?> {

    @Suppress("UNCHECKED_CAST")
    override fun invoke(p1: Any?, p2: Any?, p3: Any?): Any? {
        when (variant) {
            0 -> {
                val modifier = p1 as Modifier
                val composer = p2 as Composer
                // This call is matched by composer.I() before the return, with the transition, the
                // animation and the remembered block all read between the two.
                composer.O(-1931599551)
                val transition =
                    InfiniteTransitionKt.c(0, composer, "Skeleton Transition")
                // The value runs from 0.5f to 0.15f using a spec built from 850 and
                // RepeatMode.Reverse, so each repeat moves it back toward 0.5f instead of
                // restarting.
                val animateFloat =
                    InfiniteTransitionKt.a(
                        transition,
                        0.5f,
                        0.15f,
                        AnimationSpecKt.a(
                            AnimationSpecKt.d(
                                850,
                                0,
                                EasingKt.c,
                                2
                            ), RepeatMode.Reverse, 0L, 4
                        ),
                        "Skeleton",
                        composer,
                        29112,
                        0
                    )
                val key1 = color
                // Kotlin's or on Booleans evaluates every operand, so e and both N calls run on
                // each pass even when an earlier one returns true.
                val changed = composer.e(key1) or composer.N(null) or composer.N(animateFloat)
                var drawBlock: Any? = composer.z()
                // Reuse the remembered draw block unless a key changed or nothing was stored yet
                if (changed || drawBlock == Composer.Companion.b) {
                    drawBlock = c_2(
                        key1,
                        animateFloat
                    )
                    composer.s(drawBlock)
                }
                // The returned modifier is p1 with the draw block added; p3 is not read in this
                // branch.
                val result = DrawModifierKt.d(modifier, drawBlock as Function1<DrawScope, Unit>)
                composer.I()
                return result
            }
            else -> {
                val value = p1 as Int
                val composer = p2 as Composer
                var changed = p3 as Int
                // When bits 1 and 2 are both clear, they are filled from composer.d(value): 4 if
                // it returns true, 2 otherwise.
                if ((changed and 6) == 0) {
                    changed = changed or (if (composer.d(value)) 4 else 2)
                }
                // Example: p3 0 with d true gives 4, and 4 and 0x13 is 0, so the second argument
                // is true; p3 18 keeps its bits, and 18 and 0x13 is 18, so it is false.
                if (composer.r(changed and 1, (changed and 0x13) != 18)) {
                    // Pads to at least two digits: 5 gives 05, 42 stays 42 and 123 stays 123.
                    val text = String.format("%02d", value.toLong())
                    val align = TextAlign(TextAlign.e)
                    AutoSizeText(
                        text, null, 0.0f, color, 0L, align, 0L, 1, null, numberTextStyle,
                        composer, 0, 24960, 11766
                    )
                } else {
                    composer.G()
                }
                return Unit
            }
        }
    }
}
