/*
 * A WebView that reports each scroll-position change to an optional listener after its own
 * handling has run. Callers set onScrollChangedCallBack, and while it is null scrolling behaves
 * exactly as in a plain WebView.
 */
package com.oblanor.oblanor_android_sdk.ui.viewcomponents.custom

import android.content.Context
import android.util.AttributeSet
import android.webkit.WebView

class ScrollableWebView : WebView {

    constructor(context: Context) : super(context) {}
    constructor(context: Context, attributeSet: AttributeSet?) : super(
        context, attributeSet
    ) {
    }

    constructor(context: Context, attributeSet: AttributeSet?, defStyle: Int) :
            super(context, attributeSet, defStyle) {
    }

    /**
     * A single slot, so assigning a new listener replaces the previous one.
     */
    var onScrollChangedCallBack: OnScrollChangeListener? = null

    override fun onScrollChanged(xCoordinate: Int, yCoordinate: Int, oldX: Int, oldY: Int) {
        // Super runs first, so the listener is notified only after the WebView has processed the
        // scroll.
        super.onScrollChanged(xCoordinate, yCoordinate, oldX, oldY)
        onScrollChangedCallBack?.onScrollChanged(xCoordinate, yCoordinate, oldX, oldY)
    }

    interface OnScrollChangeListener {
        fun onScrollChanged(
            xCoordinate: Int,
            yCoordinate: Int,
            oldX: Int,
            oldY: Int
        )
    }
}
