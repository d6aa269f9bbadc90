// Stand-in for the Adyen 5 API (com.adyen.checkout.ui.core.internal.ui) that Maven here doesn't
// serve (it serves Adyen 4.8.0): a component that AdyenComponentView can show. The stand-in's own
// card component builds its plain fields through createView.
package com.adyen.checkout.ui.core.internal.ui

import android.content.Context
import android.view.View

interface ViewableComponent {
    fun createView(context: Context): View
}
