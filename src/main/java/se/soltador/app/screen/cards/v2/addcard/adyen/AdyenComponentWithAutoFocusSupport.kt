/*
 * Puts an Adyen component into Compose by passing an AdyenComponentViewFactory, built with the
 * current lifecycle owner, to AndroidView.
 */
package se.soltador.app.screen.cards.v2.addcard.adyen

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.viewinterop.AndroidView
import androidx.lifecycle.compose.LocalLifecycleOwner
import com.adyen.checkout.ui.core.internal.ui.ViewableComponent

@Composable
fun AdyenComponentWithAutoFocusSupport(
    component: ViewableComponent,
    modifier: Modifier,
    autoFocus: Boolean
) {
    val lifecycleOwner = LocalLifecycleOwner.current
    // Keyed on component and lifecycle owner only, so changing autoFocus alone keeps the earlier
    // factory.
    val factory = remember(component, lifecycleOwner) {
        AdyenComponentViewFactory(component, lifecycleOwner, autoFocus)
    }
    AndroidView(factory = factory, modifier = modifier)
}
