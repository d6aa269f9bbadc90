/*
 * Builds a single horizontal row, with a badge image on the left and a text view to its right, and
 * appends it to the given KlarnaOSMView as soon as the renderer is constructed. The controller,
 * parent and container are held only weakly, but the row and its two child views are held
 * strongly. Their sizes come from dimension resources.
 */
package com.selviren.mobile.sdk.core.osm

import android.view.Gravity
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import com.selviren.mobile.sdk.api.osm.KlarnaOSMView
import com.selviren.mobile.sdk.core.osm.di.OSMDependencyContainer
import com.selviren.mobile.sdk.core.util.WeakReferenceDelegate
import se.soltador.app.prod.R

internal class OSMRenderer(
    parentView: KlarnaOSMView,
    controller: OSMController?,
    dependencyContainer: OSMDependencyContainer
) {

    /**
     * Weak references, so the renderer does not keep the view, controller or container alive.
     */
    private val osmControllerRef = WeakReferenceDelegate(controller)
    private val osmController by osmControllerRef
    private val parentViewRef = WeakReferenceDelegate(parentView)
    private val parentView by parentViewRef
    private val dependencyContainerRef = WeakReferenceDelegate(dependencyContainer)
    private val dependencyContainer by dependencyContainerRef

    private val rootLayout: LinearLayout = LinearLayout(parentView.context).apply {
        orientation = LinearLayout.HORIZONTAL
        gravity = Gravity.CENTER_VERTICAL
    }

    /**
     * FIT_CENTER together with adjustViewBounds scales the badge without distortion, and the
     * height never drops below the dimension resource.
     */
    val badgeImageView: AppCompatImageView = AppCompatImageView(rootLayout.context).apply {
        id = R.id.osm_badge_image_klarna_inapp_sdk
        scaleType = ImageView.ScaleType.FIT_CENTER
        minimumHeight = resources.getDimensionPixelSize(R.dimen.osm_badge_min_height_klarna_inapp_sdk)
        adjustViewBounds = true
    }
    val mainTextView: TextView = TextView(rootLayout.context).apply {
        id = R.id.osm_main_text_klarna_inapp_sdk
    }

    init {
        if (rootLayout.indexOfChild(badgeImageView) == -1) {
            // The badge width comes from a fixed dimension, and its end margin sets the gap before
            // the text.
            rootLayout.addView(
                badgeImageView,
                LinearLayout.LayoutParams(
                    rootLayout.context.resources.getDimensionPixelSize(R.dimen.osm_badge_width_klarna_inapp_sdk),
                    ViewGroup.LayoutParams.WRAP_CONTENT
                ).apply {
                    marginEnd = rootLayout.context.resources.getDimensionPixelSize(R.dimen.osm_padding_klarna_inapp_sdk)
                }
            )
        }
        if (rootLayout.indexOfChild(mainTextView) == -1) {
            // Added after the badge, the text takes up whatever width remains in the row.
            rootLayout.addView(
                mainTextView,
                LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT
                )
            )
        }
        // The children are added first, so the row attaches at full width with its finished
        // content. Each new renderer appends another row.
        parentView.addView(
            rootLayout,
            ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            )
        )
    }

    companion object {
    }
}
