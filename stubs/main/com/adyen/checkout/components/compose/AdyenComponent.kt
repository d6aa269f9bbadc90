// Stand-in for the Adyen 5 API (com.adyen.checkout.components.compose) that Maven here doesn't
// serve (it serves Adyen 4.8.0): the composable that shows a component's fields, through an
// AdyenComponentView attached to the component.
package com.adyen.checkout.components.compose

import androidx.compose.runtime.Composable
import androidx.compose.runtime.key
import androidx.compose.ui.Modifier
import androidx.compose.ui.viewinterop.AndroidView
import androidx.lifecycle.compose.LocalLifecycleOwner
import com.adyen.checkout.ui.core.AdyenComponentView
import com.adyen.checkout.ui.core.internal.ui.ViewableComponent

@Composable
fun AdyenComponent(component: ViewableComponent, modifier: Modifier = Modifier) {
    val lifecycleOwner = LocalLifecycleOwner.current
    key(component) {
        AndroidView(factory = { AdyenComponentView(it).apply { attach(component, lifecycleOwner) } }, modifier = modifier)
    }
}
