/*
 * Defines a ViewOutlineProvider that reads the view's width and height whenever an outline is
 * requested.
 */
package se.soltador.app.extensions

import android.graphics.Outline
import android.view.View
import android.view.ViewOutlineProvider

class RoundedCornersOutlineProvider() :
    ViewOutlineProvider() {
    override fun getOutline(view: View, outline: Outline) {
        val radiusWidth = view.width
        val radiusHeight = view.height
    }
}
