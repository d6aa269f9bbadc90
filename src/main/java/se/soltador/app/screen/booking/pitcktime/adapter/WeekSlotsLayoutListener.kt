/*
 * One-shot layout listener that unregisters itself from the view that fired it, then starts the
 * appear animation on the RecyclerView it holds, so later layouts do not replay it.
 */
package se.soltador.app.screen.booking.pitcktime.adapter

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import se.soltador.app.extensions.createAppearAnimator

/*
Animate the slots listing when the layout has completed
 */
class WeekSlotsLayoutListener(private val recyclerView: RecyclerView): View.OnLayoutChangeListener {
  override fun onLayoutChange(view: View, left: Int, top: Int, right: Int, bottom: Int, leftWas: Int, topWas: Int, rightWas: Int, bottomWas: Int) {
    view.removeOnLayoutChangeListener(this)
    recyclerView.createAppearAnimator().start()
  }
}
