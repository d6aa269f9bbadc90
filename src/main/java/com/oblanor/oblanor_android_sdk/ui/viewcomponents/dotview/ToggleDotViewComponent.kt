/*
 * Builds a row of numbered dots with spacer views between them and shows progress along it.
 * setDotsQuantity must run first to create the dots, and setCurrentDot then resets every dot and
 * highlights dots 1 through dotOrder+1. setTheme recolours the one drawable that is shared by all
 * highlighted dots.
 */
package com.oblanor.oblanor_android_sdk.ui.viewcomponents.dotview

import android.content.Context
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.appcompat.content.res.AppCompatResources
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.constraintlayout.widget.ConstraintLayout
import com.oblanor.oblanor_android_sdk.R
import com.oblanor.oblanor_android_sdk.databinding.ToggleDotViewComponentBinding
import com.oblanor.oblanor_android_sdk.domain.model.Theme
import com.oblanor.oblanor_android_sdk.ui.viewcomponents.LineSpaceComponent

class ToggleDotViewComponent(context: Context,attributeSet: AttributeSet) : ConstraintLayout(context,attributeSet) {

    private val toggleViewBinding : ToggleDotViewComponentBinding =
         ToggleDotViewComponentBinding.inflate(LayoutInflater.from(context),this,true)

    data class IndexAndDotView(val index: Int, val dot : DotComponent)

    private val listOfDots = mutableListOf<IndexAndDotView>()

    /**
     * One drawable instance is shared by every highlighted dot, so recolouring it in setTheme
     * changes all of them together.
     */
    private val currentDotDrawable: Drawable? = AppCompatResources.getDrawable(getContext() , R.drawable.background_current_dot)

    fun setDotsQuantity(dotsQuantity: Int) {
        listOfDots.clear()
        // one weight per dot plus one per space between dots
        toggleViewBinding.linearLayoutViewDots.weightSum = dotsQuantity.plus((dotsQuantity-1)).toFloat()
        for (index in 1..dotsQuantity){

            val dot = DotComponent(toggleViewBinding.root.context , toggleViewBinding.linearLayoutViewDots).apply {
                // The tag holds the same 1-based number that listOfDots stores as the index.
                dotBinding.tvNumber.tag = index.toString()
                dotBinding.tvNumber.text = index.toString()
            }
            LineSpaceComponent((toggleViewBinding.root.context),toggleViewBinding.linearLayoutViewDots)
            listOfDots.add(IndexAndDotView(index,dot))

        }
    }
    /**
     * For example, dotOrder 2 highlights dots 1, 2 and 3. If dotOrder+1 exceeds the dot count,
     * single finds no match and throws.
     */
    fun setCurrentDot(dotOrder: Int) {
        val allDotsViews = listOfDots.map { it.dot }

        allDotsViews.map { dot ->
            dot.dotBinding.tvNumber.background = AppCompatResources.getDrawable(dot.context , R.drawable.background_dot)
        }

        (1..dotOrder.plus(1)).forEach { index ->

            val currentDot = listOfDots.single { it.index == index}

            currentDot.dot.dotBinding.tvNumber.background = currentDotDrawable

        }
    }

    /**
     * A null theme leaves the colour as it is, and the cast requires the current-dot drawable to
     * be a GradientDrawable.
     */
    fun setTheme(theme : Theme?){
        theme?.let {
            (currentDotDrawable?.mutate() as GradientDrawable).setColor(theme.headerBgColor)
        }
    }
}
