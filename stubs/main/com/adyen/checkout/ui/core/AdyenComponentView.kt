// Stand-in for the Adyen 5 API (com.adyen.checkout.ui.core) that Maven here doesn't serve (it
// serves Adyen 4.8.0): the view that shows a component's fields, here the plain fields the
// stand-in component builds; nothing here calls a network or produces a payment.
package com.adyen.checkout.ui.core

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import androidx.lifecycle.LifecycleOwner
import com.adyen.checkout.ui.core.internal.ui.ViewableComponent

class AdyenComponentView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : FrameLayout(context, attrs) {

    @Suppress("UNUSED_PARAMETER")
    fun attach(component: ViewableComponent, lifecycleOwner: LifecycleOwner) {
        removeAllViews()
        addView(component.createView(context))
    }
}
