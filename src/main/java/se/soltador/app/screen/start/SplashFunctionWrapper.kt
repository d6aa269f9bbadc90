/*
 * Dispatches one-argument splash screen callbacks on the integer kind. Each branch casts target
 * and the argument to the types that branch expects, so a mismatched pair throws
 * ClassCastException. Every branch returns Unit.
 */
package se.soltador.app.screen.start

import androidx.compose.runtime.State
import androidx.compose.ui.graphics.GraphicsLayerScope
import se.soltador.app.core.util.launchWhenLifecycleResumed

/**
 * Single-argument callbacks of the splash screen, selected by [kind].
 */
class SplashFunctionWrapper(
    val kind: Int,
    val target: Any,
) : (Any?) -> Any? {
    override fun invoke(p1: Any?): Any? = when (kind) {
        0 -> {
            val self = target as SplashFragment
            val viewsVisible = p1 as Boolean
            // Waits for the resumed lifecycle before reacting, capturing the Boolean at call time.
            self.launchWhenLifecycleResumed { self.onViewsVisibleChanged(viewsVisible) }
            Unit
        }
        1 -> {
            val state = target as State<*>
            val scope = p1 as GraphicsLayerScope
            scope.c((state.value as Number).toFloat())
            Unit
        }
        else -> {
            @Suppress("UNCHECKED_CAST")
            val onStartLoginClicked = target as () -> Unit
            // Any kind other than 0 or 1 takes this branch and ignores p1.
            onStartLoginClicked()
            Unit
        }
    }
}
