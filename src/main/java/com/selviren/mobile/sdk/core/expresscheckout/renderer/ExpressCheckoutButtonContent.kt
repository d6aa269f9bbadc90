package com.selviren.mobile.sdk.core.expresscheckout.renderer

import androidx.constraintlayout.widget.ConstraintLayout
import kotlin.properties.Delegates

/**
 * Holds the content of the Express Checkout button.
 */
public class ExpressCheckoutButtonContent() {
    /**
     * Must be assigned before the first read, or Delegates.notNull throws IllegalStateException.
     */
    internal var buttonView: ConstraintLayout by Delegates.notNull()

    public companion object
}
