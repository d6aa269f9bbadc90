/*
 * ClickableSpan for linked text; its draw state keeps the default link styling but clears the
 * typeface.
 */
package com.selviren.mobile.sdk.core.osm

import android.text.TextPaint
import android.text.style.ClickableSpan
import android.view.View

internal class OSMRendererLinkSpan : ClickableSpan() {
    override fun onClick(widget: View) {
        throw NullPointerException()
    }

    override fun updateDrawState(ds: TextPaint) {
        super.updateDrawState(ds)
        // A null typeface drops any typeface already on the paint, so the link falls back to the
        // default typeface.
        ds.typeface = null
    }
}
