// Stand-in for the Adyen 5 API (com.adyen.checkout.components.compose) that Maven here doesn't
// serve (it serves Adyen 4.8.0): the composable that shows a component's fields. No Adyen 5
// component is served here, so it takes the place the fields would have and shows nothing.
package com.adyen.checkout.components.compose

import androidx.compose.foundation.layout.Box
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.adyen.checkout.components.Component

@Suppress("UNUSED_PARAMETER")
@Composable
fun AdyenComponent(component: Component<*, *>, modifier: Modifier = Modifier) {
    Box(modifier = modifier)
}
