/*
 * Adapts one composable lambda to a three-argument slot callback taking a scope, a composer and an
 * Int of changed flags. [branch] decides which scope type the first argument is cast to and what
 * the lambda is given. Each call either runs the lambda or tells the composer to skip to the end
 * of the group. The scope argument is only cast and is never forwarded.
 */
package app.dispatch

import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.ComposableLambdaImpl
import androidx.compose.ui.Modifier

import se.soltador.design.theme.BokaTheme

/**
 * Runs a [ComposableLambdaImpl] as the scoped content slot of a PullToRefreshBox,
 * a Card or a lazy list item. The scope itself is not passed on; the lazy item
 * content gets a padding modifier instead.
 */
class ComposableSlotAdapter(
    @JvmField val content: ComposableLambdaImpl,
    @JvmField val branch: Int,
) : Function3<Any?, Any?, Any?, Unit> {
    /**
     * Arguments arrive untyped, so a scope of the wrong type for the branch fails with a
     * ClassCastException. Any branch value other than 0, 1 or 2, negatives included, falls to the
     * lazy item case.
     */
    override fun invoke(p1: Any?, p2: Any?, p3: Any?) {
        when (branch) {
            0 -> {
                val boxScope = p1 as BoxScope
                val composer = p2 as Composer
                val changed = p3 as Int
                // The first argument to shouldExecute is true unless the flags masked with 0b10001
                // equal exactly 16. For example, 16 or 18 gives false, while 0, 1 or 17 gives
                // true. The low bit of the flags is passed as the second argument.
                if (composer.shouldExecute((changed and 0b10001) != 16, changed and 1)) {
                    content.invoke(composer, 0)
                } else {
                    composer.skipToGroupEnd()
                }
            }
            1 -> {
                val columnScope = p1 as ColumnScope
                val composer = p2 as Composer
                val changed = p3 as Int
                // Both column branches pass 6 as the lambda's Int argument, where the box branch
                // passes 0.
                if (composer.shouldExecute((changed and 0b10001) != 16, changed and 1)) {
                    content.invoke(composer, 6)
                } else {
                    composer.skipToGroupEnd()
                }
            }
            2 -> {
                val columnScope = p1 as ColumnScope
                val composer = p2 as Composer
                val changed = p3 as Int
                if (composer.shouldExecute((changed and 0b10001) != 16, changed and 1)) {
                    content.invoke(composer, 6)
                } else {
                    composer.skipToGroupEnd()
                }
            }
            else -> {
                val lazyItemScope = p1 as LazyItemScope
                val composer = p2 as Composer
                val changed = p3 as Int
                if (composer.shouldExecute((changed and 0b10001) != 16, changed and 1)) {
                    // The padding modifier is built from the theme spacing on every execution and
                    // goes in front of the composer as the lambda's first argument.
                    content.invoke(
                        Modifier.padding(
                            horizontal = BokaTheme.spacing.large,
                            vertical = BokaTheme.spacing.medium,
                        ),
                        composer,
                        0,
                    )
                } else {
                    composer.skipToGroupEnd()
                }
            }
        }
    }
}
