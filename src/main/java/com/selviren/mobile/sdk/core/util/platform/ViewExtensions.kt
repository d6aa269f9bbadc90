package com.selviren.mobile.sdk.core.util.platform

import android.app.Activity
import android.content.ContextWrapper
import android.view.View

/**
 * The activity this view lives in, found by walking its context's wrapper chain; null when the
 * view sits in no activity (e.g. built on an application context).
 */
internal fun View.findActivity(): Activity? {
    var context = context
    while (context is ContextWrapper) {
        if (context is Activity) return context
        context = context.baseContext
    }
    return null
}
