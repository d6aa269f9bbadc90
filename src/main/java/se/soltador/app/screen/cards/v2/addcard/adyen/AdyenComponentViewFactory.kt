/*
 * Builds an AdyenComponentView attached to the given component and lifecycle owner, and serves as
 * a view factory, a function from Context to view. When autoFocus is set, it waits one frame after
 * creating the view, then focuses it and, if the context is an Activity, asks the window to show
 * the soft keyboard.
 */
package se.soltador.app.screen.cards.v2.addcard.adyen

import android.app.Activity
import android.content.Context
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.WindowInsetsControllerCompat
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import com.adyen.checkout.ui.core.AdyenComponentView
import com.adyen.checkout.ui.core.internal.ui.ViewableComponent
import kotlinx.coroutines.android.awaitFrame
import kotlinx.coroutines.launch

class AdyenComponentViewFactory(
    private val component: ViewableComponent,
    private val lifecycleOwner: LifecycleOwner,
    private val autoFocus: Boolean
) : (Context) -> AdyenComponentView {

    /**
     * Attaching happens at once, while the focus work runs in a coroutine in the owner's
     * lifecycleScope, so that work is cancelled if the lifecycle is destroyed first.
     */
    override fun invoke(context: Context): AdyenComponentView {
        return AdyenComponentView(context).apply {
            attach(component, lifecycleOwner)

            if (autoFocus) {
                lifecycleOwner.lifecycleScope.launch {
                    // Wait for the view to be laid out before focusing it
                    awaitFrame()
                    requestFocus()
                    // Showing the keyboard needs the Activity's window; with any other Context,
                    // only focus is requested.
                    if (context is Activity) {
                        val winController = WindowInsetsControllerCompat(
                            context.window,
                            context.window.decorView
                        )
                        winController.show(WindowInsetsCompat.Type.ime())
                    }
                }
            }
        }
    }
}
