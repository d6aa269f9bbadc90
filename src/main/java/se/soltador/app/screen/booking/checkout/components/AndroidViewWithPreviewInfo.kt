/*
 * Wraps AndroidView so that, when the hosting view reports edit mode, a plain TextView showing the
 * tag is created in place of calling the supplied factory; otherwise the factory builds the real
 * view.
 */
package se.soltador.app.screen.booking.checkout.components

import android.content.Context
import android.view.View
import android.widget.TextView
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalView
import androidx.compose.ui.viewinterop.AndroidView

@Composable
@Suppress("FunctionNaming") // Composable
fun AndroidViewWithTag(tag: String, factory: (Context) -> View, modifier: Modifier) {
    val view = LocalView.current
    // The factory lambda is remembered per tag, host view and factory, so recompositions with the
    // same three inputs reuse one lambda instance.
    val componentName = remember(tag, view, factory) {
        { context: Context ->
            // Layout previews can't host the real view, so the tag is shown instead
            if (view.isInEditMode) {
                TextView(context).apply { text = tag }
            } else {
                factory(context)
            }
        }
    }
    AndroidView(
        factory = componentName,
        modifier = modifier,
    )
}
